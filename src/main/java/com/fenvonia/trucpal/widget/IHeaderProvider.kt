/*
 * Answers which list positions are headers, their titles, and data readiness.
 */
package com.fenvonia.trucpal.widget

interface IHeaderProvider {
    fun isHeaderPosition(position: Int): Boolean

    fun getHeader(position: Int): String?

    fun isDataPrepare(): Boolean

}

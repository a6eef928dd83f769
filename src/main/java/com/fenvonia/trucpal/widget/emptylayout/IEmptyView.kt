/*
 * Contract for placeholders: supply the View to show and wire it to its host.
 */
package com.fenvonia.trucpal.widget.emptylayout

import android.view.View

interface IEmptyView {
    fun getView(): View
    fun bindHost(host: EmptyLayout)
}

/*
 * Mutable item with finance and brand names, a status, a nullable balance and a loading-mode flag.
 */
package com.fenvonia.trucpal.entity

class MoneyItem {

    var isLoadingMode: Boolean = false
    var financeEmi: String? = null
    var financeName: String? = null
    var brandName: String? = null
    var status: Int = 0
    var balance: Double? = null

}

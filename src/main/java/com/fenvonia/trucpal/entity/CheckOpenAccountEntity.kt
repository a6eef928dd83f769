/*
 * Mutable holder of account registration status, account names, amounts and a nullable list of
 * BankCard records. Every property starts as null, so readers must handle absent values.
 */
package com.fenvonia.trucpal.entity

class CheckOpenAccountEntity {

    var unionRegStatus: String? = null
    var status: String? = null
    var account: String? = null
    var accountName: String? = null
    var updateTime: String? = null
    var withdrawAmount: String? = null
    var unionRegisterNo: String? = null
    var entityMainId: String? = null
    var mainId: String? = null
    var balanceAmount: String? = null
    var bankCardInfoList: List<BankCard>? = null
}

/*
 * Read-only record of one bank card's identifiers, bank, region, holder and display fields, used
 * as the element type of CheckOpenAccountEntity.bankCardInfoList. Each property is a val that
 * starts as an empty string.
 */
package com.fenvonia.trucpal.entity

class BankCard {
    val unionProtocolNo: String = ""
    val openBankName: String = ""
    val pingAnAccount: String = ""
    val entityMainId: String = ""
    val bindStatus: String = ""
    val openBank: String = ""
    val affiliatedBank: String = ""
    val bankCard: String = ""
    val id: String = ""
    /**
     * This flag is held as a string, not a Boolean.
     */
    val isDefault: String = ""
    val mainId: String = ""
    val bankRegionName: String = ""
    val authenticationFlag: String = ""
    val bankRegion: String = ""
    val affiliatedBankName: String = ""
    val cardholder: String = ""
    val backgroundColor: String = ""
    val reservedMobile: String = ""
    val icon: String = ""
    val updateTime: String = ""

}

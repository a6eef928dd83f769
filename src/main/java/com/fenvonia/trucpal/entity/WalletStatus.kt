/*
 * Mutable wallet status holder; both status strings start empty and registerNo starts null.
 */
package com.fenvonia.trucpal.entity

class WalletStatus {
    /*
       注册电子钱包(旧)的参数
    */
    var registerNo: String? = null
    /*
        是否开通电子钱包  OPENED(已开通) UNOPENED(未开通)
    */
    var unionRegStatus: String = ""
    /*
         AUTHENTICATIONING(实名认证中), AUTHENTICATIONED(实名认证通过),NONE (未提交审核),UNAUTHENTICATION(实名认证未通过)
     */
    var authenticationStatus: String = ""
    /**
     * Declared nullable but defaults to an empty string, so it is null only when explicitly
     * assigned null.
     */
    var walletId: String?=""
}

/*
 * Holds dialog settings: a show flag, an inquiry flag defaulting to true, a title, a body and two
 * button labels.
 */
package com.fenvonia.trucpal.entity

class SecretFreePaymentEntity {
    var showDialog: Boolean? = false
    var justInquire: Boolean? = true
    var relationEmi: String? = null  //关联的货主主体id
    var dialogTitle: String? = null
    var dialogContent: String? = null
    var dialogSureText: String? = null
    var dialogCancelText: String? = null
}

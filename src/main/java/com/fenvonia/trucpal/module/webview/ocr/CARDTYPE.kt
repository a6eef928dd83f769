package com.fenvonia.trucpal.module.webview.ocr

/**
 * The documents OCR reads; [cardType] is the type code pages send and get back.
 */
enum class CARDTYPE(val cardType: String) {
    CARD_ID_FRONT_SIDE("idCardFront"),
    CARD_ID_BACK_SIDE("idCardBack"),
    CARD_BANK("bankCard"),
    CARD_BUSINESS_LICENSE("businessLicense"),
    CARD_DRIVER_LICENSE("driverLicense"),
    CARD_VEHICLE_LICENSE_FRONT_SIDE("vehicleLicenseFront"),
    CARD_VEHICLE_LICENSE_BACK_SIDE("vehicleLicenseBack"),
    CARD_TRANSPORTATION_LICENSE("transportationLicense"),
    CARD_VAT_INVOICE("vatInvoice"),
    CARD_ERROR("error");

    companion object {
        /**
         * Null for a null or unknown code.
         */
        @JvmStatic
        fun getByCardType(type: String?): CARDTYPE? = values().firstOrNull { it.cardType == type }
    }
}

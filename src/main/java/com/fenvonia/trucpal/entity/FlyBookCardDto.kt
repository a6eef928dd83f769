/*
 * Wraps a FlyBookCard with msg_type "interactive", and of() builds both in one call from the four
 * alert values.
 */
package com.fenvonia.trucpal.entity

class FlyBookCardDto {

    var msg_type: String = "interactive"

    var card: FlyBookCard? = null;

    companion object {
        fun of(mobile: String, emi: String, umi: String, msg: String?): FlyBookCardDto {
            return FlyBookCardDto().apply {
                card = FlyBookCard(mobile, emi, umi, msg)
            }
        }
    }


}

package com.fenvonia.trucpal.entity

import com.google.gson.JsonObject

/** The data a page sends to the page that opened it (8009), forwarded as the page wrote it. */
typealias WA_EventCodeEntity = JsonObject

/*
 * Declares Retrofit suspend calls under the MSG host key for registering and clearing the push
 * device, reading, marking and deleting push messages, and counting unread ones. Every call sends
 * the Authorization token plus an emi header and unwraps an HttpStatus payload. Most write and
 * page queries take their fields as a loose String map, so the field names are fixed by callers
 * rather than by these declarations.
 */
package com.fenvonia.trucpal.service

import com.fenvonia.trucpal.entity.AiMsg
import com.fenvonia.trucpal.entity.ConversationV2
import com.fenvonia.trucpal.entity.HttpStatus
import com.fenvonia.trucpal.entity.MsgV2
import com.fenvonia.trucpal.entity.Sender
import com.fenvonia.trucpal.entity.UnreadCountDto
import com.fenvonia.trucpal.entity.UploadDeviceReq
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface MsgService {
    /**
     * Registration uses the typed UploadDeviceReq body, while clearDeviceId below takes an untyped
     * String map.
     */
    @Headers("ConfigHost:MSG")
    @POST("phone/registration/saveOrUpdate")
    suspend fun uploadDeviceId(
        @Header("Authorization") accessToken: String,
        @Header("emi") emi: String,
        @Body body: UploadDeviceReq
    ): HttpStatus<String>

    @Headers("ConfigHost:MSG")
    @POST("phone/registration/endStatus")
    suspend fun clearDeviceId(
        @Header("Authorization") accessToken: String,
        @Header("emi") emi: String,
        @Body body: Map<String, String>
    ): HttpStatus<String>

    @Headers("ConfigHost:MSG")
    @POST("push/message/updateReadStatus")
    suspend fun markAllRead(
        @Header("Authorization") accessToken: String,
        @Header("emi") emi: String,
        @Body body: Map<String, String>
    ): HttpStatus<String>

    /**
     * Deletion is a GET that passes the message id as a query parameter, so the request carries no
     * body.
     */
    @GET("push/message/delById")
    @Headers("ConfigHost:MSG")
    suspend fun delMsgDto(
        @Header("Authorization") accessToken: String,
        @Header("emi") emi: String,
        @Query("id") id: String
    ): HttpStatus<String>

    @GET("push/message/getTheFirstThreeData")
    @Headers("ConfigHost:MSG")
    suspend fun getHomeAiMsgList(
        @Header("Authorization") accessToken: String,
        @Header("emi") emi: String
    ): HttpStatus<List<AiMsg>>

    @GET("push/message/findUnreadMsgByEmi")
    @Headers("ConfigHost:MSG")
    suspend fun loadMsgConversationCenter(
        @Header("Authorization") accessToken: String,
        @Header("emi") emi: String
    ): HttpStatus<ConversationV2>

    /**
     * loadMsgList and loadTodoMsgList hit different paths but both parse into MsgV2, so a page
     * from either is read with the same type.
     */
    @POST("push/message/findPage")
    @Headers("ConfigHost:MSG")
    suspend fun loadMsgList(
        @Header("Authorization") accessToken: String,
        @Header("emi") emi: String,
        @Body body: Map<String, String>
    ): HttpStatus<MsgV2>

    /**
     * Returns ArrayList rather than List, unlike the other list calls here. Changing it alters the
     * concrete type callers receive.
     */
    @POST("push/message/findSendEmn")
    @Headers("ConfigHost:MSG")
    suspend fun loadSenderList(
        @Header("Authorization") accessToken: String,
        @Header("emi") emi: String,
        @Body body: Map<String, String>
    ): HttpStatus<ArrayList<Sender>>

    @Headers("ConfigHost:MSG")
    @POST("push/message/findHandleMsgPageByEmi")
    suspend fun loadTodoMsgList(
        @Header("Authorization") accessToken: String,
        @Header("emi") emi: String,
        @Body body: Map<String, String>
    ): HttpStatus<MsgV2>

    @GET("push/message/findUnreadMsg")
    @Headers("ConfigHost:MSG")
    suspend fun userEntityUnreadMsgDataList(
        @Header("Authorization") accessToken: String,
        @Header("emi") emi: String
    ): HttpStatus<List<UnreadCountDto>>
}

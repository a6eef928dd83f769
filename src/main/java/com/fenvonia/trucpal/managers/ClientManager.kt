/*
 * Keeps the signed-in user's session. setLoginClientData parses the JWT access token, stores the
 * login id, refresh timing, tokens and mobile number through Db, and then posts a
 * TokenRefreshEvent. Most getters read from client, which is cached in the companion's tempUser
 * after its first successful load, and the user id is cached the same way in tempLoginUserId. From
 * these it derives the Bearer header, the cookie JSON, entity membership and authorization state.
 */
package com.fenvonia.trucpal.managers

import android.text.TextUtils
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.entity.ClientInfoEntity
import com.fenvonia.trucpal.entity.CookieEntity
import com.fenvonia.trucpal.entity.JwtAccesstokenEntity
import com.fenvonia.trucpal.entity.TokenBean
import com.fenvonia.trucpal.entity.User
import com.fenvonia.trucpal.events.TokenRefreshEvent
import com.fenvonia.trucpal.ext.application
import com.fenvonia.trucpal.ext.toJsonString
import com.fenvonia.trucpal.utils.GsonUtils
import com.fenvonia.trucpal.utils.jwttoken.ClaimImpl
import com.fenvonia.trucpal.utils.jwttoken.JWT
import org.greenrobot.eventbus.EventBus

class ClientManager private constructor() {
    companion object {
        const val WEB_TOKEN_KEY = "FENVONIA-AUTH"
        private var mInstance: ClientManager? = null

        val instance: ClientManager
            @JvmName("instance") get() = getInstance()

        /**
         * These caches are shared by all callers, and once set they are returned without reading
         * Db again.
         */
        var tempUser: User? = null
        var tempLoginUserId: String? = null
        /**
         * One CookieEntity is reused, and each getCookie call overwrites it.
         */
        private val cookieEntity = CookieEntity()

        @JvmStatic
        fun getInstance(): ClientManager {
            if (mInstance == null) {
                synchronized(ClientManager::class.java) {
                    if (mInstance == null) {
                        mInstance = ClientManager()
                    }
                }
            }
            return mInstance!!
        }
    }

    fun setLoginClientData(entity: TokenBean, mobile: String? = null) {
        kotlin.run {
            // A null access token is parsed as an empty string. The user claim must be present,
            // because a missing claim fails the cast to ClaimImpl.
            val jwt = JWT(entity.access_token ?: "")
            val userEntity = GsonUtils.fromJson(
                (jwt.claims["user"] as ClaimImpl).value.asJsonObject.toString(),
                JwtAccesstokenEntity.UserBean::class.java
            )
            val umi = userEntity.umi
            Db.putLoginUserId(umi)
            // entityId is read from the cached client at this point, before this method updates
            // the user record.
            Db.putHttpCache(
                "refresh_token_set_time",
                System.currentTimeMillis(), umi + entityId
            )
            // For example, refresh_expires_in 2592000 and expires_in 7200 store 7200.
            Db.putHttpCache(
                "refresh_token_expires_time",
                entity.refresh_expires_in.coerceAtMost(entity.expires_in), umi + entityId
            ) // 以 refresh_token 与 access_token 有效期两者最小值作为 refresh_token_expires_time
            // The user record is updated only for a non-empty umi. The login id and timing entries
            // above are written either way.
            if (!TextUtils.isEmpty(umi)) {
                val user = Db.getUser(umi) ?: User()
                // When no mobile is passed, last_login_mobile keeps the stored user's previous
                // number.
                val finalMobile = mobile ?: user.mobile
                Db.putHttpCache("last_login_mobile", finalMobile, null)
                user.umi = umi
                // An empty uname in the token leaves the stored name in place.
                user.uname = if (userEntity?.uname.isNullOrEmpty()) user.uname else userEntity?.uname
                user.accessToken = entity.access_token ?: ""
                user.refreshToken = entity.refresh_token ?: ""
                user.mobile = mobile ?: user.mobile
                Db.putUser(user)
                application.doAfterUserDataSet(umi)
            }
        }
        // The event is posted on every call, including when umi is empty.
        EventBus.getDefault().post(TokenRefreshEvent())
    }

    /*
    保存用户认证成功后的机构信息
     */
    fun insertOrReplaceClientInfo(ue: ClientInfoEntity) {
        kotlin.run {
            //保存到 ue 表 认证后的信息
            Db.getUserEntity(ue.emi ?: entityId)?.apply {
                entityType = ue.userType
                entityName = orgName
                if (!ue.avatarUrl.isNullOrEmpty()) {
                    // entityType has just been set from ue.userType. Type "3" stores the avatar as
                    // logoUrl, and any other type stores it as userLogoUrl.
                    if (this.entityType != "3")
                    {
                        userLogoUrl = ue.avatarUrl
                    } else{
                        logoUrl = ue.avatarUrl
                    }
                }
                Db.putUserEntity(this)
                // The cached client gets the new type and name only when this entity's mainId
                // equals the current entityId.
                if (mainId == entityId) {
                    client?.apply {
                        entityType = ue.userType
                        entityName = orgName
                        Db.putUser(this)
                    }
                }
            }
        }
    }

    fun getLoginMobile(): String {
        return client?.mobile ?: ""
    }

    fun getRefreshToken(): String {
        return client?.refreshToken ?: ""
    }

    fun getAuthenticationStatus(): String {
        return Db.getUserEntity(entityId)?.authenticationStatus ?: "0"
    }

    fun getAccessToken(): String {
        return client?.accessToken ?: ""
    }

    fun getHeaders(): String {
        // With no client loaded this returns an empty string, not a bare "Bearer " prefix.
        return if (null == client) "" else "Bearer " + client?.accessToken
    }

    fun getCookie(): String {
        // The entity may be null here. In that case ename and identity become null, while the
        // token, phone, emi and umi still come from the client and the cached id.
        Db.getUserEntity(entityId).apply {
            cookieEntity.appType = "HGC"
            cookieEntity.token = client?.accessToken
            cookieEntity.cellPhone = loginMobile
            cookieEntity.emi = entityId
            cookieEntity.ename = this?.entityName
            cookieEntity.umi = customId
            cookieEntity.identity = this?.identity
        }
        return cookieEntity.toJsonString()
    }

    fun getCustomId(): String {
        var id = tempLoginUserId
        // An empty cached id counts as missing, so Db is read again on each call until a non-empty
        // id is stored.
        if (id.isNullOrEmpty()) {
            id = Db.getLoginUserId()
            tempLoginUserId = id
            return id ?: ""
        }
        return tempLoginUserId!!
    }

    fun getEntityId(): String {
        return client?.entityId ?: ""
    }

    fun isAuthorized(): Boolean {
        // Only status "1" or "2" counts as authorized. A missing entity reads as "0" and so gives
        // false.
        return authenticationStatus == "1" || authenticationStatus == "2"
    }

    fun getHasEntity(): Boolean {
        return entityId.length > 0
    }

    fun getHasEntityList(): Boolean {
        return (client?.entitySize ?: 0) > 0
    }

    fun getOrgName(): String {
        return client?.entityName ?: ""
    }

    fun getClient(): User? {
        // If Db returns null, tempUser stays null and the next call queries again.
        return tempUser ?: Db.getUser(customId).also {
            tempUser = it
        }
    }

    // 以上 getX() 的属性写法
    val entityId: String @JvmName("entityId") get() = getEntityId()
    val customId: String @JvmName("customId") get() = getCustomId()
    val client: User? @JvmName("client") get() = getClient()
    val user: User? @JvmName("user") get() = getClient()
    val headers: String @JvmName("headers") get() = getHeaders()
    val accessToken: String @JvmName("accessToken") get() = getAccessToken()
    val refreshToken: String @JvmName("refreshToken") get() = getRefreshToken()
    val orgName: String @JvmName("orgName") get() = getOrgName()
    val loginMobile: String @JvmName("loginMobile") get() = getLoginMobile()
    val cookie: String @JvmName("cookie") get() = getCookie()
    val authenticationStatus: String @JvmName("authenticationStatus") get() = getAuthenticationStatus()
    val hasEntity: Boolean @JvmName("hasEntity") get() = getHasEntity()
    val hasEntityList: Boolean @JvmName("hasEntityList") get() = getHasEntityList()
}

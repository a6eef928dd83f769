/*
 * Wraps a Room database named "hgc_room" in a static facade, and build must run before any other
 * call because every method reads the lateinit dataBaseCreator. Nearly every method hands its
 * arguments to one DAO. A few add logic of their own: temporary registrations that expire, a
 * generic key-value cache that picks a storage column by type, seeding of the default
 * conversations, full replacement of the dictionary, de-duplication of map searches, and matching
 * a URL to a mini app. The login user id lives in that key-value cache, and writing it, like
 * putUser, resets the cached user fields in ClientManager.
 */
package com.fenvonia.trucpal.db

import android.content.Context
import androidx.room.Room
import com.fenvonia.trucpal.entity.AppIpConfigEntity
import com.fenvonia.trucpal.entity.ConversationBean
import com.fenvonia.trucpal.entity.DicResponse
import com.fenvonia.trucpal.entity.District
import com.fenvonia.trucpal.entity.DistrictEntity
import com.fenvonia.trucpal.entity.KVEntity
import com.fenvonia.trucpal.entity.MapSearch
import com.fenvonia.trucpal.entity.MiniAppInfo
import com.fenvonia.trucpal.entity.MsgEntity
import com.fenvonia.trucpal.entity.TempUserEntity
import com.fenvonia.trucpal.entity.User
import com.fenvonia.trucpal.entity.UserEntity
import com.fenvonia.trucpal.managers.ClientManager
import java.net.URL

class Db private constructor() {
    companion object {

        /**
         * Renaming the JVM getter avoids a signature clash with the explicit getDataBaseCreator()
         * below. Reading the property before build throws UninitializedPropertyAccessException.
         */
        @get:JvmName("dataBaseCreator")
        lateinit var dataBaseCreator: DbCreator
        fun getDataBaseCreator() = dataBaseCreator

        fun build(context: Context) {

            // The migrations run in order from version 1 to version 9. allowMainThreadQueries lets
            // all the blocking calls in this class run on the UI thread.
            dataBaseCreator =
                Room.databaseBuilder(context, DbCreator::class.java, "hgc_room")
                    .addMigrations(
                        migration1_2,
                        migration2_3,
                        migration3_4,
                        migration4_5,
                        migration5_6,
                        migration6_7,
                        migration7_8,
                        migration8_9
                    )
                    .allowMainThreadQueries()
                    .build()
        }

        /**
         * 记录当前登录的用户id
         */
        fun putLoginUserId(umi:String){
            // The id is stored with a null scope, so there is one global entry rather than one per
            // user. The ClientManager temp fields are set to null after the write.
            putHttpCache("login_user_id",umi,null)
            ClientManager.tempUser = null
            ClientManager.tempLoginUserId = null
        }

        /**
         * 获取当前登录的用户id
         */
        fun getLoginUserId(): String {
            // A missing row, or a null strVal, gives the default "". After removeHttpCache the
            // stored "" is returned as it is.
            return readHttpCache("login_user_id",null,"")?: ""
        }

        fun getUser(umi: String): User? {
            return dataBaseCreator.userDao().get(umi)
        }

        fun putUser(user: User?) {
            // These fields are cleared even when user is null and nothing is written.
            ClientManager.tempUser = null
            ClientManager.tempLoginUserId = null
            user?.run {
                dataBaseCreator.userDao().put(this)
            }
        }

        fun getUserEntity(emi: String): UserEntity? {
            return dataBaseCreator.userEntityDao().get(emi)
        }

        fun deleteUserEntity(umi: String) {
            // This locks on the object that userEntityDao() returns, so these blocks exclude one
            // another only as far as that call returns the same instance. putUserEntity and the
            // reads take no lock.
            synchronized(dataBaseCreator.userEntityDao()) {
                dataBaseCreator.userEntityDao().deleteUserEntity(umi)
            }
        }

        fun deleteUserEntityNotIn(umi: String,list: List<String>) {
            synchronized(dataBaseCreator.userEntityDao()) {
                dataBaseCreator.userEntityDao().deleteUserEntityNotIn(umi,list)
            }
        }

        fun insertUserEntityList(list: List<UserEntity>?){
            synchronized(dataBaseCreator.userEntityDao()) {
                // A null list does nothing. Each entity is written with its own put call.
                list?.forEach {
                    dataBaseCreator.userEntityDao().put(it)
                }
            }
        }

        fun putUserEntity(entity: UserEntity) {
            dataBaseCreator.userEntityDao().put(entity)
        }

        fun getUserEntityList(umi:String): MutableList<UserEntity> {
            return dataBaseCreator.userEntityDao().queryList(umi)
        }

        fun updateUserEntity(ue: UserEntity?) {
            synchronized(dataBaseCreator.userEntityDao()) {
                ue?.run {
                    dataBaseCreator.userEntityDao().put(this)
                }
            }
        }

        fun updateUserEntityUnreadMsgCount(emi: String, count: Int) {
            synchronized(dataBaseCreator.userEntityDao()) {
                dataBaseCreator.userEntityDao().updateUserEntityUnreadMsgCount(emi, count)
            }
        }

        fun updateUserEntityUnreadMsgCountToZero(umi: String) {
            synchronized(dataBaseCreator.userEntityDao()) {
                dataBaseCreator.userEntityDao().updateUserEntityUnreadMsgCountToZero(umi)
            }
        }

        fun putTempUserEntity(ue: TempUserEntity) {
            // This stamp is the value queryValidEntity measures the five-minute window against.
            ue.createTime = System.currentTimeMillis()
            dataBaseCreator.tempUserEntityDao().put(ue)
        }

        /**
         * 等待注册的数据在五分钟后无效
         */
        fun queryValidEntity(emi: String): TempUserEntity? {
            dataBaseCreator.tempUserEntityDao().get(emi)?.let {
                // The limit is 300000 ms. For example, an entry created at 1000000 and read at
                // 1300001 differs by 300001, so its row is deleted and null is returned. A
                // difference of exactly 300000 still counts as valid.
                return if (System.currentTimeMillis() - it.createTime > 5 * 60 * 1000) {
                    dataBaseCreator.tempUserEntityDao().deleteTempUserEntity(it.mainId)
                    null
                } else {
                    it
                }
            }
            return null
        }

        fun conversationExist(umi: String, emi: String): Boolean {
            return dataBaseCreator.conversationDao().queryConversationSize(umi, emi) > 0
        }

        fun initConversationList(umi: String, emi: String) {
            // Seeds four conversations, categories "4000" to "1000", with orderIndex 0 to 3, so
            // "4000" comes first whenever the list is sorted by orderIndex.
            insertConversation(umi, emi, "4000", 0)
            insertConversation(umi, emi, "3000", 1)
            insertConversation(umi, emi, "2000", 2)
            insertConversation(umi, emi, "1000", 3)
        }

        private fun insertConversation(umi: String, emi: String, type: String, order: Int) {
            ConversationBean().apply {
                this.umi = umi
                this.emi = emi
                msgFirstCategory = type
                title = msgTitle()
                // The placeholder text means "no messages yet". lastMsgId and time start empty,
                // and the conversation is marked as read with zero unread.
                content = "暂无消息"
                lastMsgId = ""
                unreadCount = 0
                hasReadLast = true
                orderIndex = order
                time = ""
                dataBaseCreator.conversationDao().put(this)
            }
        }

        fun getConversation(umi: String, emi: String, msgFirstCategory: String): ConversationBean? {
            return dataBaseCreator.conversationDao().get(umi, emi, msgFirstCategory)
        }

        fun putConversation(conversationBean:ConversationBean){
            dataBaseCreator.conversationDao().put(conversationBean)
        }

        fun loadConversationList(umi: String, emi: String): List<ConversationBean> {
            return dataBaseCreator.conversationDao().queryList(umi, emi)
        }

        fun hasDicLoad(): Boolean {
            return dataBaseCreator.dicDao().count() > 0
        }

        fun getDicValue(keyType: String, dataKey: String): String? {
            return dataBaseCreator.dicDao().get(keyType, dataKey)?.dataValue
        }

        fun insertDicList(dicResponse: DicResponse?) {
            // The table is emptied before the check for null, so a null response leaves the
            // dictionary empty, and hasDicLoad then returns false.
            dataBaseCreator.dicDao().deleteAll()
            dicResponse?.entity_type?.forEach {
                // keyType records which source list a row came from, and it is the value
                // getDicValue's keyType parameter must match.
                it.keyType = "entity"
                dataBaseCreator.dicDao().put(it)
            }
            dicResponse?.tax_type?.forEach {
                it.keyType = "tax"
                dataBaseCreator.dicDao().put(it)
            }
        }


        fun getMaxOrder(module: String): Int {
            return dataBaseCreator.ipDao().getMaxOrder(module)
        }

        fun getTargetCount(module: String, hostName: String, hostDomain: String): Int {
            return dataBaseCreator.ipDao().getTargetCount(module, hostName, hostDomain)
        }

        fun putIp(ip: AppIpConfigEntity): Long {
            // Returns whatever the DAO's put yields, unchanged.
            return dataBaseCreator.ipDao().put(ip)
        }

        fun putIps(vararg ips: AppIpConfigEntity) {
            dataBaseCreator.ipDao().putIps(*ips)
        }

        fun getIpList(module: String): List<AppIpConfigEntity> {
            return dataBaseCreator.ipDao().getIpList(module)
        }

        fun deleteAllIp() {
            dataBaseCreator.ipDao().deleteAll()
        }

        fun delete(ip: AppIpConfigEntity) {
            dataBaseCreator.ipDao().delete(ip)
        }

        fun getPushMsg(msgId: String): MsgEntity? {
            return dataBaseCreator.msgDao().get(msgId)
        }

        fun putMsg(msg: MsgEntity) {
            dataBaseCreator.msgDao().put(msg)
        }

        fun putMsgList(msgList: MutableList<MsgEntity>) {
            dataBaseCreator.msgDao().putList(msgList)
        }

        fun getMsgList(
            umi: String,
            emi: String,
            msgFirstCategory: String?,
            msgSecondCategory: String?,
            page: Int,
            size: Int
        ): List<MsgEntity> {
            return dataBaseCreator.msgDao()
                .queryList(umi, emi, msgFirstCategory, msgSecondCategory, page, size)
        }

        fun deleteAllMapSearch() {
            dataBaseCreator.mapSearchDao().deleteAll()
        }

        fun getAllMapSearchSortByTime(): List<MapSearch> {
            return dataBaseCreator.mapSearchDao().getAllMapSearchSortByTime()
        }

        fun putMapSearch(item: MapSearch) {
            // Nulls become "" for the lookup on name, address, lat and lng. When a stored row
            // matches, that row is re-saved with only a new cacheTime, and the fields of item are
            // dropped. When none matches, item itself is saved.
            var m = dataBaseCreator.mapSearchDao().get(
                item.name ?: "",
                item.address ?: "",
                item.lat ?: "",
                item.lng ?: ""
            ) ?: item
            m.cacheTime = System.currentTimeMillis()
            dataBaseCreator.mapSearchDao().put(m)
        }

        fun <T> putHttpCache(key:String,obj:T?,umiWithEmi:String?){
            // There is one row per pair of key and umiWithEmi. An existing row is reused, so
            // columns not written below keep their old values.
            val entity = dataBaseCreator.kvDao().get(key, umiWithEmi) ?: KVEntity()
            entity.umi = umiWithEmi
            entity.cacheKey = key
            // String, Int, Boolean and Long go to typed columns. Any other value, null included,
            // is turned into JSON in objVal, so it must be read back with the same class.
            when(obj){
                is String -> entity.strVal = obj
                is Int -> entity.intVal = obj
                is Boolean -> entity.boolVal = obj
                is Long -> entity.longVal = obj
                else -> entity.objVal = GsonUtil.gson.toJson(obj)
            }
            dataBaseCreator.kvDao().put(entity)
        }

        /**
         * 清除缓存数据
         */
        fun removeHttpCache(key:String,umiWithEmi: String?){
            // The row is kept, not deleted. After this call a String read gives "", an Int read
            // gives 0 and a Boolean read gives false, not the caller's default. A missing row is
            // left alone.
            dataBaseCreator.kvDao().get(key,umiWithEmi)?.apply {
                strVal = ""
                objVal = ""
                intVal = 0
                longVal = 0
                boolVal = false
                dataBaseCreator.kvDao().put(this)
            }
        }

        /**
         * Being reified lets clazz default to T's class. The branch is chosen by comparing class
         * names with the boxed Java types. A missing row, or a null column, gives default.
         */
        inline fun <reified T> readHttpCache(key:String,umiWithEmi:String?,default: T? = null,clazz: Class<T> = T::class.java): T?{
            var obj:Any?=default
            dataBaseCreator.kvDao().get(key,umiWithEmi)?.apply {
                obj = when(clazz.name){
                    String::class.java.name -> strVal
                    Integer::class.java.name -> intVal
                    java.lang.Boolean::class.java.name -> boolVal
                    java.lang.Long::class.java.name -> longVal
                    else -> GsonUtil.gson.fromJson(objVal,clazz)
                } ?: default
            }
            // This cast is unchecked, so if T differs from the column's type the error shows up at
            // the caller's use site.
            return obj as T?
        }

        fun putMiniAppInfo(appInfo: MiniAppInfo) {
            dataBaseCreator.miniDao().put(appInfo)
        }

        fun putMiniAppInfoList(appInfoList: List<MiniAppInfo>) {
            dataBaseCreator.miniDao().insertMiniAppInfoList(appInfoList)
        }

        fun getMiniAppInfo(appId: String): MiniAppInfo? {
            return dataBaseCreator.miniDao().get(appId)
        }

        fun putDistricts(list: Collection<District>) {
            dataBaseCreator.districtDao().insertDistricts(list)
        }

        fun putDistrictEntities(list: Collection<DistrictEntity>) {
            dataBaseCreator.districtEntityDao().insertDistricts(list)
        }

        fun getDistrictEntities(pid: String): List<DistrictEntity> {
            return dataBaseCreator.districtEntityDao().getDistrictEntities(pid)
        }

        fun getDistrictEntities(): List<DistrictEntity> {
            return dataBaseCreator.districtEntityDao().getDistrictEntities()
        }
        fun isDistrictEmpty(): Boolean{
            // A count of zero here tells the caller the district data still has to be loaded.
            return dataBaseCreator.districtEntityDao().count() == 0
        }

        fun getCities(): List<District> {
            return dataBaseCreator.districtDao().getCities()

        }

        fun getCitiesByKeyword(keyword: String): List<District> {
            return dataBaseCreator.districtDao().getCitiesByKeyword(keyword)
        }

        fun getMiniAppInfoByUrl(url:String):MiniAppInfo?{
            // The whole mini app list is loaded first, and its rows are then checked in order.
            val miniAppInfoList = dataBaseCreator.miniDao().getList()
            try {
                //开始匹配
                val urlObj = URL(url)
                var path = urlObj.path
                if(path.isNullOrEmpty()){
                    // For a URL with no path, getPath returns "", so the result is null.
                    return null
                }
                if(path.startsWith("/")){
                    path = path.substring(1)
                }
                var lastPath = ""
                if(path.contains("/")){
                    // When the path has no "/", lastPath stays "" and only direct containment can
                    // match.
                    lastPath = path.substring(0,path.indexOf("/"))
                }
                // The first row in list order whose path contains the URL path, or is contained in
                // it, wins. For "app/page/x", a miniPath of "app/page" matches. If no row matches
                // that way, a row whose miniPath contains the first segment "app" is returned.
                miniAppInfoList.forEach {
                    val miniPath = it.path
                    if(!miniPath.isNullOrEmpty()) {
                        // A URL path of just "/" is empty after the slash is stripped, so no row
                        // can match.
                        if (path.isEmpty()) {
                        } else if (path.contains(miniPath) || miniPath.contains(path)) {
                            return it
                        } else if (lastPath == "") {
                        } else if (miniPath.contains(lastPath)) {
                            return it
                        }
                    }
                }
            }catch (e:Exception){

            }
            return null
        }
    }
}

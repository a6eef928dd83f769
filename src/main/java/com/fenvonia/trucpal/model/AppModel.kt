/*
 * Wraps two server calls as suspending functions: a district lookup by parent code and an update
 * check. The service and client manager are created lazily on first use. A successful update
 * result with data has its version code normalised and is then cached in Db under "server_version"
 * before being returned.
 */
package com.fenvonia.trucpal.model

import com.fenvonia.trucpal.core.BaseModel
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.entity.DistrictEntity
import com.fenvonia.trucpal.entity.HttpStatus
import com.fenvonia.trucpal.entity.UpdateInfo
import com.fenvonia.trucpal.ext.toJsonString
import com.fenvonia.trucpal.http.APIRequest
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.service.BaseService

class AppModel : BaseModel() {

    private val baseService: BaseService by lazy {
        APIRequest.getInstance().create(BaseService::class.java)
    }

    private val mClientManager: ClientManager by lazy {
        ClientManager.getInstance()
    }



    /**
     * 获取地区
     */
    suspend fun getDistrict(parentCode: String): HttpStatus<List<DistrictEntity>> {
        // The parent code goes into the request as a JSON string under "RegionPid", sent with the
        // client headers.
        val param = mapOf("RegionPid" to parentCode)
        return baseService.getDistrict(
            mClientManager.headers,
            param.toJsonString()
        )
    }

    /**
     * 检查最新版更新
     */
    suspend fun getUpdateInfo(): HttpStatus<UpdateInfo> {
        val param = mapOf("platform" to "android")
        val result = baseService.getUpdateInfo(param.toJsonString())
        if (!result.isResultCodeInvalid() && result.data != null) {
            // A version code that is not a number is stored as "0"
            try {
                // The parsed number is discarded; the call only tests whether the code parses. A
                // null version code is skipped by ?. and stays null.
                result.data!!.versionCode?.toInt()
            } catch (e: Exception) {
                result.data!!.versionCode = "0"
            }
            // Caching happens after normalisation, so a cached version code is numeric or null.
            Db.putHttpCache("server_version", result.data, null)
        }
        return result
    }


}

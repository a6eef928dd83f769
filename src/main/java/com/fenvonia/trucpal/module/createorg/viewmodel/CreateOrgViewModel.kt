/*
 * Creates a company organization, keeps the local district table fresh, selects an entity,
 * refreshes the token, and compresses and uploads a license image for screens that observe it.
 * Network calls go through RetrofitCall blocks bound to lifecycleOwner. Create and token results
 * arrive as integer codes on requestStatus, district readiness on dataReady, and the other results
 * through callbacks. entityName must be assigned before createOrg runs.
 */
package com.fenvonia.trucpal.module.createorg.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.fenvonia.trucpal.anno.AutoInject
import com.fenvonia.trucpal.core.BaseViewModel
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.db.GsonUtil
import com.fenvonia.trucpal.entity.UploadFileResult
import com.fenvonia.trucpal.ext.RetrofitCall
import com.fenvonia.trucpal.ext.application
import com.fenvonia.trucpal.ext.hideProgressView
import com.fenvonia.trucpal.ext.info
import com.fenvonia.trucpal.ext.networkValid
import com.fenvonia.trucpal.ext.showProgressView
import com.fenvonia.trucpal.ext.showToastNetworkInvalid
import com.fenvonia.trucpal.ext.toast
import com.fenvonia.trucpal.model.OrgModel
import com.fenvonia.trucpal.model.UserModel
import com.fenvonia.trucpal.model.UserSystemModel
import com.fenvonia.trucpal.oss.OssServiceCompat
import com.fenvonia.trucpal.oss.OssUpLoadImgModel
import java.io.File
import java.io.IOException
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import top.zibin.luban.Luban

class CreateOrgViewModel : BaseViewModel() {
    /**
     * Codes posted to requestStatus, so observers compare against these values; CREDIT_EXIST is 0.
     */
    companion object {
        const val CREATE_SUCCESS = 2
        const val REFRESH_TOKEN_SUCCESS = 3
        const val CREDIT_EXIST = 0
    }
    /**
     * Read by createOrg; calling it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var entityName :String
    @AutoInject
    private val userModel = UserModel()
    val ossService: OssServiceCompat by lazy { OssServiceCompat()}

    @AutoInject
    private val orgModel= OrgModel()

    @AutoInject
    val userSystemModel = UserSystemModel()

    /**
     * Holds mainId from the last successful create, or an empty string when the response or its
     * mainId is null.
     */
    var emi:String = ""

    val requestStatus = MutableLiveData<Int>()

    /**创建机构*/
    fun createOrg(
        creditCode: String,
        entityType: String,
        address: String,
        regionCode: String,
        taxType: String,
        files: List<UploadFileResult>
    ) {
        RetrofitCall(lifecycleOwner, this) {
            api { userSystemModel.createCompanyOrg(
                entityName, creditCode, address, entityType, regionCode, taxType, files
            ) }
            showDialog { false }
            success {
                // Set before the status change so observers reacting to CREATE_SUCCESS already see
                // the new value.
                emi = it?.mainId ?: ""
                requestStatus.value = CREATE_SUCCESS
            }
            fail { _, code, message, _ ->
                if(code == "801" || message == "801") {
                    requestStatus.value = CREDIT_EXIST
                }
            }
        }
    }

    val dataReady = MutableLiveData<Boolean>()

    fun loadDistrictEntities() {
        var lastTime = 0L
        // With no stored sync time, lastTime stays 0, which forces a fetch below.
        val entity = Db.getDataBaseCreator().kvDao().get("district_entity_sync_time", null)
        if (entity != null) {
            // read the stored value according to the requested type
            val value: Long? = when (Long::class.javaObjectType.name) {
                String::class.java.name -> entity.strVal as Long?
                "java.lang.Boolean" -> entity.boolVal as Long?
                "java.lang.Integer" -> entity.intVal as Long?
                "java.lang.Long" -> entity.longVal
                else -> GsonUtil.gson.fromJson(entity.objVal, Long::class.javaObjectType)
            }
            if (value != null) {
                lastTime = value
            }
        }
        // The threshold is 86,400,000 ms, one day; a sync at 09:00 yesterday is refetched from
        // 09:00 today, and an empty district table forces a fetch regardless of age.
        if(lastTime ==0L || System.currentTimeMillis() - lastTime >=  24 * 60 * 60 * 1000 || Db.isDistrictEmpty()) {
            RetrofitCall(
                lifecycleOwner, this
            ) {
                api {
                    userSystemModel.loadDistrictEntities()
                }
                showDialog { false }
                showToast { false }
                // dataReady is set only on success; with the toast and dialog off, a failed fetch
                // leaves observers waiting silently.
                success {
                    dataReady.value = true
                }
            }
        } else {
            dataReady.value = true
        }
    }

    /**
     * block runs only after selectEntity succeeds; failures show neither toast nor dialog.
     */
    fun selectEntity(block:()->Unit) {
        RetrofitCall(
            lifecycleOwner, this
        ) {
            api {
                userSystemModel.selectEntity()
            }
            showToast{ false }
            showDialog { false }
            success {
                block()
            }
        }
    }

    /**刷新token*/
    fun refreshToken() {
        RetrofitCall(lifecycleOwner, this) {
            api {  userSystemModel.refreshToken(true) }
            // The predicate matches only error code B00001.
            consumeError { code -> code == "B00001" }
            success {
                requestStatus.value = REFRESH_TOKEN_SUCCESS
            }
        }
    }

    /**
     * The callback receives the uploaded URL with the original local path, even when a compressed
     * copy was sent.
     */
    fun onFileUpload(path: String, needCompress: Boolean, mView:(UploadFileResult)->Unit) {
        if (path.isEmpty()) {
            return
        }
        // Returns before the progress view is shown, so nothing needs hiding on this path.
        if (!networkValid()) {
            lifecycleOwner?.run {
                showToastNetworkInvalid(this) }
            return
        }
        val uploadImgModelMap = LinkedHashMap<String, OssUpLoadImgModel>()
        uploadImgModelMap[path] = OssUpLoadImgModel().apply {
            this.isCompressed = true
            this.localPath = path
            this.ossPath = ""
            this.uploadStatus = "-1"
        }
        lifecycleOwner?.run {
            showProgressView(this)
        }
        // File reads and compression run off the main thread.
        launch(Dispatchers.IO) {
            try {
                val srcFile = File(path)
                info("压缩前的图片大小" + path + "  " + srcFile.length() / 1024 + "k.")
            } catch (e: Exception) {
            }
            var fileToUpload = path
            if (needCompress) { //判断是否需要压缩
                try {
                    // Luban leaves files under 300 KB uncompressed, and the filter skips GIFs and
                    // empty paths.
                    val compressedFile = Luban.with(application)
                        .ignoreBy(300)
                        .filter { path ->
                            !(TextUtils.isEmpty(path) ||
                                    path.lowercase(Locale.ROOT).endsWith(".gif"))
                        }.get(path)
                    // Reached only when compression succeeds; on IOException fileToUpload keeps
                    // the original path.
                    fileToUpload = compressedFile.path
                    val compressSize = compressedFile.length() / 1024
                    info("压缩后的图片大小" + path + "  " + compressSize + "k.")
                } catch (e: IOException) {
                }
            }
            // The upload starts on the main thread because its callback touches the progress view
            // and toasts.
            withContext(Dispatchers.Main) {
                ossService.justUpload("bizLicense", fileToUpload) { url ->
                    lifecycleOwner?.run {
                        hideProgressView(this)
                    }
                    // A null or empty URL is treated as failure and only a toast is shown; mView
                    // is not called.
                    if (url.isNullOrEmpty()) {
                        lifecycleOwner?.run {
                            toast(this, "文件不存在")
                        }
                    } else {
                        val uploadFileResult = UploadFileResult().apply {
                            this.url = url
                            this.localPath = path
                        }
                        mView(uploadFileResult)
                    }
                }
            }

        }
    }
}

/*
 * Drives a login screen: requesting an SMS code with a one-minute countdown, logging in by
 * password or code, WeChat sign-in, checking for updates, clearing a device id and logging out.
 * Each network action is built with a RetrofitCall block whose api part makes the request and
 * whose success, fail and over parts react to it. Results reach the screen mostly as integer codes
 * posted to requestStatus, with text and update data in their own LiveData fields. Both login
 * paths end in openMainOrSelectOrg, which picks the next screen from the user's entity state.
 */
package com.fenvonia.trucpal.module.login

import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.fenvonia.trucpal.anno.AutoInject
import com.fenvonia.trucpal.core.BaseViewModel
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.entity.TokenBean
import com.fenvonia.trucpal.entity.UpdateInfo
import com.fenvonia.trucpal.ext.RetrofitCall
import com.fenvonia.trucpal.ext.application
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.model.AppModel
import com.fenvonia.trucpal.model.SmsModel
import com.fenvonia.trucpal.model.UserModel
import com.fenvonia.trucpal.model.UserSystemModel
import com.fenvonia.trucpal.utils.AppUtils
import com.fenvonia.trucpal.utils.DBHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginViewModel : BaseViewModel() {

    /**
     * Values posted to requestStatus; each tells the observing screen which step to take next.
     */
    companion object {

        // 获取短信验证码成功
        const val GET_VERIFY_CODE_SUCCESS = 1
        // 手机号未注册需绑定跳页面
        const val MOBILE_UNREGISTER = 2
        // 倒计时计时结束
        const val COUNT_DOWN_COMPLETED = 3
        // 微信未安装
        const val WX_NOT_INSTALL = 4
        // 绑定物流主体后直接登录
        const val BIND_ENTITY_ALREADY = 5
        // 跳转企业经纪人页面
        const val NO_ENTITY_LIST = 6
        // 无法登陆跳转绑定手机页面
        const val OPEN_BIND_MOBILE_PAGE = 7
        // 注册成功
        const val REGISTER_SUCCESS = 8
        // 跳转客户列表
        const val HAS_ENTITY_LIST = 9
    }


    @AutoInject
    val smsModel = SmsModel()

    @AutoInject
    val userSystemModel = UserSystemModel()

    @AutoInject
    val userModel = UserModel()

    @AutoInject
    val appModel = AppModel()

    // 最近登录的用户手机号
    val lastClientMobile = MutableLiveData<String>().apply {
        // Property initializers run in declaration order, so userModel must stay declared above
        // this field; the value is read once at construction and never refreshed here.
        value = userModel.getLastClientMobile()
    }
    val requestStatus = MutableLiveData<Int>()

    // 倒计时文案
    val countDownText = MutableLiveData<String>()
    /**
     * Kept so each tick of the loop can check whether this job was cancelled.
     */
    var countDownJob: Job? = null

    val codeText = MutableLiveData<String>()
    var openid: String? = null
    var tempPwdText: String? = null

    /**
     * Lazy so the WeChat SDK object is only created once loginByWx or onCleared needs it.
     */
    private val wxApi: Lazy<IWXAPI> = lazy {
        WXAPIFactory.createWXAPI(application, null).apply {
            registerApp("YOUR_WECHAT_APP_ID")
        }
    }

    val updateInfoLiveData = MutableLiveData<UpdateInfo>()

    override fun onCleared() {
        super.onCleared()
        // Checking isInitialized stops onCleared from creating the SDK object only to unregister
        // it.
        if (wxApi.isInitialized())
            wxApi.value.unregisterApp()
    }

    /**
     * Error codes A00002 and A00004 both mean the number is not registered; other failures post no
     * status.
     */
    fun getVerifyCode(mobile: String) {
        RetrofitCall<String>(lifecycleOwner, this) {
            api {
                userSystemModel.getVerifyCode(mobile, "2")
            }
            success {
                requestStatus.value = GET_VERIFY_CODE_SUCCESS
            }
            fail { _, _, code, _ ->
                if (code == "A00002" || code == "A00004") {
                    requestStatus.value = MOBILE_UNREGISTER
                }
            }
        }
    }

    fun countDown() {
        countDownJob = launch {
            // Each value of it from 0 to 59 shows 60 - it seconds (0 shows "60S", 59 shows "1S")
            // and waits one second; at it == 60 the loop posts COUNT_DOWN_COMPLETED and exits.
            repeat(61) {
                if (countDownJob?.isCancelled == true) return@launch
                if (it == 60) {
                    requestStatus.value = COUNT_DOWN_COMPLETED
                    return@launch
                }
                else countDownText.value = "${60 - it}S"
                delay(1000)
            }
            requestStatus.value = COUNT_DOWN_COMPLETED
        }
    }

    /**
     * 登录
     */
    fun onLogin(mobile: String, password: String, verifyCode: String, isAgree: String = "1") {
        // Success carrying isLoginRegister posts REGISTER_SUCCESS; any other success, including a
        // null body, goes on to openMainOrSelectOrg.
        RetrofitCall<TokenBean>(lifecycleOwner, this) {
            api {
                userSystemModel.login(
                    mobile,
                    password,
                    verifyCode,
                    isAgree
                )
            }
            success {
                // 返回注册标记时跳转至注册页面
                if (it != null && it.isLoginRegister) {
                    requestStatus.value = REGISTER_SUCCESS
                } else {
                    openMainOrSelectOrg()
                }
            }
            // The predicate returns true only for A00002, while the fail block below maps both
            // A00002 and A00004 to MOBILE_UNREGISTER.
            consumeError {
                it == "A00002"
            }
            fail { _, _, code, _ ->
                if (code == "A00002" || code == "A00004") {
                    requestStatus.value = MOBILE_UNREGISTER
                }
            }
        }
    }

    /**
     * With an entity, selectEntity(false) is sent with toast and dialog turned off, and
     * BIND_ENTITY_ALREADY is posted from the over block; without one, ClientManager's
     * hasEntityList chooses between HAS_ENTITY_LIST and NO_ENTITY_LIST.
     */
    private fun openMainOrSelectOrg() {
        // 判断是否有物流主体
        if (userModel.hasEntity()) {
            //有物流主体,调登录接口
            RetrofitCall<String>(lifecycleOwner, this) {
                api {
                    userSystemModel.selectEntity(false)
                }
                showToast {
                    false
                }
                showDialog {
                    false
                }
                over {
                    requestStatus.value = BIND_ENTITY_ALREADY
                }
            }
        } else {
            // 没有物流主体，跳转企业经纪人列表
            if (ClientManager.getInstance().hasEntityList) {
                requestStatus.value = HAS_ENTITY_LIST
            } else {
                // 无物流主体信息
                requestStatus.value = NO_ENTITY_LIST
            }
        }
    }

    @Suppress("DEPRECATION")
    fun loginByWx() {
        // Reading value here creates the SDK object on first use; if WeChat is missing,
        // WX_NOT_INSTALL is posted and no request is sent.
        if (!wxApi.value.isWXAppInstalled) {
            requestStatus.value = WX_NOT_INSTALL
            return
        }
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "wechat_sdk_demo_test"
        }
        wxApi.value.sendReq(req)
    }

    /**
     * The code is sent with the device model; on success routing matches password login.
     */
    fun getWXAccessToken(code: String) {
        RetrofitCall<TokenBean>(lifecycleOwner, this) {
            api {
                userModel.wxLogin(code, Build.MODEL)
            }
            success {
                openMainOrSelectOrg()
            }
            consumeError {
                it == "A00002" || it == "A00004"
            }
            // For A00002 or A00004 the openid in the failed response is saved for the bind-mobile
            // page; a null or empty openid posts nothing.
            fail { bean, _, code, _ ->
                if (code == "A00002" || code == "A00004") {
                    bean?.openid.takeIf {
                        !TextUtils.isEmpty(it)
                    }?.let {
                        openid = it
                        requestStatus.value = OPEN_BIND_MOBILE_PAGE
                    }
                }
            }
        }
    }

    fun checkUpdate() {
        RetrofitCall<UpdateInfo>(lifecycleOwner, this) {
            api {
                appModel.getUpdateInfo()
            }
            success {
                if (it == null) return@success
                // The server version string is parsed to Int, with null read as 1; installed 12
                // against server "13" goes on, while installed 13 or higher stops here.
                if (AppUtils.getAppVersionCode(application) >= (it.versionCode?.toInt() ?: 1)) return@success
                // In mode "1" a version saved under IgnoreVersionCode is skipped; with nothing
                // saved the comparison uses "5.0.0".
                if (it.mode == "1"){
                    //需要判断是否在忽略列表里
                    DBHelper.getInstance()
                    val entity = Db.getDataBaseCreator().kvDao().get("IgnoreVersionCode", null)
                    val ignoreVersion = entity?.strVal ?: "5.0.0"
                    if (ignoreVersion == it.versionCode)return@success
                }
                // Only updates that pass both checks reach the observer.
                updateInfoLiveData.value = it
            }
            showDialog {
                false
            }
            showToast {
                false
            }
        }
    }


    /**
     * An empty id returns at once without a request; the call runs with no dialog or toast.
     */
    fun clearDeviceId(deviceId: String) {
        if (deviceId.isEmpty())return
        RetrofitCall<String>(lifecycleOwner, this) {
            api {
                userModel.clearDeviceId(deviceId)
            }
            showDialog {
                false
            }
            showToast {
                false
            }
        }
    }

    /**
     * The request runs with no dialog or toast and posts nothing to requestStatus.
     */
    fun logout() {
        RetrofitCall<String>(lifecycleOwner,this) {
            api {
                userSystemModel.logout()
            }
            showDialog {
                false
            }
            showToast {
                false
            }
        }
    }

}

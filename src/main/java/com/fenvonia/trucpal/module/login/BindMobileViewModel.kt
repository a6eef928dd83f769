/*
 * Drives the bind-mobile screen: it requests an SMS code, runs a 60-second resend countdown and
 * submits the mobile, code and openid to bind the account. Outcomes reach the view as one of the
 * companion's integer codes posted to requestStatus, while countDownText carries the remaining
 * seconds. setOpenid must be called with a non-null id before onNext, because the bind request
 * asserts openid with !! and throws if it is null.
 */
package com.fenvonia.trucpal.module.login

import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.fenvonia.trucpal.anno.AutoInject
import com.fenvonia.trucpal.core.BaseViewModel
import com.fenvonia.trucpal.entity.TokenBean
import com.fenvonia.trucpal.entity.VerfEntity
import com.fenvonia.trucpal.ext.RetrofitCall
import com.fenvonia.trucpal.model.SmsModel
import com.fenvonia.trucpal.model.UserModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** 绑定手机
 */
class BindMobileViewModel : BaseViewModel() {

  /**
   * Values posted to requestStatus, so the observer can tell which step has finished by its
   * number.
   */
  companion object {
    const val GET_VERIFY_CODE_SUCCESS = 1 //获取短信验证码成功
    const val MOBILE_REGISTERED_AND_BIND_ALREADY = 2 //该手机号注册且已绑定微信
    const val COUNT_DOWN_COMPLETED = 3 //倒计时结束
    const val OPEN_SELECT_ORG_PAGE = 4 //打开选择机构页
  }

  @AutoInject
  val smsModel = SmsModel()

  @AutoInject
  val userModel = UserModel()

  val requestStatus = MutableLiveData<Int>()
  var openid: String? = null
  //倒计时显示
  val countDownText = MutableLiveData<String>()

  @JvmName("requestStatusOf")
  fun getRequestStatus() = requestStatus

  @JvmName("countDownTextOf")
  fun getCountDownText() = countDownText

  @JvmName("openidTo")
  fun setOpenid(id: String?) {
    openid = id
  }

  /**
   * 获取验证码
   */
  fun getVerifyCode(mobile: String) {
    RetrofitCall<VerfEntity>(lifecycleOwner, this) {
      api { smsModel.sendSms(mobile, "regist") }
      success {
        requestStatus.value = GET_VERIFY_CODE_SUCCESS
      }
      // Only failure code A00001 is turned into a status here, and any other failure posts nothing
      // to requestStatus.
      fail { _, _, code, _ ->
        if (code == "A00001") { //注册且已绑定
          requestStatus.value = MOBILE_REGISTERED_AND_BIND_ALREADY
        }
      }
    }
  }

  /**
   * 倒计时
   */
  fun countDown() {
    launch {
      // Steps one second apart: count 0 shows "60S", count 59 shows "1S", and count 60 posts
      // COUNT_DOWN_COMPLETED and ends the coroutine, so the text never reaches "0S".
      for (count in 0..60) {
        if (count == 60) {
          requestStatus.value = COUNT_DOWN_COMPLETED
          return@launch
        } else {
          countDownText.value = "${60 - count}S"
        }
        delay(1_000)
      }
      requestStatus.value = COUNT_DOWN_COMPLETED
    }
  }

  /**
   * 点击确认
   */
  fun onNext(mobile: String, verifyCode: String) {
    RetrofitCall<TokenBean>(lifecycleOwner, this) {
      api {
        userModel.bindWx(mobile, "", verifyCode, "submit", openid!!, Build.MODEL)
      }
      success {
        requestStatus.value = OPEN_SELECT_ORG_PAGE
      }
    }
  }
}

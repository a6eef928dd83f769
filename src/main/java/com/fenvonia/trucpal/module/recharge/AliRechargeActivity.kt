/*
 * Runs an Alipay payment for an order string passed in the launching Intent and hands the outcome
 * back to the caller as an activity result. onCreate reads the order string and transaction
 * number, and closes with a toast when the transaction number is null or empty. Otherwise
 * aliPayTask calls the blocking PayTask.payV2 on an IO coroutine and wraps the returned map in
 * PayResult. handlePayResult then turns that into a RechargeResultEvent in the result Intent and
 * finishes. transactionNo is the state carried from onCreate into that event.
 */
package com.fenvonia.trucpal.module.recharge

import android.content.Intent
import android.os.Bundle
import com.alipay.sdk.app.PayTask
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.BaseActivity
import com.fenvonia.trucpal.entity.PayResult
import com.fenvonia.trucpal.events.RechargeResultEvent
import com.fenvonia.trucpal.ext.info
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class AliRechargeActivity : BaseActivity() {
    private var transactionNo:String? = ""
    override fun getLayoutId():Int{ return R.layout.activity_charge }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val orderInfo = intent.getStringExtra("orderInfo") ?:""
        transactionNo = intent.getStringExtra("transactionNo")
        if(transactionNo.isNullOrEmpty()) {
            info("=======>支付宝充值失败：订单号为空<=======",this)
            showToast("订单异常,请重试")
            finish()
            return
        }
        info("=======>支付宝充值任务启动<=======",this)
        aliPayTask(orderInfo)
    }

    private fun aliPayTask(orderInfo: String){
        launch(Dispatchers.IO){
            //脱离主线程
            //使用同步方式请求支付宝


           val result = async(Dispatchers.IO){
               //获得支付宝的支付结果
                var result:Map<String,String>? = null
                try {
                    val payTask = PayTask(this@AliRechargeActivity)
                    // payV2 blocks until the Alipay flow ends, which is why it runs on
                    // Dispatchers.IO; true asks the SDK to show its loading indicator.
                    val payResult = payTask.payV2(orderInfo, true)
                    payResult
                }catch (e: Exception){
                    info("支付宝充值失败:${e.message}",this)
                    // Any exception makes the block yield this still-null map, so the caller takes
                    // the same "order error" path as an empty response.
                    result
                }
            }.await()
            //处理支付的结果
            if(result==null){

                showToast("订单异常,请重试")
                finish()
                return@launch
            }

            info("=======>支付宝支付回调:${result}<=======",this)
            val myPayInfo = PayResult(result)//属性，返回状态码，订单附属信息
            handlePayResult(myPayInfo)

        }


    }

    private fun handlePayResult(payResult: PayResult){
        //封装事件
        val rechargeResultEvent = RechargeResultEvent()
        //结果字段
        val errCode = payResult.resultStatus
        // Maps the Alipay status to the caller's status code, for example "9000" gives "0" and
        // "6001" gives "-2", while any other value such as "4000" gives "-1".
        val ec = when(errCode){
            "9000" -> "0"
            "6001" -> "-2"
            else -> "-1"
        }
        //错误码：errCode
        //状态码：0是成功 -2是用户取消  -1是失败
        //错误描叙Message 获取操作结果的提示信息

        rechargeResultEvent.transactionNo =  transactionNo
        rechargeResultEvent.rechargePlatform = "alipay"
        rechargeResultEvent.status = ec
        // The raw Alipay status is kept next to the mapped one so the caller can still tell apart
        // the different failure codes.
        rechargeResultEvent.errCode = payResult.resultStatus
        rechargeResultEvent.errMsg = payResult.memo

        //传递到上一页面
        val mIntent = Intent()
        mIntent.putExtra("rechargeResultEvent",rechargeResultEvent)//把事件发送给上个页面
        setResult(RESULT_OK,mIntent)

        finish()

    }
}

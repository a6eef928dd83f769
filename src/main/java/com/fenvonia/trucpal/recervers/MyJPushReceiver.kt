/*
 * Handles JPush callbacks. For a logged-in user, a custom message's extra JSON becomes a
 * CustomMsgEvent posted on the default EventBus. An arriving notification is removed from the tray
 * and shown again through NotifyManager using its extras. Opening a notification parses its extras
 * into a PushExtra and starts MainActivity carrying an UnreadMsg under "conversation", and this
 * path has no login check. Registration and connection callbacks only log.
 */
package com.fenvonia.trucpal.recervers

import android.app.NotificationManager
import android.content.Context
import android.content.Intent

import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

import com.fenvonia.trucpal.entity.PushExtra
import com.fenvonia.trucpal.entity.UnreadMsg
import com.fenvonia.trucpal.eventbus.CustomMsgEvent
import com.fenvonia.trucpal.ext.info
import com.fenvonia.trucpal.ext.wormLog
import com.fenvonia.trucpal.managers.NotifyManager
import com.fenvonia.trucpal.module.main.MainActivity
import com.fenvonia.trucpal.utils.GsonUtils
import com.fenvonia.trucpal.utils.SPUtils

import org.greenrobot.eventbus.EventBus

/**
 * 极光推送，消息接收器.
 */
class MyJPushReceiver : JPushMessageReceiver() {

    companion object {
        private const val TAG = "MyJPushReceiver"
    }

    override fun onMessage(context: Context, customMessage: CustomMessage) {
        info("Receiver [onMessage] $customMessage", "极光推送接收器")
        // Messages that arrive while no one is logged in are dropped here.
        if (!SPUtils.isAlreadyLogin(context)) return
        try {
            // JSON that does not parse as CustomMsgEvent throws here and is swallowed by the empty
            // catch, so nothing is posted.
            val msgEvent: CustomMsgEvent = GsonUtils.getGson().fromJson(customMessage.extra, CustomMsgEvent::class.java)
            EventBus.getDefault().post(msgEvent)
        } catch (e: Exception) {
        }
    }

    /**
     * 通知消息送达，用户展示，未必点击。
     */
    override fun onNotifyMessageArrived(context: Context, message: NotificationMessage) {
        info("Receiver [onNotifyMessageArrived] $message", "极光推送接收器")
        if (!SPUtils.isAlreadyLogin(context)) return
        // "notification" is the NOTIFICATION_SERVICE name; the copy the SDK displayed is cancelled
        // by its id before NotifyManager shows the same extras again.
        val notificationManager = context.getSystemService("notification") as NotificationManager
        notificationManager.cancel(message.notificationId)
        NotifyManager.getInstance().notify(message.notificationExtras, true)
    }

    override fun onRegister(context: Context, registrationId: String) {
        info("Receiver [onRegister] $registrationId", "极光推送接收器")
    }

    override fun onConnected(context: Context, isConnected: Boolean) {
        info("Receiver [onConnected] $isConnected", "极光推送接收器")
    }

    override fun onNotifyMessageOpened(context: Context, message: NotificationMessage) {
        info("Receiver [onNotifyMessageOpened] $message", "极光推送接收器")
        try {
            val extra: PushExtra = GsonUtils.getGson().fromJson(message.notificationExtras, PushExtra::class.java)
            // NEW_TASK is required to start an activity from a receiver's context, and CLEAR_TOP
            // finishes any activities above an existing MainActivity in that task.
            val intent: Intent = Intent(context, MainActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Only PushExtra fields are mapped into the UnreadMsg; its second and last arguments
            // are fixed at "" and 0.
            intent.putExtra("conversation",
                    UnreadMsg(extra.icon, "", extra.source, extra.sourceCode,
                            extra.searchContent, extra.title, extra.subTitle, 0)
            )
            context.startActivity(intent)
        } catch (e: Exception) {
            wormLog(e)
        }
    }
}

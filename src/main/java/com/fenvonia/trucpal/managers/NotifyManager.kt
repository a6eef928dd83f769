/*
 * Turns push payloads into system notifications, launcher badge counts and in-app banners, using
 * one instance per process. A raw message string is cached by PushMsgManager. If no activity is
 * alive, unread totals are loaded in a coroutine and sent to two launcher badge mechanisms;
 * otherwise an EventBus refresh event is posted. A PushExtra becomes a notification on the "push"
 * channel that opens MainActivity with an UnreadMsg, and level "1" messages also get a floating
 * banner over the top activity.
 */
package com.fenvonia.trucpal.managers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.core.BaseActivity
import com.fenvonia.trucpal.core.BaseApp
import com.fenvonia.trucpal.entity.PushExtra
import com.fenvonia.trucpal.entity.UnreadMsg
import com.fenvonia.trucpal.eventbus.OnRefreshPushMsgEvent
import com.fenvonia.trucpal.ext.doAfterGlobalLayout
import com.fenvonia.trucpal.ext.getApplication
import com.fenvonia.trucpal.ext.info
import com.fenvonia.trucpal.model.MsgModel
import com.fenvonia.trucpal.module.login.LoginActivity
import com.fenvonia.trucpal.module.main.MainActivity
import com.fenvonia.trucpal.module.tabmsg.AllMsgFragment
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity
import com.fenvonia.trucpal.utils.SPUtils
import com.fenvonia.trucpal.widget.FloatMsgView
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.ScreenUtils
import org.greenrobot.eventbus.EventBus

/**
 * The private constructor means instances come only from getInstance, so the init block's channel
 * setup runs when the singleton is first built.
 */
class NotifyManager private constructor () {

    private var nm: NotificationManager
    /**
     * Post-incremented for each posted notification, so each gets its own id instead of replacing
     * the previous one; it restarts at 0 with the process.
     */
    private var mNotifyId = 0
    private val context: BaseApp = getApplication()

    private val msgModel by lazy { MsgModel() }
    private val mPushMsgManager = PushMsgManager()

    /**
     * Set to false when the matching badge call throws, after which notify skips that mechanism
     * for the rest of the process.
     */
    var mIsSupportedBade = true
    var mIsSupportedVivoBade = true

    companion object {

        private var instance: NotifyManager? = null

        @JvmStatic
        fun getInstance(): NotifyManager {
            // The outer check avoids locking once the instance exists; the inner check stops a
            // thread that waited on the lock from building a second instance.
            if (null == instance) {
                synchronized(NotifyManager::class.java) {
                    if (null == instance) {
                        instance = NotifyManager()
                    }
                }
            }
            return instance!!
        }
    }

    init {
        // On Android O and later a notification needs an existing channel, so "push" is registered
        // before notify(PushExtra) can post to it.
        nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel("push", "默认通知", NotificationManager.IMPORTANCE_DEFAULT)
        }
    }

    /**
     * An empty message returns before anything is cached, logged or refreshed; withNotification is
     * only passed through to cachePushMsg.
     */
    fun notify(message: String, withNotification: Boolean = true) {
        if (TextUtils.isEmpty(message)) {
            return
        }
        "message $message".info(this)
        mPushMsgManager.cachePushMsg(message, withNotification)
        // With zero live activities nothing on screen can refresh, so the badge is updated from
        // server data; otherwise listeners of OnRefreshPushMsgEvent reload.
        if (BaseApplication.instance.activityCount == 0) {
            BaseApplication.instance.launch {
                // Any exception from the load becomes null, so a failed fetch leaves the badge
                // unchanged.
                val result = try {
                    msgModel.loadConversationListV2()
                } catch (e: Exception) {
                    null
                }
                result?.data?.unreadMsgList?.let {
                    // Null totals count as 0; for example, totals 3, null and 2 give a badge of 5.
                    var unreadNum = 0
                    it.forEach { unread ->
                        unreadNum += (unread.total ?: 0)
                    }
                    if (mIsSupportedBade) {
                        setBadgeNum(unreadNum)
                    }
                    if (mIsSupportedVivoBade) {
                        setVivoBadgeNum(unreadNum)
                    }
                }
            }
        } else {
            EventBus.getDefault().post(OnRefreshPushMsgEvent())
        }
    }

    /**
     * Passes package, launcher class and count through a content provider call; any exception,
     * such as a missing provider, disables this mechanism.
     */
    private fun setBadgeNum(num: Int) {
        // 华为设置角标需要以下代码
        try {
            val bundle = Bundle()
            bundle.putString("package", "com.fenvonia.trucpal")
            bundle.putString("class", "com.fenvonia.trucpal.module.common.WelcomeActivity")
            bundle.putInt("badgenumber", num)
            context.contentResolver.call(
                Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                "change_badge",
                null,
                bundle
            )
        } catch (e: Exception) {
            ("不支持华为桌面角标设置:" + e.message).info()
            mIsSupportedBade = false
        }
    }
    /**
     * Sends the same package, class and count as a broadcast instead of a provider call; an
     * exception disables only this mechanism.
     */
    private fun setVivoBadgeNum(num: Int) {
        try {
            val badgeIntent = Intent()
            badgeIntent.action = "launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM"
            badgeIntent.putExtra("packageName", "com.fenvonia.trucpal")
            badgeIntent.putExtra("className", "com.fenvonia.trucpal.module.common.WelcomeActivity")
            badgeIntent.putExtra("notificationNum", num)
            // Intent.FLAG_RECEIVER_INCLUDE_BACKGROUND (hidden API)
            badgeIntent.addFlags(0x01000000)
            context.sendBroadcast(badgeIntent)
        } catch (e: Exception) {
            ("不支持vivo桌面角标设置:" + e.message).info()
            mIsSupportedVivoBade = false
        }

    }

    /**
     * Removes every notification this app has posted, including those from notify(PushExtra).
     */
    fun clearAllNotify() {
        nm.cancelAll()
    }

    /**
     *  跳转APP
     */
    fun notify(pushExtra: PushExtra) {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity to the top by closing activities
        // above it; the "conversation" extra carries the UnreadMsg it opens.
        val intent = Intent(context, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("conversation", UnreadMsg(pushExtra.icon, "", pushExtra.source, pushExtra.sourceCode, pushExtra.searchContent, pushExtra.title, pushExtra.subTitle, 0))
        // Request code 1 with FLAG_UPDATE_CURRENT means all these notifications share one
        // PendingIntent, whose extras are overwritten by the latest push.
        val pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists updates its name, so "push" takes this
            // name after the first call.
            nm.createNotificationChannel(NotificationChannel("push", "消息推送", NotificationManager.IMPORTANCE_DEFAULT))
        }
        val notification = NotificationCompat.Builder(context, "push")
            .setContentTitle(pushExtra.title)
            .setContentText(pushExtra.subTitle)
            .setWhen(System.currentTimeMillis())
            .setSmallIcon(R.mipmap.icon_notification)
            .setColor(Color.parseColor("#0054F9"))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        nm.notify(mNotifyId++, notification)
        // The banner check runs after the system notification, so important messages show both.
        tryShowImportantMsg(pushExtra)
    }

    /**
     * A banner appears only when level is "1", some activity exists, the user is logged in and the
     * top activity is not LoginActivity.
     */
    fun tryShowImportantMsg(pushExtra: PushExtra) {
        //此处指定为重点信息1
        //判断用户是否登录，未登录不跳转
        if ("1" == pushExtra.level && BaseApplication.instance.activityCount > 0 && SPUtils.isAlreadyLogin(BaseApplication.instance)) {
            val topActivity = BaseApplication.instance.topActivity
            if (topActivity != null && topActivity !is LoginActivity) {
                showImportantMessage(topActivity, pushExtra)
            }
        }
    }

    /**
     * setShowBadge(true) allows the launcher to badge notifications from this channel.
     */
    private fun createNotificationChannel(channelId: String, channelName: String, importance: Int) {
        val channel = NotificationChannel(channelId, channelName, importance)
        channel.setShowBadge(true)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }


    /**
     * 展示应用内消息
     */
    fun showImportantMessage(activity: BaseActivity, msg: PushExtra) {
        // Callers may be on a background push thread, and view changes must run on the main
        // thread.
        activity.runOnUiThread {
            val root = activity.window?.decorView?.findViewById<ViewGroup>(android.R.id.content)
            // The view's dismiss callback detaches it from the content root.
            val view = FloatMsgView(activity, R.layout.layout_important_msg) {
                root?.removeView(it)
            }
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The status bar height as the top margin places the banner just below the status bar.
            layoutParams.topMargin = ScreenUtils.getStatusBarHeight()
            view.layoutParams = layoutParams
            root?.addView(view)
            //加载icon
            Glide.with(activity).load(msg.icon).placeholder(R.mipmap.icon_msg_default_blue).into(view.findViewById<ImageView>(R.id.ivIcon))
            //加载文字
            view.findViewById<TextView>(R.id.tvType).text = msg.sendName
            view.findViewById<TextView>(R.id.tvTitle).text = msg.title
            view.findViewById<TextView>(R.id.tvSubTitle).text = msg.subTitle
            //没有url时跳到message fragment
            view.findViewById<View>(R.id.clContent).setOnClickListener {
                // The tap slides the banner up and fades it over 400 ms, and removal waits the
                // same 400 ms so the animation finishes first.
                view.animate().translationY(-view.height.toFloat()).alpha(0f).setDuration(400).start()
                view.postDelayed({
                    root?.removeView(view)
                }, 400)
                // With no url, the current activity switches to AllMsgFragment for this source;
                // otherwise the url opens in ImproveWebViewActivity.
                if (msg.url.isNullOrEmpty()) {
                    activity.swapContentFragment(
                        AllMsgFragment.newInstance(
                            UnreadMsg(
                                msg.icon,
                                "",
                                msg.source,
                                msg.sourceCode,
                                msg.searchContent,
                                msg.title,
                                msg.subTitle,
                                0
                            )
                        )
                    )
                } else {
                    ImproveWebViewActivity.show(activity, msg.url ?: "")
                }
            }

            //动画退出
            view.postDelayed({
                // The banner dismisses itself 4000 ms after being shown, using the same 400 ms
                // exit animation and delayed removal as a tap.
                view.animate().translationY(-view.height.toFloat()).alpha(0f).setDuration(400).start()
                view.postDelayed({
                    root?.removeView(view)
                }, 400)
            }, 4000)
            // view.height is only known after layout, so the banner starts hidden exactly one
            // height above its place and slides down while fading in.
            view.doAfterGlobalLayout {
                //入场动画
                view.setAlpha(0f)
                view.setTranslationY(-view.height.toFloat())
                view.animate().alpha(1f).translationY(0f).setDuration(400).start()
            }
        }
    }

}

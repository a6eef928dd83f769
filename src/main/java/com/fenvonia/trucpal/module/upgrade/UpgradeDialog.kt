/*
 * Shows an app update prompt bound to an UpdateInfo and lets the user ignore the version, download
 * in the background, or download in place and then install. onCreate registers the dialog with the
 * default EventBus and inflates the data-bound layout with the dialog itself as the click host.
 * Clicks go through onClick, which starts ZHCG_APKDownloadService with the UpdateInfo. Download
 * progress comes back as FileDownloadEvent to onEvent, which keeps the finished file so that a
 * later click installs it. onStop unbinds the layout and unregisters from the bus.
 */
package com.fenvonia.trucpal.module.upgrade

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.hjq.toast.ToastUtils
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.databinding.DialogVersionUpdateInfoBinding
import com.fenvonia.trucpal.entity.UpdateInfo
import com.fenvonia.trucpal.eventbus.FileDownloadEvent
import com.fenvonia.trucpal.ext.screenWidth
import com.fenvonia.trucpal.utils.CustomUtils
import com.fenvonia.trucpal.utils.DBHelper
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 版本信息Dialog
 */
class UpgradeDialog(context: Context, private var updateInfo: UpdateInfo) :
    Dialog(context, R.style.Dialog_Custom) {


    /**
     * Set by onEvent once progress reaches 100, and checked by the tvUpdate click so that a file
     * still on disk is installed rather than downloaded again.
     */
    private var apkFile: File? = null
    private var uri: Uri? = null
    private lateinit var viewDataBinding: DialogVersionUpdateInfoBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // The guard keeps a repeated onCreate from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        /* 设置Dialog无标题，*/
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        setCanceledOnTouchOutside(false)

        viewDataBinding =
                DataBindingUtil.inflate(layoutInflater, R.layout.dialog_version_update_info, null, false)
        viewDataBinding.host = this
        val contentView = viewDataBinding.root

        // When mode is "2", back and outside taps cannot cancel, and the key listener consumes
        // every key event by returning true, so dismissal is left to the click handlers.
        this.setCancelable(updateInfo.mode != "2")
        if (updateInfo.mode == "2") {
            setOnKeyListener { _, _, _ -> true }
        }

        viewDataBinding.data = updateInfo
        setContentView(contentView)
        val layoutParams: ViewGroup.MarginLayoutParams = contentView.layoutParams as ViewGroup.MarginLayoutParams
        // Each side gets a tenth of the screen width, so a 1080 px wide screen gives 108 px
        // margins.
        layoutParams.leftMargin = screenWidth / 10
        layoutParams.rightMargin = screenWidth / 10
    }


    /**
     * Pairs with the registration in onCreate, so progress events stop reaching a stopped dialog.
     */
    override fun onStop() {
        super.onStop()
        viewDataBinding.unbind()
        EventBus.getDefault().unregister(this)
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.tvIgnoreUpdate -> {
                DBHelper.getInstance().putHttpCache("IgnoreVersionCode", updateInfo.versionCode, true)
                dismiss()
            }

            R.id.tvUpdateNow -> {
                startDownloadService()
                ToastUtils.show("后台下载中...")
                dismiss()
            }
            // Tries three things in order: install from uri, else install from a downloaded file
            // that still exists, else start the download and disable the button until onEvent
            // enables it again.
            R.id.tvUpdate -> {
                val uri = uri
                val apkFile = apkFile
                if (uri != null) {
                    CustomUtils.installApp(context, uri)
                } else if (apkFile != null && apkFile.exists()) {
                    CustomUtils.installApp(context, apkFile)
                } else {
                    startDownloadService()
                    viewDataBinding.tvUpdate.text = "正在下载中..."
                    viewDataBinding.pbProgress.visibility = View.VISIBLE
                    viewDataBinding.tvDescription.visibility = View.GONE
                    viewDataBinding.tvUpdate.isEnabled = false
                }
            }
        }
    }


    private fun startDownloadService() {
        val intent = Intent(context, ZHCG_APKDownloadService::class.java)
        intent.putExtra("UpdateInfo", updateInfo)
        context.startService(intent)
    }

    /**
     * Runs on the main thread so it can touch the views; any progress of 100 or more counts as
     * finished and turns the button into an enabled install action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FileDownloadEvent) {
        viewDataBinding.pbProgress.progress = event.progress
        if (event.progress >= 100) {
            apkFile = event.file
            viewDataBinding.pbProgress.visibility = View.GONE
            viewDataBinding.tvDescription.visibility = View.VISIBLE
            viewDataBinding.tvUpdate.text = "安装"
            viewDataBinding.tvUpdate.isEnabled = true
        }
    }

}

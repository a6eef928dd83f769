/*
 * Shows a popup whose body view is picked by popupInfo.templateType and records how long it stayed
 * on screen. Each known template view gets the info plus two callbacks: close cancels the dialog,
 * and action opens a non-blank URL in ImproveWebViewActivity. show() starts an analytics page and
 * the timer. dismiss() ends the page and sends the elapsed milliseconds with dialog and
 * organization details.
 */
package com.fenvonia.trucpal.widget.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View

import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.app.BaseDialog
import com.fenvonia.trucpal.core.BaseActivity
import com.fenvonia.trucpal.entity.PopupInfo
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity
import com.fenvonia.trucpal.widget.popupdialog.PopupDialogView1
import com.fenvonia.trucpal.widget.popupdialog.PopupDialogView2
import com.fenvonia.trucpal.widget.popupdialog.PopupDialogView3
import com.fenvonia.trucpal.widget.popupdialog.PopupDialogView4
import com.fenvonia.trucpal.widget.popupdialog.PopupDialogView5

class PopupDialog(context: BaseActivity, val popupInfo: PopupInfo) : BaseDialog(context) {

    companion object {
        /**
         * Returns the popup typed as a plain Dialog without showing it.
         */
        fun createDialog(context: BaseActivity, popupInfo: PopupInfo): Dialog {
            return PopupDialog(context, popupInfo)
        }
    }

    /**
     * Evaluated during construction before the init block below, which is why setContentView there
     * can use it. Moving that block above this property would make it see contentView still unset.
     */
    private val contentView: View = when (popupInfo.templateType) {
        1 -> {
            PopupDialogView1(context).apply {
                info = popupInfo
                closeFun = {
                    cancel()
                }
                // A null or blank URL is ignored. This callback itself does not close the dialog.
                actionFun = {
                    if (!it.isNullOrBlank()) {
                        ImproveWebViewActivity.show((context), it)
                    }
                }
            }
        }
        2 -> {
            PopupDialogView2(context).apply {
                info = popupInfo
                closeFun = {
                    cancel()
                }
                actionFun = {
                    if (!it.isNullOrBlank()) {
                        ImproveWebViewActivity.show((context), it)
                    }
                }
            }
        }
        3 -> {
            PopupDialogView3(context).apply {
                info = popupInfo
                closeFun = {
                    cancel()
                }
                actionFun = {
                    if (!it.isNullOrBlank()) {
                        ImproveWebViewActivity.show((context), it)
                    }
                }
            }
        }
        4 -> {
            PopupDialogView4(context).apply {
                info = popupInfo
                closeFun = {
                    cancel()
                }
                actionFun = {
                    if (!it.isNullOrBlank()) {
                        ImproveWebViewActivity.show((context), it)
                    }
                }
            }
        }
        5 -> {
            PopupDialogView5(context).apply {
                info = popupInfo
                closeFun = {
                    cancel()
                }
                actionFun = {
                    if (!it.isNullOrBlank()) {
                        ImproveWebViewActivity.show((context), it)
                    }
                }
            }
        }
        else -> {
            // Unknown template types fall back to the first layout with only info set, so no close
            // or action callback is assigned here.
            PopupDialogView1(context).apply {
                info = popupInfo
            }
        }
    }

    init {
        setContentView(contentView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the window is null, the elvis return skips setCanceledOnTouchOutside below.
        window?.apply {
            attributes?.let {
                it.alpha = 1f
                // 80% of display width, truncated, so 1080 px gives 864.
                it.width = (this@PopupDialog.context.resources.displayMetrics.widthPixels * 0.8).toInt()
                attributes = it
            }
        } ?: return
        setCanceledOnTouchOutside(false)
    }

    /**
     * Set when the dialog is shown and read on dismiss to compute the displayed duration.
     */
    var startTime: Long = 0

    override fun show() {
        super.show()
        MobclickAgent.onPageStart("PopupDialog:" + popupInfo.id)
        startTime = System.currentTimeMillis()
    }

    override fun dismiss() {
        // Android's cancel() ends in dismiss(), so closing through closeFun is also measured here.
        super.dismiss()
        MobclickAgent.onPageEnd("PopupDialog:" + popupInfo.id)
        val endTime = System.currentTimeMillis()
        MobclickAgent.onEventObject(
            context, "DialogDisplayTime", mapOf(
                "desc" to "弹窗显示持续时间",
                "duration(ms)" to (endTime - startTime),
                "dialog_id" to popupInfo.id,
                "emi" to ClientManager.instance.entityId,
                "ename" to ClientManager.instance.orgName
            )
        )
    }
}

/*
 * Shows a failure notice with an icon, a title, optional content and one action button, all wired
 * up in the constructor. Tapping the button either just closes the dialog or, on the hosting
 * BaseActivity, runs a RetrofitCall to bOpenAccount. On success it opens the returned jumpUrl in
 * ImproveWebViewActivity and then closes. The context must be both a LifecycleOwner and a
 * BaseActivity, because it is cast to each.
 */
package com.fenvonia.trucpal.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.core.BaseActivity
import com.fenvonia.trucpal.entity.BOpenAccountResult
import com.fenvonia.trucpal.ext.RetrofitCall
import com.fenvonia.trucpal.model.UserSystemModel
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity

import kotlinx.coroutines.launch

class CompanyOpenAccountFailDialog(
    context: Context,
    var icon: Int = R.mipmap.ic_open_fail,
    var title: String = "开通银联电子账户审核失败",
    var content: String? = null,
    var btnText: String? = "去设置"
) : Dialog(context, R.style.Dialog_DELETE_MSG) {

    /**
     * Each dialog has its own model, which is bound to the context's lifecycle in init before any
     * request can be made.
     */
    private val userSystemModel = UserSystemModel()

    init {
        setContentView(R.layout.dialog_company_open_account_fail)
        userSystemModel.init(context as LifecycleOwner)
        val dialogWindow = window!!
        val lp = dialogWindow.attributes
        // The width is 85% of the screen width; for example, a 1080px screen gives 918px.
        lp.width = (context.resources.displayMetrics.widthPixels * 0.85).toInt()
        lp.dimAmount = 0.6f
        dialogWindow.attributes = lp

        setCancelable(true)
        setCanceledOnTouchOutside(true)

        findViewById<View>(R.id.ivClose).setOnClickListener { cancel() }

        findViewById<ImageView>(R.id.ivIcon).setImageResource(icon)
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvSet).text = btnText

        val tvContent = findViewById<TextView>(R.id.tvContent)
        tvContent.text = content
        // Content is assigned first, and the view is hidden when it is null or "", so no empty gap
        // is left.
        if (content.isNullOrEmpty()) {
            tvContent.visibility = View.GONE
        }

        findViewById<View>(R.id.tvSet).setOnClickListener {
            // The comparison is exact text equality, so the default "去设置" label takes the request
            // branch.
            if (btnText == "好的") {
                cancel()
            } else {
                // This cast runs only on tap, so a host that is not a BaseActivity fails here
                // rather than at construction.
                val activity = context as BaseActivity
                activity.launch {
                    RetrofitCall<BOpenAccountResult>(
                        activity,
                        this
                    ) {
                        api {
                            userSystemModel.bOpenAccount(
                                URL.BASE_URL_PAGES + "weminiappPages#/openAccountResult"
                            )
                        }
                        success {
                            ImproveWebViewActivity.show(activity, it?.jumpUrl)
                            // The label is needed because inside the success block a bare cancel
                            // would not resolve to this dialog. The dialog closes only on success
                            // and stays open otherwise.
                            this@CompanyOpenAccountFailDialog.cancel()
                        }
                    }
                }
            }
        }
    }
}

/*
 * A settings screen. Each row in onClick swaps in another fragment, opens a web page or a mini-app
 * path, or logs out after the user confirms. The substitute-pay row and its divider line are shown
 * only while the view model's sCount is above zero. Because the count is reloaded on every resume,
 * coming back to this screen refreshes that row.
 */
package com.fenvonia.trucpal.module.tabme

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.app.DialogSureCancel
import com.fenvonia.trucpal.core.MVVMFragment
import com.fenvonia.trucpal.databinding.FragmentSetBinding
import com.fenvonia.trucpal.events.CloseMainEvent
import com.fenvonia.trucpal.ext.authUnionPayAccount
import com.fenvonia.trucpal.managers.NotifyManager
import com.fenvonia.trucpal.module.login.LoginActivity
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity
import com.fenvonia.trucpal.utils.PushUtil
import com.fenvonia.trucpal.utils.SPUtils
import org.greenrobot.eventbus.EventBus

class SetFragment : MVVMFragment<FragmentSetBinding, SetViewModel>() {
    override fun getLayoutId(): Int = R.layout.fragment_set

    private val viewModelHolder: SetViewModel by lazy {
        ViewModelProvider(this).get(SetViewModel::class.java).apply {
            setLifecycleOwner(this@SetFragment)
        }
    }

    override fun onDataBinding() {
        viewDataBinding.host = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null count counts as 0. For example, 3 shows the row and the line, and 0 hides both.
        viewModelHolder.sCount.observe(viewLifecycleOwner, Observer {
            viewDataBinding.tvSubstitutePay.visibility =
                if ((it ?: 0) > 0) View.VISIBLE else View.GONE
            viewDataBinding.vLine.visibility = if ((it ?: 0) > 0) View.VISIBLE else View.GONE
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first.
        viewModelHolder.loadSCount()
        MobclickAgent.onPageStart("设置")
    }

    fun onClick(v: View) {
        when (v.id) {
            R.id.tvAccountSecurity -> {
                ImproveWebViewActivity.showMiniApp(mContext, "5", "/accountAndSecurity")
            }
            R.id.tvPaySecurity -> {
                // Opening the payment-password screen is handed as a block to authUnionPayAccount,
                // which decides whether it runs.
                authUnionPayAccount {
                    mContext.swapContentFragment(PayPwdSettingFragment())
                }
            }
            R.id.tvAboutUs -> {
                mContext.swapContentFragment(AboutFragment())
            }
            R.id.tvLogOut -> {
                DialogSureCancel(mContext).apply {
                    setTitle("提示：")
                    setSureText("确定")
                    setCancelText("取消")
                    setContent("确定退出当前账号吗?")
                    setContentHorizontal()
                    // On confirm, push is stopped, the stored login flag is cleared and
                    // notifications are cleared, all before the login screen starts.
                    onSure {
                        PushUtil.stopPush(mContext)
                        SPUtils.setPrefsIsAlreadyLogin(mContext, false)
                        NotifyManager.getInstance().clearAllNotify()
                        startActivity(Intent(mContext, LoginActivity::class.java).apply {
                            // With CLEAR_TOP, if LoginActivity is already in the task, the
                            // activities above it are removed.
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            // Posted while the Intent is still being built, so the event goes out
                            // before startActivity is called.
                            EventBus.getDefault().post(CloseMainEvent())
                        })
                        // The qualified mContext refers to the fragment's context, not a member of
                        // the dialog inside apply, and finishes the hosting activity.
                        this@SetFragment.mContext.finish()
                    }
                }.show()
            }
            R.id.tvSubstitutePay -> {
                ImproveWebViewActivity.show(mContext, URL.ANOTHER_LIST)
            }
        }
    }

    /**
     * Returns the same lazily created instance that the observers use.
     */
    override val viewModel: SetViewModel get() = viewModelHolder

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("设置")
    }
}

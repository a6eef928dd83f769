/*
 * Drives the find tab screen and a set of test entries. After creation it can show a back button
 * in the title bar and displays the stored test link. Taps are routed by view id to the scanner,
 * the map, the calculator, the link editor, the router, a fragment loaded by class name, the web
 * view or a cached web page. The stored link is read and written through SPUtils under
 * "test_link". onResume shows a preview of the cached page only when WebManager.webInfo is set,
 * and it pairs with onPause for analytics page timing.
 */
package com.fenvonia.trucpal.module.main

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.core.BaseFragment
import com.fenvonia.trucpal.core.DataBindingFragment
import com.fenvonia.trucpal.databinding.FragmentFindBinding
import com.fenvonia.trucpal.managers.Router
import com.fenvonia.trucpal.module.common.ScanQrCodeFragment
import com.fenvonia.trucpal.module.map.MapActivity
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity
import com.fenvonia.trucpal.module.webview.WebManager
import com.fenvonia.trucpal.utils.SPUtils
import com.fenvonia.trucpal.widget.dialog.InputDialog
import com.fenvonia.trucpal.ext.screenWidth
import com.fenvonia.trucpal.ext.screenHeight
import com.fenvonia.trucpal.ext.wormLog

class TabFindFragment : DataBindingFragment<FragmentFindBinding>() {
    override fun onDataBinding() {
        // Passes this fragment to the layout as its host, so layout expressions can reach members
        // such as onViewClick.
        viewDataBinding.host = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { bundle ->
            if (bundle.getBoolean("showBack")) {
                with(viewDataBinding.titleBar) {
                    visibility = View.VISIBLE
                    setBackBtnImageResource(R.mipmap.nav_icon_back)
                    setBackBtnVisible(true)
                    setOnBackClickListener { mContext.onBackPressed() }
                }
            }
        }

        // These test entries start hidden, so their click branches run only if something makes
        // them visible.
        viewDataBinding.flTextLink.visibility = View.GONE
        viewDataBinding.tvTestMsg.visibility = View.GONE
        viewDataBinding.tvTestPopup.visibility = View.GONE
        // Shows the saved test link, or URL.H5_WAY_BILL when none has been saved yet.
        viewDataBinding.tvCurrentLink
            .text = SPUtils.get(mContext, "test_link", URL.H5_WAY_BILL)
    }

    fun onViewClick(v: View) {
        when (v.id) {
            R.id.tvScan -> {
                // The scanner is swapped in from the callback, so it opens only after the camera
                // permission check passes.
                checkPermissions(listOf(Manifest.permission.CAMERA)) {
                    mContext.swapContentFragment(ScanQrCodeFragment())
                }
            }
            R.id.tvNear -> {
                startActivity(Intent(mContext, MapActivity::class.java))
            }
            R.id.tvCalculate -> {
                mContext.swapContentFragment(CalculateFragment())
            }
            R.id.tvEditLink -> {
                InputDialog(mContext) { value ->
                    if (value.startsWith("http")) {
                        SPUtils.put(mContext, "test_link", value)
                        viewDataBinding.tvCurrentLink
                            .text = SPUtils.get(mContext, "test_link", URL.H5_WAY_BILL)
                    } else {
                        SPUtils.put(mContext, "test_link", URL.BASE_URL_NV_H5 + value)
                        viewDataBinding.tvCurrentLink
                            .text = SPUtils.get(mContext, "test_link", URL.H5_WAY_BILL)
                    }
                }.show()
            }
            R.id.tvTestMsg -> {
                Router.navigate(mContext, "trucpal://native/companyreadyopenaccount")
            }
            R.id.tvTestPopup -> {
                // The fragment class is looked up by name at runtime; if loading or creating it
                // throws, the error is logged and no fragment is shown.
                try {
                    val cls =
                        Class.forName("com.fenvonia.trucpal.httplog.template.PopupDialogTemplateFragment")
                    mContext.swapContentFragment(cls.newInstance() as BaseFragment)
                } catch (ignore: Exception) {
                    ignore.wormLog()
                }
            }
            R.id.flTextLink -> {
                // Opens the stored link, or the default, and adds a "testKey" string to the launch
                // extras.
                ImproveWebViewActivity.show(mContext, SPUtils.get(mContext, "test_link", URL.H5_WAY_BILL)) {
                    putString("testKey", "214125")
                }
            }
            R.id.ivCacheFragment -> {
                // The image for this tap is only visible when onResume has found
                // WebManager.webInfo set.
                val fragment = WebManager.webInfo?.webFragment!!
                fragment.preFragment = mContext.showingFragment
                // Hides the current fragment and shows the cached one with slide animations, so
                // both instances are kept rather than replaced.
                mContext.supportFragmentManager
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out)
                    .apply {
                        hide(mContext.showingFragment!!)
                        show(fragment)
                        commitAllowingStateLoss()
                    }
                // Updated after the transaction so that the next swap hides the cached page.
                mContext.showingFragment = fragment
            }
        }
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("发现Tab")

        if (WebManager.webInfo != null) {
            viewDataBinding.ivCacheFragment.visibility = View.VISIBLE
            val layoutParams =
                viewDataBinding.ivCacheFragment.layoutParams
            // The preview is a quarter of the screen on each side; a 1080x1920 screen gives
            // 270x480.
            layoutParams.width = screenWidth / 4
            layoutParams.height = screenHeight / 4
            viewDataBinding.ivCacheFragment.layoutParams = layoutParams
            viewDataBinding.ivCacheFragment.setImageBitmap(WebManager.webInfo?.preview)
        } else {
            viewDataBinding.ivCacheFragment.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("发现Tab")
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_find
    }
}

/*
 * Runs the About screen. On creation it shows the installed version name and shows a new-version
 * badge only when the cached server version has a higher version code than the installed app. A
 * tap on the upgrade row calls AboutViewModel.checkUpdate; the observer of updateInfoLiveData then
 * either shows a toast that the app is current or asks for storage permissions and queues an
 * UpgradeDialog. The push switch reflects and changes JPush's stopped state, and onResume/onPause
 * bracket Umeng page tracking under the same page name.
 */
package com.fenvonia.trucpal.module.tabme

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.jpush.android.api.JPushInterface
import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.core.MVVMFragment
import com.fenvonia.trucpal.databinding.FragmentAboutBinding
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.db.GsonUtil
import com.fenvonia.trucpal.db.KVDao
import com.fenvonia.trucpal.entity.KVEntity
import com.fenvonia.trucpal.entity.UpdateInfo
import com.fenvonia.trucpal.ext.application
import com.fenvonia.trucpal.ext.toast
import com.fenvonia.trucpal.module.upgrade.UpgradeDialog
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity
import com.fenvonia.trucpal.utils.AppUtils
import com.fenvonia.trucpal.utils.DBHelper

class AboutFragment : MVVMFragment<FragmentAboutBinding, AboutViewModel>() {

    /**
     * Created lazily on first access, with the fragment set as lifecycleOwner because checkUpdate
     * passes that owner to RetrofitCall.
     */
    override val viewModel: AboutViewModel by lazy {
        ViewModelProvider(this).get(AboutViewModel::class.java).also {
            it.lifecycleOwner = this
        }
    }

    override fun getLayoutId(): Int
        = R.layout.fragment_about

    override fun onDataBinding() {
        // No click listener is set in this class, so onClick is reached only if the layout calls
        // it through this host variable.
        viewDataBinding.host = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDataBinding.tvVersion.text = "当前版本:V${AppUtils.getAppVersionName(mContext)}"

        // Cached update info from the last server check, stored as JSON
        DBHelper.getInstance()
        val dao: KVDao = Db.dataBaseCreator.kvDao()
        // Returns null when no server version has been cached, and the badge then stays hidden.
        val entity: KVEntity? = dao.get("server_version", null)
        val serverVersion: UpdateInfo? =
            entity?.let { GsonUtil.gson.fromJson(it.objVal, UpdateInfo::class.java) }

        if (serverVersion != null) {
            // A missing versionCode counts as 1. For example, installed code 5 against cached "7"
            // shows the badge, while installed 7 against "7" hides it.
            if (AppUtils.getAppVersionCode(mContext) < (serverVersion.versionCode?.toInt() ?: 1)
            ) {
                viewDataBinding.tvNewVersionFlag.visibility = View.VISIBLE
                viewDataBinding.tvNewVersionFlag.text =
                    "发现新版本：V" + serverVersion.versionName
            } else {
                viewDataBinding.tvNewVersionFlag.visibility = View.GONE
            }
        } else {
            viewDataBinding.tvNewVersionFlag.visibility = View.GONE
        }

        viewModel.updateInfoLiveData.observe(viewLifecycleOwner, Observer {
            // This is the opposite of the badge test, so equal version codes count as already up
            // to date.
            if (AppUtils.getAppVersionCode(application) >= (it.versionCode?.toInt() ?: 1)) {
                toast("已经是最新版本")
            } else {
                checkPermissions(
                    listOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    // Runs inside the permission callback. If queue is null, no dialog is added.
                    mContext.queue?.add(UpgradeDialog(mContext, it), -2, "Upgrade")
                }
            }

        })

        viewDataBinding.pushFlag.textOn = "已打开"
        viewDataBinding.pushFlag.textOff = "已关闭"
        // The initial state is set before the listener below is attached, so setting it does not
        // call stopPush or resumePush.
        viewDataBinding.pushFlag.isChecked = !JPushInterface.isPushStopped(application)
        viewDataBinding.pushFlag.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                JPushInterface.resumePush(application)
            } else {
                JPushInterface.stopPush(application)
            }
        }
    }

    fun onClick(v: View) {
        when (v.id) {
            R.id.flCHeckUpgrade -> {
                viewModel.checkUpdate()
            }
            R.id.tvProtocol -> ImproveWebViewActivity.showMiniApp(mContext, "5", "/userProtocol")
            R.id.tvPrivate -> ImproveWebViewActivity.showMiniApp(mContext, "5", "/privacyProtocol")
            R.id.tvIntroduce -> ImproveWebViewActivity.showMiniApp(
                mContext,
                "7",
                URL.XM_H5_HELP
            )
            R.id.tvAboutUs -> ImproveWebViewActivity.show(mContext, URL.ABOUT_US)
            else -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The page name must match the one in onPause so Umeng can pair the start and end events.
        MobclickAgent.onPageStart("关于")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("关于")
    }
}

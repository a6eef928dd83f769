/*
 * A bottom sheet that switches the backend environment. Each button stores its own integer under
 * "config_env" through SPUtils and then calls URL.initBaseUrl. A toast confirms the switch, and
 * refreshMiniAppList refetches the mini app list. In every branch the value is written before
 * initBaseUrl runs, and the refresh comes last.
 */
package com.fenvonia.trucpal.module.common

import android.os.Bundle
import android.view.View

import com.hjq.toast.ToastUtils
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.app.DataBindingBottomSheetDialogFragment
import com.fenvonia.trucpal.databinding.DialogEnvFastSitchBinding
import com.fenvonia.trucpal.utils.SPUtils
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.ext.application
import com.fenvonia.trucpal.ext.wormLog
import com.fenvonia.trucpal.http.APIRequest
import com.fenvonia.trucpal.service.EtcService

import com.bumptech.glide.Glide

import kotlinx.coroutines.launch

import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 环境快速切换
 */
class EnvFastSwitchDialogFragment : DataBindingBottomSheetDialogFragment<DialogEnvFastSitchBinding>() {

    companion object {
        fun newInstance(): EnvFastSwitchDialogFragment {
            val bundle = Bundle()
            val fragment = EnvFastSwitchDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onDataBinding(dataBinding: DialogEnvFastSitchBinding) {
        dataBinding.host = this
    }

    override val layoutId = R.layout.dialog_env_fast_sitch

    fun onClick(view: View) {
        // The sheet closes before the switch is made. A view id outside the four handled here only
        // closes it.
        dismiss()
        when (view.id) {
            R.id.tvDev -> {
                //开发
                SPUtils.put(mContext, "config_env", 5)
                URL.initBaseUrl()
                ToastUtils.show("切换完成")
                refreshMiniAppList()
            }
            R.id.tvPre -> {
                //预发
                SPUtils.put(mContext, "config_env", 4)
                URL.initBaseUrl()
                ToastUtils.show("切换完成")
                refreshMiniAppList()
            }
            R.id.tvProd -> {
                //正式
                SPUtils.put(mContext, "config_env", 0)
                URL.initBaseUrl()
                ToastUtils.show("切换完成")
                refreshMiniAppList()
            }
            R.id.tvUat -> {
                //测试
                SPUtils.put(mContext, "config_env", 3)
                URL.initBaseUrl()
                ToastUtils.show("切换完成")
                refreshMiniAppList()
            }
        }
    }

    /**
     * 刷新小程序列表
     */
    private fun refreshMiniAppList() {
        // The work is launched on BaseApplication.instance rather than on this fragment, so it can
        // keep running after the sheet has been dismissed.
        BaseApplication.instance.launch {
            val etcService = APIRequest.instance.create(EtcService::class.java)
            try {
                // A null data list skips both the icon preload and the Db write, so the stored
                // list stays as it was.
                etcService.getMiniAppList().data?.let {
                    // Each icon is preloaded at 68dp, converted to pixels, for both width and
                    // height.
                    for (miniAppInfo in it) {
                        //预加载图标
                        Glide.with(application)
                            .load(miniAppInfo.icon)
                            .preload(AutoSizeUtils.dp2px(application,68f), AutoSizeUtils.dp2px(application,68f))
                    }
                    Db.putMiniAppInfoList(it)
                }
            } catch (e: Exception) {
                // Any exception thrown while fetching or preloading is logged, and
                // Db.putMiniAppInfoList is not reached.
                e.wormLog()
            }
        }
    }
}

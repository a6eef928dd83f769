/*
 * Shown after an entity is created. Both the tvComplete button and the back press run doBackEvent,
 * which branches on BaseApplication.instance.source and then resets source to 0. The
 * CreateOrgViewModel is scoped to the host activity, so it shares state with other fragments in
 * that activity. Creating the view posts CloseDrawerEvent, and onResume/onPause bracket
 * MobclickAgent page tracking.
 */
package com.fenvonia.trucpal.module.createorg

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.core.MVVMFragment
import com.fenvonia.trucpal.databinding.FragmentCreateOrgSuccessBinding
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.eventbus.CloseDrawerEvent
import com.fenvonia.trucpal.eventbus.CreateOrgOverEvent
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.module.createorg.viewmodel.CreateOrgViewModel
import com.fenvonia.trucpal.module.main.MainActivity
import org.greenrobot.eventbus.EventBus

class CreateOrgSuccessFragment : MVVMFragment<FragmentCreateOrgSuccessBinding, CreateOrgViewModel>() {

    override val viewModel: CreateOrgViewModel by lazy {
        ViewModelProvider(mContext)
            .get(CreateOrgViewModel::class.java)
            .apply {
                setLifecycleOwner(mContext)
            }
    }

    override fun onDataBinding() {
        viewDataBinding.host = this
    }

    override fun getLayoutId(): Int = R.layout.fragment_create_org_success

    /**
     * Routes the system back press through the same completion path as tvComplete and returns
     * true.
     */
    override fun onBackPressed(): Boolean {
        doBackEvent()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().post(CloseDrawerEvent())
    }

    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.tvComplete -> doBackEvent()
        }
    }

    /**
     * An absent "emi" argument gives "", which is still passed to the Db lookups and the event.
     */
    private fun doBackEvent() {
        val emi = arguments?.getString("emi") ?: ""
        // Sources 1 and 3 update the client, select the entity and restart MainActivity. Source 0
        // does the same but only finishes the activity. Source 2 only posts the event and
        // finishes. Any other value does nothing before the reset.
        when (BaseApplication.instance.source) {
            1,
            3 -> {
                val userEntity = Db.getUserEntity(emi)
                val validEntity = Db.queryValidEntity(emi)
                // If there is no client, sources 0, 1 and 3 skip everything, including the event
                // and the finish.
                ClientManager.instance.client?.let { client ->
                    client.entityId = userEntity?.mainId ?: validEntity?.mainId
                    client.entityName = userEntity?.entityName ?: validEntity?.entityName
                    client.entityType = userEntity?.entityType ?: validEntity?.entityType
                    Db.putUser(client)
                    MobclickAgent.onProfileSignIn(client.entityId, client.umi)
                    viewModel.selectEntity {
                        EventBus.getDefault().post(CreateOrgOverEvent(emi))
                        mContext.finish()
                        val intent = Intent(mContext, MainActivity::class.java)
                        // NEW_TASK with CLEAR_TASK removes the existing task, so MainActivity
                        // becomes the new root.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                    }
                }
            }
            2 -> {
                EventBus.getDefault().post(CreateOrgOverEvent(emi))
                mContext.finish()
            }
            0 -> {
                val userEntity = Db.getUserEntity(emi)
                val validEntity = Db.queryValidEntity(emi)
                ClientManager.instance.client?.let { client ->
                    client.entityId = userEntity?.mainId ?: validEntity?.mainId
                    client.entityName = userEntity?.entityName ?: validEntity?.entityName
                    client.entityType = userEntity?.entityType ?: validEntity?.entityType
                    Db.putUser(client)
                    MobclickAgent.onProfileSignIn(client.entityId, client.umi)
                    viewModel.selectEntity {
                        EventBus.getDefault().post(CreateOrgOverEvent(emi))
                        mContext.finish()
                    }
                }
            }
        }
        // Runs on every call, whether or not a branch matched or a client existed.
        BaseApplication.instance.source = 0
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("创建实体成功")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("创建实体成功")
    }
}

/*
 * Shows the operating entities the signed-in account is bound to and lets the user enter one of
 * them. Entity lists arrive from the shared view model in three ways: the first lazy load,
 * pull-to-refresh, and a CreateOrgOverEvent. Each refresh result reaches setDataList as page 1.
 * Tapping a row marks it only when its status is "1". The confirm button then writes that entity
 * into the current client, saves it, and asks the view model to switch before MainActivity is
 * opened as a fresh task.
 */
package com.fenvonia.trucpal.module.selectorg

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.MVVMFragment
import com.fenvonia.trucpal.databinding.FragmentOperateEntityListBinding
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.entity.UserEntity
import com.fenvonia.trucpal.eventbus.CreateOrgOverEvent
import com.fenvonia.trucpal.ext.encryptMobile
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.module.createorg.ApplyJoinOrgRecordFragment
import com.fenvonia.trucpal.module.createorg.SelectOrgActivity
import com.fenvonia.trucpal.module.main.MainActivity
import org.greenrobot.eventbus.Subscribe

/**
 * 已绑定的经营主体（选择经营主体）
 */
class OperateEntityListFragment : MVVMFragment<FragmentOperateEntityListBinding, OperateEntityViewModel>() {

    // ViewModel is shared with the host activity
    private val model: OperateEntityViewModel by lazy {
        // The view model is resolved from mContext, and its lifecycle owner is bound there.
        // Because this sits inside a lazy block, both happen once, on first access.
        ViewModelProvider(mContext).get(OperateEntityViewModel::class.java).apply {
            setLifecycleOwner(mContext)
        }
    }

    override fun getLayoutId() = R.layout.fragment_operate_entity_list

    override val viewModel: OperateEntityViewModel get() = model

    private val mAdapter by lazy { OperateEntityListAdapter() }

    override fun onDataBinding() {
        viewDataBinding.host = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Load-more starts disabled. Only setDataList turns it on, when a page reports
        // hasNextPage.
        mAdapter.loadMoreModule.apply {
            setOnLoadMoreListener {
                viewModel.loadMoreOperateEntity {
                        list, pageNo, hasNextPage ->
                    setDataList(list, pageNo, hasNextPage)
                }
            }
        }.isEnableLoadMore = false
        mAdapter.addChildClickViewIds(R.id.flItem)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.flItem) {
                // Rows whose status is anything but "1" cannot be selected, so the tap is ignored.
                if (mAdapter.data[position].status != "1") {
                    return@setOnItemChildClickListener
                }
                // The old index is captured by let before it is overwritten. Example: moving from
                // row 2 to row 5 redraws row 2 as unselected, then row 5 as selected. The value -1
                // means nothing was selected, so no old row is redrawn.
                mAdapter.selectIndex.let {
                    mAdapter.selectIndex = position
                    if (it != -1) {
                        mAdapter.notifyItemChanged(it)
                    }
                }
                mAdapter.notifyItemChanged(position)
            }
        }
        viewDataBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(mContext)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = mAdapter
        }
        viewDataBinding.refreshLayout.setOnRefreshListener {
            // Unlike lazyLoad, refresh always passes false as the first flag. The second flag is
            // true only when the "source" argument is 3.
            viewModel.loadOperateEntity(false, (arguments != null && arguments!!.getInt("source") == 3))
        }

        viewModel.reqStatus.observe(viewLifecycleOwner) {
            // A refresh is always handed over as page 1 with hasNextPage false. It therefore
            // replaces the list, clears the selection and ends load-more.
            if (it != null && it == OperateEntityViewModel.REFRESH_SUCCESS) {
                setDataList(viewModel.dataList, 1, false)
            }
        }

        viewModel.applySettle.observe(viewLifecycleOwner) {
            if (it > 0) {
                viewDataBinding.tvApplyRecord.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.red_mark, 0, 0, 0)
            } else {
                viewDataBinding.tvApplyRecord.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
        }

        viewDataBinding.tvHint.text =
            ClientManager.instance.client?.mobile?.encryptMobile() + " 已在以下经营主体绑定了账号，你可选择任意进入"
    }

    /**
     * A pageNo of 1 or less replaces the data and resets selectIndex to -1. Higher pages are
     * appended, and the pending load-more is completed. For example, page 2 with 10 rows adds them
     * after the existing ones.
     */
    fun setDataList(dataList: List<UserEntity>, pageNo: Int, hasNextPage: Boolean) {
        viewDataBinding.refreshLayout.isRefreshing = false
        if (pageNo == 1 || pageNo <= 1) {
            mAdapter.selectIndex = -1
            mAdapter.setList(dataList)
        } else {
            mAdapter.addData(dataList)
            mAdapter.loadMoreModule.loadMoreComplete()
        }
        // An empty list after the update ends load-more.
        if (mAdapter.data.size == 0) {
            mAdapter.loadMoreModule.loadMoreEnd()
        }
        // With no next page, load-more is ended with true. Otherwise it is enabled so the footer
        // can request the next page.
        if (!hasNextPage) {
            mAdapter.loadMoreModule.loadMoreEnd(true)
        } else {
            mAdapter.loadMoreModule.isEnableLoadMore = true
        }
    }

    override fun lazyLoad() {
        super.lazyLoad()

        // A "source" of 1 sets the first flag and 3 sets the second. Missing arguments give false
        // for both.
        val source = arguments?.getInt("source")
        viewModel.loadOperateEntity(source != null && source == 1, source != null && source == 3)
    }

    override fun onResume() {
        super.onResume()
        // The apply count is queried on every resume, so the red mark is refreshed after returning
        // from the record page.
        viewModel.queryApplyCount()
    }

    fun onViewClicked(v: View) {
        when (v.id) {
            R.id.ivBack -> mContext .onBackPressed()
            R.id.tvApplyRecord -> {// 申请记录
                mContext.swapContentFragment(fragment = ApplyJoinOrgRecordFragment())
            }
            R.id.tvCreateOrJoin -> {// 创建经营主体
                    startActivity(Intent(mContext, SelectOrgActivity::class.java)
                        .apply {
                            putExtra("source", 2)
                        })
            }
            R.id.tvConfirm -> {// 进入账号
                if (mAdapter.selectIndex < 0) {
                    showToast("请选择经营主体")
                    return
                }
                val entity = mAdapter.data[mAdapter.selectIndex]
                // The entity's type and name and its mainId are copied onto the client. The client
                // is then saved and signed in for analytics before selectEntity runs. Nothing
                // happens if there is no client.
                ClientManager.instance.client.let {
                    if (it != null) {
                        it.entityType = entity.entityType
                        it.entityName = entity.entityName
                        it.entityId = entity.mainId
                        Db.putUser(it)
                        MobclickAgent.onProfileSignIn(it.entityId, it.umi)
                        viewModel.selectEntity {
                            // The new task clears the back stack, and finishing mContext also
                            // removes this screen.
                            startActivity(Intent(mContext, MainActivity::class.java)
                                .apply {
                                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                                })
                            mContext.finish()
                        }
                    }
                }
            }
        }
    }

    /**
     * Reloads with the same flags as pull-to-refresh.
     */
    @Subscribe
    fun onEvent(event: CreateOrgOverEvent) {
        // 重新获取数据
        viewModel.loadOperateEntity(false, (arguments != null && arguments!!.getInt("source") == 3))
    }
}

/*
 * Builds the shipper side drawer: a header with the current user's organisation, name and role,
 * shortcut rows that open web pages, and a list of the user's entities with an add-entity footer.
 * The shared MainViewModel feeds both parts. entityList reorders the list so the active entity
 * sits first and selected, and userData fills the header. Picking another entity is handed to the
 * parent MainFragment. A ShowDrawerEvent queues a one-off guide dialog that highlights the
 * shortcut rows.
 */
package com.fenvonia.trucpal.module.main

import android.content.Intent
import android.graphics.Path
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.umeng.umcrash.UMCrash
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.core.GuideDialog
import com.fenvonia.trucpal.core.MVVMFragment
import com.fenvonia.trucpal.databinding.FragmentDrawerShiperBinding
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.eventbus.ShowDrawerEvent
import com.fenvonia.trucpal.ext.authUnionPayAccount
import com.fenvonia.trucpal.ext.getDp
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.module.createorg.SelectOrgActivity
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity
import com.fenvonia.trucpal.utils.DBHelper
import com.fenvonia.trucpal.widget.MarginDividerItemDecoration
import org.greenrobot.eventbus.Subscribe

class ShipperDrawerFragment : MVVMFragment<FragmentDrawerShiperBinding, MainViewModel>() {

    // Shared with the host activity
    override val viewModel: MainViewModel by lazy {
        // mContext, a BaseActivity, is both the ViewModelStoreOwner and the LifecycleOwner.
        ViewModelProvider(mContext)[MainViewModel::class.java].apply {
            setLifecycleOwner(mContext)
        }
    }
    /**
     * Assigned in onViewCreated, so touching it before the view exists throws.
     */
    lateinit var mAdapter: EntitySideAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_drawer_shiper
    }

    /**
     * Exposing the fragment as the layout's host lets the layout call onClick below.
     */
    override fun onDataBinding() {
        viewDataBinding.host = this
    }

    /**
     * Only the user-info row opens its page directly. The other four pass their navigation as a
     * callback to authUnionPayAccount. Ids not listed here do nothing.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.llUserInfo -> {
                ImproveWebViewActivity.show(mContext, URL.H5_HOME_MY_ENTITY_INFORMATION)
            }
            R.id.tvMyOrder -> {
                authUnionPayAccount(this) {
                    ImproveWebViewActivity.show(mContext, URL.ORDER_LIST)
                }
            }
            R.id.tvComment -> {
                authUnionPayAccount(this) {
                    ImproveWebViewActivity.show(mContext, URL.OWNER_EVALUATION)
                }
            }
            R.id.tvPartnerCar -> {
                authUnionPayAccount(this) {
                    ImproveWebViewActivity.show(mContext, URL.COOPERATIVE_OWNER)
                }
            }
            R.id.tvAlwaysAd -> {
                authUnionPayAccount(this) {
                    ImproveWebViewActivity.show(mContext, URL.TRANSPORT_COMMONLY)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mAdapter = EntitySideAdapter()
        val footerView = LayoutInflater.from(mContext)
            .inflate(R.layout.item_add_entity, null)
        footerView.setOnClickListener {
            val intent = Intent(mContext, SelectOrgActivity::class.java)
            intent.putExtra("source", 0)
            startActivity(intent)
        }
        mAdapter.addFooterView(footerView)
        // Clicking the row that is already selected does nothing. The hard cast requires this
        // fragment to be hosted by a MainFragment.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (position != mAdapter.selectIndex) {
                (parentFragment as MainFragment).changeEntity(mAdapter.data[position])
            }
        }

        viewDataBinding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        viewDataBinding.recyclerView.addItemDecoration(
            MarginDividerItemDecoration(0, 0, getDp(15), true))
        viewDataBinding.recyclerView.adapter = mAdapter
        viewModel.entityList.observe(viewLifecycleOwner) {
            // Move the current entity to the top and select it
            val findFirst = it.firstOrNull { entity ->
                entity.mainId == ClientManager.getInstance().entityId
            }
            // If no entity matches the client's entityId, the adapter keeps its old contents.
            // Example: [A, B, C] with C active becomes [C, A, B] and selectIndex 0.
            if (findFirst != null) {
                val newList = ArrayList(it)
                newList.remove(findFirst)
                newList.add(0, findFirst)
                mAdapter.selectIndex = 0
                mAdapter.setNewInstance(newList)
            }
        }
        viewModel.userData.observe(viewLifecycleOwner) {
            // Report a missing user without crashing
            if (it == null) {
                // The exception is created here only so UMCrash receives one to log under the
                // "NullUserException" type. The header is then left unchanged.
                try {
                    throw NullPointerException("null cannot be cast to non-null type com.fenvonia.trucpal.entity.User")
                } catch (e: Exception) {
                    UMCrash.generateCustomLog(e, "NullUserException")
                }
            }
            if (it != null) {
                viewDataBinding.tvOrgName.text = it.entityName
                // Type "3" shows a fixed label instead of the user's name and hides the role row.
                // Any other type shows name() and the role.
                if (it.entityType == "3") {
                    viewDataBinding.tvUserName.text = "个人"
                    viewDataBinding.tvRoleName.visibility = View.GONE
                } else {
                    viewDataBinding.tvUserName.text = it.name()
                    // A null entityId is looked up as an empty string. A missing record, or a null
                    // or empty roleName, shows "-".
                    val findQualify = Db.getUserEntity(it.entityId ?: "")
                    val role = findQualify?.roleName
                    viewDataBinding.tvRoleName.visibility = View.VISIBLE
                    if (role.isNullOrEmpty()) {
                        viewDataBinding.tvRoleName.text = "-"
                    } else {
                        viewDataBinding.tvRoleName.text = role
                    }
                }
            }
        }
    }

    @Subscribe
    fun onEvent(event: ShowDrawerEvent) {
        // The guide flag is stored before the dialog is queued, so it is recorded even if the
        // dialog never appears.
        DBHelper.getInstance()
            .putHttpCache("has_show_guide_shipper", true, true)
        // The guide is anchored on tvComment, while the highlight shape is taken from tvMyOrder.
        mContext.queue?.add(GuideDialog(mContext, viewDataBinding.tvComment) {
            path {
                val p = Path()
                val loc = IntArray(2)
                viewDataBinding.tvMyOrder.getLocationInWindow(loc)
                val x = loc[0].toFloat()
                val y = loc[1].toFloat()
                // The highlight spans four times tvMyOrder's height to cover the stacked shortcut
                // rows, assuming they are equally tall. Example: at window (0, 300), 200 wide and
                // 48 tall, the rectangle runs from (0, 300) to (200, 492) with 6dp corners.
                p.addRoundRect(x,
                    y,
                    x + viewDataBinding.tvMyOrder.width,
                    y + viewDataBinding.tvMyOrder.height * 4,
                    getDp(6),
                    getDp(6),
                    Path.Direction.CW)
                p
            }
            layoutId {
                R.layout.guide_drawer_opt_list
            }
            xOffset {
                getDp(109)
            }
            yOffset {
                -getDp(12)
            }
            aboveAnchor {
                false
            }
            viewInit {
                val tvNext = it.findViewById<View>(R.id.tvNext)
                tvNext.setOnClickListener {
                    // The guide is dismissed first, then the drawer is closed. A null parent skips
                    // the close.
                    cancel()
                    (parentFragment as MainFragment?)?.closeDrawer()
                }
            }
        }, -1000, "show_drawer_opt_list")
    }
}

/*
 * Runs the main screen: a pager with four fixed child tabs, a header whose look and title follow
 * the selected tab and the current entity's identity, and a start-side drawer that holds
 * CarDrawerFragment. An activity-scoped MainViewModel feeds user data, popups, unread counts and
 * update info through LiveData observed here. Bus events drive the launcher badges, tab selection,
 * popups and drawer closing. On each resume, the age of the stored token decides between a
 * refresh, a token-invalid dialog or doRequest, which runs the one-time startup requests.
 * Switching entity or identity rewrites the stored user first and then refreshes the home tab,
 * behind a dialog or a timed overlay animation.
 */
package com.fenvonia.trucpal.module.main

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GravityCompat
import androidx.core.view.updateLayoutParams
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.jpush.android.api.JPushInterface
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.umeng.analytics.MobclickAgent
import com.umeng.umcrash.UMCrash
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.app.MyGlideUrl
import com.fenvonia.trucpal.core.MVVMFragment
import com.fenvonia.trucpal.databinding.FragmentMainBinding
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.entity.PopupInfo
import com.fenvonia.trucpal.entity.User
import com.fenvonia.trucpal.entity.UserEntity
import com.fenvonia.trucpal.eventbus.CloseDrawerEvent
import com.fenvonia.trucpal.eventbus.CreateOrgOverEvent
import com.fenvonia.trucpal.eventbus.CustomMsgEvent
import com.fenvonia.trucpal.eventbus.MainIndexEvent
import com.fenvonia.trucpal.eventbus.ShowDrawerEvent
import com.fenvonia.trucpal.eventbus.ShowMsgCountEvent
import com.fenvonia.trucpal.events.ChangeEntityEvent
import com.fenvonia.trucpal.events.UserUpdateEvent
import com.fenvonia.trucpal.ext.authBankCardBinding
import com.fenvonia.trucpal.ext.authUnionPayAccount
import com.fenvonia.trucpal.ext.closeDrawerWith
import com.fenvonia.trucpal.ext.doAfterGlobalLayout
import com.fenvonia.trucpal.ext.info
import com.fenvonia.trucpal.ext.openDrawerWith
import com.fenvonia.trucpal.ext.screenWidth
import com.fenvonia.trucpal.ext.toast
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.module.tabhome.MsgFragment
import com.fenvonia.trucpal.module.tabhome.TabHomeFragment
import com.fenvonia.trucpal.module.tabme.TabMeFragment
import com.fenvonia.trucpal.module.upgrade.UpgradeDialog
import com.fenvonia.trucpal.utils.DBHelper
import com.fenvonia.trucpal.utils.PushUtil
import com.fenvonia.trucpal.widget.MainTransitionView
import com.fenvonia.trucpal.widget.dialog.ChangeEntityDialog
import com.fenvonia.trucpal.widget.dialog.IdentifyPopWindow
import com.fenvonia.trucpal.widget.dialog.MainMoreOptPopWindow
import com.fenvonia.trucpal.widget.dialog.PopupDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.ScreenUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime

class MainFragment : MVVMFragment<FragmentMainBinding, MainViewModel>() {
    /**
     * The provider is built on the host activity, so this instance is shared with anything else
     * that asks the activity's provider for MainViewModel. The lifecycle owner is set to the
     * activity once, on first access.
     */
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(mContext).get(MainViewModel::class.java).also {
            it.setLifecycleOwner(mContext)
        }
    }

    override fun onDataBinding() {
        viewDataBinding.host = this
    }

    /**
     * Returns the same lazy instance, so viewModel and mainViewModel are always one object.
     */
    override val viewModel: MainViewModel get() {
        return mainViewModel
    }

    public override fun getLayoutId(): Int {
        return R.layout.fragment_main
    }

    //子Fragment直接加载在Main中
    private lateinit var tabHomeFragment: TabHomeFragment
    private lateinit var tabFindFragment: TabFindFragment
    private lateinit var tabContactFragment: MsgFragment
    private lateinit var tabMeFragment: TabMeFragment
    /**
     * Both overlay views are created on the first animToChangeUI call, checked with isInitialized,
     * and reused on later calls.
     */
    private lateinit var transitionView: MainTransitionView
    private lateinit var transitionShadowView: View
    /**
     * Day string in yyyyMMdd form of the last dialog-config request. It stays null until the
     * authentication-status callback sets it, and checkDate does nothing while it is null.
     */
    private var firstReqDate: String? = null
    /**
     * Set by the first doRequest so the startup requests run once per fragment instance. A
     * recreated fragment starts with false again.
     */
    private var onceReqDone = false
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the tab fragments are taken back from the saved state under the same
        // keys that onSaveInstanceState writes. A missing key yields null and a fresh instance, so
        // the adapter always gets exactly these four objects.
        tabHomeFragment = savedInstanceState?.let {
            childFragmentManager.getFragment(it, "tabHomeFragment") as TabHomeFragment?
        } ?: TabHomeFragment()
        tabFindFragment = savedInstanceState?.let {
            childFragmentManager.getFragment(it, "tabFindFragment") as TabFindFragment?
        } ?: TabFindFragment()
        tabContactFragment = savedInstanceState?.let {
            childFragmentManager.getFragment(it, "tabContactFragment") as MsgFragment?
        } ?: MsgFragment()
        tabMeFragment = savedInstanceState?.let {
            childFragmentManager.getFragment(it, "tabMeFragment") as TabMeFragment?
        } ?: TabMeFragment()
        viewDataBinding.clHeader.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0)
        var flMainParams = viewDataBinding.viewPager.layoutParams as ViewGroup.MarginLayoutParams
        // Negative bottom margin scaled to a 375-wide design. On a 1080 px screen, 1080*6/375 = 17
        // after integer division, so the pager reaches 17 px past its bottom edge.
        flMainParams.bottomMargin = -(screenWidth * 6 / 375)
        viewDataBinding.viewPager.layoutParams = flMainParams
        // createFragment hands back the held instances instead of new ones. That makes the fields,
        // the pages, reload/changeToCar targets and the saved state all the same objects.
        // Positions above 3 cannot arrive while getItemCount is 4.
        viewDataBinding.viewPager.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    0 -> tabHomeFragment
                    1 -> tabFindFragment
                    2 -> tabContactFragment
                    3 -> tabMeFragment
                    else -> {
                        Fragment()
                    }
                }
            }

            override fun getItemCount() = 4

        }
        // Swiping is off, so pages change only through the tab bar. offscreenPageLimit 3 keeps all
        // four pages attached together.
        viewDataBinding.viewPager.isUserInputEnabled = false
        viewDataBinding.viewPager.offscreenPageLimit = 3
        // it is the tapped index. Re-tapping the selected tab has a special effect only for tab 3,
        // which reloads. The header restyle and setCurrentItem run on every tap either way.
        viewDataBinding.navigationTab.setOnTabClickListener {
            viewDataBinding.viewPager.apply {
                val previousIndex = currentItem
                if (previousIndex == it) {
                    when (it) {
                        3 -> {
                            tabMeFragment.reload()
                        }
                        else -> {
                        }
                    }
                }
                // A missing database record gives null fields. Null falls through to the second
                // title and to the org icon.
                var userEntity = Db.getUserEntity(ClientManager.getInstance().entityId)
                if (it == 0) {
                    // Tab 0 gets the light-on-blue header with shader, float header, switch and
                    // more buttons. The else branch undoes every one of these settings so nothing
                    // carries over between tabs.
                    viewDataBinding.tvOrgName.text = if (userEntity?.identity == "owner") "车主工作台" else "货主工作台"
                    viewDataBinding.tvOrgName.setTextColor(Color.WHITE)
                    viewDataBinding.tvUserName.setTextColor(Color.parseColor("#b3ffffff"))
                    viewDataBinding.ivRoleIcon.setImageResource(if (userEntity?.entityType == "3") R.mipmap.icon_id_personal else R.mipmap.icon_id_org)
                    // Color 0 clears the tint that the other tabs apply.
                    viewDataBinding.ivRoleIcon.setColorFilter(0)
                    viewDataBinding.ivMainHeaderFloat.visibility = View.VISIBLE
                    viewDataBinding.tvOtherHeader.visibility = View.GONE
                    viewDataBinding.vShader.visibility = View.VISIBLE
                    viewDataBinding.clHeader.setBackgroundResource(R.drawable.main_blue_header_shader)
                    viewDataBinding.tvSwitch.visibility = View.VISIBLE
                    viewDataBinding.tvCarMgn.visibility = View.VISIBLE
                } else {
                    // Tabs 1 and 2 have fixed titles; any other index, in practice 3, gets the
                    // third.
                    viewDataBinding.tvOrgName.text = when (it) {
                        1 -> "发现"
                        2 -> "消息"
                        else -> "财富"
                    }
                    viewDataBinding.ivRoleIcon.setImageResource(if (userEntity?.entityType == "3") R.mipmap.icon_id_personal else R.mipmap.icon_id_org)
                    viewDataBinding.ivRoleIcon.setColorFilter(Color.parseColor("#6B7785"))
                    viewDataBinding.tvOrgName.setTextColor(Color.parseColor("#272E3B"))
                    viewDataBinding.tvUserName.setTextColor(Color.parseColor("#86909C"))
                    viewDataBinding.tvOtherHeader.visibility = View.VISIBLE
                    viewDataBinding.tvCarMgn.visibility = View.GONE
                    viewDataBinding.tvSwitch.visibility = View.GONE
                    viewDataBinding.ivMainHeaderFloat.visibility = View.GONE
                    viewDataBinding.vShader.visibility = View.GONE
                    viewDataBinding.clHeader.background = null
                }
                // false jumps straight to the page without a smooth scroll.
                setCurrentItem(it, false)
            }
        }
        // While locked closed, the drawer can only be opened from code. Once it is open, it is
        // unlocked so a swipe can close it, and closing it locks it again.
        viewDataBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        viewDataBinding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            override fun onDrawerOpened(drawerView: View) {
                viewDataBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            }

            override fun onDrawerClosed(drawerView: View) {
                viewDataBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }
        })
        // Waits for the tab bar's layout before sizing the drawer to 315/375 of the screen
        // (1080*315/375 = 907 px) and adding the drawer fragment. drawerGuide looks that fragment
        // up by the tag "drawer". commitAllowingStateLoss lets the commit through even after state
        // has been saved.
        viewDataBinding.navigationTab.doAfterGlobalLayout {
            viewDataBinding.flDrawer.updateLayoutParams {
                width = screenWidth * 315 / 375
            }
            childFragmentManager.beginTransaction().replace(R.id.flDrawer, CarDrawerFragment(), "drawer")
                .commitAllowingStateLoss()
        }
        // ViewModel popups and PopupInfo bus events go into the same activity queue with the same
        // arguments. When the queue is null, the popup is dropped.
        viewModel.popupInfo.observe(viewLifecycleOwner) {
            mContext.queue?.add(PopupDialog.createDialog(mContext, it), -97, "popup")
        }
        viewModel.otherEntityUnreadMsgCount.observe(viewLifecycleOwner) {
            info("其它实体未读的消息总数是$it", "MessageCenter")
            // The hint shows only for a positive count; zero hides it.
            viewDataBinding.vHint.visibility = if (it > 0) View.VISIBLE else View.GONE
        }
        viewModel.userData.observe(viewLifecycleOwner) {
            // The cast only produces a custom crash log when the value is not a User, including
            // null. Execution continues either way, and the let below skips null.
            try {
                it as User
            } catch (e: Exception) {
                UMCrash.generateCustomLog(e, "NullUserException")
            }
            it?.let {
                viewDataBinding.tvUserName.text = it.entityName
                viewDataBinding.ivRoleIcon.setImageResource(if (it.entityType == "3") R.mipmap.icon_id_personal else R.mipmap.icon_id_org)
                // A null entityId is looked up as an empty string.
                val userEntity = Db.getUserEntity(it.entityId ?: "")
                viewDataBinding.tvOrgName.text = if (userEntity?.identity == "owner") "车主工作台" else "货主工作台"
                val url = it.avatarUrl
                // Only a non-empty URL is wrapped in MyGlideUrl; null or empty is passed as it is.
                // The same image serves as placeholder and error image, and the result is cropped
                // to a circle.
                Glide.with(mContext)
                    .load(if (!url.isNullOrEmpty()) MyGlideUrl(url) else url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.icon_header_p)
                    .error(R.mipmap.icon_header_p)
                    .transform(CircleCrop())
                    .into(viewDataBinding.ivHeader)
            }
        }
    }

    //更多操作-弹窗
    val morePop: MainMoreOptPopWindow by lazy {
        MainMoreOptPopWindow(mContext)
    }

    //更换身份
    private val identifyPopWindow: IdentifyPopWindow by lazy {
        // The callback gets the chosen identity and does nothing when it equals the stored one.
        // Otherwise the stored identity flips: "cargoOwner" becomes "owner", and anything else,
        // including null, becomes "cargoOwner". The change is written to the database before the
        // animation starts, and the title and home content change inside its block.
        IdentifyPopWindow(mContext) {
            val userEntity = Db.getUserEntity(ClientManager.getInstance().entityId)
            if (it != userEntity?.identity) {
                if (userEntity?.identity == "cargoOwner") {
                    userEntity.identity = "owner"
                    Db.updateUserEntity(userEntity)
                    val signType = userEntity.entityType
                    animToChangeUI(true, signType ?: "") {
                        viewDataBinding.tvOrgName.text = "车主工作台"
                        tabHomeFragment.changeToCar()
                    }
                } else {
                    userEntity?.identity = "cargoOwner"
                    Db.updateUserEntity(userEntity)
                    animToChangeUI(false, userEntity?.entityType ?: "") {
                        viewDataBinding.tvOrgName.text = "货主工作台"
                        tabHomeFragment.changeToShipper()
                    }
                }
            }
        }.apply {
            // Dismissing restores the arrow icon that onViewClicked swapped when the window
            // opened.
            setOnDismissListener {
                viewDataBinding.tvSwitch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_tab_role_up, 0)
            }
        }
    }

    //切换实体dialog
    val changeEntityDialog: ChangeEntityDialog by lazy {
        ChangeEntityDialog(mContext)
    }

    @Subscribe
    fun onEvent(popupInfo: PopupInfo) {
        mContext.queue?.add(PopupDialog.createDialog(mContext, popupInfo), -97, "popup")
    }

    @Subscribe
    fun onEvent(event: CloseDrawerEvent) {
        closeDrawer()
    }

    @Subscribe
    fun onEvent(event: CreateOrgOverEvent) {
        // After an organization is created, the authUnionPayAccount check runs with an empty
        // callback.
        authUnionPayAccount(this) {
        }
    }

    /**
     * All switching happens in the callback after the drawer closes. The old identity is read with
     * the current entity id before that id is overwritten, which is why the lookup comes first.
     */
    fun changeEntity(userEntity: UserEntity) {
        viewDataBinding.drawerLayout.closeDrawerWith(GravityCompat.START) {
            //更新当前用户数据
            ClientManager.getInstance().client?.apply {
                val localUser = Db.getUserEntity(entityId ?: "")
                val oldIdentity = localUser?.identity
                entityType = userEntity.entityType
                entityName = userEntity.entityName
                entityId = userEntity.mainId
                val identity: String? = userEntity.identity
                // 0 when the identity is unchanged, 1 when the new one is "owner", 2 otherwise.
                // For example, "owner" to "cargoOwner" gives 2, and null to null gives 0.
                val animType = when {
                    identity == oldIdentity -> {
                        0
                    }
                    identity == "owner" -> {
                        1
                    }
                    else -> {
                        2
                    }
                }
                // The client is persisted before push rebinding and analytics sign-in, so both see
                // the new entity id.
                Db.putUser(this)
                //切换成功后重新绑定推送push
                PushUtil.bindPushMessage(mContext)
                MobclickAgent.onProfileSignIn(entityId, umi)
                changeEntityDialog.show()
                // Inside this callback, this is still the client, so userData receives the updated
                // client. Its observer then redraws the name, icon and avatar.
                viewModel.selectEntity {
                    //请求管理员状态
                    viewModel.checkAdmin()
                    changeEntityDialog.hide()
                    viewModel.userData.value = this
                    //刷新首页
                    when (animType) {
                        // 0 only refreshes the content; 1 and 2 switch the home tab's mode.
                        0 -> tabHomeFragment.refreshContentFragment()
                        1 -> tabHomeFragment.changeToCar()
                        2 -> tabHomeFragment.changeToShipper()
                    }
                    //切换tab
                    viewDataBinding.navigationTab.setSelectIndex(0)
                    viewDataBinding.tvOrgName.text = if (identity == "owner") "车主工作台" else "货主工作台"
                    (mContext as MainActivity).changeEntity()
                    // Runs the same chain as doRequest, with two differences: loadServerDialog
                    // gets the extra argument 1, and firstReqDate is reset to today for checkDate.
                    EventBus.getDefault().post(ChangeEntityEvent())
                    //判断是否拥有钱包/安全设置
                    viewModel.getAuthenticationStatus(false) {
                        //判断银联账号开通状态
                        authUnionPayAccount(this@MainFragment) {
                        }
                        firstReqDate = DateTime.now().toString("yyyyMMdd")
                        //请求弹窗配置
                        val regId: String = JPushInterface.getRegistrationID(mContext)
                        viewModel.loadServerDialog(regId, 1) {
                            var user = Db.getUserEntity(ClientManager.getInstance().entityId)
                            if (user?.hasAccount == true) {
                                authBankCardBinding(this@MainFragment) {
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    //动画效果
    private fun animToChangeUI(isCar: Boolean, entityType: String, block: () -> Unit) {
        // The dialog queue stays disabled for the whole animation. It is re-enabled at the end,
        // where a single waiting dialog may be shown.
        mContext.queue?.setEnabled(false)
        if (!::transitionView.isInitialized) {
            transitionView = MainTransitionView(mContext)
            transitionShadowView = View(mContext).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                setBackgroundColor(Color.parseColor("#aa000000"))
                alpha = 0f
            }
        }
        // Each view is removed from any earlier parent before it is added, because a view can have
        // only one parent. Both are added to this fragment view's parent so they cover it; that
        // parent must be a ViewGroup or the cast throws.
        transitionView.doTransitionContent(isCar, entityType)
        (transitionShadowView.parent as? ViewGroup)?.removeView(transitionShadowView)
        (transitionView.parent as? ViewGroup)?.removeView(transitionView)
        val root = this.view?.parent as ViewGroup
        root.addView(transitionShadowView)
        root.addView(transitionView)
        // The start offset needs the measured height, so the animation starts after layout.
        // Timeline: from 0 to 350 ms the shade fades in and the panel slides down from -height. At
        // 350 ms block runs. The panel holds until 2000 ms, both views leave by 2350 ms, and then
        // they are removed.
        transitionView.doAfterGlobalLayout {
            transitionShadowView.alpha = 0f
            transitionShadowView.animate().alpha(1f).setDuration(350).start()
            transitionView.translationY = -(transitionView.height.toFloat())
            transitionView.animate().translationY(0f).setDuration(350).start()
            viewModel.launch {
                delay(350)
                block()
                delay(1650)
                transitionShadowView.animate().alpha(0f).setDuration(350).start()
                transitionView.animate()
                    .translationY(-(transitionView.height.toFloat()))
                    .setDuration(350)
                    .start()
                delay(350)
                root.removeView(transitionShadowView)
                root.removeView(transitionView)
                mContext.queue?.setEnabled(true)
                mContext.queue?.showIfOnlyOneDialog()
            }
        }
    }

    fun openDrawer() {
        viewDataBinding.drawerLayout.openDrawer(GravityCompat.START)
    }

    fun openDrawerWith(block: () -> Unit) {
        // Delegates to the openDrawerWith extension for the start drawer, passing block through.
        viewDataBinding.drawerLayout.openDrawerWith(GravityCompat.START, block)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The keys must match those read in onViewCreated. The child state is written before super
        // saves the rest.
        saveFragmentInstanceState(tabHomeFragment, outState, childFragmentManager, "tabHomeFragment")
        saveFragmentInstanceState(tabFindFragment, outState, childFragmentManager, "tabFindFragment")
        saveFragmentInstanceState(tabContactFragment, outState, childFragmentManager, "tabContactFragment")
        saveFragmentInstanceState(tabMeFragment, outState, childFragmentManager, "tabMeFragment")
        super.onSaveInstanceState(outState)
    }

    /**
     * -1 means no pause has happened yet, so the first resume skips the elapsed-time check.
     */
    private var backgroundStartTime: Long = -1
    override fun onResume() {
        super.onResume()
        mContext.hideKeyBord()
        checkToken()
        checkDate()
        // A pause longer than 10*60*1000 = 600000 ms clears the app-wide flag, so checkUpdate
        // really runs again.
        if (backgroundStartTime != -1L && System.currentTimeMillis() - backgroundStartTime > (10 * 60 * 1000)) {
            info("触发了检查更新")
            //十分钟之前在后台，十分钟后在前台,主动触发检查更新
            BaseApplication.hasCheckUpdate = false
            checkUpdate()
        }
    }

    override fun onPause() {
        super.onPause()
        backgroundStartTime = System.currentTimeMillis()
    }

    private fun checkDate() {
        // Runs only after firstReqDate has been set. If the day string differs on resume, dialog
        // config is requested again and the new day is stored, so it happens once per day change.
        firstReqDate?.let {
            val currentDate = DateTime.now().toString("yyyyMMdd")
            //日期不一致
            if (it != currentDate) {
                val regId: String = JPushInterface.getRegistrationID(mContext)
                viewModel.loadServerDialog(regId)
                firstReqDate = currentDate
            }
        }
    }

    private fun checkToken() {
        val nowTime = System.currentTimeMillis()
        DBHelper.getInstance()
        // The set time is in milliseconds and the expiry is in seconds, both stored under customId
        // plus entityId. When no set time is stored, doRequest runs directly.
        val getTime = Db.getDataBaseCreator().kvDao().get("refresh_token_set_time",
            ClientManager.getInstance().customId + ClientManager.getInstance().entityId)?.longVal ?: 0L
        DBHelper.getInstance()
        val expires_in = Db.getDataBaseCreator().kvDao().get("refresh_token_expires_time",
            ClientManager.getInstance().customId + ClientManager.getInstance().entityId)?.intVal ?: 0
        if (getTime == 0L) {
            doRequest()
            return
        }
        val timeValue = (nowTime - getTime) / 1000
        // With expires_in 7200, the window is 5400–6840 s. An elapsed 6000 s refreshes, then
        // requests; 7000 s shows the invalid-token dialog with no requests; 100 s requests
        // directly. With expires_in 0 and a stored time, any non-negative elapsed time reaches the
        // dialog.
        if ((timeValue > (expires_in * 0.75f)) && (timeValue < (expires_in * 0.95))) {
            viewModel.refreshToken {
                doRequest()
            }
        } else
            if (timeValue >= (expires_in * 0.95)) {
                showTokenInvalidDialog()
            } else {
                doRequest()
            }
    }

    private fun doRequest() {
        // The block inside runs once per instance. readOtherEntityUnreadCount below runs on every
        // call, which means on every resume that does not hit the dialog branch.
        if (!onceReqDone) {
            onceReqDone = true
            checkUpdate()
            //判断是否拥有钱包/安全设置
            viewModel.getAuthenticationStatus(false) {
                //判断银联账号开通状态
                authUnionPayAccount(this) {
                }
                firstReqDate = DateTime.now().toString("yyyyMMdd")
                //请求弹窗配置
                val regId: String = JPushInterface.getRegistrationID(mContext)
                // After dialog config loads, the bank-card binding check runs only when the
                // current entity's record has hasAccount true.
                viewModel.loadServerDialog(regId) {
                    var user = Db.getUserEntity(ClientManager.getInstance().entityId)
                    if (user?.hasAccount == true) {
                        authBankCardBinding(this) {
                        }
                    }
                }
            }
            viewModel.loadMsgUnReadCount()
            viewModel.checkAdmin()
        }
        viewModel.readOtherEntityUnreadCount()
    }

    private var updateObserverAdded = false

    private fun checkUpdate() {
        // BaseApplication.hasCheckUpdate is shared across the app, so one check runs per process
        // unless onResume clears it. The observer is added once and bound to the fragment's
        // lifecycle, not the view's, and the upgrade dialog is queued only from the
        // checkPermissions callback.
        if (BaseApplication.hasCheckUpdate) return
        BaseApplication.hasCheckUpdate = true
        if (!updateObserverAdded) {
            updateObserverAdded = true
            viewModel.updateInfoLiveData.observe(this) {
                checkPermissions(listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    mContext.queue?.add(UpgradeDialog(mContext, it), -1, "Upgrade")
                }
            }
        }
        viewModel.checkUpdate()
    }

    fun onViewClicked(v: View) {
        // Header avatar, title and user name all open the drawer. tvSwitch swaps in the other
        // arrow icon, resets the window's selection and shows it under the header using the pager
        // height.
        when (v.id) {
            R.id.ivHeader,
            R.id.tvOrgName,
            R.id.tvUserName,
            -> openDrawer()

            R.id.tvCarMgn -> {
                morePop.show(v)
            }
            R.id.tvSwitch -> {
                viewDataBinding.tvSwitch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_tab_role, 0)
                identifyPopWindow.resetNowType()
                identifyPopWindow.show(viewDataBinding.clHeader, viewDataBinding.viewPager.height)
            }
        }
    }

    //角标
    private var mIsSupportedBade = true

    /**
     * Each count goes to the tab bar and to both launcher badge methods, and each badge method is
     * skipped once it has failed.
     */
    @Subscribe
    fun onEvent(showMsgCountEvent: ShowMsgCountEvent) {
        //设置主页角标
        viewDataBinding.navigationTab.setMsgCount(showMsgCountEvent.count)

        //设置Launcher角标（华为）
        if (mIsSupportedBade) {
            setBadgeNum(showMsgCountEvent.count)
        }

        //设置Launcher角标（vivo）
        if (mIsSupportedVivoBade) {
            setVivoBadgeNum(showMsgCountEvent.count)
        }
    }

    @Subscribe
    fun onEvent(mainIndexEvent: MainIndexEvent) {
        // The index goes straight to the tab bar without a range check here.
        viewDataBinding.navigationTab.setSelectIndex(mainIndexEvent.index)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(customMsgEvent: CustomMsgEvent) {
        // Account-invalid messages show the sent description, or the built-in text when it is
        // null, and then open the deletion dialog. The return skips the hint. Any other message
        // shows the hint at once and then recounts.
        if (customMsgEvent.msgIntent == "account_invalid") {
            toast(customMsgEvent.msgDesc ?: "您的账号已通过注销申请，将为您登出系统")
            mContext.showUserDelDialog()
            return
        }
        viewDataBinding.vHint.visibility = View.VISIBLE
        viewModel.refreshEntityUnreadMsgCount(customMsgEvent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(userUpdateEvent: UserUpdateEvent) {
        // Delivered on the main thread; it asks the ViewModel to reload user info, which arrives
        // through userData.
        viewModel.refreshUserInfo()
    }

    /**
     * Calls a launcher content provider's change_badge method with package, launch activity and
     * count. Any exception disables this path for the rest of this instance.
     */
    private fun setBadgeNum(num: Int) {
        try {
            val bundle = Bundle()
            bundle.putString("package", "com.fenvonia.trucpal") //包名
            bundle.putString("class", "com.fenvonia.trucpal.module.common.WelcomeActivity") //应用主Activity包括包名

            bundle.putInt("badgenumber", num)
            mContext.contentResolver.call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                "change_badge", null, bundle)
        } catch (ex: Exception) {
            info("不支持华为桌面角标设置:${ex.message}")
            mIsSupportedBade = false
        }
    }

    private var mIsSupportedVivoBade = true

    /**
     * Same badge update sent as a broadcast with package, class and count. Any exception disables
     * it the same way as the content-provider path.
     */
    private fun setVivoBadgeNum(num: Int) {
        try {
            val intent = Intent()
            intent.action = "launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM"
            intent.putExtra("packageName", "com.fenvonia.trucpal")
            intent.putExtra("className", "com.fenvonia.trucpal.module.common.WelcomeActivity")
            intent.putExtra("notificationNum", num)
            intent.addFlags(0x01000000)
            mContext.sendBroadcast(intent)
        } catch (ex: Exception) {
            info("不支持vivo桌面角标设置:${ex.message}")
            mIsSupportedVivoBade = false
        }
    }

    /**
     * The dialog queue stays disabled until the drawer has opened. The drawer fragment is then
     * told directly, if it is attached under "drawer", rather than through the bus.
     */
    fun drawerGuide() {
        mContext.queue?.setEnabled(false)
        viewDataBinding.drawerLayout.openDrawerWith(GravityCompat.START) {
            mContext.queue?.setEnabled(true)
            (childFragmentManager.findFragmentByTag("drawer") as CarDrawerFragment?)?.onEvent(ShowDrawerEvent())
        }
    }

    fun closeDrawer() {
        viewDataBinding.drawerLayout.closeDrawer(GravityCompat.START)
    }

    /**
     * Shrinks the shader from its top edge, reaching zero at half its height. With height 200 and
     * scrollY 50, beta is 0.5 and scaleY 0.5; any scrollY of 100 or more gives 0, and a negative
     * scroll gives 1.
     */
    fun setFloatHeaderTransY(scrollY: Int) {
        val beta = (scrollY.toFloat() / viewDataBinding.vShader.height) * 2
        viewDataBinding.vShader.pivotY = 0f
        viewDataBinding.vShader.scaleY = 1f - beta.coerceAtMost(1f).coerceAtLeast(0f)
    }
}

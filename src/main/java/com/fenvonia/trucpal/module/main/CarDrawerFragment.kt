/*
 * Runs a side drawer that shows the signed-in user, their verification state and a list of
 * business entities they can switch between, plus menu entries that open in-app web pages and a
 * contact-number dialog. Three LiveData observers on the activity-scoped MainViewModel fill the
 * header, the entity list and the manager entry whenever data changes. Choosing a different entity
 * in the list, and the guide's Next button, both act through the parent fragment, which must be a
 * MainFragment. An EventBus event marks the guide as shown and queues a highlight overlay around
 * the options block on the activity's dialog queue.
 */
package com.fenvonia.trucpal.module.main

import android.content.Intent
import android.graphics.Color
import android.graphics.Path
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.fenvonia.trucpal.R
import com.umeng.umcrash.UMCrash
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.app.MyGlideUrl
import com.fenvonia.trucpal.core.GuideDialog
import com.fenvonia.trucpal.core.MVVMFragment
import com.fenvonia.trucpal.databinding.FragmentDrawerCarBinding
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.entity.User
import com.fenvonia.trucpal.eventbus.ShowDrawerEvent
import com.fenvonia.trucpal.ext.dp
import com.fenvonia.trucpal.ext.setMargin
import com.fenvonia.trucpal.ext.sp
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.module.createorg.SelectOrgActivity
import com.fenvonia.trucpal.module.tabme.SetFragment
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity
import com.fenvonia.trucpal.utils.DBHelper
import com.fenvonia.trucpal.widget.EvenlySplitTextView
import com.fenvonia.trucpal.widget.MarginDividerItemDecoration
import com.fenvonia.trucpal.widget.dialog.DialogConfirm
import me.jessyan.autosize.utils.ScreenUtils
import org.greenrobot.eventbus.Subscribe

class CarDrawerFragment : MVVMFragment<FragmentDrawerCarBinding, MainViewModel>() {
    // view model shared with the hosting activity
    override val viewModel: MainViewModel by lazy {
        ViewModelProvider(mContext).get(MainViewModel::class.java).apply { setLifecycleOwner(mContext) }
    }
    /**
     * Assigned at the start of onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: EntitySideAdapter

    override fun getLayoutId() = R.layout.fragment_drawer_car
    /**
     * Gives the layout a reference to this fragment, which is how the menu views reach onClick.
     */
    override fun onDataBinding() = viewDataBinding.setHost(this)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter per view creation, so the footer and click listener below are attached
        // once per view rather than stacked on a reused adapter.
        mAdapter = EntitySideAdapter()
        // Inflated without a parent because the adapter owns the footer; tapping it opens
        // SelectOrgActivity with source set to 0.
        LayoutInflater.from(mContext).inflate(R.layout.item_add_entity, null).apply {
            setOnClickListener {
                Intent(mContext, SelectOrgActivity::class.java).let {
                    it.putExtra("source", 0)
                    startActivity(it)
                }
            }
        }.also {
            mAdapter.addFooterView(it)
        }
        // The observer below always moves the current entity to index 0 and sets selectIndex to 0,
        // so tapping the first row does nothing and any other row is a switch request.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (position != mAdapter.selectIndex) {
                mAdapter.data[position].let {
                    // Only status "1" lets the switch go ahead; any other value, including null,
                    // opens a blocking dialog with no close icon that cannot be dismissed by
                    // touching outside.
                    if (it.status != "1") {
                        DialogConfirm(mContext).apply {
                            setTitle("系统提示")
                            formatContentTextView {
                                it?.setTextColor(Color.parseColor("#6c6c6c"))
                                it?.text = "您的权限已被禁用，无法进入该经营主体"
                            }
                            formatSureTextView {
                                it?.textSize = 18f
                                it?.text = "我知道啦"
                                it?.setTextColor(Color.parseColor("#0054F9"))
                            }
                            setIvCloseVisible(false)
                            setCanceledOnTouchOutside(false)
                        }.show()

                    } else if (it.status == "1") {

                        // Unchecked cast: if this drawer is hosted anywhere but a MainFragment,
                        // the click throws ClassCastException.
                        val parentFragment = parentFragment as MainFragment
                        parentFragment.changeEntity(it)

                    }
                }
            }
        }
        // Pads the content below the status bar so the drawer can draw behind it.
        viewDataBinding.clContent.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0)
        // The list gets the status bar height plus 14dp at both top and bottom; for example a 24px
        // bar at density 2 gives 24 + 28 = 52px on each side.
        viewDataBinding.recyclerView.setPadding(0, ScreenUtils.getStatusBarHeight() + 14.dp.toInt(), 0, ScreenUtils.getStatusBarHeight() + 14.dp.toInt())
        viewDataBinding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        viewDataBinding.recyclerView.addItemDecoration(MarginDividerItemDecoration(0, 0, 20.dp, false))
        viewDataBinding.recyclerView.adapter = mAdapter
        // Reorders so the current entity comes first: [A, B, C] with C matching ClientManager's
        // entityId becomes [C, A, B]. If no item matches, the adapter is left showing whatever
        // list it had before.
        viewModel.entityList.observe(viewLifecycleOwner) {
            it.firstOrNull { uEntity -> uEntity.mainId == ClientManager.getInstance().entityId }?.apply {
                val newList = ArrayList(it)
                newList.remove(this)
                newList.add(0, this)
                mAdapter.selectIndex = 0
                mAdapter.setNewInstance(newList)
            }
        }
        viewModel.userData.observe(viewLifecycleOwner) {
            if (it == null) { // report a null user to the crash log
                try{
                    // Casting null to the non-null User type throws, which produces an exception
                    // with a stack trace to hand to the crash log; the rest of the block is
                    // skipped for null.
                    it as User
                } catch (e : Exception) {
                    UMCrash.generateCustomLog(e, "NullUserException")
                }
            }
            it?.let {
                // With entityType "3" the header shows the entity name as the main line plus the
                // flag badge; otherwise it shows the user name with the entity name on a second
                // line.
                val isOwner = it.entityType == "3"
                if (isOwner) {
                    viewDataBinding.tvFlag.visibility = View.VISIBLE
                    viewDataBinding.tvOrgName.visibility = View.GONE
                    viewDataBinding.tvUserName.text = it.entityName
                } else {
                    viewDataBinding.tvFlag.visibility = View.GONE
                    viewDataBinding.tvOrgName.visibility = View.VISIBLE
                    viewDataBinding.tvUserName.text = it.uname
                    viewDataBinding.tvOrgName.text = it.entityName
                }
                // A null entityId is looked up as an empty string, and a missing record leaves
                // status null, which counts as not verified.
                val userEntity = Db.getUserEntity(it.entityId ?: "")
                val status = userEntity?.authenticationStatus
                // Status "1" and "2" both count as verified; the selected state and the label are
                // driven by the same test so they never disagree.
                viewDataBinding.tvVerifyStatus.isSelected = status == "1" || status == "2"
                viewDataBinding.tvVerifyStatus.text = if (status == "1" || status == "2") "已认证" else "未认证"
                // A non-empty avatar URL is wrapped in MyGlideUrl; a null or empty one is passed
                // on unchanged, leaving the placeholder or error image. CircleCrop renders the
                // avatar as a circle.
                Glide.with(mContext).load(it.avatarUrl.takeUnless { url -> url.isNullOrEmpty() }?.let { url ->
                    MyGlideUrl(url)
                } ?: it.avatarUrl).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_header_p).error(R.mipmap.icon_header_p).transform(CircleCrop()).into(viewDataBinding.ivHeader)
            }
        }
        viewModel.isAdmin.observe(viewLifecycleOwner) {
            // entityType "3" hides the manager entry whatever isAdmin says; otherwise it follows
            // the isAdmin value.
            viewDataBinding.tvOrgManager.visibility = if (ClientManager.getInstance().client?.entityType == "3") View.GONE else if (it) View.VISIBLE else View.GONE
        }
    }

    /**
     * Dispatched by view id through the layout binding; a view whose id is not listed here does
     * nothing.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.tvSet -> {
                // Swaps the settings screen into the activity's content rather than starting a new
                // activity.
                mContext.swapContentFragment(SetFragment())
            }
            R.id.clUserInfo -> {
                ImproveWebViewActivity.showMiniApp(mContext, "5", "/userInfo")
            }
            R.id.tvAddressManager -> {// 地址管理
                ImproveWebViewActivity.showMiniApp(mContext, "5", URL.ADDRESS_MGR)
            }
            R.id.tvProtocolManager -> {// 协议管理
                ImproveWebViewActivity.showMiniApp(mContext, "5", URL.PROTOCOL_MGR)
            }
            R.id.tvTaxManager -> {// 税费管理
                ImproveWebViewActivity.showMiniApp(mContext, "5", URL.INVOICE_MGR)
            }
            R.id.tvOrgManager -> {// 经营主体管理
                ImproveWebViewActivity.showMiniApp(mContext, "5", "/organizeJumpTips")
            }
            R.id.tvConnectServer -> {// 联系客服
                // Builds the contact dialog in code: the title takes the place of the content
                // text, and a custom area holds a three-row grid followed by a service-hours line.
                DialogConfirm(mContext).apply {
                    formatTitleTextView {
                        it?.text = "联系方式"
                        it?.setFakeBold(true)
                        it?.setMargin(40.dp.toInt(), 28.dp.toInt(), 40.dp.toInt(), 16.dp.toInt())
                    }
                    hideContent()

                    formatSureTextView {
                        it?.text = "我知道了"
                        it?.setFakeBold(false)
                        it?.textSize = 18f
                        it?.setTextColor(Color.parseColor("#0054F9"))
                    }
                    // Each row below is a label cell, a 1px divider and a number cell, all 36dp
                    // tall.
                    setCloseInvisible(false)
                    formatCustom {
                        it?.setMargin(30.dp.toInt(), 0, 30.dp.toInt(), 0)
                        // The grid container carries the grid_bg drawable, which shows through
                        // wherever the rows do not paint over it.
                        it?.addView(LinearLayout(mContext).apply {
                            orientation = LinearLayout.VERTICAL
                            setBackgroundResource(R.drawable.grid_bg)

                            addView(LinearLayout(mContext).apply {
                                orientation = LinearLayout.HORIZONTAL

                                addView(TextView(mContext).apply {
                                    gravity = Gravity.CENTER
                                    // A width of 0 with weight 1 makes the label and number cells
                                    // split the row width equally, minus the 1px divider.
                                    layoutParams = LinearLayout.LayoutParams(0, 36.dp.toInt(), 1f)
                                    textSize = 14f
                                    setTextColor(Color.parseColor("#212121"))
                                    text = "系统相关问题"
                                })

                                addView(
                                    View(mContext).apply {
                                        layoutParams = LinearLayout.LayoutParams(1, 36.dp.toInt())
                                        setBackgroundColor(Color.parseColor("#eeeeee"))
                                    })

                                addView(TextView(mContext).apply {
                                    gravity = Gravity.CENTER
                                    layoutParams = LinearLayout.LayoutParams(0, 36.dp.toInt(), 1f)
                                    textSize = 14f
                                    setTextColor(Color.parseColor("#0054F9"))
                                    text = "400-555-0101"
                                    // The tel: URI is built from the cell's own text, so the
                                    // number dialled always matches the number shown; ACTION_DIAL
                                    // only opens the dialer and places no call.
                                    setOnClickListener {
                                        Intent(Intent.ACTION_DIAL).apply {
                                            data = Uri.parse("tel:" + text.toString())
                                        }.let {
                                            startActivity(it)
                                        }
                                    }
                                })

                            })

                            addView(LinearLayout(mContext).apply {
                                // The middle row is inset 1dp on each side and its cells paint
                                // white, so the container background appears only in that inset.
                                setPadding(1.dp.toInt(), 0, 1.dp.toInt(), 0)
                                orientation = LinearLayout.HORIZONTAL

                                addView(EvenlySplitTextView(mContext).apply {
                                    layoutParams = LinearLayout.LayoutParams(0, 36.dp.toInt(), 1f)
                                    setBackgroundColor(Color.WHITE)
                                    setTextSize(14.sp)
                                    setTextColor(Color.parseColor("#212121"))
                                    // Every EvenlySplitTextView label gets the first row's label
                                    // text as its reference, so the two custom labels share one
                                    // measure.
                                    setMaxLongText("系统相关问题")
                                    setText("油卡业务")
                                })

                                addView(
                                    View(mContext).apply {
                                        layoutParams = LinearLayout.LayoutParams(1, 36.dp.toInt())
                                        setBackgroundColor(Color.parseColor("#eeeeee"))
                                    })

                                addView(TextView(mContext).apply {
                                    setBackgroundColor(Color.WHITE)
                                    gravity = Gravity.CENTER
                                    layoutParams = LinearLayout.LayoutParams(0, 36.dp.toInt(), 1f)
                                    textSize = 14f
                                    setTextColor(Color.parseColor("#0054F9"))
                                    text = "400-555-0101"
                                    setOnClickListener {
                                        Intent(Intent.ACTION_DIAL).apply {
                                            data = Uri.parse("tel:" + text.toString())
                                        }.let {
                                            startActivity(it)
                                        }
                                    }
                                })
                            })

                            addView(LinearLayout(mContext).apply {
                                orientation = LinearLayout.HORIZONTAL

                                addView(EvenlySplitTextView(mContext).apply {
                                    layoutParams = LinearLayout.LayoutParams(0, 36.dp.toInt(), 1f)
                                    setTextSize(14.sp)
                                    setTextColor(Color.parseColor("#212121"))
                                    setMaxLongText("系统相关问题")
                                    setText("ETC业务")
                                })

                                addView(
                                    View(mContext).apply {
                                        layoutParams = LinearLayout.LayoutParams(1, 36.dp.toInt())
                                        setBackgroundColor(Color.parseColor("#eeeeee"))
                                    })

                                addView(TextView(mContext).apply {
                                    gravity = Gravity.CENTER
                                    layoutParams = LinearLayout.LayoutParams(0, 36.dp.toInt(), 1f)
                                    textSize = 14f
                                    setTextColor(Color.parseColor("#0054F9"))
                                    text = "400-555-0102"
                                    setOnClickListener {
                                        Intent(Intent.ACTION_DIAL).apply {
                                            data = Uri.parse("tel:" + text.toString())
                                        }.let {
                                            startActivity(it)
                                        }
                                    }
                                })

                            })
                        })
                        it?.addView(TextView(mContext).apply {
                            text = "服务时间：09:00~22:00"
                            textSize = 14f
                            setTextColor(Color.parseColor("#6C6C6C"))
                            // The -2 values are WRAP_CONTENT; the text is centred horizontally
                            // with 14dp above it and 26dp below it.
                            layoutParams = LinearLayout.LayoutParams(-2, -2).apply {
                                gravity = Gravity.CENTER_HORIZONTAL
                                topMargin = 14.dp.toInt()
                                bottomMargin = 26.dp.toInt()
                            }
                        })
                    }
                }.show()
            }
        }
    }

    fun swapGuide() {
    }

    /**
     * Called by EventBus for each posted ShowDrawerEvent while this fragment is registered with
     * it.
     */
    @Subscribe
    fun onEvent(event: ShowDrawerEvent) {
        // The shown flag is saved before the guide is queued, so it stays set even if the queue is
        // null and nothing is displayed.
        DBHelper.getInstance().putHttpCache("has_show_guide_car_v2", true, true)
        // The guide is anchored to the options block and handed to the activity's dialog queue
        // together with a sort value and a tag; a null queue skips the guide silently.
        mContext.queue?.add(GuideDialog(mContext, viewDataBinding.llOptions) {
            path {
                Path().apply {
                    val locationInScreen = IntArray(2)
                    // Despite the variable name, the position is window-relative, which matches
                    // the coordinates the overlay path is drawn in.
                    viewDataBinding.llOptions.getLocationInWindow(locationInScreen)
                    val left = locationInScreen[0].toFloat()
                    val top = locationInScreen[1].toFloat()
                    // The cut-out is 135dp wide with 8dp corners and spans the full height of the
                    // options block; at window position (0, 300) with a height of 200px it covers
                    // y from 300 to 500.
                    addRoundRect(left, top, left + 135.dp, top + viewDataBinding.llOptions.height, 8.dp, 8.dp, Path.Direction.CW)
                }
            }
            layoutId { R.layout.guide_swap_entity }
            isCircle { false }
            aboveAnchor { false }
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the guide layout fills the width and
            // wraps its height.
            layoutParams { FrameLayout.LayoutParams(-1, -2) }
            reverse { reverseGuide(it) }
            viewInit { initView(it) }
        }, -1000, "show_drawer_entity_list")
    }

    /**
     * Next dismisses the guide, closes the drawer and pauses the queue; 250ms later it turns the
     * queue back on and asks it to show its next dialog, so no queued dialog opens while the
     * drawer is closing.
     */
    private fun GuideDialog.initView(root: View) {
        root.findViewById<View>(R.id.tvNext).setOnClickListener {
            cancel()
            this@CarDrawerFragment.mContext.queue?.isEnabled = false
            (parentFragment as MainFragment?)?.closeDrawer()
            // Posted on this fragment's view; if that view is already null, the callback is never
            // posted and the queue is not re-enabled here.
            view?.postDelayed({
                this@CarDrawerFragment.mContext.queue?.isEnabled = true
                this@CarDrawerFragment.mContext.queue?.showIfOnlyOneDialog()
            }, 250)
        }
    }

    /**
     * Moves the triangle after the other children of the root, turns it 180 degrees so it points
     * the other way, and gives the content the reversed background to match.
     */
    private fun GuideDialog.reverseGuide(root: View) {
        val ivTriangleView = root.findViewById<View>(R.id.ivTriangle)
        val clContentView = root.findViewById<View>(R.id.clContent)
        (root as ViewGroup).apply {
            removeView(ivTriangleView)
            addView(ivTriangleView)

            ivTriangleView.rotation = 180f
        }
        clContentView.setBackgroundResource(R.drawable.guide_bg_reverse)
    }
}

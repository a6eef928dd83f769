/*
 * Shows entries split into two sections by openStatus: "1" rows go under llHasSign, "0" rows under
 * llNotSign, and any other value appears in neither. The list starts from the "dataList" extra.
 * viewModel.querySignFleet replaces it on pull-to-refresh and on resume, and each time both
 * sections are rebuilt from dataList. Tapping a row opens SignActivity or SignDetailActivity.
 * Pressing back while any "0" entry remains shows a confirmation dialog instead of leaving.
 */
package com.fenvonia.trucpal.module.sign

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.app.DialogSureCancel
import com.fenvonia.trucpal.core.MVVMActivity
import com.fenvonia.trucpal.databinding.ActivitySignListBinding
import com.fenvonia.trucpal.entity.SignFleetEntity
import com.fenvonia.trucpal.ext.dp
import com.fenvonia.trucpal.module.main.MainActivity

class SignListActivity : MVVMActivity<ActivitySignListBinding, SignViewModel>() {

    override val viewModel: SignViewModel by lazy {
        ViewModelProvider(this).get(SignViewModel::class.java).apply {
            setLifecycleOwner(this@SignListActivity)
        }
    }

    /**
     * Shared by onResume, loadData, initLayout and onBackPressed. onCreate falls back to an empty
     * list, so it is never null after that.
     */
    private var dataList: ArrayList<SignFleetEntity>? = null
    /**
     * Lets the first resume skip a network load when the intent already supplied entries.
     */
    private var isFirstResume = true

    override fun onDataBind(dataBinding: ActivitySignListBinding) {
        dataBinding.host = this
    }

    override fun getLayoutId(): Int = R.layout.activity_sign_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataList = intent.getParcelableArrayListExtra("dataList") ?: arrayListOf()
        // Each call clears its own container first, so calling both again later rebuilds the
        // screen without duplicate rows.
        initLayout(true)
        initLayout(false)
        viewDataBinding.titleBar.setOnBackClickListener { onBackPressed() }
        viewDataBinding.refreshLayout.setOnRefreshListener { loadData() }
    }

    private fun loadData() {
        // Only non-null data replaces the list; on null data the current rows stay and msg is not
        // used.
        viewModel.querySignFleet { data, msg ->
            data?.let {
                dataList?.clear()
                dataList?.addAll(it)
                initLayout(true)
                initLayout(false)
                // The empty text depends on both sections together and is set only after a load.
                viewDataBinding.tvEmpty.visibility = if (dataList?.isNotEmpty() == true) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * For example, opened with 3 entries, the first resume returns without loading, and coming
     * back from SignActivity triggers a load. Opened with an empty list, the first resume loads at
     * once.
     */
    override fun onResume() {
        super.onResume()
        if (isFirstResume) {
            isFirstResume = false
            if (dataList?.isNotEmpty() == true) return
        } else {
            isFirstResume = false
        }
        loadData()
    }

    override fun onBackPressed() {
        // Counts entries still at "0"; a null list counts as zero.
        val unSignCount = dataList?.count { it.openStatus == "0" } ?: 0
        if (unSignCount > 0) {
            val content = "您当前还有${unSignCount}个合作社未开通自动扣款，是否确认返回？"
            val spanStr = SpannableStringBuilder(content)
            spanStr.setSpan(ForegroundColorSpan(Color.parseColor("#212121")), 0, spanStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            DialogSureCancel(mContext).apply {
                setTitle("温馨提示")
                setContent(spanStr)
                setSubContent("若后续需开通自动扣款时可到【我的-设置-自动扣款】进行开通")
                setContentLineSpace(4.dp)
                setSureText("继续开通")
                setCancelText("确认返回")
                // Only the cancel choice gets an action here, and it finishes this screen without
                // the "fromMain" check below.
                onCancel {
                    finish()
                }
            }.show()
        } else {
            // When not opened from MainActivity, MainActivity is started with the task cleared, so
            // this screen is not left on the back stack.
            if (intent.getBooleanExtra("fromMain", false)) {
                super.onBackPressed()
            } else {
                startActivity(Intent(mContext, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                finish()
            }
        }
    }

    /**
     * Any hiding of the base progress dialog also stops the pull-to-refresh spinner.
     */
    override fun hideProgressDialog() {
        super.hideProgressDialog()
        viewDataBinding.refreshLayout.isRefreshing = false
    }

    private fun initLayout(isSign: Boolean) {
        // isSign true keeps status "1"; false keeps "0".
        val list = dataList?.filter { it.openStatus == if (isSign) "1" else "0" }
        val length = list?.size ?: 0
        val parent: LinearLayout = if (isSign) viewDataBinding.llHasSign else viewDataBinding.llNotSign
        // A section's header is hidden when the section has no rows.
        if (isSign) viewDataBinding.tvHasSign.visibility = if (length > 0) View.VISIBLE else View.GONE
        else viewDataBinding.tvNotSign.visibility = if (length > 0) View.VISIBLE else View.GONE
        parent.removeAllViews()
        list?.forEachIndexed { index, entity ->
            addItem(parent,index,entity,length)
        }
    }

    /**
     * Builds one 68dp row: a 24dp rounded icon, a name that takes the remaining width, and a
     * trailing arrow label. index and length only decide the divider.
     */
    private fun addItem(parent: LinearLayout, index: Int, entity: SignFleetEntity, length: Int) {
        val view = LinearLayout(mContext).apply {
            setBackgroundResource(R.drawable.blue_ripple)
            setPadding(16.dp.toInt(), 0, 16.dp.toInt(), 0)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 68.dp.toInt()
            )
            gravity = Gravity.CENTER_VERTICAL
            addView(ImageView(mContext).apply {
                layoutParams = LinearLayout.LayoutParams(24.dp.toInt(), 24.dp.toInt())
                Glide.with(mContext).load("entity.logo")
                    .placeholder(R.mipmap.pic_netfleet_default2)
                    .transform(RoundedCorners(2.dp.toInt()))
                    .into(this)
            })
            addView(TextView(mContext).apply {
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                textSize = 16f
                setPadding(12.dp.toInt(), 0, 0, 0)
                setTextColor(Color.parseColor("#212121"))
                text = entity.shortName
            })
            addView(TextView(mContext).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                )
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_right, 0)
                // Only unsigned rows get label text and grey colour; signed rows show just the
                // arrow.
                if (entity.openStatus == "0") {
                    text = "去开通"
                    textSize = 14f
                    setTextColor(Color.parseColor("#9e9e9e"))
                }
            })
            setOnClickListener {
                if (entity.openStatus == "0") {
                    // Both targets read the entity from the "data" extra.
                    startActivity(Intent(mContext, SignActivity::class.java).putExtra("data", entity))
                } else {
                    startActivity(Intent(mContext, SignDetailActivity::class.java).putExtra("data", entity))
                }
            }
        }
        parent.addView(view)
        // A divider follows every row except the last: with length 3, dividers follow indexes 0
        // and 1. The divider is 2 raw pixels high with a 16dp left inset.
        if (index != length - 1) {
            parent.addView(View(mContext).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 2
                ).apply {
                    leftMargin = 16.dp.toInt()
                }
            })
        }
    }

}

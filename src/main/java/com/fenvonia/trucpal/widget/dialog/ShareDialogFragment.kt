/*
 * A bottom sheet offering copy-link and cancel. Its layout gets this fragment as host, and onClick
 * handles both actions. The fragment is also a coroutine scope on the main dispatcher, tied to the
 * view. The job is cancelled in onDestroyView and replaced in the next onCreateView.
 */
package com.fenvonia.trucpal.widget.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hjq.toast.ToastUtils
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.databinding.DialogShareBinding
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

class ShareDialogFragment: BottomSheetDialogFragment(), CoroutineScope {

    /**
     * This is a var because a cancelled Job cannot start new coroutines, so it has to be swapped
     * for a new one.
     */
    private var job = Job()

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    override fun getTheme(): Int = R.style.shareDialog

    private lateinit var mRootView: View //根View
    private lateinit var viewDataBinding: DialogShareBinding //dataBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When the view is recreated after onDestroyView cancelled the scope, a fresh job stops
        // later launches from being cancelled at once.
        if (job.isCancelled) job = Job()
        // 获取DataBinding
        viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_share, container, false)
        // 设置生命周期的持有者
        viewDataBinding.lifecycleOwner = this
        mRootView = viewDataBinding.root
        // 执行数据绑定
        onDataBinding()
        return mRootView
    }

    fun onClick(view: View) {
        when(view.id) {
            R.id.tvCopyLink -> {
                // This copies the fixed text "copy link" with a null label. If context is null,
                // nothing is copied, but the toast and dismiss still happen.
                val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                clipboard?.setPrimaryClip(ClipData.newPlainText(null, "copy link"))
                ToastUtils.show("复制成功")
                dismiss()
            }
            R.id.tvCancel -> {
                dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    }

    /**
     * 初始化数据绑定
     */
    private fun onDataBinding() {
        // This gives the layout the fragment as its host variable, through which bindings can
        // reach onClick.
        viewDataBinding.host = this
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends any coroutine started in this scope together with the view.
        this.cancel()
    }

}

/*
 * A bottom sheet that offers camera, album and cancel, plus an optional scan row. Callers register
 * handlers in the dsl block, which runs inside the constructor. Each tap dismisses the sheet and
 * then calls the matching handler. The scan row's visibility comes from the "scanVisible" argument
 * that newInstance puts in the bundle.
 */
package com.fenvonia.trucpal.module.common

import android.os.Bundle
import android.view.View

import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.app.DataBindingBottomSheetDialogFragment
import com.fenvonia.trucpal.databinding.DialogCustomSelectImgBinding

//自定义拍照、相册、取消选择弹窗
class CustomSelectImgDialogFragment(
    dsl: (CustomSelectImgDialogFragment.() -> Unit) = {}
) : DataBindingBottomSheetDialogFragment<DialogCustomSelectImgBinding>() {

    private var onCamera: (() -> Unit)? = null      //拍照
    private var onPhoto: (() -> Unit)? = null       //相册
    private var onCancel: (() -> Unit)? = null      //取消
    private var onScan: (() -> Unit)? = null        //扫一扫

    // The dsl runs during construction, so the handlers are in place before the fragment is ever
    // shown.
    init {
        dsl()
    }

    fun onCamera(onCamera: () -> Unit) {
        this.onCamera = onCamera
    }

    fun onPhoto(onPhoto: () -> Unit) {
        this.onPhoto = onPhoto
    }

    fun onCancel(onCancel: () -> Unit) {
        this.onCancel = onCancel
    }

    fun onScan(onScan: () -> Unit) {
        this.onScan = onScan
    }

    companion object {
        //扫一扫（true：显示，false：不显示）
        fun newInstance(
            scanVisible: Boolean,
            dsl: (CustomSelectImgDialogFragment.() -> Unit)
        ): CustomSelectImgDialogFragment {
            val bundle = Bundle()
            bundle.putBoolean("scanVisible", scanVisible)
            val fragment = CustomSelectImgDialogFragment(dsl)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onDataBinding(dataBinding: DialogCustomSelectImgBinding) {
        dataBinding.host = this
        // Without arguments the scan row stays hidden, as when the fragment is built through the
        // constructor alone.
        dataBinding.llScan.visibility = if (arguments?.getBoolean("scanVisible", false) == true) View.VISIBLE else View.GONE
    }

    override val layoutId: Int = R.layout.dialog_custom_select_img

    fun onClick(view: View) {
        // The sheet is dismissed first, so a handler that opens another screen doesn't leave it
        // behind. A tap whose handler was never set just closes the sheet.
        dismiss()
        when (view.id) {
            R.id.tvCamera -> onCamera?.invoke()
            R.id.tvPhoto -> onPhoto?.invoke()
            R.id.tvCancel -> onCancel?.invoke()
            R.id.llScan -> onScan?.invoke()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the handlers drops this fragment's references to the caller's lambdas once it
        // is destroyed.
        onCamera = null
        onPhoto = null
        onCancel = null
        onScan = null
    }
}

/*
 * Runs a form for creating an organisation: the user picks personal or company type, a location
 * and a tax type, enters an 18-character credit code and attaches at least one uploaded image, and
 * only then is the create button enabled. Dialog callbacks and text watchers write into the
 * fragment's fields and call setNextEnable, which recomputes that button state from them. Camera
 * and album picks both go through performFileUploadEvent, whose callback fills mItems, mItemsMap
 * and the adapter list together. Submission goes to the view model, whose requestStatus either
 * flags the credit code as taken or swaps in the success screen.
 */
package com.fenvonia.trucpal.module.createorg

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View

import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.lxj.xpopup.XPopup
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.adapter.ImageAdapter
import com.fenvonia.trucpal.app.DefaultProgressDialog
import com.fenvonia.trucpal.core.MVVMFragment
import com.fenvonia.trucpal.core.TouchEventRequester
import com.fenvonia.trucpal.databinding.FragmentCreateOrgBinding
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.ext.bindClearBtn
import com.fenvonia.trucpal.ext.dp
import com.fenvonia.trucpal.module.common.CustomSelectImgDialogFragment
import com.fenvonia.trucpal.module.createorg.viewmodel.CreateOrgViewModel
import com.fenvonia.trucpal.module.webview.contracts.SelectImgToContract
import com.fenvonia.trucpal.utils.CameraUtil
import com.fenvonia.trucpal.utils.CustomUtils
import com.fenvonia.trucpal.widget.dialog.DialogCreateOrg
import com.fenvonia.trucpal.widget.dialog.DialogSelectTaxType
import com.fenvonia.trucpal.widget.dialog.SelectAddressDialog
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhihu.matisse.internal.entity.Item
import com.zhihu.matisse.internal.ui.SelectedPreviewActivity
import com.zhihu.matisse.internal.utils.PathUtils

import java.io.File
import java.util.HashMap

class CreateOrgFragment : MVVMFragment<FragmentCreateOrgBinding, CreateOrgViewModel>(),
    TouchEventRequester {

    /**
     * These values are stored in mEntityType and passed unchanged to createOrg, so personal sends
     * "2" and company sends "1".
     */
    companion object {
        const val TYPE_PERSONAL = "2"
        const val TYPE_COMPANY = "1"
    }

    /**
     * Empty until a type button is tapped, and setNextEnable keeps the create button disabled
     * while it is empty.
     */
    private var mEntityType: String = ""
    var mAddress = ""
    /**
     * Filled from the address dialog and passed to createOrg along with mAddress.
     */
    var mRegionCode = ""
    /**
     * Lazy, so the dialog is only built on first use; hideProgressDialog reads value and therefore
     * builds it if it was never shown.
     */
    private val mProgressDialog = lazy {
        DefaultProgressDialog(
            mContext,
            "资料提交中，请稍等..."
        )
    }

    /**
     * Holds the id, not the label, from the tax-type popup, and setNextEnable checks it is
     * non-empty.
     */
    private var mTaxType: String = ""
    private var mSelectTaxTypeDialog = lazy {
        XPopup.Builder(mContext).asCustom(DialogSelectTaxType(mContext) { taxType, taxTypeId ->
            mTaxType = taxTypeId
            viewDataBinding.tvTaxType.text = if (TextUtils.isEmpty(taxType)) "" else taxType
        })
    }

    private var addressDialog = lazy {
        SelectAddressDialog(mContext).apply {
            setOnSelectFinishedListener(object : SelectAddressDialog.OnSelectFinishedListener {
                override fun onFinished(
                    province: String,
                    city: String,
                    district: String,
                    regionCode: String
                ) {
                    // Joins the non-empty parts with "/". For example, province "A", city "" and
                    // district "C" give "A/C", while province "", city "B" and district "C" give
                    // "/B/C".
                    val buffer = StringBuffer()
                    if (!TextUtils.isEmpty(province)) {
                        buffer.append(province)
                    }
                    if (!TextUtils.isEmpty(city)) {
                        buffer.append("/")
                        buffer.append(city)
                    }
                    if (!TextUtils.isEmpty(district)) {
                        buffer.append("/")
                        buffer.append(district)
                    }
                    mAddress = buffer.toString()
                    viewDataBinding.tvLocation.text = if (TextUtils.isEmpty(mAddress)) "" else mAddress
                    // An empty region code keeps whatever code was chosen before.
                    if (!TextUtils.isEmpty(regionCode)) {
                        mRegionCode = regionCode
                    }
                }
            })
        }
    }



    /**
     * The view model is bound to this fragment as lifecycle owner when it is first read.
     */
    override val viewModel: CreateOrgViewModel by lazy {
        ViewModelProvider(this).get(CreateOrgViewModel::class.java)
            .apply { setLifecycleOwner(this@CreateOrgFragment) }
    }

    override fun onDataBinding() {
        viewDataBinding.setHost(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restores the pending camera file name, because the camera activity can outlive a
        // recreated fragment and parseResult needs the name to find the photo.
        mCamImageName = savedInstanceState?.getString("mCamImageName") ?: ""

        val entityName = arguments?.getString("entityName") ?: ""
        viewModel.entityName = entityName

        // Clearing the credit code also removes any "already exists" error state set by
        // requestStatus and recomputes the button state.
        bindClearBtn(viewDataBinding.etCreditCode, viewDataBinding.ivClearCredit) {
            setNextEnable()
            viewDataBinding.etCreditCode.setBackgroundResource(R.drawable.login_input_bg)
            viewDataBinding.tvCreditExist.visibility = View.GONE
        }
        viewDataBinding.tvName.text = entityName
        // The address dialog only sets text on this view, so this watcher is what makes a location
        // choice re-run setNextEnable.
        viewDataBinding.tvLocation.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                setNextEnable()
            }

        })
        // Same role as the location watcher, reacting to text set by the tax-type popup.
        viewDataBinding.tvTaxType.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                setNextEnable()
            }

        })
        // Shows attached images in a four-column grid backed by mAdapter, which is also the source
        // of the image list sent on submit.
        viewDataBinding.recyclerView.layoutManager = GridLayoutManager(mContext, 4)
        viewDataBinding.recyclerView.adapter = mAdapter
        viewModel.requestStatus.observe(viewLifecycleOwner) {
            if (it == CreateOrgViewModel.CREDIT_EXIST) {
                viewDataBinding.etCreditCode.setBackgroundResource(R.drawable.login_input_error_bg)
                viewDataBinding.tvCreditExist.visibility = View.VISIBLE
            } else if (it == CreateOrgViewModel.CREATE_SUCCESS) {
                //创建成功
                val fragment = CreateOrgSuccessFragment()
                val bundle = Bundle()
                // The success screen receives the view model's emi value under the key "emi".
                bundle.putString("emi", viewModel.emi)
                fragment.arguments = bundle
                mContext.swapContentFragment(fragment)
            }
        }
        viewModel.dataReady.observe(viewLifecycleOwner) {
            // Province data is pushed only into a dialog that already exists. A dialog first built
            // after this event does not receive it from this observer.
            if (it && addressDialog.isInitialized()) {
                addressDialog.value.setProvinceData(Db.getDistrictEntities("100000"))
            }
        }

        // Starts the district load whose completion arrives through dataReady.
        viewModel.loadDistrictEntities()

    }

    private fun selectPersonal() {
        mEntityType = TYPE_PERSONAL
        viewDataBinding.tvPersonal.isSelected = true
        viewDataBinding.tvCompany.isSelected = false
        setNextEnable()
    }

    private fun selectCompany() {
        mEntityType = TYPE_COMPANY
        viewDataBinding.tvPersonal.isSelected = false
        viewDataBinding.tvCompany.isSelected = true
        setNextEnable()
    }

    /**
     * Each of the five conditions must hold. For example, a 17-character code keeps the button
     * disabled even when every other field is filled.
     */
    fun setNextEnable() {
        viewDataBinding.tvCreate.isEnabled =
            !TextUtils.isEmpty(mEntityType) && viewDataBinding.tvLocation.length() > 0 &&
                !TextUtils.isEmpty(mTaxType) &&
                viewDataBinding.etCreditCode.length() == 18 && mAdapter.dataList.size > 0
    }

    /**
     * This is the click handler for the bound layout, which is wired through setHost in
     * onDataBinding.
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.ivClearCredit -> viewDataBinding.etCreditCode.setText("")
            R.id.tv_personal -> selectPersonal()
            R.id.tv_company -> selectCompany()
            R.id.tv_location -> addressDialog.value.show()
            R.id.tv_tip -> DialogCreateOrg(mContext).show()
            R.id.tv_tax_type -> {
                mSelectTaxTypeDialog.value.show()
            }
            R.id.tv_create -> {
                // While the duplicate-code message is visible, submission stops before the
                // progress dialog is shown.
                if (viewDataBinding.tvCreditExist.visibility == View.VISIBLE) {
                    showToast("企业信用代码对应实体已存在")
                    return
                }
                val creditCode: String = viewDataBinding.etCreditCode.text.toString()
                mProgressDialog.value.show()
                // Sends the adapter's current upload results as the image list, in display order.
                viewModel.createOrg(creditCode,
                    mEntityType,
                    mAddress,
                    mRegionCode,
                    mTaxType,
                    mAdapter.dataList)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("mCamImageName", mCamImageName)
    }

    override fun hideProgressDialog() {
        super.hideProgressDialog()
        mProgressDialog.value.stopAndDismiss()
    }



    /**
     * The contract's result pairs a result code with the picked Uri. Cancelled picks are dropped
     * silently, and a missing Uri shows a toast.
     */
    private val albumOcrLauncher = registerForActivityResult(SelectImgToContract()) {
        if (it.first != Activity.RESULT_OK) return@registerForActivityResult
        if (it.second == null) {
            showToast("图片选择失败,请重新选择")
            return@registerForActivityResult
        }
        val realPathFromURI = CustomUtils.getRealPathFromURI(mContext, it.second!!)
        // Files over 5 * 1024 * 1024 = 5,242,880 bytes are uploaded with compression. For example,
        // a 6,000,000-byte image passes true.
        if (!realPathFromURI.isNullOrEmpty()) {
            val file = File(realPathFromURI)
            performFileUploadEvent(realPathFromURI,
                it.second,
                file.length() > 5 * 1024 * 1024)
        }
    }

    /**
     * The upload callback returns early on null, so a failed upload adds nothing. On success the
     * same Item is recorded in mItemsMap under the returned url and appended to mItems, keeping
     * both in step for later removal by url.
     */
    private fun performFileUploadEvent(it: String, uri: Uri?, compress: Boolean) {
        viewModel.onFileUpload(it, compress) { e ->
            if (e == null) return@onFileUpload
            val item = Item(uri)
            mItemsMap[e.url!!] = item
            mItems.add(item)
            mAdapter.dataList.add(e)
            mAdapter.notifyDataSetChanged()
            setNextEnable()
        }

    }

    var mCamImageName = ""     //拍照图片名称
    /**
     * Launched with the output Uri built in the camera branch below. The file location is
     * recomputed from mCamImageName rather than read from the returned intent.
     */
    val openCameraLauncher = registerForActivityResult(object : ActivityResultContract<Uri, Pair<String?, Uri>?>() {
        override fun createIntent(context: Context, input: Uri): Intent {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, input)
            if (Build.VERSION.SDK_INT >= 24) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            return intent
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Pair<String?, Uri>? {
            // Without a stored name, or on any exception while resolving the path, the result is
            // null and the callback ignores it.
            if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(mCamImageName)) {
                return try {
                    val uri = Uri.fromFile(File(CameraUtil.getCameraPath() + mCamImageName))
                    val path = PathUtils.getPath(mContext, uri)
                    Pair(path, uri)
                } catch (e: Exception) {
                    null
                }
            }
            return null
        }
    }) {
        val first = it?.first
        // An empty resolved path is treated like a cancelled capture, so nothing is uploaded.
        if (it == null || first.isNullOrEmpty()) return@registerForActivityResult
        val file = File(first!!)
        performFileUploadEvent(first, it.second, file.length() > 5 * 1024 * 1024)
    }

    /**
     * mItems holds the preview selection passed to SelectedPreviewActivity, and mItemsMap maps
     * each uploaded url to its Item so a deletion can remove it from mItems.
     */
    val mItems = ArrayList<Item>()
    private val mItemsMap = HashMap<String, Item>()
    val mAdapter =
        ImageAdapter({ url ->
            mItemsMap.remove(url)?.apply { mItems.remove(this) }
            setNextEnable()
        }, { position ->
            val specList = MimeType.ofImage()

            Matisse.from(context as Activity)
                .choose(specList, true)
                .countable(true)
                .capture(false)
                .captureStrategy(
                    CaptureStrategy(true, "com.fenvonia.trucpal.provider")
                )
                .showSingleMediaType(true)
                .gridExpectedSize(100.dp.toInt())
                .theme(R.style.Matisse_Zhihu)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(GlideEngine())
                .originalEnable(false)
                .maxOriginalSize(1)
                .autoHideToolbarOnSingleTap(true)

            val bundle = Bundle()
            // Passes the current Items as the preview selection and opens the viewer at the tapped
            // position.
            bundle.putParcelableArrayList("state_selection", mItems)
            bundle.putInt("state_collection_type", 1)
            val intent = Intent(mContext, SelectedPreviewActivity::class.java)
            intent.putExtra("extra_default_bundle", bundle)
            intent.putExtra("extra_result_original_enable", false)
            intent.putExtra("extra_hide_tool_bar", true)
            intent.putExtra("select_position", position)
            startActivity(intent)
        }, {
            //添加
            CustomSelectImgDialogFragment.newInstance(false) {
                onCamera {
                    checkPermissions(listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                        // Cleared first so a stale name from an earlier capture cannot be used if
                        // this attempt stops early.
                        mCamImageName = ""
                        var mCurrentImagePath = ""
                        if (CameraUtil.hasSDCard()) {
                            mCurrentImagePath = CameraUtil.getCameraPath()
                            val file = File(mCurrentImagePath)
                            if (!file.exists()) {
                                file.mkdirs()
                            }
                        }
                        // The path stays empty when no SD card is reported, so the capture is
                        // abandoned with a toast.
                        if (TextUtils.isEmpty(mCurrentImagePath)) {
                            showToast("无法保存照片，请检查SD卡是否挂载")
                            return@checkPermissions
                        }
                        mCamImageName = CameraUtil.getSaveImageFullName()
                        val currentImageFile = File(mCurrentImagePath, mCamImageName)
                        // On API 24 and above the file is exposed through the FileProvider
                        // authority, the same string used in the CaptureStrategy above; older
                        // versions use a plain file Uri.
                        val outputUri: Uri = if (Build.VERSION.SDK_INT >= 24) {
                            FileProvider.getUriForFile(mContext, "com.fenvonia.trucpal.provider", currentImageFile)
                        } else {
                            Uri.fromFile(currentImageFile)
                        }
                        openCameraLauncher.launch(outputUri)
                    }
                }
                onPhoto {
                    checkPermissions(listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // The empty string is the contract's input, and the picked image comes
                        // back in albumOcrLauncher.
                        albumOcrLauncher.launch("")
                    }
                }
            }.show(childFragmentManager, "CustomSelectImgDialogFragment")
        })

    /**
     * Any touch whose x and y fall outside the credit code field's on-screen rectangle hides the
     * keyboard and moves focus to the title bar, which takes focus away from the field.
     */
    override fun dispatchTouchEvent(event: MotionEvent) {

        val location = IntArray(2)
        viewDataBinding.etCreditCode.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        val w = viewDataBinding.etCreditCode.width
        val h = viewDataBinding.etCreditCode.height

        val rect = Rect(x, y, x + w, y + h)
        val contains = rect.contains(event.x.toInt(), event.y.toInt())
        if (!contains) {
            mContext.hideKeyBord()
            viewDataBinding.titleBar.requestFocus()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_create_org
    }
}

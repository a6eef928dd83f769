/*
 * Provides a base activity that hosts a stack of content fragments linked through preFragment and
 * nextFragment, plus shared helpers for progress dialogs, toasts, permission prompts, the soft
 * keyboard and plugin-driven account dialogs. addContentFragment must run first to set the root
 * fragment and container id. swapContentFragment then pushes fragments, and the back methods
 * remove them, all keeping showingFragment pointed at the visible one. A detach callback and the
 * saved-instance bundle keep showingFragment, originFragment and containerId in step across
 * fragment removal and activity recreation. Permission requests go through PermissionX and can
 * loop back through the system settings screen, which re-checks the denied list on return.
 */
package com.fenvonia.trucpal.core

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle

import com.google.android.material.snackbar.Snackbar
import com.hjq.toast.ToastUtils
import com.permissionx.guolindev.PermissionX
import com.fenvonia.trucpal.app.DefaultProgressDialog
import com.fenvonia.trucpal.app.DialogSureCancel
import com.fenvonia.trucpal.utils.PermissionUtil
import com.fenvonia.trucpal.utils.StatusBarUtil

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

import org.greenrobot.eventbus.EventBus

abstract class BaseActivity : AppCompatActivity(), IBaseView, CoroutineScope {

    /**
     * Each activity owns its own Job, so cancel() in onDestroy stops only coroutines launched from
     * this instance, and Dispatchers.Main keeps launched blocks on the UI thread.
     */
    override val coroutineContext: CoroutineContext = Job() + Dispatchers.Main

    companion object {
        //所有功能插件map
        private val pluginMap = HashMap<String, Class<out AbstractFuncPlugin>>()
        /**
         * The map is shared by every BaseActivity in the process and is read with the keys
         * "token_invalid", "user_invalid", "user_del" and "re_login"; registering a key again
         * replaces the earlier class.
         */
        fun  registerPlugin(key:String,pluginsClass:Class<out AbstractFuncPlugin>){
            pluginMap[key] = pluginsClass
        }
    }

    //token过期提示插件
    var tokenInvalidPlugin:AbstractFuncPlugin? = null
    var reLoginPlugin:AbstractFuncPlugin? = null
    //用户状态异常插件
    var userInvalidPlugin:AbstractFuncPlugin? = null
    //用户被删除插件
    var userDelPlugin:AbstractFuncPlugin? = null
    /**
     * Created in onCreate; showProgressDialog reads it to skip the spinner while a queued dialog
     * is up, and the detach callback asks it to show a pending dialog.
     */
    var queue: DialogQueue? = null
    /**
     * Set by showProgressDialog and cleared by hideProgressDialog; the delayed callbacks of both
     * read it to decide whether to still show or dismiss.
     */
    protected var dialogAlive = false
    lateinit var originFragment: BaseFragment
    lateinit var mContext: BaseActivity
        protected set
    var showingFragment: BaseFragment? = null
    /**
     * View id that swapped and back-navigated fragments are added to; it stays 0 until
     * addContentFragment runs or state is restored.
     */
    var containerId = 0
    /**
     * Guards addContentFragment so only the first call takes effect and the lifecycle callbacks
     * are registered once per instance.
     */
    private var hasAddContentFragment = false

    protected abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        mContext = this
        queue = DialogQueue(this)
        super.onCreate(savedInstanceState)

        // EventBus throws when a class has no subscriber methods, so the exception is swallowed to
        // let subclasses without subscribers still start.
        try {
            EventBus.getDefault().register(this)
        } catch (e: Exception) {
        }
        StatusBarUtil.setLightMode(this)
        // A subclass returning 0 skips setContentView and can set its content itself.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId())
        }
        // super.onCreate has already restored the fragments, so getFragment resolves the saved
        // keys to those restored instances.
        if (savedInstanceState != null) {
            showingFragment = supportFragmentManager.getFragment(
                savedInstanceState,
                "showingFragment"
            ) as BaseFragment?
            val fragment = supportFragmentManager.getFragment(savedInstanceState, "originFragment")
            // When no originFragment was saved it stays uninitialized, so readers must check
            // isInitialized first.
            if (fragment != null)
                originFragment = fragment as BaseFragment
            containerId = savedInstanceState.getInt("containerId")
            hasAddContentFragment = savedInstanceState.getBoolean("hasAddContentFragment")
            if (hasAddContentFragment)
                // The callback registration does not survive recreation, so it is redone when a
                // content fragment had been added.
                addFragmentLifecycleCallbacks()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // putFragment only accepts fragments held by this manager, so fragments owned by another
        // manager are not written.
        if (::originFragment.isInitialized && originFragment.fragmentManager == supportFragmentManager)
            supportFragmentManager.putFragment(outState, "originFragment", originFragment)
        if (showingFragment != null && showingFragment!!.isAdded)
            if (showingFragment!!.fragmentManager == supportFragmentManager) {
                supportFragmentManager.putFragment(
                    outState, "showingFragment", showingFragment!!
                )
                // The flag and container id are saved only with showingFragment, so without a
                // showing fragment they restore as false and 0.
                outState.putBoolean("hasAddContentFragment", hasAddContentFragment)
                outState.putInt("containerId", containerId)
            }
        super.onSaveInstanceState(outState)
    }

    /**
     * 添加内容Fragment到Activity
     *
     * @param fragment    内容
     * @param id          Fragment container id.
     * @param tag         Fragment tag.
     */
    fun addContentFragment(fragment: BaseFragment, id: Int, tag: String? = null) {
        //已经添加主内容了
        if (hasAddContentFragment)
            return
        hasAddContentFragment = true
        containerId = id
        showingFragment = fragment
        originFragment = fragment

        val transaction = supportFragmentManager.beginTransaction()
        //保持状态，重新执行允许时
        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            transaction.add(id, fragment, tag)
        }
        transaction.commit()
        addFragmentLifecycleCallbacks()
    }

    /**
     * 为自己的Activity设置Fragment生命周期回调接口
     */
    fun addFragmentLifecycleCallbacks() {
        // Passing true also reports detaches of nested child fragments. Example: with A<-B<-C, C
        // showing and B already removed, detaching C moves showingFragment to B, and the loop then
        // skips to A because B is no longer added.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object :
            FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                //排除弹窗Fragment
                if (f is DialogFragment) return
                if (f == showingFragment) {
                    showingFragment = showingFragment?.preFragment
                }
                while (showingFragment != null && !showingFragment!!.isAdded) {
                    showingFragment = showingFragment?.preFragment
                }
                // The visible fragment has changed, so the dialog queue gets a chance to show a
                // pending dialog.
                queue?.showIfOnlyOneDialog()

            }
        }, true)
    }


    /**
     * show新的Fragment，隐藏旧的Fragment，实现Fragment跳转
     */
    fun swapContentFragment(
        fragment: BaseFragment,
        extend: ((FragmentTransaction) -> Unit)? = null
    ) {
        //保存父子关系
        fragment.preFragment = showingFragment
        // Linking both ways lets the back methods and the detach callback walk preFragment to find
        // the fragment to return to.
        showingFragment?.nextFragment = fragment

        // The tag takes the first free numeric suffix; for example, if SettingsFragment0 is taken
        // and SettingsFragment1 is free, the tag becomes SettingsFragment1.
        val simpleName = fragment.javaClass.simpleName
        var tag = simpleName + 0

        var i = 0
        while (supportFragmentManager.findFragmentByTag(tag) != null) {
            tag = simpleName + ++i
        }
        val transaction = supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.slide_right_in,
                R.anim.slide_left_out,
                R.anim.slide_left_in,
                R.anim.slide_right_out
            )
        // extend runs after the default animations are set and before the hide, show and add
        // operations, so any animation or operation it adds applies to what follows.
        if (extend != null) {
            extend.invoke(transaction)
        }
        // The previous fragment is hidden and capped at STARTED, so it pauses but keeps its views,
        // and returning to it raises it back to RESUMED. showingFragment must already be set, so
        // addContentFragment has to come first.
        transaction
            .hide(showingFragment!!)
            .setMaxLifecycle(showingFragment!!, Lifecycle.State.STARTED)
        if (fragment.isAdded) {
            transaction
                .show(fragment)
                .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        } else {
            transaction.add(containerId, fragment, tag)

        }
        // commitAllowingStateLoss also runs after onSaveInstanceState. It returns a back-stack id
        // only if extend called addToBackStack, and a negative number otherwise.
        fragment.backStackId = transaction.commitAllowingStateLoss()
        showingFragment = fragment
    }

    /**
     * 退回到之前的Fragment
     */
    fun backToFragment(fragment: BaseFragment) {
        val transaction = supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out)
        transaction.remove(showingFragment!!)
        if (fragment.isAdded)
            transaction.show(fragment).setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        else
            transaction.add(containerId, fragment)
        transaction.commitAllowingStateLoss()
        fragment.nextFragment = null
        showingFragment = fragment
    }

    /**
     * 退回到迷你页，单独提出
     */
    fun backToMini(fragment: BaseFragment) {
        val transaction = supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.statice_page, R.anim.slide_top_out)
        transaction.remove(showingFragment!!)
        if (fragment.isAdded)
            transaction.show(fragment).setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        else
            transaction.add(containerId, fragment)
        transaction.commitAllowingStateLoss()
        fragment.nextFragment = null

        showingFragment = fragment
    }


    /**
     * 退回到根Fragment，移除其上的所有Fragment
     */
    fun backToRootFragment() {
        // Walks preFragment to the root. Example: with A<-B<-C and C showing, item becomes A, the
        // loop removes C then B, and A is shown and resumed. If the showing fragment is already
        // the root, or is null, nothing happens.
        var item = showingFragment
        while (item?.preFragment != null) {
            item = item?.preFragment
        }
        if (item == showingFragment) {
            return
        }
        item?.preFragment = null
        val transaction = supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out)
        var it = showingFragment
        run {
            while (it != null && it != item) {
                transaction.remove(it)
                it = it.preFragment
            }
        }
        // item is non-null here because it differs from showingFragment, so showingFragment was
        // non-null and the walk ended on a real fragment.
        val actual = item!!
        transaction.show(actual).setMaxLifecycle(actual, Lifecycle.State.RESUMED)
                .commitAllowingStateLoss()
        showingFragment = actual
    }

    override fun showProgressDialog() {
        // No spinner is shown while the queue already has a dialog on screen.
        if (queue != null && queue?.hasDialogShowing == true) {
            return
        }
        // The dialog appears only if dialogAlive is still true 64 ms later, so a
        // hideProgressDialog within that window stops it from showing at all.
        window.decorView.postDelayed({ if (dialogAlive) progressDialog.`value`.show() }, 64)
        dialogAlive = true
    }

    /**
     * Override to supply the overlay used by showProgressView; the default is an empty View.
     */
    open fun customLoadingView(): View {
        return View(mContext)
    }

    /**
     * The lazily built view is added to the decor view, so this must not be called again before
     * hideProgressView, because a view that already has a parent cannot be added.
     */
    override fun showProgressView() {
        (window.decorView as ViewGroup).addView(globalLoadingView.`value`)
    }

    /**
     * Lazy, so the dialog is built on the first delayed show; hideProgressDialog checks
     * isInitialized to avoid building one only to dismiss it.
     */
    private val progressDialog: Lazy<DefaultProgressDialog> = lazy {
        DefaultProgressDialog(this, "")
    }

    private val globalLoadingView : Lazy<View> = lazy { customLoadingView() }

    override fun hideProgressView() {
        (window.decorView as ViewGroup).removeView(globalLoadingView.value)
    }


    /**
     * Example: a show at 0 ms posts a check for 64 ms; a hide at 10 ms clears the flag and posts a
     * dismiss for 42 ms, which does nothing if the dialog was never built; at 64 ms the show check
     * sees false and nothing appears.
     */
    override fun hideProgressDialog() {
        hideProgressView()
        //延迟
        window.decorView.postDelayed({
            if (!dialogAlive) {
                if (progressDialog.isInitialized()) {
                    progressDialog.`value`.stopAndDismiss()
                    dialogAlive = false
                }
            }
        }, 32)
        dialogAlive = false
    }

    override fun showToast(message: CharSequence?) {
        // Null or empty messages are ignored, and resource id 0 below is treated as no message.
        if (message == null || message.isEmpty()) return
        ToastUtils.show(message)
    }

    override fun showToast(res: Int) {
        if (res == 0) return
        ToastUtils.show(res)
    }

    override fun showNetworkError() {
        // The snackbar is anchored to the content view, so it appears above the activity's own
        // layout.
        val rootView = window.decorView.findViewById<View>(android.R.id.content)
        Snackbar.make(rootView, R.string.custom_toast_network_disconnected, Snackbar.LENGTH_SHORT)
            .show()
    }

    /**
     * The plugin class registered for the key is instantiated once per activity through its no-arg
     * constructor and reused after that; if no class is registered, nothing happens.
     */
    override fun showTokenInvalidDialog() {
        if(tokenInvalidPlugin==null) {
            pluginMap["token_invalid"]?.let {
                tokenInvalidPlugin = it.newInstance()
            }
        }
        tokenInvalidPlugin?.invoke(this)
    }


    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun showUserInvalidDialog() {
        if(userInvalidPlugin==null) {
            pluginMap["user_invalid"]?.let {
                userInvalidPlugin = it.newInstance()
            }
        }
        userInvalidPlugin?.invoke(this)
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun showUserDelDialog() {
        if(userDelPlugin==null) {
            pluginMap["user_del"]?.let {
                userDelPlugin = it.newInstance()
            }
        }
        userDelPlugin?.invoke(this)
    }


    /**
     * Open, so a subclass can replace the plugin-based re-login.
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    open fun reLogin(){
        if(reLoginPlugin==null) {
            pluginMap["re_login"]?.let {
                reLoginPlugin = it.newInstance()
            }
        }
        reLoginPlugin?.invoke(this)
    }

    override fun onBackPressed() {
        // The visible fragment gets the first chance at back presses; it consumes one by returning
        // true.
        if (showingFragment == null || !showingFragment!!.isAdded || !showingFragment!!.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Cancels this scope's Job, stopping every coroutine launched from it.
        cancel()
    }

    /**
     * These hold the callback and denied list of the last refused request, so settingLauncher can
     * re-run the check after the settings screen closes.
     */
    private var onPermissionGranted: (() -> Unit)? = null
    private var deniedList: List<String>? = null
    fun checkPermissions(
        permissions: List<String>,
        onPermissionGranted: () -> Unit
    ) =
        PermissionX.init(this)
            .permissions(permissions)
            .request { allGranted, _, deniedList ->
                if (allGranted) {
                    onPermissionGranted.invoke()
                } else {
                    this.onPermissionGranted = onPermissionGranted
                    // The first matching permission in this fixed order picks the text pair: fine
                    // location, background location, phone state, storage read, camera. Example:
                    // denying CAMERA and READ_PHONE_STATE gives the phone pair. first is the
                    // permanently-denied text and second is the ordinary one.
                    val showDialog: Pair<Int, Int>? = when {
                        deniedList.contains(Manifest.permission.ACCESS_FINE_LOCATION) -> {
                            Pair(
                                R.string.per_rationale_location_not_ask_again,
                                R.string.per_rationale_location
                            )
                        }
                        deniedList.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION) -> {
                            Pair(
                                R.string.per_rationale_location_not_ask_again,
                                R.string.per_rationale_location
                            )
                        }
                        deniedList.contains(Manifest.permission.READ_PHONE_STATE) -> {
                            Pair(
                                R.string.per_rationale_phone_not_ask_again,
                                R.string.per_rationale_phone
                            )
                        }
                        deniedList.contains(Manifest.permission.READ_EXTERNAL_STORAGE) -> {
                            Pair(
                                R.string.per_rationale_read_external_storage_not_ask_again,
                                R.string.per_rationale_read_external_storage
                            )
                        }
                        deniedList.contains(Manifest.permission.CAMERA) -> {
                            Pair(
                                R.string.per_rationale_camera_not_ask_again,
                                R.string.per_rationale_camera
                            )
                        }
                        else -> {
                            null
                        }
                    }

                    // If none of the listed permissions was denied, no dialog is shown and the
                    // callback simply does not run.
                    if (showDialog != null) {
                        if (PermissionUtil.somePermissionPermanentlyDenied(
                                this,
                                deniedList
                            )
                        ) {
                            showPermissionPermanentlyDeniedDialog(showDialog.first, deniedList)
                        } else {
                            showPermissionDeniedDialog(
                                showDialog.second,
                                deniedList,
                                onPermissionGranted
                            )
                        }
                    }
                }
            }

    /**
     * Both buttons defer to the open hooks below, and the dialog cannot be dismissed any other
     * way, so the user must pick one.
     */
    open fun showPermissionDeniedDialog(
        content: Int,
        deniedList: List<String>,
        onPermissionGranted: () -> Unit
    ) {
        DialogSureCancel(mContext).also {
            it.setTitle("尊敬的安行用户：")
            it.setSureText("好的")
            it.setCancelText("取消")
            it.setContent(getString(content))
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
            it.onSure {
                onPerDialogSure()
            }
            it.onCancel {
                onPerDialogCancel()
            }
            it.show()
        }
    }

    open fun onPerDialogCancel() {

    }

    open fun onPerDialogSure() {

    }

    /**
     * Confirming stores the denied list and opens this app's settings page; settingLauncher checks
     * again when the user comes back.
     */
    private fun showPermissionPermanentlyDeniedDialog(content: Int, deniedList: List<String>) {
        DialogSureCancel(mContext).also {
            it.setTitle("尊敬的安行用户：")
            it.setSureText("去打开")
            it.setCancelText("取消")
            it.setContent(getString(content))
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
            it.onSure {
                this.deniedList = deniedList
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.parse("package:$packageName")
                settingLauncher.launch(intent)
            }
            it.onCancel {
                onPerDialogCancel()
            }
            it.show()
        }
    }

    // 从设置页返回后重新检查被拒绝的权限
    private val settingLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Registered in a property initializer, before the activity starts, as
            // registerForActivityResult requires. The result code is ignored, so the check reruns
            // however the user leaves settings.
            deniedList?.let { list ->
                onPermissionGranted?.let { block ->
                    checkPermissions(list, block)
                }
            }
        }


    //让键盘弹出来
    fun openKeyboard(view: View) {
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown; the view
        // is only made focusable, not focused.
        view.isFocusable = true
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    //关闭键盘
    fun closeKeyboard(view: View) {
        // The view's window token picks the window whose keyboard is hidden.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            view.windowToken,
            0
        )
    }

    //隐藏键盘
    fun hideKeyBord() {
        // peekDecorView returns null before the decor view exists, so these calls do nothing that
        // early.
        val view: View? = window.peekDecorView()
        if (view != null) {
            val inputmanger: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputmanger.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    //打开键盘
    fun showKeyBord() {
        val view: View? = window.peekDecorView()
        if (view != null) {
            val inputmanger = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputmanger.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The fragment sees each touch before normal dispatch, but its result is ignored, so it
        // can observe events but not consume them.
        if(showingFragment is TouchEventRequester) {
            (showingFragment as TouchEventRequester).dispatchTouchEvent(ev)
        }
        return super.dispatchTouchEvent(ev)
    }
    fun <M : Activity> startActivityWith(
        clazz: Class<M> = Activity::class.java as Class<M>,
        with: Intent.() -> Unit
    ) {
        // The with block configures the intent, for example by adding extras, before it is
        // started.
        val intent = Intent(this, clazz)
        with.invoke(intent)
        startActivity(intent)
    }


}

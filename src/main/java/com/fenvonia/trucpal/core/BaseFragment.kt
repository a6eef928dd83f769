/*
 * Base class for fragments hosted by a BaseActivity: onAttach stores the host in mContext and
 * throws for any other host, and most helpers below route through it. Each instance registers with
 * the default EventBus in onCreate and unregisters in onDestroy. preFragment and nextFragment link
 * fragments into a chain; back navigation and finishSelf walk and splice that chain, and
 * preFragment survives state saving through the fragment manager. The progress dialog is timed by
 * the dialogAlive flag and delayed posts on the host window, and the argument readers return typed
 * values with fallbacks.
 */
package com.fenvonia.trucpal.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.hjq.toast.ToastUtils
import com.fenvonia.trucpal.app.DefaultProgressDialog
import com.fenvonia.trucpal.ext.v
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

abstract class BaseFragment : Fragment(), IBaseView {

    /**
     * Assigned in onAttach, so reading it before attach throws because it is lateinit.
     */
    lateinit var mContext: BaseActivity

    /**
     * JvmName moves this getter to another JVM name, because the public property already generates
     * a getter with the same signature.
     */
    @JvmName("mContextOf")
    fun getMContext() = mContext

    /**
     * Must be assigned before showProgressView or hideProgressView is called, since both read its
     * parent.
     */
    protected lateinit var mRootView: View

    /**
     * Kept as a Lazy object rather than a delegate, so hideProgressDialog can check isInitialized
     * and avoid building a dialog only to dismiss it.
     */
    private val progressDialog = lazy {
        DefaultProgressDialog(mContext, "")
    }

    /**
     * 进度框是否应处于显示状态
     */
    protected var dialogAlive: Boolean = false

    abstract fun getLayoutId(): Int

    /**
     * Makes lazyLoad run only on the first onResume of this instance.
     */
    private var hasLazyLoad = false

    var preFragment: BaseFragment? = null
    var nextFragment: BaseFragment? = null
    var backStackId: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        v("${javaClass.simpleName} 执行生命周期函数 : onCreate", "Fragment")
        try {
            // The isRegistered check prevents double registration. EventBus throws when a class
            // has no subscriber methods, and the empty catch lets such subclasses still be
            // created.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this)
        } catch (e: Exception) {
        }
        super.onCreate(savedInstanceState)
        // Pairs with onSaveInstanceState, which stores preFragment under the same "preFragment"
        // key.
        if (savedInstanceState != null) {
            preFragment =
                parentFragmentManager.getFragment(savedInstanceState, "preFragment") as BaseFragment?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        v("${javaClass.simpleName} 执行生命周期函数 : onSaveInstanceState", "Fragment")
        preFragment?.let {
            saveFragmentInstanceState(it, outState, parentFragmentManager, "preFragment")
        }
        super.onSaveInstanceState(outState)
    }

    open fun saveFragmentInstanceState(
        fragment: Fragment,
        outState: Bundle,
        fm: FragmentManager,
        tag: String = fragment.javaClass.name
    ) {
        // putFragment needs a fragment that is added to this same manager. Otherwise nothing is
        // stored and restore yields null.
        if (fragment.isAdded && fragment.fragmentManager == fm) {
            fm.putFragment(outState, tag, fragment)
        }
    }


    inline fun <reified T : Fragment> readFragmentInstanceState(
        inState: Bundle?,
        fm: FragmentManager,
        tag: String = T::class.java.name
    ): T {
        // Falls back to a new instance when there is no bundle or no saved fragment under the tag,
        // so T needs a no-argument constructor.
        return inState?.let { fm.getFragment(it, tag) as T? } ?: T::class.java.newInstance()
    }

    inline fun <reified T : Fragment> readFragmentInstanceState(
        inState: Bundle?,
        fm: FragmentManager,
        tag: String = T::class.java.name, block: () -> T
    ): T {
        // Same lookup, but the caller's block builds the fallback.
        return inState?.let { fm.getFragment(it, tag) as T? } ?: block()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        v("${javaClass.simpleName} 执行生命周期函数 : onViewCreated", "Fragment")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivity) {
            mContext = context
            v("${javaClass.simpleName} 执行生命周期函数 : onAttach", "Fragment")
        } else {
            throw IllegalStateException("${javaClass.simpleName} is BaseFragment and should be used in BaseActivity")
        }
    }

    override fun onResume() {
        super.onResume()
        if (!hasLazyLoad) {
            hasLazyLoad = true
            lazyLoad()
        }
        v("${javaClass.simpleName} 执行生命周期函数 : onResume", "Fragment")
    }

    open fun lazyLoad() {}

    override fun onPause() {
        super.onPause()
        v("${javaClass.simpleName} 执行生命周期函数 : onPause", "Fragment")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        v("${javaClass.simpleName} 执行生命周期函数 : onDestroyView", "Fragment")
    }

    override fun onDestroy() {
        super.onDestroy()
        v("${javaClass.simpleName} 执行生命周期函数 : onDestroy", "Fragment")
        EventBus.getDefault().unregister(this)
        // Dropping the links stops a destroyed fragment from holding its neighbours.
        preFragment = null
        nextFragment = null
    }

    override fun onDetach() {
        super.onDetach()
        v("${javaClass.simpleName} 执行生命周期函数 : onDetach", "Fragment")
    }

    override fun showProgressDialog() {
        // dialogAlive is set now and checked after 64 ms (8 * 8). If hideProgressDialog clears it
        // first, the dialog never appears. For example, show at 0 ms and hide at 20 ms means the
        // check at 64 ms finds false and shows nothing.
        mContext.window.decorView.postDelayed({
            if (dialogAlive) {
                progressDialog.value.show()
            }
        }, 8 * 8L)
        dialogAlive = true
    }

    open fun customLoadingView(): View {
        return View(mContext)
    }

    protected fun onPerDialogCancel() {
    }

    /**全局进度加载控制*/
    private val globalLoadingView by lazy {
        customLoadingView()
    }

    override fun showProgressView() {
        // Adds the reused view to the root's parent. Pair each call with hideProgressView so it is
        // not added twice.
        if (mRootView.parent is ViewGroup) {
            (mRootView.parent as ViewGroup).addView(globalLoadingView)
        }
    }

    override fun hideProgressView() {
        if (mRootView.parent is ViewGroup) {
            (mRootView.parent as ViewGroup).apply {
                removeView(globalLoadingView)
            }
        }
    }

    override fun hideProgressDialog() {
        hideProgressView()
        // Dismisses at once only if the dialog was ever created.
        if (progressDialog.isInitialized()) {
            progressDialog.value.stopAndDismiss()
        }
        // After 32 ms (4 * 8) it dismisses again, unless a showProgressDialog in between set
        // dialogAlive back to true.
        mContext.window.decorView.postDelayed({
            if (dialogAlive) {
                return@postDelayed
            }
            if (progressDialog.isInitialized()) {
                progressDialog.value.stopAndDismiss()
                dialogAlive = false
            }
        }, 4 * 8L)
        dialogAlive = false
    }

    override fun showToast(message: CharSequence?) {
        // Null or empty messages are ignored.
        message?.let {
            if (it.isNotEmpty()) {
                ToastUtils.show(it)
            }
        }
    }

    override fun showToast(res: Int) {
        // A resource id of 0 is treated as no message.
        if (res != 0) {
            ToastUtils.show(res)
        }
    }

    override fun showTokenInvalidDialog() {
        mContext.showTokenInvalidDialog()
    }

    override fun showUserInvalidDialog() {
        mContext.showUserInvalidDialog()
    }

    override fun showUserDelDialog() {
        mContext.showUserDelDialog()
    }

    override fun showNetworkError() {
        mContext.showNetworkError()
    }

    /**Activity跳转*/
    inline fun <reified M : Activity> startActivity(clazz: Class<M> = M::class.java) {
        startActivity(Intent(mContext, clazz))
    }

    inline fun <reified M : Activity> startActivityWith(
        clazz: Class<M> = M::class.java,
        with: (intent: Intent) -> Unit
    ) {
        val intent = Intent(mContext, clazz)
        with.invoke(intent)
        startActivity(intent)
    }

    /**权限检查*/
    fun checkPermissions(permissions: List<String>, onPermissionGranted: () -> Unit) {
        // Defers the check to the view's queue. Nothing runs when the fragment has no view.
        view?.post {
            mContext.checkPermissions(permissions, onPermissionGranted)
        }
    }

    /**子类自行实现返回操作*/
    open fun onBackPressed(): Boolean {
        // Returns true when it handled the back press by asking the host to return to preFragment.
        // The link is cleared so it is used once.
        if (preFragment != null) {
            mContext.backToFragment(preFragment!!)
            preFragment = null
            return true
        }
        return false
    }

    /**返回*/
    fun back() {
        if (preFragment != null) {
            mContext.backToFragment(preFragment!!)
            preFragment = null
        }
    }

    /**关闭自身*/
    fun finishSelf() {
        // Uses the host as the coroutine scope. After 300 ms it removes this fragment and joins
        // its neighbours: with A, B, C linked, finishing B sets A.nextFragment to C and
        // C.preFragment to A.
        mContext.launch {
            delay(300)
            mContext.supportFragmentManager.beginTransaction().remove(this@BaseFragment)
                .commitAllowingStateLoss()
            preFragment?.nextFragment = nextFragment
            nextFragment?.preFragment = preFragment
        }
    }

    /**从arguments懒加载读取普通数据，
     *[defaultVal]为读取不到时的默认值*/
    inline fun <reified M> readValFromArgument(
        key: String, defaultVal: M? = null,
        clazz: Class<M> = M::class.java
    ): Lazy<M> {
        // Reads on first access of the returned Lazy. M is matched by class name because reified
        // primitives arrive as boxed Java classes. Primitive keys are checked with containsKey, so
        // a missing key gives defaultVal instead of the Bundle's 0 or false. For Int with a
        // missing key, defaultVal 5 gives 5, and no default gives 0. Types other than the five
        // listed always return defaultVal.
        return lazy {
            when (clazz.name) {
                String::class.java.name -> {
                    // getString returns null for a missing key, so the chain falls to defaultVal
                    // and then "".
                    arguments?.getString(key) as M? ?: defaultVal ?: "" as M
                }
                "java.lang.Boolean" -> {
                    arguments?.takeIf { it.containsKey(key) }?.getBoolean(key) as M? ?: defaultVal ?: false as M
                }
                "java.lang.Integer" -> {
                    arguments?.takeIf { it.containsKey(key) }?.getInt(key) as M? ?: defaultVal ?: 0 as M
                }
                "java.lang.Float" -> {
                    arguments?.takeIf { it.containsKey(key) }?.getFloat(key) as M? ?: defaultVal ?: 0f as M
                }
                "java.lang.Long" -> {
                    arguments?.takeIf { it.containsKey(key) }?.getLong(key) as M? ?: defaultVal ?: 0L as M
                }
                else -> {
                    defaultVal as M
                }
            }
        }
    }

    inline fun <reified M> readVarFromArgument(
        key: String, defaultVal: M? = null,
        clazz: Class<M> = M::class.java
    ): M {
        // Same rules as readValFromArgument, but it reads immediately, so arguments must already
        // be set when this is called.
        var result = defaultVal
        return when (clazz.name) {
            String::class.java.name -> {
                arguments?.getString(key) as M? ?: result ?: "" as M

            }
            "java.lang.Boolean" -> {
                arguments?.takeIf { it.containsKey(key) }?.getBoolean(key) as M? ?: result ?: false as M
            }
            "java.lang.Integer" -> {
                arguments?.takeIf { it.containsKey(key) }?.getInt(key) as M? ?: result ?: 0 as M
            }
            "java.lang.Float" -> {
                arguments?.takeIf { it.containsKey(key) }?.getFloat(key) as M? ?: result ?: 0f as M
            }
            "java.lang.Long" -> {
                arguments?.takeIf { it.containsKey(key) }?.getLong(key) as M? ?: result ?: 0L as M
            }
            else -> {
                result as M
            }
        }
    }

    inline fun <reified M> readParcelableArgument(key: String): Lazy<M> {
        return lazy {
            // A missing key or missing arguments gives null cast to M.
            arguments?.getParcelable<Parcelable>(key) as M
        }
    }
}

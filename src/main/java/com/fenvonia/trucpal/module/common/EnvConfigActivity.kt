/*
 * Lets a user choose, for each backend service or web page group, which server host the app talks
 * to, and switch all services at once between numbered environments. Host choices are stored as
 * AppIpConfigEntity rows in Db, which are seeded once and read into 21 in-memory lists keyed by
 * module string. These lists feed the chooser dialog and the summary text. Each path that changes
 * hosts writes SPUtils keys, calls URL.initBaseUrl and then rebuilds the summary from URL's
 * fields. The same module strings appear in readDomainList, insertBaseIpList, onIpSet and both
 * dialog callbacks, and must match across all of them.
 */
package com.fenvonia.trucpal.module.common

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View

import com.bumptech.glide.Glide
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.adapter.IpConfigAdapter
import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.app.DialogSureCancel
import com.fenvonia.trucpal.core.DataBindingActivity
import com.fenvonia.trucpal.databinding.ActivityEnvConfigBinding
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.entity.AppIpConfigEntity
import com.fenvonia.trucpal.ext.wormLog
import com.fenvonia.trucpal.http.APIRequest
import com.fenvonia.trucpal.service.EtcService
import com.fenvonia.trucpal.utils.SPUtils
import com.fenvonia.trucpal.widget.dialog.IpConfigDialog
import com.fenvonia.trucpal.widget.dialog.IpConfigInfoDialog

import kotlinx.coroutines.launch

import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Screen state is the 21 lateinit module lists plus two lazily built dialogs. The lists must be
 * loaded by readDomainList before anything reads them.
 */
class EnvConfigActivity : DataBindingActivity<ActivityEnvConfigBinding>() {
    override fun getLayoutId() = R.layout.activity_env_config
    /**
     * Created on the first call to showIpConfigDialog and reused after that. Its listener reads
     * the list properties at call time, so it stays in step when readDomainList replaces them.
     */
    private var ipConfigDialog: IpConfigDialog? = null
    /**
     * The add/edit form, created once by ensureDialogCreate. Its save callback writes to Db, adds
     * inserted rows to the matching list and applies the saved host.
     */
    private var ipConfigInfoDialog: IpConfigInfoDialog? = null

    //authIpList ->  授权
    private lateinit var authIpList: MutableList<AppIpConfigEntity>

    //usIpList ->  用户体系
    private lateinit var usIpList: MutableList<AppIpConfigEntity>


    //organizationIpList ->  用户组织
    private lateinit var organizationIpList: MutableList<AppIpConfigEntity>

    //bffIpList ->  bff
    private lateinit var bffIpList: MutableList<AppIpConfigEntity>

    //signIpList -> 签约
    private lateinit var signIpList: MutableList<AppIpConfigEntity>

    //baseIpList -> 公共数据
    private lateinit var baseIpList: MutableList<AppIpConfigEntity>

    //newH5IpList -> H5
    private lateinit var newH5IpList: MutableList<AppIpConfigEntity>

    //etcIpList -> ETC
    private lateinit var etcIpList: MutableList<AppIpConfigEntity>

    //oilIpList -> 油卡
    private lateinit var oilIpList: MutableList<AppIpConfigEntity>

    //etcH5IpList -> ETC H5
    private lateinit var etcH5IpList: MutableList<AppIpConfigEntity>

    //transH5IpList -> 汇好运 H5
    private lateinit var transH5IpList: MutableList<AppIpConfigEntity>

    //financeIpList -> 财税
    private lateinit var financeIpList: MutableList<AppIpConfigEntity>

    //msgIpList -> 消息
    private lateinit var msgIpList: MutableList<AppIpConfigEntity>

    //miniH5IpList -> 小应用 H5
    private lateinit var miniH5IpList: MutableList<AppIpConfigEntity>


    //motorApiIpList -> 合作社Bff
    private lateinit var motorApiIpList: MutableList<AppIpConfigEntity>

    //pointH5IpList -> 运粒
    private lateinit var pointH5IpList: MutableList<AppIpConfigEntity>

    /**
     * Rows of module STATIC_LUCKY_H5_HOST_KEY, shown under the 厦门好信运 entry of the summary.
     */
    private lateinit var luckyH5IpList: MutableList<AppIpConfigEntity>

    /**
     * Rows of module HHY_API_HOST_KEY, shown under the 汇好运 Api entry of the summary.
     */
    private lateinit var transApiIpList: MutableList<AppIpConfigEntity>

    //pagesIpList -> Pages H5
    private lateinit var pagesIpList: MutableList<AppIpConfigEntity>

    //luckMicroIpList -> lucky-microapp H5
    private lateinit var luckMicroIpList: MutableList<AppIpConfigEntity>

    /**
     * Rows of module PAY_API_HOST_KEY, shown under the 支付 entry of the summary.
     */
    private lateinit var payApiIpList: MutableList<AppIpConfigEntity>


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //导入只执行一次
        if (!SPUtils.get(this, "has_insert_base_ip_list_new", false)) {
            insertBaseIpList()
            SPUtils.put(this, "has_insert_base_ip_list_new", true)
        }
        // The title bar's right action asks for confirmation first. Only the sure button calls
        // resetIp; cancelling leaves Db and SPUtils untouched.
        viewDataBinding.titleBar.setOnRightClickListener {
            DialogSureCancel(mContext).apply {
                setTitle("重置提示")
                setSureText("确定")
                setCancelText("取消")
                setContent("重置后，域名恢复至安装时的配置，手动新增、编辑、删除的域名都将无效化。")
                onSure {
                    resetIp()
                }
                show()
            }
        }
        // Order matters here. The list fields are lateinit, so if setIpInfoOnTextView read them
        // before readDomainList had run, it would throw UninitializedPropertyAccessException.
        readDomainList()
        setIpInfoOnTextView()
    }

    /**
     * Rebuilds the whole summary from scratch on each call, so every path that changes URL's
     * fields calls it afterwards. Each entry is the label, an optional coloured environment name,
     * a newline and the current URL value. Entries are separated by blank lines because each label
     * string after the first starts with "\n\n".
     */
    private fun setIpInfoOnTextView() {
        val sb = SpannableStringBuilder()
        // Each of these chained appends resolves to the private extension below, because its third
        // argument is a list. SpannableStringBuilder's own three-argument append takes an Int flag
        // there, so it cannot match.
        sb.append("当前各服务主机地址：\n").append("授权(auth):", URL.BASE_URL_AUTH, authIpList)
            .append("\n\n用户组织信息(organization-bff)：", URL.BASE_URL_ORGANIZATION, organizationIpList)
            .append("\n\n合作社(motorcade-bff)-Api：", URL.BASE_URL_MOTOR_API, motorApiIpList)
            .append("\n\nBff(hgcapp-bff)：", URL.BASE_URL_BFF, bffIpList)
            .append("\n\n签约(esign)：", URL.BASE_URL_SIGN, signIpList)
            .append("\n\n财税(finance)：", URL.BASE_URL_FINANCE, financeIpList)
            .append("\n\n公共数据(hgcdata-os)：", URL.BASE_URL_HGC_DATA, baseIpList)
            .append("\n\n厦门ETC：", URL.BASE_URL_ETC, etcIpList)
            .append("\n\n厦门消息：", URL.BASE_URL_MSG, msgIpList)
            .append("\n\n南京H5：", URL.BASE_URL_NV_H5, newH5IpList)
            .append("\n\n厦门ETC-H5：", URL.BASE_URL_NV_H5_XM_ETC, etcH5IpList)
            .append("\n\n汇好运(transport)-H5：", URL.BASE_URL_HHY, transH5IpList)
            .append("\n\n汇好运(hgctransport-bff)-Api：", URL.BASE_URL_HHY_API, transApiIpList)
            .append("\n\n运粒(trucpoint)-H5：", URL.BASE_URL_TRUCPOINT, pointH5IpList)
            .append("\n\n厦门好信运：", URL.BASE_URL_NV_H5_XM_LUCKY, luckyH5IpList)
            .append("\n\n小应用：", URL.BASE_URL_MINI, miniH5IpList)
            .append("\n\n厦门-用户体系：", URL.BASE_URL_USER_SYSTEM, usIpList)
            .append("\n\n厦门-Pages-H5：", URL.BASE_URL_PAGES, pagesIpList)
            .append("\n\n厦门-lucky-microapp-H5：", URL.BASE_URL_LUCK_MICRO, luckMicroIpList)
            .append("\n\n支付：", URL.BASE_URL_PAY, payApiIpList)
            .append("\n\n油卡：", URL.BASE_URL_H5_OIL, oilIpList)


        viewDataBinding.tvIpInfo.text = sb
    }

    /**
     * Kotlin prefers a member over an extension whenever the member fits, so this overload is
     * reached only because of its MutableList parameter. apply returns the builder itself, which
     * is what allows the calls in setIpInfoOnTextView to chain. Example: take the key "授权(auth):"
     * where the URL value equals the host of the AUTH 生产环境 row. The result is "授权(auth):   生产环境"
     * with the name in that row's envColor, followed by the URL on the next line. If no row
     * matches, only the label and the URL appear.
     */
    private fun SpannableStringBuilder.append(
        key: String,
        defaultValue: String,
        dataList: MutableList<AppIpConfigEntity>
    ) = apply {
        append(key)
        // 当前地址在配置列表中时，以该环境的颜色标出环境名
        val env = getEnv(defaultValue, dataList)
        if (env != null) {
            // This call passes an Int flag, so it is the member append(CharSequence, Object, Int).
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading onto the newline and URL
            // appended right after it.
            append(
                "   " + env.hostName,
                ForegroundColorSpan(env.envColor),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        append("\n").append(defaultValue)
    }

    /**
     * Scans the list in order and returns the first row whose hostDomain equals url, or null for
     * an empty list or no match. The comparison is plain string equality, so a missing trailing
     * slash or a different port means no match and no environment name. Where two rows share a
     * host, as the AUTH 开发环境-内网域名 and DEV环境 seed rows do, whichever comes first in the order
     * returned by Db.getIpList is reported.
     */
    private fun getEnv(url: String, list: MutableList<AppIpConfigEntity>): AppIpConfigEntity? {
        for (entity in list) {
            if (entity.hostDomain == url) {
                return entity
            }
        }
        return null
    }


    /**
     * Handles all taps on this screen by view id, and ignores ids not listed. Host rows open the
     * chooser with that service's current URL value and its module list. Switch buttons store a
     * numeric "config_env" code, then run the same three steps: URL.initBaseUrl, a summary rebuild
     * and refreshMiniAppList. The codes 0, 5 and 4 are the env numbers that every module's seed
     * rows carry for 生产环境, DEV环境 and 模拟环境.
     */
    fun onClick(v: View) {
        when (v.id) {
            // In each branch, the URL field and the list must belong to the same service, matching
            // the pairing used in setIpInfoOnTextView.
            R.id.tvMsgHost -> showIpConfigDialog(URL.BASE_URL_MSG, msgIpList)
            R.id.tvMiniHost -> showIpConfigDialog(URL.BASE_URL_MINI, miniH5IpList)
            R.id.tvEtcH5Host -> showIpConfigDialog(URL.BASE_URL_NV_H5_XM_ETC, etcH5IpList)
            R.id.tvAuthApi -> showIpConfigDialog(URL.BASE_URL_AUTH, authIpList)
            R.id.tvMotorHost -> showIpConfigDialog(URL.BASE_URL_MOTOR_API, motorApiIpList)
            R.id.tvPointH5Host -> showIpConfigDialog(URL.BASE_URL_TRUCPOINT, pointH5IpList)
            R.id.tvBasicHost -> showIpConfigDialog(URL.BASE_URL_HGC_DATA, baseIpList)
            R.id.tvEtcHost -> showIpConfigDialog(URL.BASE_URL_ETC, etcIpList)
            R.id.tvOilHost -> showIpConfigDialog(URL.BASE_URL_H5_OIL, oilIpList)
            R.id.tvSignApi -> showIpConfigDialog(URL.BASE_URL_SIGN, signIpList)
            R.id.tvBffApi -> showIpConfigDialog(URL.BASE_URL_BFF, bffIpList)
            R.id.tvTransApiHost -> showIpConfigDialog(URL.BASE_URL_HHY_API, transApiIpList)
            R.id.tvOrganizationApi -> showIpConfigDialog(URL.BASE_URL_ORGANIZATION, organizationIpList)
            R.id.tvH5Host -> showIpConfigDialog(URL.BASE_URL_NV_H5, newH5IpList)
            R.id.tvLuckyH5Host -> showIpConfigDialog(URL.BASE_URL_NV_H5_XM_LUCKY, luckyH5IpList)
            R.id.tvTransH5Host -> showIpConfigDialog(URL.BASE_URL_HHY, transH5IpList)
            R.id.tvFinanceApi -> showIpConfigDialog(URL.BASE_URL_FINANCE, financeIpList)
            R.id.tvUserSystemHost -> showIpConfigDialog(URL.BASE_URL_USER_SYSTEM, usIpList)
            R.id.tvPagesHost -> showIpConfigDialog(URL.BASE_URL_PAGES, pagesIpList)
            R.id.tvLuckyMicroHost -> showIpConfigDialog(URL.BASE_URL_LUCK_MICRO, luckMicroIpList)
            R.id.tvPayHost -> showIpConfigDialog(URL.BASE_URL_PAY, payApiIpList)
            R.id.tvSwitchToProd -> {
                //生产环境
                SPUtils.put(this, "config_env", 0)
                URL.initBaseUrl()
                setIpInfoOnTextView()
                showToast("切换完成")
                refreshMiniAppList()
            }
            R.id.tvSwitchToDev -> {
                //开发环境
                SPUtils.put(this, "config_env", 5)
                URL.initBaseUrl()
                setIpInfoOnTextView()
                showToast("切换完成")
                refreshMiniAppList()
            }
            R.id.tvSwitchToFz -> {
                //预发环境
                SPUtils.put(this, "config_env", 4)
                URL.initBaseUrl()
                setIpInfoOnTextView()
                showToast("切换完成")
                refreshMiniAppList()
            }
            R.id.tvSwitchToDevIntranet -> {
                //开发环境内网
                SPUtils.put(this, "config_env", 1)
                URL.initBaseUrl()
                setIpInfoOnTextView()
                showToast("切换完成")
                refreshMiniAppList()
            }
            R.id.tvSwitchToDevIp -> {
                //开发环境IP
                SPUtils.put(this, "config_env", 2)
                URL.initBaseUrl()
                setIpInfoOnTextView()
                showToast("切换完成")
                refreshMiniAppList()
            }
            R.id.tvSwitchToDevLocal -> {
                // Of the ten modules seeded with an env 3 row, nine name it 测试环境.
                // STATIC_HHY_H5_HOST_KEY names it 开发环境-内网域名.
                SPUtils.put(this, "config_env", 3)
                URL.initBaseUrl()
                setIpInfoOnTextView()
                showToast("切换完成")
                refreshMiniAppList()
            }
        }
    }

    /**
     * Runs on BaseApplication.instance rather than on an activity-bound scope, so the request and
     * the Db write continue after this screen closes. Any exception from the request, the icon
     * loop or the Db write is caught and only logged, which leaves the stored mini app list as it
     * was.
     */
    private fun refreshMiniAppList() {
        BaseApplication.instance.launch {
            val service = APIRequest.instance.create(EtcService::class.java)
            try {
                val status = service.getMiniAppList()
                // Null data skips both the icon preloads and the Db write. An empty list still
                // reaches Db.putMiniAppInfoList.
                status.data?.let { data ->
                    data.forEach {
                        // Icons are fetched ahead at 68dp square against the application context,
                        // so the loads are not tied to this activity's lifecycle. preload() only
                        // starts them; the list is written to Db without waiting.
                        Glide.with(application).load(it.icon)
                            .preload(AutoSizeUtils.dp2px(application, 68f), AutoSizeUtils.dp2px(application, 68f))
                    }
                    Db.putMiniAppInfoList(data)
                }
            } catch (e: Exception) {
                wormLog(e)
            }
        }
    }

    /**
     * Returns hosts to the seed state. All rows are deleted, the seed rows are written again and
     * the list fields are replaced by fresh reads, so rows added, edited or removed by hand are
     * gone. "config_env" is then set to 1 and applied the same way as a switch button does it,
     * except that refreshMiniAppList is not called on this path.
     */
    private fun resetIp() {
        //删除所有的
        Db.deleteAllIp()
        //重新一遍
        insertBaseIpList()
        //读取数据
        readDomainList()
        //重置之后默认网络就是内网
        SPUtils.put(this, "config_env", 1)
        // The summary is rebuilt only after the lists are re-read and initBaseUrl has run, so
        // environment names are looked up in the new rows against the new URL values.
        URL.initBaseUrl()
        setIpInfoOnTextView()
        showToast("重置完成")
    }

    /**
     * Creates the chooser on the first call and then reuses it, setting only its domain and list
     * before each show. The listener's branches refer to the list properties rather than captured
     * values, so after resetIp replaces the lists they act on the new ones. Every callback
     * dismisses the chooser first. onIpClick, onIpDelClick and onIpEditClick assert a non-null
     * entity with !!, so a null entity ends in a NullPointerException.
     */
    private fun showIpConfigDialog(domain: String, dataList: MutableList<AppIpConfigEntity>) {
        if (ipConfigDialog == null) {
            ipConfigDialog = IpConfigDialog(this, object : IpConfigAdapter.OnIpConfigClickListener {
                override fun onIpClick(entity: AppIpConfigEntity?) {
                    // Choosing a row makes its host the override for that one module only, through
                    // onIpSet.
                    ipConfigDialog!!.dismiss()
                    onIpSet(entity!!)
                }

                override fun onIpDelClick(entity: AppIpConfigEntity?) {
                    ipConfigDialog!!.dismiss()
                    // The row is removed from Db first, then from its module's list by
                    // MutableList.remove, which matches with equals. An unknown module leaves
                    // every list unchanged. SPUtils and URL are not touched here, and the summary
                    // is not rebuilt.
                    Db.delete(entity!!)
                    when (entity.module) {
                        "BFF" -> bffIpList.remove(entity)
                        "ORGANIZATION" -> organizationIpList.remove(entity)
                        "MOTOR_API_HOST_KEY" -> motorApiIpList.remove(entity)
                        "AUTH" -> authIpList.remove(entity)
                        "ETC" -> etcIpList.remove(entity)
                        "BASIC" -> baseIpList.remove(entity)
                        "E_SIGN" -> signIpList.remove(entity)
                        "H5_HOST_KEY" -> newH5IpList.remove(entity)
                        "STATIC_ETC_H5_HOST_KEY" -> etcH5IpList.remove(entity)
                        "HHY_API_HOST_KEY" -> transApiIpList.remove(entity)
                        "STATIC_HHY_H5_HOST_KEY" -> transH5IpList.remove(entity)
                        "FINANCE_TAX" -> financeIpList.remove(entity)
                        "USER_SYSTEM" -> usIpList.remove(entity)
                        "STATIC_MINI_H5_HOST_KEY" -> miniH5IpList.remove(entity)
                        "STATIC_YUNLI_H5_HOST_KEY" -> pointH5IpList.remove(entity)
                        "MSG" -> msgIpList.remove(entity)
                        "STATIC_LUCKY_H5_HOST_KEY" -> luckyH5IpList.remove(entity)
                        "PAGES" -> pagesIpList.remove(entity)
                        "H5_LUCKY_MICROAPP_KEY" -> luckMicroIpList.remove(entity)
                        "PAY_API_HOST_KEY" -> payApiIpList.remove(entity)
                        "H5_OIL_HOST_KEY" -> oilIpList.remove(entity)
                        else -> {}
                    }
                    showToast("删除成功")
                }

                override fun onAddClick(module: String?) {
                    ipConfigDialog!!.dismiss()
                    // Passing null as the entity opens the form for a new row in the given module.
                    // The save callback in ensureDialogCreate later tells an insert from an update
                    // by the id.
                    ensureDialogCreate()
                    ipConfigInfoDialog!!.setData(module, null)
                    ipConfigInfoDialog!!.show()

                }

                override fun onIpEditClick(entity: AppIpConfigEntity?) {
                    ipConfigDialog!!.dismiss()
                    ensureDialogCreate()
                    // The existing row goes to the form along with its module. Whether the save
                    // counts as an update is decided in ensureDialogCreate's callback by the saved
                    // entity's id.
                    ipConfigInfoDialog!!.setData(entity!!.module, entity)
                    ipConfigInfoDialog!!.show()
                }
            })
        }
        // setData runs on every call, so one chooser instance serves all 21 modules.
        ipConfigDialog!!.setData(domain, dataList)
        ipConfigDialog!!.show()
    }

    /**
     * Switches to per-service custom mode. "config_env" becomes 999, and all 21 BASE_URL_* keys
     * are first filled with URL's current values. Only then is the chosen module's key replaced by
     * entity.hostDomain, so the other services keep the addresses they had. Example: choosing the
     * BFF DEV环境 row writes 21 current values and overwrites BASE_URL_BFF with that row's host. It
     * then calls URL.initBaseUrl and rebuilds the summary. A module with no branch gets the
     * snapshot and code 999 but no change of host.
     */
    private fun onIpSet(entity: AppIpConfigEntity) {
        SPUtils.put(mContext, "config_env", 999)
        SPUtils.put(mContext, "BASE_URL_AUTH", URL.BASE_URL_AUTH)
        SPUtils.put(mContext, "BASE_URL_ORGANIZATION", URL.BASE_URL_ORGANIZATION)
        SPUtils.put(mContext, "BASE_URL_MOTOR_API", URL.BASE_URL_MOTOR_API)
        SPUtils.put(mContext, "BASE_URL_BFF", URL.BASE_URL_BFF)
        SPUtils.put(mContext, "BASE_URL_SIGN", URL.BASE_URL_SIGN)
        SPUtils.put(mContext, "BASE_URL_FINANCE", URL.BASE_URL_FINANCE)
        SPUtils.put(mContext, "BASE_URL_HGC_DATA", URL.BASE_URL_HGC_DATA)
        SPUtils.put(mContext, "BASE_URL_NV_H5", URL.BASE_URL_NV_H5)
        // Two keys differ from their URL field names: URL.BASE_URL_NV_H5_XM_ETC is stored as
        // "BASE_URL_H5_XM_ETC", and URL.BASE_URL_NV_H5_XM_LUCKY is stored as
        // "BASE_URL_H5_XM_LUCKY". The when below uses the same stored names, so both places must
        // change together.
        SPUtils.put(mContext, "BASE_URL_H5_XM_ETC", URL.BASE_URL_NV_H5_XM_ETC)
        SPUtils.put(mContext, "BASE_URL_H5_XM_LUCKY", URL.BASE_URL_NV_H5_XM_LUCKY)
        SPUtils.put(mContext, "BASE_URL_HHY", URL.BASE_URL_HHY)
        SPUtils.put(mContext, "BASE_URL_HHY_API", URL.BASE_URL_HHY_API)
        SPUtils.put(mContext, "BASE_URL_TRUCPOINT", URL.BASE_URL_TRUCPOINT)
        SPUtils.put(mContext, "BASE_URL_ETC", URL.BASE_URL_ETC)
        SPUtils.put(mContext, "BASE_URL_MSG", URL.BASE_URL_MSG)
        SPUtils.put(mContext, "BASE_URL_MINI", URL.BASE_URL_MINI)
        SPUtils.put(mContext, "BASE_URL_PAY", URL.BASE_URL_PAY)
        SPUtils.put(mContext, "BASE_URL_USER_SYSTEM", URL.BASE_URL_USER_SYSTEM)
        SPUtils.put(mContext, "BASE_URL_PAGES", URL.BASE_URL_PAGES)
        SPUtils.put(mContext, "BASE_URL_LUCK_MICRO", URL.BASE_URL_LUCK_MICRO)
        SPUtils.put(mContext, "BASE_URL_H5_OIL", URL.BASE_URL_H5_OIL)
        // These module strings must match the ones used by insertBaseIpList and readDomainList.
        // Each branch must also write the same key that the snapshot above uses for that service.
        when (entity.module) {
            "BFF" -> SPUtils.put(mContext, "BASE_URL_BFF", entity.hostDomain)
            "ORGANIZATION" -> SPUtils.put(
                mContext,
                "BASE_URL_ORGANIZATION",
                entity.hostDomain
            )
            "MOTOR_API_HOST_KEY" -> SPUtils.put(
                mContext,
                "BASE_URL_MOTOR_API",
                entity.hostDomain
            )
            "AUTH" -> SPUtils.put(mContext, "BASE_URL_AUTH", entity.hostDomain)
            "ETC" -> SPUtils.put(mContext, "BASE_URL_ETC", entity.hostDomain)
            "BASIC" -> SPUtils.put(mContext, "BASE_URL_HGC_DATA", entity.hostDomain)
            "E_SIGN" -> SPUtils.put(mContext, "BASE_URL_SIGN", entity.hostDomain)
            "H5_HOST_KEY" -> SPUtils.put(mContext, "BASE_URL_NV_H5", entity.hostDomain)
            "STATIC_ETC_H5_HOST_KEY" -> SPUtils.put(mContext, "BASE_URL_H5_XM_ETC", entity.hostDomain)
            "HHY_API_HOST_KEY" -> SPUtils.put(mContext, "BASE_URL_HHY_API", entity.hostDomain)
            "STATIC_HHY_H5_HOST_KEY" -> SPUtils.put(mContext, "BASE_URL_HHY", entity.hostDomain)
            "STATIC_YUNLI_H5_HOST_KEY" -> SPUtils.put(
                mContext,
                "BASE_URL_TRUCPOINT",
                entity.hostDomain
            )
            "STATIC_LUCKY_H5_HOST_KEY" -> SPUtils.put(
                mContext,
                "BASE_URL_H5_XM_LUCKY",
                entity.hostDomain
            )
            "FINANCE_TAX" -> SPUtils.put(mContext, "BASE_URL_FINANCE", entity.hostDomain)
            "USER_SYSTEM" -> SPUtils.put(
                mContext,
                "BASE_URL_USER_SYSTEM",
                entity.hostDomain
            )
            "STATIC_MINI_H5_HOST_KEY" -> SPUtils.put(mContext, "BASE_URL_MINI", entity.hostDomain)
            "MSG" -> SPUtils.put(mContext, "BASE_URL_MSG", entity.hostDomain)
            "PAGES" -> SPUtils.put(mContext, "BASE_URL_PAGES", entity.hostDomain)
            "H5_LUCKY_MICROAPP_KEY" -> SPUtils.put(
                mContext,
                "BASE_URL_LUCK_MICRO",
                entity.hostDomain
            )
            "PAY_API_HOST_KEY" -> SPUtils.put(mContext, "BASE_URL_PAY", entity.hostDomain)
            "H5_OIL_HOST_KEY" -> SPUtils.put(mContext, "BASE_URL_H5_OIL", entity.hostDomain)
            else -> {}
        }
        URL.initBaseUrl()
        setIpInfoOnTextView()
        showToast("设置完成")
    }

    /**
     * Builds the add/edit form on first use; later calls return at once, and the callers then set
     * its data. The save callback runs for both new and edited rows. It writes the row with
     * Db.putIp, stores the returned id on the entity and adds new rows to their module's list. It
     * finally calls onIpSet, so saving also makes that host active for its module and sets
     * "config_env" to 999.
     */
    private fun ensureDialogCreate() {
        if (ipConfigInfoDialog == null) {
            ipConfigInfoDialog = IpConfigInfoDialog(mContext) { entity: AppIpConfigEntity ->
                val isInsert = entity.id == null
                // isInsert is read on the line above on purpose. putIp's result is assigned to
                // entity.id here, so checking the id afterwards would treat a new row as an edit.
                entity.id = Db.putIp(entity)
                // Only inserts touch the in-memory lists; edits leave them as they are. On insert,
                // a row with an unknown module is stored in Db but added to no list.
                if (isInsert) {
                    showToast("添加成功")
                    when (entity.module) {
                        "BFF" -> bffIpList.add(entity)
                        "ORGANIZATION" -> organizationIpList.add(entity)
                        "MOTOR_API_HOST_KEY" -> motorApiIpList.add(entity)
                        "AUTH" -> authIpList.add(entity)
                        "ETC" -> etcIpList.add(entity)
                        "BASIC" -> baseIpList.add(entity)
                        "E_SIGN" -> signIpList.add(entity)
                        "H5_HOST_KEY" -> newH5IpList.add(entity)
                        "STATIC_ETC_H5_HOST_KEY" -> etcH5IpList.add(entity)
                        "HHY_API_HOST_KEY" -> transApiIpList.add(entity)
                        "STATIC_HHY_H5_HOST_KEY" -> transH5IpList.add(entity)
                        "STATIC_YUNLI_H5_HOST_KEY" -> pointH5IpList.add(entity)
                        "FINANCE_TAX" -> financeIpList.add(entity)
                        "STATIC_LUCKY_H5_HOST_KEY" -> luckyH5IpList.add(entity)
                        "USER_SYSTEM" -> usIpList.add(entity)
                        "STATIC_MINI_H5_HOST_KEY" -> miniH5IpList.add(entity)
                        "MSG" -> msgIpList.add(entity)
                        "PAGES" -> pagesIpList.add(entity)
                        "H5_LUCKY_MICROAPP_KEY" -> luckMicroIpList.add(entity)
                        "PAY_API_HOST_KEY" -> payApiIpList.add(entity)
                        "H5_OIL_HOST_KEY" -> oilIpList.add(entity)
                        else -> {}
                    }
                } else {
                    showToast("修改成功")
                }
                // Applied last, after the Db write and the list update, so the saved host becomes
                // the override for its module.
                onIpSet(entity)
            }
        }
    }

    /**
     * Writes the default rows in one Db.putIps call. It runs on first launch, guarded by the
     * SPUtils flag in onCreate, and again from resetIp after Db.deleteAllIp. Each row passes its
     * environment code twice, as env and as order. Nine modules have rows for all six codes from 0
     * to 5. STATIC_HHY_H5_HOST_KEY has 0, 1, 3, 4 and 5, and the remaining eleven modules have
     * only 0, 1, 4 and 5. These hostDomain strings are what getEnv compares with URL's values, so
     * the environment name is shown only when a seeded host matches a URL value exactly.
     */
    private fun insertBaseIpList() {
        Db.putIps(
            //授权
            create("AUTH", "生产环境", "https://host01.example/", 0, 0),
            create("AUTH", "开发环境-内网域名", "https://host02.example:51443/", 1, 1),
            create("AUTH", "开发环境-本地IP版", "http://172.16.50.169:8082/", 2, 2),
            create("AUTH", "测试环境", "https://host03.example:50443/", 3, 3),
            create("AUTH", "模拟环境", "https://host04.example:50443/", 4, 4),
            create("AUTH", "DEV环境", "https://host02.example:51443/", 5, 5),
            //用户组织
            create("ORGANIZATION", "生产环境", "https://host05.example/", 0, 0),
            create("ORGANIZATION", "开发环境-内网域名", "https://host06.example:51443/", 1, 1),
            create("ORGANIZATION", "开发环境-本地IP版", "http://172.16.51.111:8082/", 2, 2),
            create("ORGANIZATION", "测试环境", "https://host07.example:50443/", 3, 3),
            create("ORGANIZATION", "模拟环境", "https://host08.example:50443/", 4, 4),
            create("ORGANIZATION", "DEV环境", "https://host06.example:51443/", 5, 5),
            //bff
            create("BFF", "生产环境", "https://host09.example/", 0, 0),
            create("BFF", "开发环境-内网域名", "https://host10.example:51443/", 1, 1),
            create("BFF", "开发环境-本地IP版", "http://172.16.50.169:8081/", 2, 2),
            create("BFF", "测试环境", "https://host11.example:50443/", 3, 3),
            create("BFF", "模拟环境-域名", "https://host12.example:50443/", 4, 4),
            create("BFF", "DEV环境-域名", "https://host10.example:51443/", 5, 5),

            //消息
            create("MSG", "生产环境", "https://host13.example/message/", 0, 0),
            create("MSG", "开发环境-内网域名", "http://host14.example/message/", 1, 1),
            create("MSG", "开发环境-本地IP版", "https://host15.example/", 2, 2),
            create("MSG", "测试环境", "http://host14.example/message/", 3, 3),
            create("MSG", "模拟环境-域名", "http://host16.example/message/", 4, 4),
            create("MSG", "DEV环境-域名", "https://host17.example:51443/api/message/", 5, 5),

            //公共数据
            create("BASIC", "生产环境", "https://host18.example/", 0, 0),
            create("BASIC", "开发环境-内网域名", "https://host19.example:51443/", 1, 1),
            create("BASIC", "开发环境-本地IP版", "http://172.16.51.111:8080/", 2, 2),
            create("BASIC", "测试环境", "https://host20.example:50443/", 3, 3),
            create("BASIC", "模拟环境", "https://host21.example:50443/", 4, 4),
            create("BASIC", "DEV环境", "https://host19.example:51443/", 5, 5),
            //H5
            create("H5_HOST_KEY", "生产环境", "https://host22.example/#/", 0, 0),
            create("H5_HOST_KEY", "开发环境-内网域名", "https://host23.example:51443/#/", 1, 1),
            create("H5_HOST_KEY", "开发环境-本地IP版", "http://172.16.50.167:8084/#/", 2, 2),
            create("H5_HOST_KEY", "测试环境", "https://host24.example:50443/#/", 3, 3),
            create("H5_HOST_KEY", "模拟环境", "https://host25.example:50443/#/", 4, 4),
            create("H5_HOST_KEY", "DEV环境", "https://host23.example:51443/#/", 5, 5),
            //ETC-H5
            create("STATIC_ETC_H5_HOST_KEY", "生产环境", "https://host26.example/", 0, 0),
            create("STATIC_ETC_H5_HOST_KEY", "开发环境-内网域名", "https://host27.example:86/", 1, 1),
            create("STATIC_ETC_H5_HOST_KEY", "开发环境-本地IP版", "https://host28.example/", 2, 2),
            create("STATIC_ETC_H5_HOST_KEY", "测试环境", "https://host29.example:50443/", 3, 3),
            create("STATIC_ETC_H5_HOST_KEY", "模拟环境", "https://host30.example:50443/", 4, 4),
            create("STATIC_ETC_H5_HOST_KEY", "DEV环境", "https://host31.example:51443/", 5, 5),

            //luck-H5
            create("STATIC_LUCKY_H5_HOST_KEY", "生产环境", "https://host32.example/", 0, 0),
            create("STATIC_LUCKY_H5_HOST_KEY", "开发环境-内网域名", "https://host33.example:86/", 1, 1),
            create("STATIC_LUCKY_H5_HOST_KEY", "开发环境-本地IP版", "https://host34.example/", 2, 2),
            create("STATIC_LUCKY_H5_HOST_KEY", "测试环境", "https://host35.example:50443/", 3, 3),
            create("STATIC_LUCKY_H5_HOST_KEY", "模拟环境", "https://host36.example:50443/", 4, 4),
            create("STATIC_LUCKY_H5_HOST_KEY", "DEV环境", "https://host37.example:51443/", 5, 5),

            //签约
            create("E_SIGN", "生产环境", "https://host38.example/", 0, 0),
            create("E_SIGN", "开发环境-内网域名", "https://host15.example:51443/", 1, 1),
            create("E_SIGN", "开发环境-本地IP版", "https://host15.example/", 2, 2),
            create("E_SIGN", "测试环境", "https://host39.example:50443/", 3, 3),
            create("E_SIGN", "模拟环境", "https://host40.example:50443/", 4, 4),
            create("E_SIGN", "DEV环境", "https://host15.example:51443/", 5, 5),
            //ETC
            create("ETC", "生产环境", "https://host13.example/", 0, 0),
            create("ETC", "测试环境", "https://host14.example:50443/", 1, 1),
            create("ETC", "模拟环境", "https://host16.example:50443/", 4, 4),
            create("ETC", "DEV环境", "https://host17.example:51443/api/", 5, 5),

            //运粒H5
            create("STATIC_YUNLI_H5_HOST_KEY", "生产环境", "https://host41.example/", 0, 0),
            create("STATIC_YUNLI_H5_HOST_KEY", "测试环境", "https://host42.example:50443/", 1, 1),
            create("STATIC_YUNLI_H5_HOST_KEY", "模拟环境", "https://host43.example:50443/", 4, 4),
            create("STATIC_YUNLI_H5_HOST_KEY", "DEV环境", "https://host44.example:51443/", 5, 5),

            //财税
            create("FINANCE_TAX", "生产环境", "https://host45.example/", 0, 0),
            create("FINANCE_TAX", "测试环境", "https://host46.example:50443/", 1, 1),
            create("FINANCE_TAX", "模拟环境", "https://host47.example:50443/", 4, 4),
            create("FINANCE_TAX", "DEV环境", "https://host48.example:51443/", 5, 5),

            //HHY-H5
            create("STATIC_HHY_H5_HOST_KEY", "生产环境", "https://host49.example/#/", 0, 0),
            create("STATIC_HHY_H5_HOST_KEY", "测试环境", "https://host50.example:50443/#/", 1, 1),
            create("STATIC_HHY_H5_HOST_KEY", "开发环境-内网域名", "https://host51.example:51443/#/", 3, 3),
            create("STATIC_HHY_H5_HOST_KEY", "模拟环境", "https://host52.example:50443/#/", 4, 4),
            create("STATIC_HHY_H5_HOST_KEY", "DEV环境", "https://host53.example:51443/#/", 5, 5),
            //小应用 H5
            create("STATIC_MINI_H5_HOST_KEY", "生产环境", "https://host54.example/", 0, 0),
            create("STATIC_MINI_H5_HOST_KEY", "测试环境", "https://host55.example/", 1, 1),
            create("STATIC_MINI_H5_HOST_KEY", "模拟环境", "https://host56.example/", 4, 4),
            create("STATIC_MINI_H5_HOST_KEY", "DEV环境", "https://host17.example:51443/", 5, 5),

            //小应用 H5
            create("STATIC_MINI_H5_HOST_KEY", "模拟环境", "https://host56.example/", 4, 4),

            //用户体系
            create("USER_SYSTEM", "生产环境", "https://host13.example/", 0, 0),
            create("USER_SYSTEM", "测试环境", "https://host57.example/", 1, 1),
            create("USER_SYSTEM", "模拟环境", "https://host58.example/", 4, 4),
            create("USER_SYSTEM", "DEV环境", "http://203.0.113.10:59100/", 5, 5),

            //HHY-API
            create("HHY_API_HOST_KEY", "生产环境", "https://host59.example/", 0, 0),
            create("HHY_API_HOST_KEY", "测试环境", "https://host60.example/", 1, 1),
            create("HHY_API_HOST_KEY", "模拟环境", "https://host61.example/", 4, 4),
            create("HHY_API_HOST_KEY", "DEV环境", "https://host62.example:51443/", 5, 5),

            //MOTOR_API
            create("MOTOR_API_HOST_KEY", "生产环境", "https://host63.example/", 0, 0),
            create("MOTOR_API_HOST_KEY", "测试环境", "https://host64.example/", 1, 1),
            create("MOTOR_API_HOST_KEY", "模拟环境", "https://host65.example/", 4, 4),
            create("MOTOR_API_HOST_KEY", "DEV环境", "https://host66.example:51443/", 5, 5),

            //支付
            create("PAY_API_HOST_KEY", "生产环境", "https://host67.example/", 0, 0),
            create("PAY_API_HOST_KEY", "测试环境", "https://host68.example:50443/", 1, 1),
            create("PAY_API_HOST_KEY", "模拟环境", "https://host69.example:50443/", 4, 4),
            create("PAY_API_HOST_KEY", "DEV环境", "https://host68.example:51443/", 5, 5),
            //Pages
            create("PAGES", "生产环境", "https://host70.example/", 0, 0),
            create("PAGES", "测试环境", "https://host71.example/", 1, 1),
            create("PAGES", "模拟环境", "https://host72.example/", 4, 4),
            create("PAGES", "DEV环境", "https://host73.example/", 5, 5),

            create("H5_LUCKY_MICROAPP_KEY", "生产环境", "https://host74.example/", 0, 0),
            create("H5_LUCKY_MICROAPP_KEY", "测试环境", "https://host75.example/", 1, 1),
            create("H5_LUCKY_MICROAPP_KEY", "模拟环境", "https://host76.example/", 4, 4),
            create("H5_LUCKY_MICROAPP_KEY", "DEV环境", "https://host77.example/", 5, 5),

            create("H5_OIL_HOST_KEY", "生产环境", "https://host78.example/", 0, 0),
            create("H5_OIL_HOST_KEY", "测试环境", "https://host79.example/", 1, 1),
            create("H5_OIL_HOST_KEY", "模拟环境", "https://host80.example/", 4, 4),
            create("H5_OIL_HOST_KEY", "DEV环境", "https://host81.example/", 5, 5),
        )
    }

    /**
     * Builds a row from the five values and leaves id unassigned; Db.putIps receives the rows in
     * that state.
     */
    private fun create(module: String, name: String, host: String, env: Int, order: Int): AppIpConfigEntity {
        val entity = AppIpConfigEntity()
        entity.module = module
        entity.hostName = name
        entity.hostDomain = host
        entity.env = env
        entity.order = order
        return entity
    }

    /**
     * Replaces every list field with a new mutable copy of Db.getIpList for its module. Adds and
     * removes in this activity therefore change only these copies, and the callbacks update Db
     * separately. This must run before setIpInfoOnTextView or any chooser reads the lists. resetIp
     * calls it again so the fields point at freshly read lists.
     */
    private fun readDomainList() {
        authIpList = Db.getIpList("AUTH").toMutableList()
        usIpList = Db.getIpList("USER_SYSTEM").toMutableList()
        organizationIpList = Db.getIpList("ORGANIZATION").toMutableList()
        bffIpList = Db.getIpList("BFF").toMutableList()
        signIpList = Db.getIpList("E_SIGN").toMutableList()
        baseIpList = Db.getIpList("BASIC").toMutableList()
        newH5IpList = Db.getIpList("H5_HOST_KEY").toMutableList()
        etcIpList = Db.getIpList("ETC").toMutableList()
        etcH5IpList = Db.getIpList("STATIC_ETC_H5_HOST_KEY").toMutableList()
        luckyH5IpList = Db.getIpList("STATIC_LUCKY_H5_HOST_KEY").toMutableList()
        miniH5IpList = Db.getIpList("STATIC_MINI_H5_HOST_KEY").toMutableList()
        transH5IpList = Db.getIpList("STATIC_HHY_H5_HOST_KEY").toMutableList()
        transApiIpList = Db.getIpList("HHY_API_HOST_KEY").toMutableList()
        pointH5IpList = Db.getIpList("STATIC_YUNLI_H5_HOST_KEY").toMutableList()
        financeIpList = Db.getIpList("FINANCE_TAX").toMutableList()
        msgIpList = Db.getIpList("MSG").toMutableList()
        motorApiIpList = Db.getIpList("MOTOR_API_HOST_KEY").toMutableList()
        pagesIpList = Db.getIpList("PAGES").toMutableList()
        luckMicroIpList = Db.getIpList("H5_LUCKY_MICROAPP_KEY").toMutableList()
        payApiIpList = Db.getIpList("PAY_API_HOST_KEY").toMutableList()
        oilIpList = Db.getIpList("H5_OIL_HOST_KEY").toMutableList()
    }

    /**
     * Sets the layout's host variable to this activity, which gives the layout access to its
     * public members such as onClick; nothing inside this class calls onClick.
     */
    override fun onDataBind(dataBinding: ActivityEnvConfigBinding) {
        dataBinding.host = this
    }
}

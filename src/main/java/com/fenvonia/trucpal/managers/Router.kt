package com.fenvonia.trucpal.managers

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.fenvonia.trucpal.core.BaseActivity
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.entity.ConversationV2
import com.fenvonia.trucpal.entity.Fleet
import com.fenvonia.trucpal.entity.FleetSimpleEntity
import com.fenvonia.trucpal.entity.MapSearch
import com.fenvonia.trucpal.entity.ProtocolEntity
import com.fenvonia.trucpal.entity.SearchEntity
import com.fenvonia.trucpal.entity.SignFleetEntity
import com.fenvonia.trucpal.entity.UnreadMsg
import com.fenvonia.trucpal.eventbus.MainIndexEvent
import com.fenvonia.trucpal.events.CloseMainEvent
import com.fenvonia.trucpal.ext.RetrofitCall
import com.fenvonia.trucpal.ext.authUnionPayAccount
import com.fenvonia.trucpal.ext.numberFormat
import com.fenvonia.trucpal.ext.showAccountDialog
import com.fenvonia.trucpal.ext.toJsonString
import com.fenvonia.trucpal.camera.CameraActivity
import com.fenvonia.trucpal.module.createorg.ApplyJoinOrgFragment
import com.fenvonia.trucpal.module.createorg.ApplyJoinOrgRecordFragment
import com.fenvonia.trucpal.module.createorg.CreateOrgFragment
import com.fenvonia.trucpal.module.createorg.CreatePersonEntityActivity
import com.fenvonia.trucpal.module.createorg.SearchOrgActivity
import com.fenvonia.trucpal.module.createorg.SelectOrgActivity
import com.fenvonia.trucpal.module.login.LoginActivity
import com.fenvonia.trucpal.module.main.CalculateFragment
import com.fenvonia.trucpal.module.main.MainActivity
import com.fenvonia.trucpal.module.main.TabFindFragment
import com.fenvonia.trucpal.module.map.PickCityFragment
import com.fenvonia.trucpal.module.map.PickLocationFragment
import com.fenvonia.trucpal.module.recharge.RechargeIntroduceFragment
import com.fenvonia.trucpal.module.recharge.RechargeSuccessFragment
import com.fenvonia.trucpal.module.recharge.RechargeSurrogateFragment
import com.fenvonia.trucpal.module.recharge.SimulationFragment
import com.fenvonia.trucpal.module.recharge.SimulationRechargeFragment
import com.fenvonia.trucpal.module.recharge.SimulationSelectBankFragment
import com.fenvonia.trucpal.module.recharge.SimulationSelectCityFragment
import com.fenvonia.trucpal.module.recharge.SimulationSelectNetPointFragment
import com.fenvonia.trucpal.module.recharge.SurrogateProtocolFragment
import com.fenvonia.trucpal.module.recharge.SurrogateTypeFragment
import com.fenvonia.trucpal.module.selectorg.OperateEntityListActivity
import com.fenvonia.trucpal.module.sign.ProtocolActivity
import com.fenvonia.trucpal.module.sign.SignActivity
import com.fenvonia.trucpal.module.sign.SignDetailActivity
import com.fenvonia.trucpal.module.sign.SignListActivity
import com.fenvonia.trucpal.module.tabatom.AllAtomCardListFragment
import com.fenvonia.trucpal.module.tabatom.AllFleetListFragment
import com.fenvonia.trucpal.module.tabatom.AtomFleetFragment
import com.fenvonia.trucpal.module.tabatom.FinanceAtomCardListFragment
import com.fenvonia.trucpal.module.tabatom.FinanceTaxServiceFragment
import com.fenvonia.trucpal.module.tabatom.TabAtomFragment
import com.fenvonia.trucpal.module.tabhome.MsgFragment
import com.fenvonia.trucpal.module.tabme.AboutFragment
import com.fenvonia.trucpal.module.tabme.PayPwdSettingFragment
import com.fenvonia.trucpal.module.tabme.SetFragment
import com.fenvonia.trucpal.module.tabme.YLWalletFragment
import com.fenvonia.trucpal.module.tabmsg.AllMsgFragment
import com.fenvonia.trucpal.module.tabmsg.HistoryAllMsgFragment
import com.fenvonia.trucpal.module.tabmsg.HistoryMsgFragment
import com.fenvonia.trucpal.module.tabmsg.TodoMsgFragment
import com.fenvonia.trucpal.module.common.ScanQrCodeFragment
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity
import com.fenvonia.trucpal.module.webview.PdfPreviewActivity
import com.fenvonia.trucpal.model.MsgModel
import com.fenvonia.trucpal.model.UserModel
import com.fenvonia.trucpal.utils.PushUtil
import com.fenvonia.trucpal.utils.SPUtils

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

/**
 * Holds no instance state; routing goes through the companion, so callers use Router.navigate
 * without creating an object.
 */
class Router {
    companion object {
        /**
         * Acts on one link string right away and returns nothing, so a caller cannot tell whether
         * a route matched. A wrong scheme or host, or an unknown path, ends with no action.
         * callback gets results only from /pickcity and /picklocation; with null there, the pick
         * still completes but its result is dropped.
         */
        fun navigate(context: BaseActivity, url: String, callback: ((String) -> Unit)? = null) {
            // 需要调用客户端
            val uri = Uri.parse(url)

            if (uri.scheme != "trucpal" || uri.host != "native") return

            // Paths are matched as whole strings and there is no else branch, so "/tab/find/" with
            // a trailing slash does nothing. "/wallet" and "/wallet/recharge" are separate routes,
            // and branch order never changes which one matches.
            when (uri.path) {
                // 工作台
                "/tab/workbench" -> {
                    // The four tab routes differ only in the MainIndexEvent index: 0 workbench, 1
                    // find, 2 message, 3 mine. Inside MainActivity the fragment stack is first
                    // unwound to its root, and then the index is posted.
                    if (context is MainActivity) {
                        context.backToRootFragment()
                        EventBus.getDefault().post(MainIndexEvent(0))
                    } else {
                        context.startActivity(Intent(context, MainActivity::class.java).apply {
                            putExtra("showMain", true)
                        })
                        // Outside MainActivity the event is posted as soon as startActivity
                        // returns. startActivity does not wait for the new activity to be created,
                        // so whether the tab switch lands depends on how MainActivity subscribes
                        // to MainIndexEvent.
                        EventBus.getDefault().post(MainIndexEvent(0))
                    }
                }
                // 发现
                "/tab/find" -> {
                    if (context is MainActivity) {
                        context.backToRootFragment()
                        EventBus.getDefault().post(MainIndexEvent(1))
                    } else {
                        context.startActivity(Intent(context, MainActivity::class.java).apply {
                            putExtra("showMain", true)
                        })
                        EventBus.getDefault().post(MainIndexEvent(1))
                    }
                }
                // 消息
                "/tab/message" -> {
                    if (context is MainActivity) {
                        context.backToRootFragment()
                        EventBus.getDefault().post(MainIndexEvent(2))
                    } else {
                        context.startActivity(Intent(context, MainActivity::class.java).apply {
                            putExtra("showMain", true)
                        })
                        EventBus.getDefault().post(MainIndexEvent(2))
                    }
                }
                // 我的
                "/tab/mine" -> {
                    if (context is MainActivity) {
                        context.backToRootFragment()
                        EventBus.getDefault().post(MainIndexEvent(3))
                    } else {
                        context.startActivity(Intent(context, MainActivity::class.java).apply {
                            putExtra("showMain", true)
                        })
                        EventBus.getDefault().post(MainIndexEvent(3))
                    }
                }
                // 底部tabs
                "/tab" -> {
                    // Works like the tab routes but posts no MainIndexEvent, so no tab index is
                    // requested.
                    if (context is MainActivity) {
                        context.backToRootFragment()
                    } else {
                        context.startActivity(Intent(context, MainActivity::class.java).apply {
                            putExtra("showMain", true)
                        })
                    }
                }
                // 扫一扫
                "/scan" -> {
                    // ScanQrCodeFragment is created only inside the lambda handed to
                    // checkPermissions for CAMERA; this route never swaps it in directly.
                    context.checkPermissions(listOf(Manifest.permission.CAMERA)) {
                        context.swapContentFragment(ScanQrCodeFragment())
                    }
                }
                // 消息
                "/message" -> {
                    // The same showBack flag is given to TabFindFragment under /find;
                    // /oldversionmessage passes no arguments at all.
                    context.swapContentFragment(MsgFragment().apply {
                        arguments = Bundle().apply { putBoolean("showBack", true) }
                    })
                }
                // 老版本消息
                "/oldversionmessage" -> {
                    context.swapContentFragment(HistoryMsgFragment())
                }
                 // 发现主页
                "/find" -> {
                    context.swapContentFragment(TabFindFragment().apply {
                        arguments = Bundle().apply { putBoolean("showBack", true) }
                    })
                }
                // 系统消息
                "/messagelist" -> {
                    // Absent parameters default to empty strings. getQueryParameter decodes
                    // escapes, so ?title=a%20b arrives as "a b".
                    val title = uri.getQueryParameter("title") ?: ""
                    val sourceCode = uri.getQueryParameter("sourceCode") ?: ""
                    val searchContent = uri.getQueryParameter("searchContent") ?: ""

                    // Only the third to fifth UnreadMsg arguments come from the link. Every other
                    // string is empty and the last value is 0. Example: ?title=News&sourceCode=7
                    // gives title "News", sourceCode "7" and searchContent "".
                    context.swapContentFragment(AllMsgFragment.newInstance(UnreadMsg("", "", title, sourceCode, searchContent, "", "", 0)))
                }
                // 待办消息
                "/todolist" -> {
                    // Runs on the activity's coroutine scope. A fresh MsgModel is created and
                    // initialised on each call, so nothing carries over between links.
                    context.launch {
                        val model = MsgModel().also { it.init(context) }
                        // this is the CoroutineScope from launch, handed to RetrofitCall together
                        // with the activity.
                        RetrofitCall<ConversationV2>(context, this) {
                            api { model.loadConversationListV2() }
                            // The loading dialog and the toast are both switched off, and only a
                            // success block is set for this call.
                            showDialog { false }
                            showToast { false }
                            success {
                                it?.unreadMsgList?.let { list ->
                                    context.swapContentFragment(TodoMsgFragment.newInstance(ArrayList(list)))
                                }
                            }
                        }
                    }
                }
                // 老版本消息
                "/oldversionmessagelist" -> {
                    val category = uri.getQueryParameter("category") ?: ""

                    // Db is read synchronously, keyed by the current customId and entityId from
                    // ClientManager plus the category. A missing category is queried as "".
                    context.swapContentFragment(HistoryAllMsgFragment.newInstance(Db.getConversation(ClientManager.instance.customId, ClientManager.instance.entityId, category)))
                }
                // 航天车队列表
                "/cooperativehome" -> {
                    context.swapContentFragment(TabAtomFragment())
                }
                // 航天车队详情
                "/cooperativehome/detail" -> {
                    // Unlike most routes, these values get no default, so absent parameters reach
                    // Fleet as null.
                    val shortName = uri.getQueryParameter("shortName")
                    val mainId = uri.getQueryParameter("mainId")
                    val area = uri.getQueryParameter("area")
                    val logoUrl = uri.getQueryParameter("logoUrl")
                    val serveRang = uri.getQueryParameter("serveRang")
                    val serviceAreas = uri.getQueryParameter("serviceAreas")
                    val entityMainId = uri.getQueryParameter("entityMainId")

                    // Fleet is filled by position. mainId, entityMainId, shortName, area, logoUrl,
                    // serveRang and serviceAreas come from the link, every other string is empty,
                    // the flag is false and the last argument is null.
                    context.swapContentFragment(AtomFleetFragment.newInstance(Fleet("", mainId, entityMainId, "", "", "", "", "", "", shortName, "", "", "", "", "", "", area, logoUrl, serveRang, serviceAreas, false, null)))
                }
                // 航天车队的原子卡列表
                "/atomlist" -> {
                    val fleetMainId = uri.getQueryParameter("fleetMainId") ?: ""

                    // Only fleetMainId comes from the link; without it the entity carries an empty
                    // id.
                    context.swapContentFragment(AllAtomCardListFragment.newInstance(FleetSimpleEntity(fleetMainId, "", "", "", "", "", "", "", 0, 0, 0, "", "", false, null)))
                }
                // 航天车队列表
                "/fleetlist" -> {
                    context.swapContentFragment(AllFleetListFragment())
                }
                // 财务税务服务
                "/financetaxservice" -> {
                    val shortName = uri.getQueryParameter("shortName") ?: ""
                    val fleetMainId = uri.getQueryParameter("fleetMainId") ?: ""
                    val entityMainId = uri.getQueryParameter("entityMainId") ?: ""

                    context.swapContentFragment(FinanceTaxServiceFragment().apply {
                        // shortName, fleetMainId and entityMainId fill the sixth, first and fourth
                        // FleetSimpleEntity slots. The entity travels as the "data" Parcelable
                        // rather than through a newInstance factory.
                        arguments = Bundle().apply { putParcelable("data", FleetSimpleEntity(fleetMainId, "", "", entityMainId, "", shortName, "", "", 0, 0, 0, "", "", false, null)) }
                    })
                }
                // 财务税务工具原子卡列表
                "/financetaxservice/linkatomlist" -> {
                    val shortName = uri.getQueryParameter("shortName") ?: ""
                    val idList = uri.getQueryParameter("idList") ?: ""

                    // idList is split on commas without trimming: "a,b" gives ["a","b"] and "a, b"
                    // gives ["a"," b"]. A missing, empty or whitespace-only value gives an empty
                    // list, whereas "".split(",") would give one blank id.
                    context.swapContentFragment(FinanceAtomCardListFragment.newInstance(FleetSimpleEntity("", "", "", "", "", shortName, "", "", 0, 0, 0, "", "", false, null), if (idList.isBlank()) arrayListOf() else ArrayList(idList.split(","))))
                }
                // 实名认证->选择实体类型（创建实体）
                "/entitytypetocreate" -> {
                    // The source extra value 3 is also sent to OperateEntityListActivity under
                    // /operateentitylist; its handling lies with the receiving activities.
                    context.startActivity(Intent(context, SelectOrgActivity::class.java).apply { putExtra("source", 3) })
                }
                // 实名认证->选择实体类型（创建实体）->创建个人实体
                "/entitytypetocreate/createpersonalentity" -> {
                    // These two routes start their activities with no extras.
                    context.startActivity(Intent(context, CreatePersonEntityActivity::class.java))
                }
                // 实名认证->选择实体类型（创建实体）->从联合信用搜索实体并加入或是创建
                "/entitytypetocreate/searchentitytojoinorcreate" -> {
                    context.startActivity(Intent(context, SearchOrgActivity::class.java))
                }
                // 实名认证->选择实体（列表）
                "/operateentitylist" -> {
                    context.startActivity(Intent(context, OperateEntityListActivity::class.java).apply { putExtra("source", 3) })
                }
                // 实名认证->搜索信用查询结果->创建实体
                "/createorg" -> {
                    // The query key is "ename", but the fragment argument key is "entityName".
                    val entityName =  uri.getQueryParameter("ename") ?: ""

                    context.swapContentFragment(CreateOrgFragment().apply {
                        arguments = Bundle().also { bundle -> bundle.putString("entityName", entityName) }
                    })
                }
                // 实名认证->搜索信用查询结果->申请加入
                "/applyjoinentity" -> {
                    val mainId = uri.getQueryParameter("mainId") ?: ""
                    val entityName = uri.getQueryParameter("entityName") ?: ""
                    val regionName = uri.getQueryParameter("regionName") ?: ""
                    val entityType = uri.getQueryParameter("entityType") ?: ""
                    // The link's "status" parameter becomes SearchEntity.authenticationStatus. All
                    // five fields default to "" when absent.
                    val status = uri.getQueryParameter("status") ?: ""

                    context.swapContentFragment(ApplyJoinOrgFragment.newInstance(SearchEntity().also {
                        it.mainId = mainId
                        it.entityName = entityName
                        it.regionName = regionName
                        it.entityType = entityType
                        it.authenticationStatus = status
                    }))
                }
                // 申请加入团队列表
                "/applyrecord" -> {
                    context.swapContentFragment(ApplyJoinOrgRecordFragment())
                }
                // 自动签约
                "/autopay" -> {
                    // SignListActivity is started only from inside the authUnionPayAccount lambda,
                    // the same gate that /paypwdsetting uses.
                    context.authUnionPayAccount {
                        context.startActivity(Intent(context, SignListActivity::class.java).apply {
                            putExtra("fromMain", true)
                        })
                    }
                }
                // 自动签约-去签约
                "/autopay/sign" -> {
                    // Each of the three autopay routes builds a SignFleetEntity and sends it as
                    // the "data" extra, but they fill different fields. Sign and protocol set
                    // mainId, shortName, relationEmi and signStatus; detail sets shortName,
                    // relationEmi and openTimeStr. Fields left unset keep the values from
                    // SignFleetEntity's constructor.
                    val signFleetEntity = SignFleetEntity().also { entity ->
                        entity.mainId = uri.getQueryParameter("mainId") ?: ""
                        entity.shortName = uri.getQueryParameter("shortName") ?: ""
                        entity.relationEmi = uri.getQueryParameter("relationEmi") ?: ""
                        entity.signStatus = uri.getQueryParameter("signStatus") ?: ""
                    }

                    context.startActivity(Intent(context, SignActivity::class.java).apply {
                        putExtra("data", signFleetEntity)
                    })
                }
                // 自动签约-签约协议
                "/autopay/sign/protocol" -> {
                    val signFleetEntity = SignFleetEntity().also { entity ->
                        entity.shortName = uri.getQueryParameter("shortName") ?: ""
                        entity.mainId = uri.getQueryParameter("mainId") ?: ""
                        entity.relationEmi = uri.getQueryParameter("relationEmi") ?: ""
                        entity.signStatus = uri.getQueryParameter("signStatus") ?: ""
                    }

                    context.startActivity(Intent(context, ProtocolActivity::class.java).apply {
                        putExtra("data", signFleetEntity)
                    })
                }
                // 自动签约-详情
                "/autopay/detail" -> {
                    val signFleetEntity = SignFleetEntity().also { entity ->
                        entity.shortName = uri.getQueryParameter("shortName") ?: ""
                        entity.relationEmi = uri.getQueryParameter("relationEmi") ?: ""
                        entity.openTimeStr = uri.getQueryParameter("openTimeStr") ?: ""
                    }

                    context.startActivity(Intent(context, SignDetailActivity::class.java).apply {
                        putExtra("data", signFleetEntity)
                    })
                }
                // 计算器
                "/calculate" -> {
                    // Plain screens such as the calculator and about get no arguments or gate.
                    context.swapContentFragment(CalculateFragment())
                }
                // 水印相机
                "/watermarkercamera" -> {
                    // CameraActivity is started only from inside the CAMERA permission lambda, the
                    // same pattern as /scan.
                    context.checkPermissions(listOf(Manifest.permission.CAMERA)) {
                        context.startActivity(Intent(context, CameraActivity::class.java))
                    }
                }
                // 选择城市
                "/pickcity" -> {
                    // The chosen city reaches the caller only in its toJsonString form, and only
                    // when a callback was supplied.
                    context.swapContentFragment(PickCityFragment.newInstance("", false) { callback?.invoke(it.toJsonString()) })
                }
                // 选择地点
                "/picklocation" -> {
                    val name = uri.getQueryParameter("name")
                    val address = uri.getQueryParameter("address")
                    val lat = uri.getQueryParameter("lat")
                    val lng = uri.getQueryParameter("lng")
                    val city = uri.getQueryParameter("city")

                    context.checkPermissions(arrayListOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        // A MapSearch is built only if at least one of the five parameters is
                        // non-empty; otherwise null is passed, hence the safe call before also.
                        // Example: ?lat=30.1&lng=120.2 gives a MapSearch with lat and lng set and
                        // name, address and city null. An empty ?name= counts as absent in the
                        // test, yet it is still copied when another field is present.
                        context.swapContentFragment(PickLocationFragment.newInstance((if (name.isNullOrEmpty() && address.isNullOrEmpty() && lat.isNullOrEmpty() && lng.isNullOrEmpty() && city.isNullOrEmpty()) null else MapSearch())?.also { ms ->
                            ms.name = name
                            ms.address = address
                            ms.lat = lat
                            ms.lng = lng
                            ms.city = city
                        }) { callback?.invoke(it.toJsonString()) })
                    }
                }
                // 关于
                "/about" -> {
                    context.swapContentFragment(AboutFragment())
                }
                // 退出登陆
                "/login" -> {
                    // Push, the logged-in flag and notifications are cleared before LoginActivity
                    // starts. The current activity is finished afterwards, so Back does not return
                    // to it.
                    PushUtil.stopPush(context)//停止推送
                    SPUtils.setPrefsIsAlreadyLogin(context, false)
                    NotifyManager.getInstance().clearAllNotify() // 清除通知

                    EventBus.getDefault().post(CloseMainEvent())

                    context.startActivity(Intent(context, LoginActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    })

                    context.finish()
                }
                // 注册
                "/register" -> {
                    // Does the same cleanup as /login, but LoginActivity gets jumpToRegisterPrompt
                    // and no FLAG_ACTIVITY_CLEAR_TOP, and CloseMainEvent is posted last, after
                    // finish.
                    PushUtil.stopPush(context)//停止推送
                    SPUtils.setPrefsIsAlreadyLogin(context, false)
                    NotifyManager.getInstance().clearAllNotify() // 清除通知

                    context.startActivity(Intent(context, LoginActivity::class.java).apply {
                        putExtra("jumpToRegisterPrompt", true)
                    })

                    context.finish()

                    // Called right after finish, overridePendingTransition(0, 0) suppresses the
                    // transition animation for this switch.
                    context.overridePendingTransition(0, 0)

                    EventBus.getDefault().post(CloseMainEvent())
                }
                // 设置
                "/setting" -> {
                    context.swapContentFragment(SetFragment())
                }
                // 设置支付密码
                "/paypwdsetting" -> {
                    context.authUnionPayAccount {
                        // PayPwdSettingFragment is swapped in only from inside the
                        // authUnionPayAccount lambda.
                        context.swapContentFragment(PayPwdSettingFragment())
                    }
                }
                // 代充账户
                "/wallet/recharge/surrogateaccount" -> {
                    // The surrogate routes below share this prefix but are separate exact matches.
                    context.swapContentFragment(SurrogateTypeFragment())
                }
                // 代充账户-银联代充
                "/wallet/recharge/surrogateaccount/unionpay" -> {
                    // The agreement state is fetched from the server on every use, with no
                    // caching.
                    context.launch {
                        val model = UserModel().also { it.init(context) }
                        RetrofitCall<ProtocolEntity>(context, this) {
                            api { model.getAgreementIdAndCheckSign() }
                            showDialog { false }
                            showToast { false }
                            success {
                                // signed is compared with the string "1". Any other value, or a
                                // null response, counts as unsigned, and with a null response the
                                // protocol screen receives agreementMainId null.
                                if (it?.signed == "1") {
                                    context.swapContentFragment(RechargeSurrogateFragment())
                                } else {
                                    context.swapContentFragment(SurrogateProtocolFragment().apply {
                                        arguments = Bundle().also { bundle -> bundle.putString("agreementMainId", it?.agreementId) }
                                    })
                                }
                            }
                        }
                    }
                }
                // 银联代充成功
                "/wallet/recharge/surrogateaccount/unionpaysuccess" -> {
                    val id = uri.getQueryParameter("id") ?: ""
                    // Amounts stay strings and are not validated; absent ones default to "0.00".
                    val amount = uri.getQueryParameter("amount") ?: "0.00"
                    val fee = uri.getQueryParameter("fee") ?: "0.00"
                    val total = uri.getQueryParameter("total") ?: "0.00"
                    val scale = uri.getQueryParameter("scale") ?: "0.0035"
                    // scale is a fraction turned into a percent label. The default 0.0035 times
                    // 100 is about 0.35, which numberFormat formats with the pattern "0.###"
                    // before "%" is appended. A non-numeric scale such as "x" also falls back to
                    // 0.0035, and "0.01" becomes 1.0 before formatting.
                    val finalScale : String = "${(scale.toDoubleOrNull() ?: 0.0035).times(100).numberFormat("0.###")}%"

                    context.swapContentFragment(RechargeSuccessFragment.newInstance(id, amount, fee, total, finalScale))
                }
                // 代充账户-银联代充-协议
                "/wallet/recharge/surrogateaccount/surrogateprotocol" -> {
                    context.launch {
                        val model = UserModel().also { it.init(context) }
                        RetrofitCall<ProtocolEntity>(context, this) {
                            api { model.getAgreementIdAndCheckSign() }
                            showDialog { false }
                            showToast { false }
                            success {
                                if (it?.signed == "1") {
                                    // When already signed, this route shows a toast instead of
                                    // navigating, so unlike /unionpay it never opens
                                    // RechargeSurrogateFragment.
                                    context.showToast("已签署代充协议，无需重复操作")
                                } else {
                                    context.swapContentFragment(SurrogateProtocolFragment().apply {
                                        arguments = Bundle().also { bundle -> bundle.putString("agreementMainId", it?.agreementId) }
                                    })
                                }
                            }
                        }
                    }
                }
                // 钱包充值
                "/wallet/recharge" -> {
                    // Opens the recharge introduction with no account check, unlike /wallet below.
                    context.swapContentFragment(RechargeIntroduceFragment())
                }
                // 钱包
                "/wallet" -> {
                    // The wallet opens only when the current entity's user record exists and
                    // hasAccount is true. A missing record or no account shows the account dialog
                    // instead, which reads the same record from Db again, possibly as null.
                    val userEntity = Db.getUserEntity(ClientManager.instance.entityId)

                    if ((userEntity != null) && userEntity.hasAccount) {
                        context.swapContentFragment(YLWalletFragment())
                    } else {
                        context.showAccountDialog(Db.getUserEntity(ClientManager.instance.entityId), true)
                    }
                }
                // 邀请公司开户
                "/companyreadyopenaccount" -> {
                    // Opens a mini-app page through ImproveWebViewActivity instead of a native
                    // screen; both arguments are fixed literals.
                    ImproveWebViewActivity.showMiniApp(context, "5", "/openAccountIntroduce")
                }
                // 充值-模拟选择城市
                "/banktransferrecharge/simulation/selectcity" -> {
                    // The simulation routes share the "/banktransferrecharge" prefix but are
                    // matched exactly, so each one opens its own fragment with no arguments.
                    context.swapContentFragment(SimulationSelectCityFragment())
                }
                // 充值-模拟选择银行
                "/banktransferrecharge/simulation/selectbank" -> {
                    context.swapContentFragment(SimulationSelectBankFragment())
                }
                // 充值-模拟选择网点
                "/banktransferrecharge/simulation/selectnetpoint" -> {
                    context.swapContentFragment(SimulationSelectNetPointFragment())
                }
                // 充值-模拟演示
                "/banktransferrecharge/simulation" -> {
                    context.swapContentFragment(SimulationFragment())
                }
                // 银行转账充值
                "/banktransferrecharge" -> {
                    context.swapContentFragment(SimulationRechargeFragment())
                }
                // PDF预览
                "/pdfpreview" -> {
                    val title = uri.getQueryParameter("title") ?: ""
                    // This local url is the PDF address from the query and shadows the navigate
                    // parameter of the same name. Both extras default to "".
                    val url = uri.getQueryParameter("url") ?: ""

                    context.startActivity(Intent(context, PdfPreviewActivity::class.java).apply {
                        putExtra("title", title)
                        putExtra("url", url)
                    })
                }
            }
        }
    }
}

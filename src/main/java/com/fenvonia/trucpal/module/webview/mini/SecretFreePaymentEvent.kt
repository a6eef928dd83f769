/*
 * Handles the web page's request about the payment-free deduction signing for one relationEmi. It
 * loads the union sign relations through atomModel. When justInquire is false, it sends the user
 * to SignActivity: directly for a relation that is signed but not yet opened, or after creating a
 * sign protocol for one that is not signed. Otherwise it reports openState back to the page. The
 * AtomModel is created on the first event and reused by later ones.
 */
package com.fenvonia.trucpal.module.webview.mini

import android.content.Intent
import com.fenvonia.trucpal.app.DialogSureCancelStyle2
import com.fenvonia.trucpal.entity.SecretFreePaymentEntity
import com.fenvonia.trucpal.entity.SignFleetEntity
import com.fenvonia.trucpal.ext.RetrofitCall
import com.fenvonia.trucpal.ext.toJsonString
import com.fenvonia.trucpal.model.AtomModel
import com.fenvonia.trucpal.module.sign.SignActivity
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.webview.js.EntityEvent

/**
 * 免密支付签约
 */
class SecretFreePaymentEvent(fragment: WebViewFragment) :
    EntityEvent<SecretFreePaymentEntity>(fragment) {

    lateinit var atomModel: AtomModel

    override fun handleEvent(data: SecretFreePaymentEntity?) {
        // Null data or a null relationEmi ends the event silently; after this check data is known
        // to be non-null.
        if (data?.relationEmi == null) return

        // The model is created only once per event object and tied to the fragment's view
        // lifecycle, so repeated events reuse the same model.
        if (!::atomModel.isInitialized) {
            atomModel = AtomModel().apply {
                init(webFragment!!.viewLifecycleOwner)
            }
        }

        RetrofitCall(webFragment, webFragment!!) {
            api {
                atomModel.selectUnionSignRelation(1, MAX_COUNT)
            }
            showToast { false }
            showDialog { false }

            success {
                // Only an explicit false takes the signing path; null or true both fall through to
                // the inquiry branch.
                if (data.justInquire == false) {
                    val info =
                        it?.list?.firstOrNull { o -> o.relationEmi == data.relationEmi }
                    if (info?.openStatus == "0") { //签约了但没开户
                        next(data, info)
                        return@success
                    }
                    // For an unsigned relation a protocol is added first, and the entity it
                    // returns is what SignActivity receives; a matched entry with any openStatus
                    // other than "0" gets no action.
                    if (info == null) {  //没签约
                        RetrofitCall(webFragment, webFragment!!) {
                            api {
                                atomModel.addSignProtocol(data.relationEmi!!)
                            }
                            showDialog { false }
                            success {
                                next(data, it!!)
                            }
                        }
                    }
                } else {
                    // Example: two matching entries with statuses "0" and "1" give openCount 1, so
                    // openState is "1"; a null list gives 0.
                    val openCount =
                        it?.list?.filter { o -> o.relationEmi == data.relationEmi && o.openStatus != "0" }
                            ?.count() ?: 0

                    webFragment?.appCallWeb(
                        mapOf(
                            "method" to "secretFreePayment",
                            "data" to mapOf(
                                "openState" to if (openCount > 0) "1" else "0"
                            )
                        ).toJsonString()
                    )
                }
            }
        }
    }

    private fun next(data: SecretFreePaymentEntity, info: SignFleetEntity?) {
        // Both branches start SignActivity with info as the "data" extra; showDialog true only
        // adds a confirmation step in front, using the default Chinese text for any null dialog
        // field.
        if (data.showDialog == true) {
            webFragment!!.apply {
                DialogSureCancelStyle2(mContext).apply {
                    setTitle(data.dialogTitle ?: "提示")
                    setContent(data.dialogContent ?: "您与合作社暂未开通自动扣款服务，请前往开通")
                    setSureText(data.dialogSureText ?: "前往开通")
                    setCancelText(data.dialogCancelText ?: "我再想想")
                    onSure {
                        webFragment?.apply {
                            startActivity(Intent(mContext, SignActivity::class.java).apply {
                                putExtra("data", info)
                            })
                        }
                    }
                }.show()
            }
        } else {
            webFragment?.apply {
                startActivity(Intent(mContext, SignActivity::class.java).apply {
                    putExtra("data", info)
                })
            }
        }
    }

    companion object {
        private const val MAX_COUNT = 100000
    }
}

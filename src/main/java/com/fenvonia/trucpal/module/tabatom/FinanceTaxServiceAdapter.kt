/*
 * Binds each finance-tax service entry to a row of item_finance_tax_service and turns the entity's
 * coded string fields into display labels. The four styled texts are built once when the adapter
 * is created and shared by every row. convert picks the normal pair when servePattern is "1" and
 * the power pair for any other value. Mixing in LoadMoreModule gives the adapter the
 * loadMoreModule that the fragment ends after each page.
 */
package com.fenvonia.trucpal.module.tabatom

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.entity.FinanceTaxServiceEntity

class FinanceTaxServiceAdapter : BaseQuickAdapter<FinanceTaxServiceEntity, BaseViewHolder>(R.layout.item_finance_tax_service),
    LoadMoreModule {


    /**
     * Plain text with no spans, shown in the in-line for servePattern "1".
     */
    private val normalIn = SpannableStringBuilder()
        .append("交易冻结的销项税可抵扣变现")

    private val normalOut = SpannableStringBuilder()
        .append("进项税可抵扣的销项税额，将全额变现 ")
        .append("返现金", StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        .apply {
            // The first append is 18 characters including its trailing space, so 18..length
            // colours exactly the bold "返现金" tail and nothing before it.
            setSpan(
                ForegroundColorSpan(Color.parseColor("#212121")),
                18, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }


    private val powerIn = SpannableStringBuilder()
        .append("含税收入交易 (销项税) ，将 ")
        .append(" 即时 获得奖励金", StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        .apply {
            // The first segment is 16 characters counting its spaces, brackets and full-width
            // comma, so 16..length colours only the bold appended tail.
            setSpan(
                ForegroundColorSpan(Color.parseColor("#212121")),
                16, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

    private val powerOut = SpannableStringBuilder()
        .append("交易")
        .append(" 进项税 ", StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        .append("核算时将根据奖励系数 ")
        .append("返还奖励金", StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        .apply {
            // 2..7 covers the five-character bold segment (space, three characters, space) that
            // follows the two-character opening.
            setSpan(
                ForegroundColorSpan(Color.parseColor("#212121")),
                2, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // 18 is 7 plus the 11-character third segment, so this range colours only the final
            // bold segment.
            setSpan(
                ForegroundColorSpan(Color.parseColor("#212121")),
                18, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

    override fun convert(holder: BaseViewHolder, item: FinanceTaxServiceEntity) {
        // A null id list shows a count of 0 instead of failing.
        holder.setText(R.id.tvAtomCardNum, "关联的运力宝卡 (${item.accountMainIds?.size ?: 0})")
        holder.setText(
            R.id.tvMode, when {
                item.servePattern == "1" -> "标准模式"
                item.servePattern == "2" -> "激励模式"
                else -> "其他模式"
            }
        )
        // Only status "0" shows a label. Any other value, or a missing service, sets empty text,
        // so a recycled row keeps no stale label.
        holder.setText(
            R.id.tvStatus,
            if (item.networkFleetFinanceServe?.status == "0") "暂停激励" else ""
        )

        holder.setText(
            R.id.tvVATClearingCycle,
            if (item.networkFleetFinanceServe?.clearTaxLiquidationCycle == "0") "无"
            else if (item.networkFleetFinanceServe?.clearTaxLiquidationCycle == "1") "按自然月"
            else "未知"

        )

        holder.setText(
            R.id.tvIncomeClearingCycle,
            when (item.networkFleetFinanceServe?.businessTaxLiquidationCycle) {
                "0" -> "无"
                "1" -> "每季度"
                "2" -> "每半年"
                "3" -> "每自然年"
                else -> "未知"
            }

        )
        holder.setText(
            R.id.tvAccountingMethod,
            when (item.networkFleetFinanceServe?.inputAdjustType) {
                "1" -> "抵扣变现"
                "2" -> "开票奖励"
                else -> "未知"
            }
        )
        // The time depends first on inputAdjustType: type "1" reads deductionSettleCycle, type "2"
        // reads invoiceSettleCycle, and only an inner value of "2" yields the daily time. For
        // example, type "2" with invoiceSettleCycle "1" shows none, while an unknown type shows
        // unknown.
        holder.setText(
            R.id.tvAccountingTime, when (item.networkFleetFinanceServe?.inputAdjustType) {
                "1" -> when (item.networkFleetFinanceServe?.deductionSettleCycle) {
                    "1" -> "无"
                    "2" -> "按日 01:00"
                    else -> "无"
                }
                "2" -> when (item.networkFleetFinanceServe?.invoiceSettleCycle) {
                    "1" -> "无"
                    "2" -> "按日 01:00"
                    else -> "无"
                }
                else -> "未知"
            }
        )
        // Any servePattern other than "1", including null, gets the power texts, unlike the mode
        // label, which tells "2" apart from other values.
        holder.setText(
            R.id.tvIn,
            if (item.servePattern == "1") normalIn else powerIn
        )
        holder.setText(
            R.id.tvOut,
            if (item.servePattern == "1") normalOut else powerOut
        )
    }

}

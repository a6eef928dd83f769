package com.fenvonia.trucpal.entity

import com.google.gson.annotations.SerializedName

/**
 * total 总申请数
 * approved 通过申请，待签合约
 * rejected 申请被拒
 * pending 申请待审
 */
class ApplySettle {
    /**
     * 总申请数
     */
    val total: Int = 0

    /**
     * 通过申请，待签合约
     */
    @SerializedName("agreeCount")
    val approved: Int = 0

    /**
     * 申请被拒
     */
    @SerializedName("refusedCount")
    val rejected: Int = 0

    /**
     * 申请待审
     */
    @SerializedName("waitingProcessedCount")
    val pending: Int = 0
}

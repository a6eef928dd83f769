package com.fenvonia.trucpal.entity

/**
 * Equality and hashCode cover every field and all fields are mutable, so changing one alters the
 * hash. mainId, atomCode, isAuthorized and plateNo are non-null with no defaults and must be
 * passed. Amounts and flags are strings.
 */
data class AtomCard(
    var mainId: String,               // 主标识
    var atomAccountId: String?,      // 原子卡账户ID
    var atomCode: String,            // 原子卡编码
    var networkFleetId: String?,     // 车队ID
    var fleetName: String?,          // 车队名称
    var shortName: String?,          // 车队简称

    var belonger: String?,           // 所属人
    var beneficiary: String?,        // 受益人
    var assetMainId: String?,        // 车辆ID
    var atomType: String?,           // 原子卡类型
    var isAuthorized: Boolean,       // 是否授权
    var authEntityName: String?,     // 授权体名称
    var authAmount: String?,         // 授权金额
    var authUsedAmount: String?,     // 授权已用金额

    var createUmi: String?,          // 创建用户ID
    var createTime: String?,         // 创建时间
    var updateUmi: String?,          // 更新用户ID
    var updateTime: String?,         // 更新时间
    var level: String?,              // 等级
    var isTop: String?,              // 是否置顶
    var isHidden: String?,           // 是否隐藏
    var lastOptTime: String?,        // 最后操作时间
    var capacityPool: String?,       // 容量池
    var foundForm: String?,
    var createState: String?,        // 创建状态
    var status: String?,             // 状态
    var plateNo:String               // 车牌号
)

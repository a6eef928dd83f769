/*
 * Holds four integer counters, each defaulting to zero when not supplied.
 */
package com.fenvonia.trucpal.entity

data class AtomUnOptNumber(
    var IforOther: Int = 0,         // 不改
    var authNumForI: Int = 0,       // 授权给我未改
    var OtherforI: Int = 0,         // 不改
    var authNumForOther: Int = 0    // 我授权给别人未改
)

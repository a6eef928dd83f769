/*
 * Holds one nullable prompt flag that starts false rather than null.
 */
package com.fenvonia.trucpal.entity

/**
 * @des: h5设置右上角的+号，在导航栏添加弹窗，有/无单子之分，添加点击跳转到新建批量运单
 */
class Code8001Entity {
    var prompt: Boolean? = false
}

/*
 * Expandable adapter node; childNode returns childList itself, so items added to childList become
 * this node's children.
 */
package com.fenvonia.trucpal.entity

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

class SectionItem(var title: String, var subTitle: String) : BaseExpandNode() {

    val childList = mutableListOf<BaseNode>()

    override val childNode: MutableList<BaseNode>
        get() = childList
}

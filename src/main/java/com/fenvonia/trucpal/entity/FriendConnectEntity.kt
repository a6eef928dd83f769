/*
 * A contact list row that SectionEntity adapters treat as a header whenever isH is true.
 */
package com.fenvonia.trucpal.entity

import com.chad.library.adapter.base.entity.SectionEntity

/*
 *通讯录
 */
class FriendConnectEntity(
    var name: String, var isH: Boolean = false, var header: String?
) : SectionEntity {
    override val isHeader: Boolean
        get() = isH
}

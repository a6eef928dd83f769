/*
 * Section-list item whose isHeader reads the mutable isH flag, so changing isH re-marks the item.
 */
package com.fenvonia.trucpal.entity

import com.chad.library.adapter.base.entity.SectionEntity

class ManagerConnectEntity(var name: String, var isH: Boolean = false, var header: String) :
    SectionEntity {
    override val isHeader: Boolean
        get() = isH
}

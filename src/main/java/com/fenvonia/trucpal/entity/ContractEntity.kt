/*
 * List entry that is never a section header.
 */
package com.fenvonia.trucpal.entity

import com.chad.library.adapter.base.entity.SectionEntity

class ContractEntity(var testPosition:Int = 0, var name:String): SectionEntity {
    /**
     * Defers to SectionEntity's default item type.
     */
    override val itemType: Int
        get() = super.itemType

    override val isHeader: Boolean
        get() = false

}

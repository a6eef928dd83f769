/*
 * Groups the entity type and tax type dictionary lists, both nullable.
 */
package com.fenvonia.trucpal.entity

data class DicResponse(
        var entity_type: List<DicEntity>?,
        var tax_type: List<DicEntity>?
)

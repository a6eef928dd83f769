/*
 * Fields for creating a personal entity. materialList reuses
 * ParamsCreateCompanyOrgEntity.MaterialList, so both requests share one material shape.
 */
package com.fenvonia.trucpal.entity

/**
 * 创建个人实体的参数
 */
class ParamsCreatePersonalOrgEntity {
    var userMainId: String? = null
    var userName: String? = null
    var entityType: String? = null
    var taxType: String? = null
    var idno: String? = null
    var cellphone: String? = null
    var materialList: List<ParamsCreateCompanyOrgEntity.MaterialList>? = null
}

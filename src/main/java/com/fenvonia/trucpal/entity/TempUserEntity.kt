/*
 * A plain holder for a user entity record: nullable strings, a createTime that starts at 0, and a
 * lateinit mainId.
 */
package com.fenvonia.trucpal.entity

class TempUserEntity() {

    var userMainId: String? = null
    var createTime: Long = 0
    var entityType: String? = null/*，N:自然人，E:企业*/
    var idno: String? = null/*：身份证/统一社会信用代码*/
    /**
     * Reading mainId before it is assigned throws UninitializedPropertyAccessException, unlike the
     * nullable fields.
     */
    lateinit var mainId: String                         /*本表mainId*/
    var entityName: String? = null/*：名称*/
    var unifiedCode: String? = null/*: 统一社会代码*/
    var roleName: String? = null/*：角色*/
    var authenticationStatus: String? = null/*：当前认证状态*/
    var identity: String? = null/*：身份标识*/

}

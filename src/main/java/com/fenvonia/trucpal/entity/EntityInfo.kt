/*
 * Entity summary in which only entityName can be assigned from outside. The other fields have
 * private setters that the class itself never calls, so they stay null unless something bypasses
 * the setters, such as reflection.
 */
package com.fenvonia.trucpal.entity

class EntityInfo {
    /**
     * 法人实体|自然人实体|其他实体
     */
    var entityType: String? = null
        private set

    /**
     * 企业名字
     */
    var entityName: String? = null

    /**
     * 实体主键
     */
    var mainId: String? = null
        private set

    /**
     * 完整度(0:基本 1:完整)
     */
    var completeStatus: String? = null
        private set

    /**
     * 认证状态(0:未认证 1:已认证)
     */
    var authenticationStatus: String? = null
        private set

    /**
     * 用户实体主键
     */
    var userMainId: String? = null
        private set

    /**
     * 状态（0 无效 1 有效）
     */
    var status: String? = null
        private set
}

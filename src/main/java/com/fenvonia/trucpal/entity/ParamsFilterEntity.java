/*
 * Filter parameters for a list request: a company name and a user id, both nullable Strings set
 * and read through unchecked accessors.
 */
package com.fenvonia.trucpal.entity;

/* 从业列表 参数 */
public class ParamsFilterEntity {
    private String entityName;  //企业名称
    private String userMainId;  //用户id

    public String getUserMainId() {
        return userMainId;
    }

    public void setUserMainId(String userMainId) {
        this.userMainId = userMainId;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }
}

/*
 * Serializable parameters for a request to join an organization: six String fields with plain
 * getters and setters and no validation, so any of them may be null.
 */
package com.fenvonia.trucpal.entity;

import java.io.Serializable;

/*加入组织参数*/
public class ParamsJoinOrgEntity implements Serializable {
    private String cellphone;// 手机号码
    private String idno;// 证件号码
    /**
     * Identifies the organization being joined, while userMainId identifies the user asking; they
     * are separate ids and neither is checked here.
     */
    private String joinEntityMainId;// 加入的组织ID
    /**
     * Optional free text; nothing here limits its length or content.
     */
    private String remark;// 备注
    private String userMainId;// 用户id
    private String userName;// 用户名称


    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getIdno() {
        return idno;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public String getJoinEntityMainId() {
        return joinEntityMainId;
    }

    public void setJoinEntityMainId(String joinEntityMainId) {
        this.joinEntityMainId = joinEntityMainId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUserMainId() {
        return userMainId;
    }

    public void setUserMainId(String userMainId) {
        this.userMainId = userMainId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

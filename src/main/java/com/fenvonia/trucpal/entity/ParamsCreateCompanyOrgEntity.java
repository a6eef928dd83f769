/*
 * Carries the parameters for creating an enterprise or personal organization as plain Serializable
 * fields of Strings and Lists. Each field has a getter and setter that do no checks, so any field
 * may be null or empty when the object is sent. A caller creating a personal organization fills
 * entityType and taxType from the two constants below. The setters keep the caller's own List
 * reference, so later changes to that list show through the getter.
 */
package com.fenvonia.trucpal.entity;

import java.io.Serializable;
import java.util.List;

/*创建企业、个人组织参数*/
public class ParamsCreateCompanyOrgEntity implements Serializable {
    /**
     * Value placed in taxType for a personal organization; it is the String "3", so compare it
     * with equals, not ==.
     */
    public static final String CREATE_PERSONAL_ORG_TAX_TYPE = "3";

    //entityType 0:其它组织,1:政府单位,2:企业单位,3:个人组织
    public static final String CREATE_PERSONAL_ORG_ENTITY_TYPE = "3";
    private String address;// 详细地址
    private String cellphone;// 联系电话
    private String commName;// 城市
    private String controllerIdCard;// 管理者身份证号码
    private String controllerName;// 管理者姓名
    private String corporateIdCard;// 法人身份证号码
    private String corporateName;// 法人姓名
    /**
     * Kept as a String code, not an enum or int, so a caller checks it with
     * CREATE_PERSONAL_ORG_ENTITY_TYPE.equals(entityType), which stays false rather than throwing
     * when the field is null.
     */
    private String entityType;// 0:其它组织,1:政府单位,2:企业单位,3:个人组织
    private String idno;// 单位/个人机构 证件编号
    private String logoImgId;// App logo小图标id
    private String regionCode;// 地区编码
    private String taxNumber;// 税号
    /**
     * Free String code; apart from CREATE_PERSONAL_ORG_TAX_TYPE for personal organizations, this
     * class does not limit its values.
     */
    private String taxType;// 证件类型
    private String unifiedCode;// 统一社会信用代码
    private String userMainId;// 用户ID
    private String userName;// 用户姓名

    /**
     * Null until setMaterialList is called; the getter returns the stored reference as is, so a
     * caller must handle null.
     */
    private List<MaterialList> materialList;
    /**
     * Store photos and attached files both hold UploadFileResult items; the two lists are kept
     * apart and each may be null.
     */
    private List<UploadFileResult> entityStorePhotos;
    private List<UploadFileResult> entityFiles;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getCommName() {
        return commName;
    }

    public void setCommName(String commName) {
        this.commName = commName;
    }

    public String getControllerIdCard() {
        return controllerIdCard;
    }

    public void setControllerIdCard(String controllerIdCard) {
        this.controllerIdCard = controllerIdCard;
    }

    public String getControllerName() {
        return controllerName;
    }

    public void setControllerName(String controllerName) {
        this.controllerName = controllerName;
    }

    public String getCorporateIdCard() {
        return corporateIdCard;
    }

    public void setCorporateIdCard(String corporateIdCard) {
        this.corporateIdCard = corporateIdCard;
    }

    public String getCorporateName() {
        return corporateName;
    }

    public void setCorporateName(String corporateName) {
        this.corporateName = corporateName;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public String getIdno() {
        return idno;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public String getLogoImgId() {
        return logoImgId;
    }

    public void setLogoImgId(String logoImgId) {
        this.logoImgId = logoImgId;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }

    public String getTaxType() {
        return taxType;
    }

    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }

    public String getUnifiedCode() {
        return unifiedCode;
    }

    public void setUnifiedCode(String unifiedCode) {
        this.unifiedCode = unifiedCode;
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

    public List<MaterialList> getMaterialList() {
        return materialList;
    }

    public void setMaterialList(List<MaterialList> materialList) {
        this.materialList = materialList;
    }

    public List<UploadFileResult> getEntityStorePhotos() {
        return entityStorePhotos;
    }

    public void setEntityStorePhotos(List<UploadFileResult> entityStorePhotos) {
        this.entityStorePhotos = entityStorePhotos;
    }

    public List<UploadFileResult> getEntityFiles() {
        return entityFiles;
    }

    public void setEntityFiles(List<UploadFileResult> entityFiles) {
        this.entityFiles = entityFiles;
    }

    /**
     * Has no fields or methods, so each entry in materialList carries no data of its own.
     */
    public static class MaterialList {

    }
}

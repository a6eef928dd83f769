/*
 * Gathers a request's values: six String fields, one boolean and five Object fields whose stored
 * type is whatever the setter received. Each field has a plain getter and setter. Nothing checks,
 * converts or copies values, so an unset String or Object reads as null and hasMatched reads as
 * false.
 */
package com.fenvonia.trucpal.entity;

/**
 * @FileName: CreateOrgEntity
 * @Description: 创建个体工商户请求实体
 */
public class CreateOrgEntity {

    //主体类型
    private String entityType;

    //组织机构名称
    private String groupName;

    //是否已匹配
    private boolean hasMatched;

    //统一社会信用代码
    private Object unifiedCode;

    //地址（省）
    private String addressProvince;

    //地址（市、州）
    private String addressCity;

    //经营者姓名
    private Object corporateName;

    //经营者身份证号
    private Object corporateIdCard;

    //证件照片（身份证人像面）
    private Object idCardPhotosIds;

    //证件照片（营业执照）
    private Object businessPhotosIds;

    //纳税人类型
    private String taxType;

    //认证状态
    private String certStatus;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Named isHasMatched per the boolean getter convention for a field called hasMatched; it
     * returns false until set.
     */
    public boolean isHasMatched() {
        return hasMatched;
    }

    public void setHasMatched(boolean hasMatched) {
        this.hasMatched = hasMatched;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    /**
     * unifiedCode is Object, so a caller wanting text must cast it or call toString, and must
     * handle null first.
     */
    public Object getUnifiedCode() {
        return unifiedCode;
    }

    public void setUnifiedCode(Object unifiedCode) {
        this.unifiedCode = unifiedCode;
    }

    /**
     * The photo id fields are Object, so any value type can be stored in them; readers must check
     * what they get.
     */
    public Object getBusinessPhotosIds() {
        return businessPhotosIds;
    }

    public void setBusinessPhotosIds(Object businessPhotosIds) {
        this.businessPhotosIds = businessPhotosIds;
    }

    /**
     * Province and city are separate Strings; setting one leaves the other unchanged.
     */
    public String getAddressProvince() {
        return addressProvince;
    }

    public void setAddressProvince(String addressProvince) {
        this.addressProvince = addressProvince;
    }

    public String getAddressCity() {
        return addressCity;
    }

    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }

    public String getTaxType() {
        return taxType;
    }

    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }

    public Object getCorporateName() {
        return corporateName;
    }

    public void setCorporateName(Object corporateName) {
        this.corporateName = corporateName;
    }

    public Object getCorporateIdCard() {
        return corporateIdCard;
    }

    public void setCorporateIdCard(Object corporateIdCard) {
        this.corporateIdCard = corporateIdCard;
    }

    /**
     * certStatus is a String, unlike the Object-typed status fields in CreateCompanyOrgEntity.
     */
    public String getCertStatus() {
        return certStatus;
    }

    public void setCertStatus(String certStatus) {
        this.certStatus = certStatus;
    }

    public Object getIdCardPhotosIds() {
        return idCardPhotosIds;
    }

    public void setIdCardPhotosIds(Object idCardPhotosIds) {
        this.idCardPhotosIds = idCardPhotosIds;
    }
}

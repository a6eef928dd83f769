/*
 * Holds the reply to a check of whether an entity has been verified. The top level keeps a nested
 * EntityInfoVoBean plus two Object fields, one for an account record and one for a main id. The
 * bean carries registration details, ID-card and certificate image fields, role flags and status
 * values. Almost every field is typed Object, so its runtime type is whatever the populating code
 * stored, and readers must check or cast it. Getters and setters only store and return references.
 */
package com.fenvonia.trucpal.entity;

/**
 * @FileName: CreateCompanyOrgEntity
 * @Description: 检查是否认证过返回实体
 */
public class CreateCompanyOrgEntity {

    /**
     * Nested detail record. It is null until setEntityInfoVo is called, so check it before reading
     * its fields.
     */
    private EntityInfoVoBean entityInfoVo;
    /**
     * The account record is kept as a bare Object with no type imposed, so a reader has to cast it
     * to the concrete type it expects.
     */
    private Object pingAnAccountVo;
    /**
     * The main id is held as Object here, while the bean's mainId is a String, so comparing the
     * two needs a conversion; for example, a Long 5 does not equal the String 5 under equals.
     */
    private Object entityMainId;

    public EntityInfoVoBean getEntityInfoVo() {
        return entityInfoVo;
    }

    public void setEntityInfoVo(EntityInfoVoBean entityInfoVo) {
        this.entityInfoVo = entityInfoVo;
    }

    /**
     * Returns exactly what was stored, unchecked; a cast to the wrong type throws
     * ClassCastException at the caller.
     */
    public Object getPingAnAccountVo() {
        return pingAnAccountVo;
    }

    public void setPingAnAccountVo(Object pingAnAccountVo) {
        this.pingAnAccountVo = pingAnAccountVo;
    }

    public Object getEntityMainId() {
        return entityMainId;
    }

    public void setEntityMainId(Object entityMainId) {
        this.entityMainId = entityMainId;
    }

    /**
     * Registration detail record. Apart from mainId, each field is typed Object and passes through
     * its getter and setter untouched.
     */
    public static class EntityInfoVoBean {
        /**
         * id is Object while mainId below is a String; they are separate fields, and neither is
         * derived from the other.
         */
        private Object id;
        /**
         * This is the only String-typed field in the bean, so it can be used as text without a
         * cast.
         */
        private String mainId;
        private Object userMainId;
        private Object entityType;
        /**
         * status, authenticationStatus and completeStatus are three separate Object fields;
         * setting one leaves the others unchanged.
         */
        private Object status;
        private Object entityName;
        private Object idno;
        private Object unifiedCode;
        /**
         * taxType is Object here, whereas CreateOrgEntity keeps its taxType as a String.
         */
        private Object taxType;
        private Object corporateName;
        private Object corporateIdCard;
        private Object controllerName;
        private Object controllerIdCard;
        /**
         * regionCode and regionName are separate fields; their accessors sit apart, with
         * regionName's pair at the end of the class.
         */
        private Object regionCode;
        private Object regionName;

        /**
         * updateTime is an untyped Object, so no date or time type is enforced; readers must
         * inspect what was stored.
         */
        private Object updateTime;
        /**
         * The four role flags are Object rather than boolean, so an unset flag reads as null, not
         * false. Test for null before unboxing.
         */
        private Object networkFleetFlag;
        private Object supplierFlag;
        private Object financialInstitutionFlag;
        private Object platformOperatorFlag;
        /**
         * logoImgId and logoImg are kept apart; setting one does not fill in the other.
         */
        private Object logoImgId;
        private Object logoImg;
        private Object cellphone;


        // 实控人身份证信息start
        private Object realControlIdnoFront;
        /**
         * Each front field pairs with a behind field like this one. They are set independently, so
         * one can be null while the other holds a value.
         */
        private Object realControlIdnoBehind;
        // 实控人身份证信息end

        // 法人身份证信息start
        private Object legalPersonIdnoFront;
        private Object legalPersonIdnoBehind;
        // 法人身份证信息end

        // 经办人身份证信息start
        private Object personIdnoFront;
        private Object personIdnoBehind;
        // 经办人身份证信息end

        // 统一社信用代码证照
        private Object unifiedCodeCertificate;

        /**
         * Stored as Object like the other document fields; no link to unifiedCodeCertificate is
         * enforced.
         */
        private Object taxRegistrationForm;

        /**
         * Two status values with no enforced relation: authenticationStatus can change without
         * completeStatus changing.
         */
        private Object authenticationStatus;
        private Object completeStatus;
        //纳税人识别号
        private Object taxNumber;
        //地址
        private Object address;

        /**
         * The bean accessors below are plain pass-throughs; no validation, conversion or copying
         * happens.
         */
        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        /**
         * Returns the String as set, or null if it never was set.
         */
        public String getMainId() {
            return mainId;
        }

        public void setMainId(String mainId) {
            this.mainId = mainId;
        }

        public Object getUserMainId() {
            return userMainId;
        }

        public void setUserMainId(Object userMainId) {
            this.userMainId = userMainId;
        }

        public Object getEntityType() {
            return entityType;
        }

        public void setEntityType(Object entityType) {
            this.entityType = entityType;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getEntityName() {
            return entityName;
        }

        public void setEntityName(Object entityName) {
            this.entityName = entityName;
        }

        public Object getIdno() {
            return idno;
        }

        public void setIdno(Object idno) {
            this.idno = idno;
        }

        public Object getUnifiedCode() {
            return unifiedCode;
        }

        public void setUnifiedCode(Object unifiedCode) {
            this.unifiedCode = unifiedCode;
        }

        public Object getTaxType() {
            return taxType;
        }

        public void setTaxType(Object taxType) {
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

        public Object getControllerName() {
            return controllerName;
        }

        public void setControllerName(Object controllerName) {
            this.controllerName = controllerName;
        }

        public Object getControllerIdCard() {
            return controllerIdCard;
        }

        public void setControllerIdCard(Object controllerIdCard) {
            this.controllerIdCard = controllerIdCard;
        }

        public Object getRegionCode() {
            return regionCode;
        }

        public void setRegionCode(Object regionCode) {
            this.regionCode = regionCode;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public Object getNetworkFleetFlag() {
            return networkFleetFlag;
        }

        public void setNetworkFleetFlag(Object networkFleetFlag) {
            this.networkFleetFlag = networkFleetFlag;
        }

        public Object getSupplierFlag() {
            return supplierFlag;
        }

        public void setSupplierFlag(Object supplierFlag) {
            this.supplierFlag = supplierFlag;
        }

        public Object getFinancialInstitutionFlag() {
            return financialInstitutionFlag;
        }

        public void setFinancialInstitutionFlag(Object financialInstitutionFlag) {
            this.financialInstitutionFlag = financialInstitutionFlag;
        }

        public Object getPlatformOperatorFlag() {
            return platformOperatorFlag;
        }

        public void setPlatformOperatorFlag(Object platformOperatorFlag) {
            this.platformOperatorFlag = platformOperatorFlag;
        }

        public Object getLogoImgId() {
            return logoImgId;
        }

        public void setLogoImgId(Object logoImgId) {
            this.logoImgId = logoImgId;
        }

        public Object getLogoImg() {
            return logoImg;
        }

        public void setLogoImg(Object logoImg) {
            this.logoImg = logoImg;
        }

        public Object getCellphone() {
            return cellphone;
        }

        public void setCellphone(Object cellphone) {
            this.cellphone = cellphone;
        }

        public Object getRealControlIdnoFront() {
            return realControlIdnoFront;
        }

        public void setRealControlIdnoFront(Object realControlIdnoFront) {
            this.realControlIdnoFront = realControlIdnoFront;
        }

        public Object getRealControlIdnoBehind() {
            return realControlIdnoBehind;
        }

        public void setRealControlIdnoBehind(Object realControlIdnoBehind) {
            this.realControlIdnoBehind = realControlIdnoBehind;
        }

        public Object getLegalPersonIdnoFront() {
            return legalPersonIdnoFront;
        }

        public void setLegalPersonIdnoFront(Object legalPersonIdnoFront) {
            this.legalPersonIdnoFront = legalPersonIdnoFront;
        }

        public Object getLegalPersonIdnoBehind() {
            return legalPersonIdnoBehind;
        }

        public void setLegalPersonIdnoBehind(Object legalPersonIdnoBehind) {
            this.legalPersonIdnoBehind = legalPersonIdnoBehind;
        }

        public Object getPersonIdnoFront() {
            return personIdnoFront;
        }

        public void setPersonIdnoFront(Object personIdnoFront) {
            this.personIdnoFront = personIdnoFront;
        }

        public Object getPersonIdnoBehind() {
            return personIdnoBehind;
        }

        public void setPersonIdnoBehind(Object personIdnoBehind) {
            this.personIdnoBehind = personIdnoBehind;
        }

        public Object getUnifiedCodeCertificate() {
            return unifiedCodeCertificate;
        }

        public void setUnifiedCodeCertificate(Object unifiedCodeCertificate) {
            this.unifiedCodeCertificate = unifiedCodeCertificate;
        }

        public Object getTaxRegistrationForm() {
            return taxRegistrationForm;
        }

        public void setTaxRegistrationForm(Object taxRegistrationForm) {
            this.taxRegistrationForm = taxRegistrationForm;
        }

        public Object getAuthenticationStatus() {
            return authenticationStatus;
        }

        public void setAuthenticationStatus(Object authenticationStatus) {
            this.authenticationStatus = authenticationStatus;
        }

        public Object getCompleteStatus() {
            return completeStatus;
        }

        public void setCompleteStatus(Object completeStatus) {
            this.completeStatus = completeStatus;
        }

        public Object getTaxNumber() {
            return taxNumber;
        }

        public void setTaxNumber(Object taxNumber) {
            this.taxNumber = taxNumber;
        }

        /**
         * address is a single Object, unlike CreateOrgEntity, which splits the address into
         * separate province and city strings.
         */
        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        /**
         * regionName's accessors are declared last, apart from regionCode's, though the two fields
         * sit together above.
         */
        public Object getRegionName() {
            return regionName;
        }

        public void setRegionName(Object regionName) {
            this.regionName = regionName;
        }
    }
}

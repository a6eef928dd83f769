/*
 * Holds the data of a personal organisation record as plain mutable fields with getter and setter
 * pairs and no other logic. The outer object wraps one EntityInfoVoBean together with two loosely
 * typed values. The nested bean carries the descriptive, status, flag, image and identity document
 * fields of that record. No method validates, copies or converts anything: each setter stores the
 * reference it is given, each getter returns the stored reference, and every field stays null
 * until it is set. Because nearly every field is declared as Object, callers must check or cast
 * the runtime type themselves before using a value.
 */
package com.fenvonia.trucpal.entity;

public class CreatePersonalOrgEntity {

    /**
     * Null until setEntityInfoVo is called, so code that reads fields through getEntityInfoVo()
     * must check for null first or it throws NullPointerException.
     */
    private EntityInfoVoBean entityInfoVo;
    /**
     * Typed as Object, so it accepts any value, such as a nested map, a string or null. Consumers
     * have to test the runtime type with instanceof before casting, because a wrong cast throws
     * ClassCastException.
     */
    private Object pingAnAccountVo;
    /**
     * Untyped here, unlike the String entityMainId on LoginEntity, so a value cannot move between
     * the two without a cast or a conversion. Note that String.valueOf on a null Object yields the
     * text null rather than null.
     */
    private Object entityMainId;

    /**
     * Returns the stored bean itself, so changes made through the returned reference are also
     * visible in this object.
     */
    public EntityInfoVoBean getEntityInfoVo() {
        return entityInfoVo;
    }

    /**
     * Replaces the reference outright; passing null clears it.
     */
    public void setEntityInfoVo(EntityInfoVoBean entityInfoVo) {
        this.entityInfoVo = entityInfoVo;
    }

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
     * Despite the same simple name and nearly the same fields, this is a distinct type from
     * LoginEntity.EntityInfoVoBean. An instance of one is not an instance of the other, so moving
     * data between them means copying field by field.
     */
    public static class EntityInfoVoBean {

        /**
         * Object like most fields here. A number, a string or null are all accepted, and nothing
         * checks which one was stored.
         */
        private Object id;
        /**
         * The only String field of this bean. The matching field in LoginEntity's bean is Object,
         * so copying from there needs a cast or a conversion.
         */
        private String mainId;
        private Object userMainId;
        private Object entityType;
        private Object status;
        private Object entityName;
        private Object idno;
        private Object unifiedCode;
        private Object taxType;
        private Object corporateName;
        private Object corporateIdCard;
        private Object controllerName;
        private Object controllerIdCard;
        private Object address;
        private Object regionCode;
        private Object regionName;
        private Object updateTime;
        /**
         * The flag fields are untyped too. A test such as Boolean.TRUE.equals(flag) matches only a
         * Boolean, so a flag held as the string true or the number 1 would fail it.
         */
        private Object networkFleetFlag;
        private Object supplierFlag;
        private Object financialInstitutionFlag;
        private Object platformOperatorFlag;
        private Object logoImgId;
        private Object logoImg;
        private Object cellphone;
        /**
         * The front and back entries for three kinds of identity document are independent fields.
         * Nothing ties a front to its back, so setting one leaves its pair unchanged.
         */
        private Object realControlIdnoFront;
        private Object realControlIdnoBehind;
        private Object legalPersonIdnoFront;
        private Object legalPersonIdnoBehind;
        private Object personIdnoFront;
        private Object personIdnoBehind;
        private Object unifiedCodeCertificate;
        private Object taxRegistrationForm;
        /**
         * Both status fields are plain Objects, and no allowed set of values is enforced here.
         */
        private Object authenticationStatus;
        private Object completeStatus;
        private Object taxNumber;

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        /**
         * Returns null until setMainId is called. Comparisons should use Objects.equals, or call
         * equals only after a null check.
         */
        public String getMainId() {
            return mainId;
        }

        /**
         * Stores the string exactly as given, with no trimming and no empty check.
         */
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
         * The address and regionName accessors come after the others, out of field order. They
         * behave exactly like the rest.
         */
        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public Object getRegionName() {
            return regionName;
        }

        public void setRegionName(Object regionName) {
            this.regionName = regionName;
        }
    }
}

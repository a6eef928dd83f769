/*
 * Holds the result of a login as a mutable bean: registration and flow markers as strings, an
 * entity id, and three nested objects for entity details, an account and a token. Two nested
 * static classes describe the entity and the account. As in the other entity classes, setters
 * store the given reference and getters return it, with no validation or defaults, so each field
 * is null until set. Most nested fields are Object, which leaves type checks and conversions to
 * whoever reads them.
 */
package com.fenvonia.trucpal.entity;

public class LoginEntity {

    /**
     * A String rather than a boolean, so callers test it by comparing text. A null value, which is
     * the state before any set, matches no string and needs its own check.
     */
    private String isRegister ;
    /**
     * A free-text marker with no value set enforced here. Its getter is declared before the
     * isRegister accessors but behaves the same as the others.
     */
    private String flowNode;
    /**
     * Also plain text and unchecked.
     */
    private String achieveType;
    /**
     * A String here, while the field of the same name is Object in PingAnAccountVoBean and in
     * CreatePersonalOrgEntity. Values copied between them need a cast or String.valueOf, and
     * String.valueOf turns a null Object into the text null.
     */
    private String entityMainId;
    /**
     * The nested beans are held by reference and are null until set. A chained call such as
     * getEntityInfoVo().getMainId() therefore throws NullPointerException when no bean was stored.
     */
    private EntityInfoVoBean entityInfoVo;
    private PingAnAccountVoBean pingAnAccountVo;
    /**
     * Returned exactly as stored; nothing here checks that it is present before use.
     */
    private TokenBean token;

    public String getFlowNode() {
        return flowNode;
    }

    public String getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(String isRegister) {
        this.isRegister = isRegister;
    }

    public void setFlowNode(String flowNode) {
        this.flowNode = flowNode;
    }

    public String getAchieveType() {
        return achieveType;
    }

    public void setAchieveType(String achieveType) {
        this.achieveType = achieveType;
    }

    public String getEntityMainId() {
        return entityMainId;
    }

    public void setEntityMainId(String entityMainId) {
        this.entityMainId = entityMainId;
    }

    public EntityInfoVoBean getEntityInfoVo() {
        return entityInfoVo;
    }

    public void setEntityInfoVo(EntityInfoVoBean entityInfoVo) {
        this.entityInfoVo = entityInfoVo;
    }

    public PingAnAccountVoBean getPingAnAccountVo() {
        return pingAnAccountVo;
    }

    public void setPingAnAccountVo(PingAnAccountVoBean pingAnAccountVo) {
        this.pingAnAccountVo = pingAnAccountVo;
    }

    public TokenBean getToken() {
        return token;
    }

    public void setToken(TokenBean token) {
        this.token = token;
    }

    /**
     * Shares its simple name with CreatePersonalOrgEntity.EntityInfoVoBean but is a separate type
     * whose mainId is Object instead of String. One cannot be passed where the other is expected.
     */
    public static class EntityInfoVoBean {

        private Object id;
        /**
         * Object, so this may hold a number or a string. Compare it through String.valueOf or a
         * type check rather than equals against a String: Integer 5 is not equal to the String
         * "5".
         */
        private Object mainId;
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
         * The flags are untyped. A check like Boolean.TRUE.equals(value) only succeeds when the
         * stored value is an actual Boolean.
         */
        private Object networkFleetFlag;
        private Object supplierFlag;
        private Object financialInstitutionFlag;
        private Object platformOperatorFlag;
        private Object logoImgId;
        private Object logoImg;
        private Object cellphone;
        /**
         * The front and back fields for each identity document are independent. Setting one does
         * not touch its pair.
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
         * The status fields carry no enforced range or value set, and nothing here changes them
         * except their setters.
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

        public Object getMainId() {
            return mainId;
        }

        public void setMainId(Object mainId) {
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

        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public Object getRegionCode() {
            return regionCode;
        }

        public void setRegionCode(Object regionCode) {
            this.regionCode = regionCode;
        }

        public Object getRegionName() {
            return regionName;
        }

        public void setRegionName(Object regionName) {
            this.regionName = regionName;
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
    }

    /**
     * An account summary nested in the login result. Like the other beans, it only stores and
     * returns references.
     */
    public static class PingAnAccountVoBean {

        /**
         * Held separately from entityMainId below. Nothing here checks that entityMainId matches
         * the outer LoginEntity's entityMainId.
         */
        private Object mainId;
        private Object entityMainId;
        private Object account;
        /**
         * The amounts are Object, so arithmetic needs a conversion first. For example, new
         * BigDecimal(String.valueOf(balanceAmount)) works for 12.5, but it throws
         * NumberFormatException when the field is null, because the text becomes null.
         */
        private Object balanceAmount;
        private Object withdrawAmount;
        private Object status;
        private Object updateTime;
        private Object accountName;

        public Object getMainId() {
            return mainId;
        }

        public void setMainId(Object mainId) {
            this.mainId = mainId;
        }

        /**
         * The accessors follow a different order from the field declarations, and this has no
         * effect on behaviour.
         */
        public Object getAccountName() {
            return accountName;
        }

        public void setAccountName(Object accountName) {
            this.accountName = accountName;
        }

        public Object getEntityMainId() {
            return entityMainId;
        }

        public void setEntityMainId(Object entityMainId) {
            this.entityMainId = entityMainId;
        }

        public Object getAccount() {
            return account;
        }

        public void setAccount(Object account) {
            this.account = account;
        }

        public Object getBalanceAmount() {
            return balanceAmount;
        }

        public void setBalanceAmount(Object balanceAmount) {
            this.balanceAmount = balanceAmount;
        }

        public Object getWithdrawAmount() {
            return withdrawAmount;
        }

        public void setWithdrawAmount(Object withdrawAmount) {
            this.withdrawAmount = withdrawAmount;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        /**
         * Like the other timestamps in these beans, this is untyped, so callers must convert it
         * themselves before any comparison.
         */
        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }
    }

}

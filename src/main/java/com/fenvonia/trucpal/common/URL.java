/*
 * Collects the endpoint paths for server calls as string constants, each a path relative to some
 * host rather than a full address. Paths with brace-wrapped segments such as {emi} or {userMainId}
 * are templates, and their placeholders must be replaced with concrete values before a request is
 * sent. The others are used as they stand. The class holds only public static final Strings, so
 * changing a value changes it for every caller at once, and the server must recognise the new
 * literal.
 */
package com.fenvonia.trucpal.common;

/**
 * server路由
 */
public class URL {
    //统计司机
    public static final String LUCKY_DATA_LABEL = "transport/getDriverStatistics/{emi}";
    public static final String IP_GET_ORG_ENTITY = "login/fuzzyQueryCommName";
    public static final String IP_JOIN_ORG_GROUP = "login/applicationIntoEntity";
    /**
     * This constant and the next hold the same literal, login/createEntity, so both reach one
     * endpoint. Editing only one of them makes them diverge.
     */
    public static final String IP_GET_CREATE_COMPANY_ORG_ENTITY = "login/createEntity";
    public static final String IP_GET_CREATE_ORG_ENTITY = "login/createEntity";
    //货主-首页统计请求
    public static final String SHIPPER_HOME_DATA = "transport/getStatistics/{emi}";
    public static final String IP_GET_PROTOCOL_LIST = "data/scenarioProtocolByType";
    public static final String IP_GET_SIGN_CREATE_USER = "esign/createUser";
    public static final String IP_GET_SIGN_PROTOCOL = "esign/batchSigned";
    public static final String IP_GET_PAY_FRIEND = "payment/payFreight/getAll";
    public static final String SHIPPER_HOME_PAY_DATA = "transfer/getStatistics/{emi}";
    public static final String IP_SEND_SMS = "auth/send/sms";
    public static final String IP_REFRESH_TOKEN = "auth/user/login/refresh";
    // 微信登录
    public static final String IP_LOGIN_BY_WECHAT = "auth/user/login/wechat";
    public static final String IP_USER_LOGIN = "login/login";
    public static final String IP_USER_REGIST = "login/register";
    /**
     * Paths starting with a lucky- segment, such as this one, carry their own leading component,
     * while the login/, auth/ and api/ paths nearby do not. The constants themselves do not say
     * which host each set is sent to.
     */
    public static final String VALID_CODE = "lucky-auth/auth/user/smsOrPwdValid";
    public static final String USER = "lucky-reception-user/user/findUser";
    public static final String UPDATE_PWD = "lucky-auth/auth/user/forgetPwd";
    /**
     * This and IP_MSG_READ are fixed paths with no placeholders, so any identifiers a request
     * needs cannot travel in the path itself.
     */
    public static final String IP_MSG_LIST = "api/pushHistory";
    public static final String IP_MSG_READ = "api/pushReadStatus";
    //订单接口
    public static final String ORDER_INFO = "my/myOrders/getOrdersPE/{emi}";
    public static final String LOGIN = "lucky-auth/auth/user/login";
    public static final String LOGOUT = "lucky-auth/auth/user/logout";
    public static final String ATOM_CARD_LIST = "api/atom";
    public static final String FLEET_LIST = "api/networkFleet";
    public static final String FLEET_LOCATE_AREA_LIST = "api/getAreaInfo";
    /**
     * Only the {entityMainId} segment varies. The rest, including its spelling, must match the
     * server route exactly.
     */
    public static final String COOPERATION_FLEET_LIST = "api/findNetWordInfoByEntityMainId/{entityMainId}";
    public static final String REFRESH = "lucky-auth/auth/user/refreshToken";
    public static final String MINI_LIST = "lucky-reception-etc/mapp/info/list";
    public static final String IP_UPDATE_QR_CODE = "rcode/updateRcode";
    /**
     * This is one of two paths here that begin with a slash; the other is GET_ATOM_SIZE. Under
     * ordinary relative-URL resolution, a leading slash replaces any path in the base address
     * instead of appending to it.
     */
    public static final String GET_MONEY_LIMIT = "/api/getUserWalletExpend/{emi}";
    public static final String REGISTER = "lucky-auth/auth/user/regist";
    public static final String CHECK_ATOM_EXIST = "atom/api/hasAtom/{emi}";
    public static final String ATOM_NUM = "api/getAtomNum";
    public static final String GET_COUNTER_RK = "hhs/cashier/randomKey";
    public static final String GET_YL_RK = "hhs/cashier/getRd";
    //我的账户
    public static final String ACCOUNT_INFO = "my/myAccount/getAccountInfo/{emi}";
    public static final String CHECK_BIZ_STATUS = "entityInfo/checkEachBusinessOpenOrNot/{emi}";

    //云里开户接口
    public static final String IP_GET_B_OPEN_ACCOUNT = "openYlAccout/getEntityinfo";
    public static final String B_OPEN_ACCOUNT = "lucky-auth/auth/wallet/account/rigistBAccontByH5";
    public static final String IP_GET_RANDOM_FACTOR = "openYlAccout/initPasswordCompanent";
    public static final String GET_RANDOM_FACTOR = "lucky-auth/auth/wallet/account/getPlugRandomKey";
    /**
     * Three placeholders are filled in order. With umi = 7, emi = 42 and firstCategory = 1 the
     * path becomes api/readAll/7/42/1.
     */
    public static final String IP_MSG_ALL_READ = "api/readAll/{umi}/{emi}/{firstCategory}";
    public static final String CHECK_ACCOUNT = "lucky-auth/auth/wallet/account/status";
    //我的邮件
    public static final String IP_GET_MAIL_LIST = "my/myMailList/appMailList/{emi}";
    public static final String IP_DATA_DIC = "data/dicByCodes";
    public static final String IP_GET_ME_PAGE_INFO = "my/info/{emi}";
    public static final String USER_ENTITIES = "lucky-auth/user/entity/findUserEntity";
    public static final String FUZZY_QUERY_ENTITY_BY_NAME = "lucky-auth/user/entity/fuzzyQueryEntityByName";
    /**
     * This path uses {mainId} rather than {emi}. The caller must substitute the placeholder under
     * this exact name, just as sibling paths expect {entityMainId} or {userMainId}.
     */
    public static final String IP_ENTITY_FULL_INFO = "api/findBusinessEntityById/{mainId}";
    public static final String QUERY_APPLY_COUNT = "lucky-auth/user/join/findUnReadCount";
    public static final String USER_ENTITY_LIST = "userInfo/queryUserEntityList/{userMainId}";
    public static final String QUERY_APPLY_RECORD = "login/queryApplicationInfoList";
    public static final String QUERY_APPLY_QTY = "login/countApplicationInfo/{userMainId}";
    public static final String APPLY_JOIN_RECORD = "lucky-auth/user/join/findHistory";
    public static final String SET_JOIN_READ = "lucky-auth/user/join/read";
    public static final String APPLY_JOIN = "lucky-auth/user/join/applyJoinEntity";
    public static final String CREATE_ORG = "lucky-auth/user/entity/addNewBusinessEntity";

    public static final String CHECK_SIGN = "data/scenarioProtocolByTypeSigned";

    /**
     * This path starts with a slash like GET_MONEY_LIMIT, so the same resolution behavior applies.
     */
    public static final String GET_ATOM_SIZE = "/api/atomNumber/{entityMainId}";
    public static final String TODO_MSG_CENTER = "push/message/findHandleMsgPageByEmi";
    public static final String MSG_CENTER = "push/message/findPage";
    public static final String MARK_READ = "push/message/updateReadStatus";
    public static final String SENDER_LIST = "push/message/findSendEmn";
    public static final String USER_ENTITY_UN_READ_MSG_DATA_LIST = "push/message/findUnreadMsg";
    public static final String DEL_MSG = "push/message/delById";
    public static final String IP_GET_CHECK_OPEN_ACCOUNT = "openYlAccout/checkAccountsInfo";
    public static final String IP_GRANT = "openYlAccout/withholdGrant";
    public static final String AUTHENTICATION_STATUS = "my/getAuthenticationStatus/{emi}";
    public static final String MSG_CONVERSATION_CENTER = "push/message/findUnreadMsgByEmi";
    /**
     * Two placeholders, umi then emi, in the same order as the first two of IP_MSG_ALL_READ.
     */
    public static final String IP_CONVERSATION_LIST = "api/pushHomeMessage/{umi}/{emi}";
    public static final String HOME_AI_MSG = "push/message/getTheFirstThreeData";
    public static final String ADD_SIGN_PROTOCOL = "openYlAccout/addUnionSignRelation";
    public static final String GET_SIGN_FLEET_LIST = "unionSignRelation/queryPageList";
    public static final String VERSION_INFO = "api/getLastVersion";
    public static final String GET_POPUP_INFO = "lucky-reception-popup/popup/info/getTopPriorityPopup";
    public static final String VIP_LIST = "lucky-reception-finance/restricted/findFinanceByPage";


    public static final String IS_ADMIN = "lucky-auth/auth/role/isAdmin";
    public static final String SUBSTITUTE_PAY_STATUS = "lucky-reception-etc/withhold/selectCount";
    // ETC
    public static final String SETTLE_DATA = "lucky-reception-etc/etc/bill/countPassBill";
    //修改支付密码
    public static final String RESET_PAY_PWD = "lucky-auth/auth/wallet/account/resetPwd";
    public static final String UPDATE_PAY_PWD = "lucky-auth/auth/wallet/account/updatePwd";

    public static final String CHECK_PREPAY = "lucky-reception-etc/sub/account/sign/fillSign";
    public static final String CHECK_PREPAY_LIST = "lucky-reception-etc/sub/account/sign/list";

    public static final String CHECK_ORDER_STATE = "withholdRecharge/getById";
    /**
     * The value points at a charge endpoint with debug in its name, whatever the constant name
     * says. The string, not the name, decides which route is hit.
     */
    public static final String SURROGATE_SWITCH = "charge/getDebugOrderWitholdRecharge";
    public static final String ONLINE_RECHARGE_SWITCH = "withholdRecharge/getDebugOnlineRecharge";
    public static final String GET_FEE_RATE_LIST = "charge/getFeeRateList";
    public static final String MAKE_ORDER = "charge/create";
    public static final String OIL_DATA_LABEL = "atom/oilcardManage/findOilcardDistribution/{emi}";
    public static final String USER_ENTITY_SIMPLE_LIST = "my/myInformation/getMyCurrentEntity/{userMainId}";
    public static final String QR_CODE_LOGIN = "lucky-auth/auth/rcode/confirm";
    public static final String SELECT_ENTITY = "lucky-auth/auth/user/selectEntity";
    public static final String IP_UPDATE_PASSWORD = "auth/user/password";
    public static final String GET_VERIFY_CODE = "lucky-auth/auth/verify/get";

    public static final String IP_DATA_DISTRICT = "data/region";
    public static final String CHECK_SIGN_ATOM_COUNT = "networkfleet/queryCooperCountByEmi";

    public static final String QUERY_FLEET_FINANCE_TAX_ATOM_LIST = "networkFleetFinanceServe/queryAtomList";
    /**
     * Two placeholders. With networkFleetEmi = 42 and beneficiary = 3 the result is
     * networkFleetFinanceServe/queryNetworkFleetFinanceServe/42/3.
     */
    public static final String QUERY_FLEET_FINANCE_TAX = "networkFleetFinanceServe/queryNetworkFleetFinanceServe/{networkFleetEmi}/{beneficiary}";

    //电子签署获取文件 url
    public static final String GET_SIGNED_PROTOCOL = "data/fileUrl/{fileId}";
    public static final String GET_AGREEMENT_ID = "api/getHgcEmi";

    public static final String GET_PW_URL = "openYlAccout/getPWUrl";
    public static final String UPLOAD_FILE = "data/fileUpload";

    //上报device id
    public static final String UPLOAD_DEVICE_ID = "phone/registration/saveOrUpdate";

    /**
     * Paired with UPLOAD_DEVICE_ID above: both sit under phone/registration/, one saving or
     * updating and this one ending the status.
     */
    public static final String CLEAR_DEVICE_ID = "phone/registration/endStatus";

    public static final String ALL_AREA = "lucky-auth/auth/region/findAll";

    public static final String COMPLETE_USER_INFO = "login/register/setUserExtraInfo";
    /**
     * A separate route from COMPLETE_USER_INFO above, which sits under login/register/ rather than
     * lucky-auth/auth/user/.
     */
    public static final String COMPLETED_INFO = "lucky-auth/auth/user/setUmnAndPwd";


}

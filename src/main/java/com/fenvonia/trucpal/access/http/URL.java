/*
 * Holds the app's service and page addresses: fixed per-environment base constants, mutable base
 * fields that select one set, page addresses built from those bases, and a registry of page
 * titles. When the class loads, initBaseUrl copies each _PROD constant into its matching mutable
 * base field and calls HostManager.install(). It then runs initH5Url, which appends page paths to
 * the bases and ends by calling addToMapper to register addresses with titles in UrlMapper. Each
 * page address is computed once, from the base values current at that moment, so changing a base
 * field later does not change page fields already built.
 */
package com.fenvonia.trucpal.access.http;

/**
 * Every member is static and there is no instance state; the non-final fields are written in
 * initBaseUrl and initH5Url, or by outside code assigning these public fields directly.
 */
public class URL {
    // 测试地址
    /**
     * 测试环境
     */
    public final static String BASE_URL_SIGN_DEV = "https://esign-lc.corp.example:51443/";
    /**
     * Every base constant in this and the other environment blocks ends in '/', or '#/' for
     * hash-routed apps, because initH5Url appends paths that have no leading slash; a base without
     * the trailing slash would run host and path together.
     */
    public final static String BASE_URL_MSG_DEV = "https://mini-app-dev.corp.example:51443/api/lucky-reception-message/";
    public final static String BASE_URL_PAY_DEV = "https://pay-uat.corp.example:51443/";

    /**
     * H5 bases carry the '#/' fragment, so every path appended to them in initH5Url, query string
     * included, lands inside the fragment and is not part of the request path sent to the server.
     */
    public final static String BASE_URL_H5_DEV = "https://mainapp-lc.corp.example:51443/#/";

    public final static String BASE_URL_BFF_DEV = "https://mainapp-bff-lc.corp.example:51443/";
    public final static String BASE_URL_FINANCE_DEV = "https://finance-bff-lc.corp.example:51443/";
    public final static String BASE_URL_HGC_DATA_DEV = "https://data-os-lc.corp.example:51443/";
    public final static String BASE_URL_ORGANIZATION_DEV = "https://organization-bff-lc.corp.example:51443/";
    public final static String BASE_URL_AUTH_DEV = "https://auth-lc.corp.example:51443/";
    public final static String BASE_URL_MOTOR_API_DEV = "https://motorcade-bff-lc.corp.example:51443/";
    public final static String BASE_URL_ETC_DEV = "https://mini-app-dev.corp.example:51443/api/";
    public final static String BASE_URL_MINI_DEV = "https://mini-app-dev.corp.example:51443/";

    /**
     * Each environment that defines this key has two bases for it: the plain one has no '#/',
     * while the _H5 one is hash-routed; initBaseUrl puts the _H5 value into BASE_URL_HHY and the
     * plain one into BASE_URL_HHY_API.
     */
    public final static String BASE_URL_HHY_DEV = "https://freight-bff-lc.corp.example:51443/"; // 汇好运
    public final static String BASE_URL_HHY_H5_DEV = "https://transport-dev.corp.example:51443/#/"; // 汇好运H5

    public final static String BASE_URL_USER_SYSTEM_DEV = "http://203.0.113.10:59100/"; // 用户系统

    public final static String BASE_URL_XM_ETC_H5_DEV = "https://etcapp-dev.corp.example:51443/";
    public final static String BASE_URL_XM_LUCKY_H5_DEV = "https://luckyapp-dev.corp.example:51443/";

    public final static String BASE_URL_PAGES_DEV = "https://app-pages-dev.corp.example/"; // PAGES

    public final static String BASE_URL_LUCK_MICRO_DEV = "https://lucky-microapp-pr-dev.corp.example/"; // 好信运微应用

    public final static String BASE_URL_H5_OIL_DEV = "https://oilcard-dev.corp.example/"; // 油卡H5

    public static final String BASE_URL_TRUCPOINT_H5_DEV = "https://trucpoint-webapp-dev.corp.example:51443/";

    /**
     * lc环境
     */
    public final static String BASE_URL_SIGN_LOCAL = "https://esign-lc.corp.example:51443/";
    /**
     * This block has no constant for several keys that other blocks define, such as FINANCE, PAY
     * and MINI.
     */
    public final static String BASE_URL_MSG_LOCAL = "http://wechatapi-uat.corp.example/lucky-reception-message/";

    public final static String BASE_URL_H5_LOCAL = "https://mainapp-lc.corp.example:51443/#/";

    public final static String BASE_URL_BFF_LOCAL = "https://mainapp-bff-lc.corp.example:51443/";
    public final static String BASE_URL_HGC_DATA_LOCAL = "https://data-os-lc.corp.example:51443/";
    public final static String BASE_URL_ORGANIZATION_LOCAL = "https://organization-bff-lc.corp.example:51443/";
    public final static String BASE_URL_AUTH_LOCAL = "https://auth-lc.corp.example:51443/";

    public final static String BASE_URL_HHY_H5_LOCAL = "https://transport-lc.corp.example:51443/#/"; // 汇好运H5

    /**
     * Key names in this block and in the IP block put H5 before XM, while DEV, PRE, UAT and PROD
     * use the BASE_URL_XM_ETC_H5_* order, so code that picks constants by name must allow for both
     * orders.
     */
    public final static String BASE_URL_H5_XM_ETC_LOCAL = "https://test-etcapp.corp.example:86/"; // 厦门ETCH5
    public final static String BASE_URL_H5_XM_LUCKY_LOCAL = "https://test-luckyapp.corp.example:86/"; // 厦门好信运H5

    /**
     * pre环境
     */
    public final static String BASE_URL_SIGN_PRE = "https://esign-pre.corp.example:50443/";
    /**
     * Ports in PRE and UAT differ from DEV and LOCAL, and some PRE and UAT entries, such as
     * MOTOR_API and HHY, have no port at all. A base therefore cannot be derived from another
     * environment's by swapping the host label alone.
     */
    public final static String BASE_URL_MSG_PRE = "http://wechatapi-pre.corp.example/lucky-reception-message/";

    public final static String BASE_URL_H5_PRE = "https://mainapp-pre.corp.example:50443/#/";

    public final static String BASE_URL_BFF_PRE = "https://mainapp-bff-pre.corp.example:50443/";
    public final static String BASE_URL_FINANCE_PRE = "https://finance-bff-pre.corp.example:50443/";
    public final static String BASE_URL_HGC_DATA_PRE = "https://data-os-pre.corp.example:50443/";
    public final static String BASE_URL_ORGANIZATION_PRE = "https://organization-bff-pre.corp.example:50443/";
    public final static String BASE_URL_AUTH_PRE = "https://auth-pre.corp.example:50443/";
    public final static String BASE_URL_MOTOR_API_PRE = "https://motorcade-bff-pre.corp.example/";
    public final static String BASE_URL_ETC_PRE = "https://wechatapi-pre.corp.example:50443/";

    public final static String BASE_URL_HHY_PRE = "https://freight-bff-pre.corp.example/"; // 汇好运
    public final static String BASE_URL_HHY_H5_PRE = "https://transport-pre.corp.example:50443/#/"; // 汇好运H5

    public final static String BASE_URL_USER_SYSTEM_PRE = "https://gateway-pre.corp.example/"; // B端 用户系统

    public final static String BASE_URL_PAY_PRE = "https://pay-pre.corp.example:50443/";

    public final static String BASE_URL_XM_ETC_H5_PRE = "https://etcapp-pre.corp.example:50443/";
    public final static String BASE_URL_XM_LUCKY_H5_PRE = "https://luckyapp-pre.corp.example:50443/";

    public final static String BASE_URL_MINI_PRE = "https://mini-app-pre.corp.example/";

    public final static String BASE_URL_PAGES_PRE = "https://app-pages-pre.corp.example/";

    public final static String BASE_URL_LUCK_MICRO_PRE = "https://lucky-microapp-pr-pre.corp.example/";

    public final static String BASE_URL_H5_OIL_PRE = "https://oilcard-pre.corp.example/";

    public final static String BASE_URL_TRUCPOINT_H5_PRE = "https://trucpoint-webapp-pre.corp.example:50443/";

    /**
     * uat环境
     */
    public final static String BASE_URL_USER_SYSTEM_UAT = "https://gateway-uat.corp.example/"; // B端 用户系统

    /**
     * This UAT block defines the same set of keys as the PRE block, only in a different order.
     */
    public final static String BASE_URL_SIGN_UAT = "https://esign-uat.corp.example:50443/";
    public final static String BASE_URL_MSG_UAT = "http://wechatapi-uat.corp.example/lucky-reception-message/";

    public final static String BASE_URL_H5_UAT = "https://mainapp-uat.corp.example:50443/#/";

    public final static String BASE_URL_BFF_UAT = "https://mainapp-bff-uat.corp.example:50443/";

    public final static String BASE_URL_FINANCE_UAT = "https://finance-bff-uat.corp.example:50443/";

    public final static String BASE_URL_HGC_DATA_UAT = "https://data-os-uat.corp.example:50443/";

    public final static String BASE_URL_ORGANIZATION_UAT = "https://organization-bff-uat.corp.example:50443/";

    public final static String BASE_URL_AUTH_UAT = "https://auth-uat.corp.example:50443/";

    public final static String BASE_URL_MOTOR_API_UAT = "https://motorcade-bff-uat.corp.example/";

    public final static String BASE_URL_ETC_UAT = "https://wechatapi-uat.corp.example:50443/";

    public final static String BASE_URL_PAY_UAT = "https://pay-uat.corp.example:50443/";

    public final static String BASE_URL_HHY_UAT = "https://freight-bff-uat.corp.example/"; // 汇好运
    public final static String BASE_URL_HHY_H5_UAT = "https://transport-uat.corp.example:50443/#/"; // 汇好运H5

    public static final String BASE_URL_XM_ETC_H5_UAT = "https://etcapp-uat.corp.example:50443/";
    public static final String BASE_URL_XM_LUCKY_H5_UAT = "https://luckyapp-uat.corp.example:50443/";

    public static final String BASE_URL_MINI_UAT = "https://mini-app-uat.corp.example/";

    public final static String BASE_URL_PAGES_UAT = "https://app-pages-uat.corp.example/";

    public final static String BASE_URL_LUCK_MICRO_UAT = "https://lucky-microapp-pr-uat.corp.example/";

    public final static String BASE_URL_H5_OIL_UAT = "https://oilcard-uat.corp.example/";

    public final static String BASE_URL_TRUCPOINT_H5_UAT = "https://trucpoint-webapp-uat.corp.example:50443/";


    /**
     * prod环境
     */
    public final static String BASE_URL_USER_SYSTEM_PROD = "https://wechatapi.corp.example/"; // B端 用户系统

    /**
     * PROD is the only block initBaseUrl reads; its entries carry no port, and it adds OSS and OCR
     * keys that no other block defines.
     */
    public final static String BASE_URL_SIGN_PROD = "https://esign.corp.example/";
    public final static String BASE_URL_MSG_PROD = "https://wechatapi.corp.example/lucky-reception-message/";

    public final static String BASE_URL_H5_PROD = "https://mainapp.corp.example/#/";

    public final static String BASE_URL_BFF_PROD = "https://mainapp-bff.corp.example/";

    public final static String BASE_URL_FINANCE_PROD = "https://finance-bff.corp.example/";

    public final static String BASE_URL_HGC_DATA_PROD = "https://data-os.corp.example/";

    public final static String BASE_URL_ORGANIZATION_PROD = "https://organization-bff.corp.example/";

    public final static String BASE_URL_AUTH_PROD = "https://auth.corp.example/";

    public final static String BASE_URL_MOTOR_API_PROD = "https://motorcade-bff.corp.example/";

    public final static String BASE_URL_ETC_PROD = "https://wechatapi.corp.example/";

    public final static String BASE_URL_PAY_PROD = "https://pay.corp.example/";

    public final static String BASE_URL_HHY_PROD = "https://freight-bff.corp.example/"; // 汇好运
    public final static String BASE_URL_HHY_H5_PROD = "https://transport.corp.example/#/"; // 汇好运H5

    public static final String BASE_URL_XM_ETC_H5_PROD = "https://etcapp.corp.example/";
    public static final String BASE_URL_XM_LUCKY_H5_PROD = "https://luckyapp.corp.example/";

    public static final String BASE_URL_MINI_PROD = "https://mini-app.corp.example/";

    public final static String BASE_URL_PAGES_PROD = "https://app-pages.corp.example/";

    public final static String BASE_URL_LUCK_MICRO_PROD = "https://lucky-microapp-pr.corp.example/";

    public final static String BASE_URL_H5_OIL_PROD = "https://oilcard.corp.example/";

    public final static String BASE_URL_TRUCPOINT_H5_PROD = "https://trucpoint-webapp.corp.example/";

    /**
     * These two point at public cloud endpoints for object storage and OCR rather than at the
     * app's own hosts, and are copied unchanged into BASE_URL_OSS and BASE_URL_OCR.
     */
    public final static String BASE_URL_OSS_PROD = "https://oss-cn-shanghai.aliyuncs.com/"; // 阿里云 OSS
    public final static String BASE_URL_OCR_PROD = "https://ocr.cn-north-4.myhuaweicloud.com/"; // 华为云 OCR

    /**
     * ip环境
     */
    public final static String BASE_URL_AUTH_IP = "http://172.16.50.169:8082/";
    /**
     * This block addresses most hosts by raw address and port over http, mixed with a few named
     * https hosts; initBaseUrl does not read it.
     */
    public final static String BASE_URL_BFF_IP = "http://172.16.50.169:8081/";
    public final static String BASE_URL_H5_IP = "http://172.16.50.167:8084/#/";
    public final static String BASE_URL_HGC_DATA_IP = "http://172.16.51.111:8080/";
    public final static String BASE_URL_SIGN_IP = "https://esign-lc.corp.example/";
    public final static String BASE_URL_MSG_IP = "https://esign-lc.corp.example/";
    public final static String BASE_URL_ORGANIZATION_IP = "http://172.16.51.111:8082/";

    public final static String BASE_URL_H5_XM_ETC_IP = "https://etcapp1.corp.example/"; // 厦门ETCH5
    public final static String BASE_URL_H5_XM_LUCKY_IP = "https://luckyapp1.corp.example/"; // 厦门好信运H5

    /**
     * 中台地址
     */
    public static String BASE_URL_AUTH; // 权限地址
    /**
     * Like BASE_URL_AUTH above, these are public and non-final. The static initializer fills each
     * one from its _PROD constant. Page fields are built from the values taken at that time, so
     * reassigning a base later only affects code that reads the base field directly.
     */
    public static String BASE_URL_ORGANIZATION; // 组织地址
    public static String BASE_URL_MOTOR_API; // 车队地址
    public static String BASE_URL_BFF; // BFF 地址
    public static String BASE_URL_SIGN; // 电子签章
    public static String BASE_URL_MSG; // 微信消息
    public static String BASE_URL_FINANCE; // 运力宝
    public static String BASE_URL_HGC_DATA; // 运力宝
    public static String BASE_URL_ETC; // ETC
    public static String BASE_URL_NV_H5; // 运力宝 H5
    /**
     * BASE_URL_HHY receives the hash-routed _H5 value and prefixes the route fields in initH5Url,
     * while BASE_URL_HHY_API receives the variant without '#/'.
     */
    public static String BASE_URL_HHY; // 汇好运
    public static String BASE_URL_HHY_API; // 汇好运
    public static String BASE_URL_NV_H5_XM_LUCKY; // 厦门好信运 H5
    public static String BASE_URL_NV_H5_XM_ETC; // ETC H5 httpClient地址
    public static String BASE_URL_MINI; // 云小程序中台
    public static String BASE_URL_USER_SYSTEM; // 用户系统
    public static String BASE_URL_PAGES; // PAGES
    public static String BASE_URL_LUCK_MICRO; // 好信运微应用
    public static String BASE_URL_PAY; // 收付款
    public static String BASE_URL_H5_OIL; // 油卡H5
    public static String BASE_URL_TRUCPOINT; // 运粒H5
    public static String BASE_URL_OSS; // 阿里云 OSS
    public static String BASE_URL_OCR; // 华为云 OCR

    // 运力宝
    // 付款
    public static String H5_PAY_FREIGHT;

    // 收款
    public static String H5_ACCOUNT_RECEIVABLE;

    // 电子运单填写
    public static String H5_WAY_BILL;

    // 运力宝首页
    public static String H5_HOME_ATOM;

    // 我的
    public static String H5_HOME_MY;
    // 我的-提现
    public static String WITHDRAW;
    // 我的-充值
    public static String RECHARGE;
    // 我的-银行卡列表
    public static String BANK_CARD_LIST;
    // 我的-设置
    public static String H5_HOME_MY_SETTING;
    // 我的-显示子账户/挂靠相关的订单
    public static String H5_HOME_MY_ORDERS;
    // 我的-显示关联的车辆
    public static String H5_HOME_MY_CARS;
    // 我的-显示关联的合作社
    public static String H5_HOME_COOPERATIVE;
    // 我的-发票管理
    public static String H5_HOME_MY_INVOICE;
    // 我的-显示关联的基本账户
    public static String H5_HOME_MY_BASE_ACCOUNT;
    // 我的-税务单管理
    public static String H5_HOME_MY_TAX_FORM;
    // 我的-业务统计
    public static String H5_HOME_MY_BIZ_STATISTICS;
    // 我的-个人信息
    public static String H5_HOME_MY_INFORMATION;
    // 我的-onlyRead个人信息
    public static String H5_HOME_MY_ENTITY_INFORMATION;
    // 我的-管理员操作
    public static String H5_HOME_MY_ADMIN;
    // 我的-意见反馈
    public static String H5_HOME_MY_ADVICE;
    // 我的-显示子账户
    public static String H5_HOME_MY_EMB;
    // 我的-最近一笔交易账单
    public static String LAST_BILL;
    // 我的-(e米巴/基本账户) 获取子账户或者基本账户交易记录
    public static String MY_EMB_BILL;
    // 我的-e米巴-获取指定子账户详情
    public static String H5_HOME_MY_EMB_DETAIL;
    // 运力宝首页
    public static String H5_ATOM_HOME;
    // 申请运力宝
    public static String ATOM_APPLY;
    // 运力宝申请记录
    public static String ATOM_APPLY_RECORD;
    // 运力宝授权记录
    public static String ATOM_AUTH_RECORD;
    // 油卡申请
    public static String OIL_CARD_APPLY;
    // ETC地址
    public static String XM_H5_ETC_HOME;
    // ETC咨询
    public static String XM_H5_ETC_CONSULTING;
    // ETC申请
    public static String XM_H5_ETC_APPLY;
    // 预付款签署协议页面
    public static String PREPAY_SIGN_PAGE;
    // 预付款签署完毕协议页面
    public static String PREPAY_SIGN_OVER_PAGE;
    // 模拟充值结果页
    public static String SIMULATION_RECHARGE_OVER_PAGE;
    // 常见银行APP操作指引页
    public static String COMMON_BANK_OPT_PAGE;
    // H5新手攻略地址
    public static String XM_H5_HELP;
    // H5好信运首页
    public static String XM_H5_LUCK_HOME;
    // 个人信息页面
    public static String H5_PERSONAL_INFO;
    // 个人认证页面
    public static String AUTH_PEOPLE;
    // 企业认证页面
    public static String AUTH_COMPANY;
    // 线上充值
    public static String RECHARGE_ONLINE;
    // 线下充值
    public static String RECHARGE_OFFLINE;
    // 全部支持银行
    public static String SUPPORT_BANK;
    // 代充记录
    public static String RECHARGE_RECORD;
    // 代充订单详情
    public static String ORDER_DETAIL;
    // 账号与安全
    public static String ACCOUNT_SETTING;
    // 支付与安全
    public static String PAY_SETTING;
    // 支付密码设置
    public static String PAY_PWD_SETTING;
    // B端找回密码
    public static String B_FIND_PWD;
    // 关于我们
    public static String ABOUT_US;
    // 标准模式详情页
    public static String STANDARD_MODE_DETAILS_PAGE;
    // 激励模式详情页
    public static String INCENTIVE_MODE_DETAILS_PAGE;
    // 我的银联电子账户
    public static String MY_WALLET;
    // 运力宝首页
    public static String H5_ATOM_DETAIL;
    // 代付列表
    public static String ANOTHER_LIST;
    // 运粒首页
    public static String TRAN_POINT_HOME;
    // 注册协议
    public static String H5_PROTOCOL;
    // 隐私政策
    public static String H5_PRIVACY;
    // 认证中
    public static String AUTH_ING_PAGE;
    // 资金明细
    public static String MONEY_DETAIL;
    // 绑定银行卡
    public static String YL_BIND_BANK_CARD;
    // 轻车汇好运首页
    public static String CAR_TRANS_HOME;
    // 汇好运 货主-货运下单
    public static String SHIPPER_ORDER;
    // 汇好运 货主-租车下单
    public static String RENTAL_ORDER;
    // 汇好运 货主-其他下单
    public static String OTHER_ORDER;
    // 汇好运 货主-进行中订单
    public static String ORDER_LIST;
    // 汇好运 货主-数据统计分析
    public static String DATA_STATISTICS;
    // 汇好运 货主-常发货源
    public static String TRANSPORT_COMMONLY;
    // 汇好运 货主-合作车主
    public static String COOPERATIVE_OWNER;
    // 汇好运 货主-车主评价
    public static String OWNER_EVALUATION;
    // 汇好运 车主-派单记录
    public static String SERVICE_ORDER;
    // 汇好运 车主-常跑货源
    public static String OWNER_SOURCE;
    // 汇好运 车主-电子运单
    public static String TRANS_BILL;
    // 资金账单
    public static String COLLECTION;
    // 导航地址
    public static String PAYMENT; // 付款
    /**
     * Like PAYMENT above, this and the following navigation fields hold relative paths starting
     * with '/'. initH5Url assigns them with no base prefix, so whatever resolves them has to
     * supply the host.
     */
    public static String MY_PAYMENT; // 代付列表(收款列表)
    public static String PROTOCOL_MGR; // 墨水屏协议管理
    public static String INVOICE_MGR; // 发票管理
    public static String ADDRESS_MGR; // 收货地址管理
    public static String TAX_HELP;  // 缴纳税款收据收集

    static {
        // Runs once, at class initialization, so the first access to a non-constant member of URL
        // builds every base and page field and registers the titles. Reading a compile-time
        // constant such as BASE_URL_AUTH_PROD from another class is inlined by the compiler and
        // does not trigger this block.
        initBaseUrl();
    }

    /**
     * Public, so it can be run again after loading. Each call reassigns every base field from
     * PROD, calls HostManager.install() again, rebuilds every page field and adds every registry
     * entry again.
     */
    public static void initBaseUrl() {
        // Only _PROD constants are read here. Because initH5Url is private, page fields can only
        // be rebuilt by calling this method, which first resets every base to its PROD value.
        BASE_URL_AUTH = BASE_URL_AUTH_PROD;
        BASE_URL_ORGANIZATION = BASE_URL_ORGANIZATION_PROD;
        BASE_URL_MOTOR_API = BASE_URL_MOTOR_API_PROD;
        BASE_URL_BFF = BASE_URL_BFF_PROD;
        BASE_URL_SIGN = BASE_URL_SIGN_PROD;
        BASE_URL_MSG = BASE_URL_MSG_PROD;
        BASE_URL_FINANCE = BASE_URL_FINANCE_PROD;
        BASE_URL_HGC_DATA = BASE_URL_HGC_DATA_PROD;
        BASE_URL_ETC = BASE_URL_ETC_PROD;
        // BASE_URL_NV_H5 takes the BASE_URL_H5 constant and is the prefix for most page fields in
        // initH5Url.
        BASE_URL_NV_H5 = BASE_URL_H5_PROD;
        BASE_URL_MINI = BASE_URL_MINI_PROD;
        BASE_URL_HHY = BASE_URL_HHY_H5_PROD;
        BASE_URL_HHY_API = BASE_URL_HHY_PROD;
        BASE_URL_TRUCPOINT = BASE_URL_TRUCPOINT_H5_PROD;
        BASE_URL_NV_H5_XM_ETC = BASE_URL_XM_ETC_H5_PROD;
        BASE_URL_NV_H5_XM_LUCKY = BASE_URL_XM_LUCKY_H5_PROD;
        BASE_URL_USER_SYSTEM = BASE_URL_USER_SYSTEM_PROD;
        BASE_URL_PAGES = BASE_URL_PAGES_PROD;
        BASE_URL_LUCK_MICRO = BASE_URL_LUCK_MICRO_PROD;
        BASE_URL_PAY = BASE_URL_PAY_PROD;
        BASE_URL_H5_OIL = BASE_URL_H5_OIL_PROD;
        BASE_URL_OSS = BASE_URL_OSS_PROD;
        BASE_URL_OCR = BASE_URL_OCR_PROD;
        // Runs after every base field is set and before initH5Url, so the page fields are built
        // from whatever the base fields hold once HostManager.install() returns.
        HostManager.install();
        initH5Url();
    }

    /**
     * Builds each page address by plain string concatenation of a base field and a path. Nothing
     * checks for a null base, and Java concatenation would turn a null base into fields that start
     * with the text "null".
     */
    private static void initH5Url() {
        // With the PROD H5 base ending in '#/', this field is that base followed by "payment", so
        // the route sits inside the fragment.
        H5_PAY_FREIGHT = BASE_URL_NV_H5 + "payment";
        H5_ACCOUNT_RECEIVABLE = BASE_URL_NV_H5 + "collectment";
        H5_WAY_BILL = BASE_URL_NV_H5 + "waybill";

        // Templates like this hold %s placeholders to be filled in order, here fleetMainId then
        // atomMainId. For example, String.format(H5_HOME_ATOM, "12", "34") ends in
        // "atom?fleetMainId=12&atomMainId=34".
        H5_HOME_ATOM = BASE_URL_NV_H5 + "atom?fleetMainId=%s&atomMainId=%s";

        H5_HOME_MY = BASE_URL_NV_H5 + "my";
        // This and the next two templates take seven values in the fixed order account,
        // accountMainId, availableBalanceAmount, balanceAmount, basicAccountName, entityMainId,
        // entityName. String.format throws MissingFormatArgumentException if fewer are passed and
        // ignores extras. The template does no encoding, so a value containing '&' would start a
        // further query parameter unless the caller encodes it.
        WITHDRAW = BASE_URL_NV_H5 + "my/myAccount/myAccountCash?account=%s&accountMainId=%s&availableBalanceAmount=%s&balanceAmount=%s&basicAccountName=%s&entityMainId=%s&entityName=%s";
        RECHARGE = BASE_URL_NV_H5 + "my/myAccount/myAccountRecharge?account=%s&accountMainId=%s&availableBalanceAmount=%s&balanceAmount=%s&basicAccountName=%s&entityMainId=%s&entityName=%s";
        BANK_CARD_LIST = BASE_URL_NV_H5 + "my/myAccount/myAccountCard?account=%s&accountMainId=%s&availableBalanceAmount=%s&balanceAmount=%s&basicAccountName=%s&entityMainId=%s&entityName=%s";
        H5_HOME_MY_SETTING = BASE_URL_NV_H5 + "my/mySetting";
        H5_HOME_MY_ORDERS = BASE_URL_NV_H5 + "my/myOrders";
        H5_HOME_MY_INVOICE = BASE_URL_NV_H5 + "my/myInvoice";
        // accountType is fixed at 0 here and at 2 in MY_EMB_BILL; only id is left for the caller
        // to fill.
        H5_HOME_MY_BASE_ACCOUNT = BASE_URL_NV_H5 + "my/myEmoeba/myEmoebaBill?accountType=0&id=%s";
        H5_HOME_MY_TAX_FORM = BASE_URL_NV_H5 + "my/myTaxForm";
        H5_HOME_MY_BIZ_STATISTICS = BASE_URL_NV_H5 + "my/myBusiness";
        // This and the next field share the userInfo route and differ only in active, 0 or 1.
        H5_HOME_MY_INFORMATION = BASE_URL_NV_H5 + "my/userInfo?active=0";
        H5_HOME_MY_ENTITY_INFORMATION = BASE_URL_NV_H5 + "my/userInfo?active=1";
        H5_HOME_MY_ADMIN = BASE_URL_NV_H5 + "my/myAdministrators";
        H5_HOME_MY_ADVICE = BASE_URL_NV_H5 + "my/myOpinion";
        H5_HOME_MY_EMB = BASE_URL_NV_H5 + "my/myEmoeba";
        LAST_BILL = BASE_URL_NV_H5 + "my/BillList?entityName=%s";
        // LAST_BILL above and this field share the my/BillList route: LAST_BILL takes one
        // placeholder (entityName), while this one takes two (name, then accountId).
        MY_EMB_BILL = BASE_URL_NV_H5 + "my/BillList?accountType=2&name=%s&accountId=%s";
        H5_HOME_MY_EMB_DETAIL = BASE_URL_NV_H5 + "my/myEmoeba/myEmoebaAccount?accountMainId=%s";

        H5_ATOM_HOME = BASE_URL_NV_H5 + "atom/chooseAtom";
        ATOM_APPLY = BASE_URL_NV_H5 + "atom/atomCreateNew/AtomCreateIndex?fleetMainId=%s";
        ATOM_APPLY_RECORD = BASE_URL_NV_H5 + "atom/createRecord?fleetMainId=%s&atomMainId=%s";
        ATOM_AUTH_RECORD = BASE_URL_NV_H5 + "atom/authorizationRecord?fleetMainId=%s";
        // Unlike its neighbours, this is built on BASE_URL_H5_OIL, whose PROD value has no '#/',
        // so its path and query form an ordinary path rather than a fragment.
        OIL_CARD_APPLY = BASE_URL_H5_OIL + "ChoossAtom?fleetMainId=%s";

        H5_PERSONAL_INFO = BASE_URL_NV_H5 + "my/Administrator/ToImprovePersonalInfo";
        AUTH_PEOPLE = BASE_URL_NV_H5 + "CpcElectronicPurse";

        RECHARGE_ONLINE = BASE_URL_NV_H5 + "my/myAccount/RechargeOnline";
        RECHARGE_OFFLINE = BASE_URL_NV_H5 + "my/myAccount/RechargeOffline";
        SUPPORT_BANK = BASE_URL_NV_H5 + "my/myAccount/Supportedbanks";
        RECHARGE_RECORD = BASE_URL_NV_H5 + "my/myEmoeba/chargingRecord";
        ORDER_DETAIL = BASE_URL_NV_H5 + "my/myEmoeba/chargingDetails?id=%s";

        AUTH_COMPANY = BASE_URL_NV_H5 + "my/myAccount/sureEnterprise";

        ACCOUNT_SETTING = BASE_URL_NV_H5 + "my/mySetting/mySettingAccount";
        PAY_SETTING = BASE_URL_NV_H5 + "my/mySetting/mySettingPayment";
        PAY_PWD_SETTING = BASE_URL_NV_H5 + "my/mySetting/mySettingPassword";
        B_FIND_PWD = BASE_URL_NV_H5 + "my/mySetting/mySettingPassword/passwordRetrieval";
        // ABOUT_US, H5_PROTOCOL and H5_PRIVACY share the mySettingIndex route and differ only in
        // val: 2, 3 and 4.
        ABOUT_US = BASE_URL_NV_H5 + "my/mySetting/mySettingIndex?val=2";
        // ServeByMainId is fixed at 0 in both mode-detail pages; mainId is the only placeholder.
        STANDARD_MODE_DETAILS_PAGE = BASE_URL_NV_H5 + "atom/atomFinance/AtomStandard?ServeByMainId=0&mainId=%s";
        INCENTIVE_MODE_DETAILS_PAGE = BASE_URL_NV_H5 + "atom/atomFinance/AtomIncentive?ServeByMainId=0&mainId=%s";
        MY_WALLET = BASE_URL_NV_H5 + "my/wallet";
        H5_ATOM_DETAIL = BASE_URL_NV_H5 + "atom?atomMainId=%s";
        ANOTHER_LIST = BASE_URL_NV_H5 + "anotherList";
        H5_PROTOCOL = BASE_URL_NV_H5 + "my/mySetting/mySettingIndex?val=3";
        H5_PRIVACY = BASE_URL_NV_H5 + "my/mySetting/mySettingIndex?val=4";
        AUTH_ING_PAGE = BASE_URL_NV_H5 + "public/accountReviewing?mainId=%s";
        YL_BIND_BANK_CARD = BASE_URL_NV_H5 + "BindBankCardEnterprise?jump=0";
        MONEY_DETAIL = BASE_URL_NV_H5 + "my/myFundDetails";


        // This group is built on BASE_URL_NV_H5_XM_ETC, whose PROD value has no '#/', so these are
        // ordinary paths; most carry a fixed "from" query value.
        XM_H5_ETC_HOME = BASE_URL_NV_H5_XM_ETC + "accessCardManager";
        XM_H5_ETC_CONSULTING = BASE_URL_NV_H5_XM_ETC + "consulting?from=source";
        XM_H5_ETC_APPLY = BASE_URL_NV_H5_XM_ETC + "etcHandle";
        PREPAY_SIGN_PAGE = BASE_URL_NV_H5_XM_ETC + "advancePaymentAgreement?from=native";
        PREPAY_SIGN_OVER_PAGE = BASE_URL_NV_H5_XM_ETC + "advancePaymentAccount?from=native";
        SIMULATION_RECHARGE_OVER_PAGE = BASE_URL_NV_H5_XM_ETC + "simulateResult?from=native";
        COMMON_BANK_OPT_PAGE = BASE_URL_NV_H5_XM_ETC + "operationGuide?from=native";

        // This group uses BASE_URL_HHY, which holds the hash-routed _H5 value. The cargoOwner
        // routes come first, then the owner routes.
        CAR_TRANS_HOME = BASE_URL_HHY + "owner";
        SHIPPER_ORDER = BASE_URL_HHY + "cargoOwner/create/assignmentModel";
        RENTAL_ORDER = BASE_URL_HHY + "cargoOwner/create/carRentalOrder";
        OTHER_ORDER = BASE_URL_HHY + "cargoOwner/create/otherOrder";
        ORDER_LIST = BASE_URL_HHY + "cargoOwner/order";
        DATA_STATISTICS = BASE_URL_HHY + "cargoOwner/dataStatistics";
        TRANSPORT_COMMONLY = BASE_URL_HHY + "cargoOwner/transportCommonly";
        COOPERATIVE_OWNER = BASE_URL_HHY + "cargoOwner/coOwner";
        OWNER_EVALUATION = BASE_URL_HHY + "cargoOwner/carOwnerEvaluation";

        // addToMapper registers no title for SERVICE_ORDER, OWNER_SOURCE or TRANS_BILL.
        SERVICE_ORDER = BASE_URL_HHY + "owner/order";
        OWNER_SOURCE = BASE_URL_HHY + "owner/sources";
        TRANS_BILL = BASE_URL_HHY + "owner/waybill";

        // Despite the H5_ prefix, these two are built on BASE_URL_MINI, whose PROD value has no
        // '#/'.
        H5_HOME_MY_CARS = BASE_URL_MINI + "weminiappVehicle";
        H5_HOME_COOPERATIVE = BASE_URL_MINI + "weminiappCoOp";

        XM_H5_LUCK_HOME = BASE_URL_NV_H5_XM_LUCKY + "wealth";

        // TRAN_POINT_HOME and COLLECTION each rest on a base read nowhere else in this method;
        // addToMapper registers TRAN_POINT_HOME but not COLLECTION.
        TRAN_POINT_HOME = BASE_URL_TRUCPOINT + "home";

        COLLECTION = BASE_URL_LUCK_MICRO + "collection";

        // From here on the values are fixed relative paths that do not depend on any base field,
        // so they are the same whatever initBaseUrl assigned.
        PAYMENT = "/addPayer"; // 付款
        MY_PAYMENT = "/orderList"; // 代付列表(收款列表)
        PROTOCOL_MGR = "/protocolManagement"; // 墨水屏协议管理
        INVOICE_MGR = "/invoice"; // 发票管理
        ADDRESS_MGR = "/address"; // 收货地址管理
        TAX_HELP = "/taxReceiptCollection";  // 缴纳税款收据收集
        // XM_H5_HELP sits with these relative paths and is also registered in addToMapper, so its
        // registry key is the bare path rather than a full address.
        XM_H5_HELP = "/noviceGuide";  // 新手攻略

        // Called last, after every page field is assigned, because the registry entries use the
        // field values current at call time; calling it earlier would pass null for fields not yet
        // built.
        addToMapper();
    }

    /**
     * Pairs page addresses with display titles through UrlMapper's companion object. Keys are the
     * strings exactly as built, so template fields are registered with their %s placeholders still
     * in place, not with any filled-in address. Only the fields listed here get a title.
     */
    private static void addToMapper() {
        // Each line is one add with a key and a title. Repeated initBaseUrl calls add every key
        // again, and how a repeated key is handled depends on UrlMapper.
        UrlMapper.Companion.add(H5_PAY_FREIGHT, "付款");
        UrlMapper.Companion.add(H5_ACCOUNT_RECEIVABLE, "收款");
        UrlMapper.Companion.add(H5_WAY_BILL, "运单管理");

        // H5_HOME_ATOM here and H5_ATOM_DETAIL further down are registered with the same title, so
        // the title alone does not identify one page.
        UrlMapper.Companion.add(H5_HOME_ATOM, "运力宝首页");

        UrlMapper.Companion.add(H5_HOME_MY, "我的");
        UrlMapper.Companion.add(WITHDRAW, "提现");
        UrlMapper.Companion.add(RECHARGE, "充值");
        UrlMapper.Companion.add(BANK_CARD_LIST, "银行卡列表");
        UrlMapper.Companion.add(H5_HOME_MY_ORDERS, "订单管理");
        UrlMapper.Companion.add(H5_HOME_MY_CARS, "车辆库");
        UrlMapper.Companion.add(H5_HOME_COOPERATIVE, "合作社");
        UrlMapper.Companion.add(H5_HOME_MY_INVOICE, "发票管理");
        UrlMapper.Companion.add(H5_HOME_MY_BASE_ACCOUNT, "钱包");
        UrlMapper.Companion.add(H5_HOME_MY_TAX_FORM, "缴税单管理");
        UrlMapper.Companion.add(H5_HOME_MY_BIZ_STATISTICS, "业务统计");
        UrlMapper.Companion.add(H5_HOME_MY_INFORMATION, "个人信息");
        UrlMapper.Companion.add(H5_HOME_MY_ADMIN, "管理员操作");
        UrlMapper.Companion.add(H5_HOME_MY_ADVICE, "意见反馈");
        UrlMapper.Companion.add(H5_HOME_MY_EMB, "e米巴-全部");
        UrlMapper.Companion.add(LAST_BILL, "最近一笔交易账单");
        UrlMapper.Companion.add(H5_HOME_MY_EMB_DETAIL, "e米巴-指定id");

        UrlMapper.Companion.add(H5_ATOM_HOME, "油卡管理");
        UrlMapper.Companion.add(ATOM_APPLY, "申请运力宝卡");
        UrlMapper.Companion.add(ATOM_APPLY_RECORD, "运力宝申请记录");
        UrlMapper.Companion.add(ATOM_AUTH_RECORD, "运力宝授权记录");
        UrlMapper.Companion.add(OIL_CARD_APPLY, "油卡办理");

        UrlMapper.Companion.add(XM_H5_ETC_HOME, "ETC管理");
        UrlMapper.Companion.add(XM_H5_HELP, "新手攻略");
        UrlMapper.Companion.add(XM_H5_ETC_CONSULTING, "ETC咨询");
        UrlMapper.Companion.add(XM_H5_ETC_APPLY, "ETC立即办卡");
        UrlMapper.Companion.add(XM_H5_LUCK_HOME, "好信运");

        UrlMapper.Companion.add(H5_PERSONAL_INFO, "个人信息页面");
        UrlMapper.Companion.add(AUTH_PEOPLE, "个人认证页面");
        UrlMapper.Companion.add(AUTH_COMPANY, "企业认证页面");

        UrlMapper.Companion.add(RECHARGE_ONLINE, "代扣充值");
        UrlMapper.Companion.add(RECHARGE_OFFLINE, "网银转账充值");
        UrlMapper.Companion.add(SUPPORT_BANK, "全部支持银行");
        UrlMapper.Companion.add(RECHARGE_RECORD, "代充记录");
        UrlMapper.Companion.add(ORDER_DETAIL, "代充订单详情");

        UrlMapper.Companion.add(ACCOUNT_SETTING, "账号与安全");
        UrlMapper.Companion.add(PAY_SETTING, "支付与安全");
        UrlMapper.Companion.add(PAY_PWD_SETTING, "支付密码设置");
        UrlMapper.Companion.add(B_FIND_PWD, "B端找回密码");
        UrlMapper.Companion.add(ABOUT_US, "关于我们");

        UrlMapper.Companion.add(STANDARD_MODE_DETAILS_PAGE, "标准模式详情页");
        UrlMapper.Companion.add(INCENTIVE_MODE_DETAILS_PAGE, "激励模式详情页");

        UrlMapper.Companion.add(MY_WALLET, "我的银联电子账户");
        UrlMapper.Companion.add(H5_ATOM_DETAIL, "运力宝首页");
        UrlMapper.Companion.add(ANOTHER_LIST, "代付列表");
        UrlMapper.Companion.add(TRAN_POINT_HOME, "运粒首页");

        UrlMapper.Companion.add(H5_PROTOCOL, "注册协议");
        UrlMapper.Companion.add(H5_PRIVACY, "隐私政策");
        UrlMapper.Companion.add(AUTH_ING_PAGE, "B端认证中页面");
        UrlMapper.Companion.add(YL_BIND_BANK_CARD, "绑定银行卡");

        UrlMapper.Companion.add(CAR_TRANS_HOME, "车主汇好运首页");
        UrlMapper.Companion.add(SHIPPER_ORDER, "货主汇好运-货运下单");
        UrlMapper.Companion.add(RENTAL_ORDER, "货主汇好运-租车下单");
        UrlMapper.Companion.add(OTHER_ORDER, "货主汇好运-其他下单");
        UrlMapper.Companion.add(ORDER_LIST, "货主汇好运-订单列表");
        UrlMapper.Companion.add(DATA_STATISTICS, "货主汇好运-数据统计分析");
        UrlMapper.Companion.add(TRANSPORT_COMMONLY, "货主汇好运-常发货源");
        UrlMapper.Companion.add(COOPERATIVE_OWNER, "货主汇好运-合作车主");
        UrlMapper.Companion.add(OWNER_EVALUATION, "货主汇好运-车主评价");

        // These last four keys are full addresses built on BASE_URL_NV_H5_XM_ETC, each carrying
        // its fixed from=native query.
        UrlMapper.Companion.add(PREPAY_SIGN_PAGE, "预付款签署协议页面");
        UrlMapper.Companion.add(PREPAY_SIGN_OVER_PAGE, "预付款签署完毕协议页面");
        UrlMapper.Companion.add(SIMULATION_RECHARGE_OVER_PAGE, "模拟充值结果页");
        UrlMapper.Companion.add(COMMON_BANK_OPT_PAGE, "常见银行APP操作指引页");
    }
}

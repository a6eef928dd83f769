/*
 * Holds shared constants: identifiers for host entries, login settings, an HTTP header name, keys
 * for saved flags and values, default colors, distance thresholds and a list of place categories.
 * Every member is public static final and the class has no behavior, so callers see the literal
 * values, not the constant names.
 */
package com.fenvonia.trucpal.common;

public class LibConstants {

    /**
     * Many host identifiers repeat their constant name, but USER_SYSTEM_KEY, ORGANIZATION_HOST_KEY
     * and later ones such as ETC, BASIC, BFF, MSG and AUTH hold shorter values. Code matching on
     * the literal must use the value shown.
     */
    public static final String MOTOR_API_HOST_KEY = "MOTOR_API_HOST_KEY";
    public static final String PAY_API_HOST_KEY = "PAY_API_HOST_KEY";
    public static final String USER_SYSTEM_KEY = "USER_SYSTEM";
    public static final String ORGANIZATION_HOST_KEY = "ORGANIZATION";
    public static final String H5_HOST_KEY = "H5_HOST_KEY";
    public static final String H5_OIL_HOST_KEY = "H5_OIL_HOST_KEY";

    public static final String H5_LUCKY_MICROAPP_KEY = "H5_LUCKY_MICROAPP_KEY";
    public static final String HHY_API_HOST_KEY = "HHY_API_HOST_KEY";
    public static final String ETC_HOST_KEY = "ETC";
    public static final String BASIC_HOST_KEY = "BASIC";
    public static final String BFF_HOST_KEY = "BFF";
    public static final String MSG_KEY = "MSG";
    public static final String AUTH_HOST_KEY = "AUTH";
    public static final String ABB_NAME = "ABB_";
    public static final String FINANCE_TAX_KEY = "FINANCE_TAX";
    public static final String PAGES_KEY = "PAGES";
    /**
     * Its value does not repeat the constant name, unlike the four STATIC_ keys after it.
     */
    public static final String STATIC_YL_H5_HOST_KEY = "STATIC_YUNLI_H5_HOST_KEY";
    public static final String STATIC_MINI_H5_HOST_KEY = "STATIC_MINI_H5_HOST_KEY";
    public static final String STATIC_ETC_H5_HOST_KEY = "STATIC_ETC_H5_HOST_KEY";
    public static final String STATIC_LUCKY_H5_HOST_KEY = "STATIC_LUCKY_H5_HOST_KEY";
    public static final String STATIC_HHY_H5_HOST_KEY = "STATIC_HHY_H5_HOST_KEY";

    public static final String E_SIGN_KEY = "E_SIGN";
    public static final String OSS_HOST_KEY = "OSS";
    public static final String OCR_HOST_KEY = "OCR";

    // login
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String KEYCLOAK_CLIENT_ID = "YOUR_KEYCLOAK_CLIENT_ID";
    public static final String KEYCLOAK_SECRET = "YOUR_KEYCLOAK_SECRET";
    /**
     * The value matches the grant type name of the OAuth 2.0 resource owner password flow.
     */
    public static final String KEYCLOAK_GRAGNT_TYPE = "password";
    public static final String BASE_URL_HOLDER = "https://sso.freight-app.example/";
    public static final String WX_PACKAGE_NAME = "com.tencent.mm";
    public static final String ACCOUNT_INVALID = "account_invalid";

    // authorization
    public static final String HEAD_PARAM_FENVONIA_AUTH = "Authorization";

    public static final String KEYBOARD_HEIGHT = "keyboard_height";
    public static final String SURROGATE_TYPE_MASK = "surrogate_type_mask";
    /**
     * The value says shipper where the constant name says cargo. The _v2 suffix here and on the
     * next two constants is part of the literal.
     */
    public static final String HAS_SHOW_GUIDE_CARGO = "has_show_guide_shipper_v2";
    public static final String HAS_SHOW_GUIDE_CAR = "has_show_guide_car_v2";
    public static final String HAS_SHOW_GUIDE_ME = "has_show_guide_me_v2";
    public static final String HAS_SHOW_GUIDE_ME_VIP_CARD = "has_show_guide_me_vip_card";
    public static final String REFRESH_TOKEN_EXPIRES_TIME = "refresh_token_expires_time";
    public static final String LOG_OK_HTTP = "log_ok_http";
    public static final String CONVERSATION_JSON = "conversationJson";
    public static final String COOPERATION_FLEET_ID_LIST = "cooperationFleetIdList";
    public static final String DISTRICT_SYNC_TIME = "district_sync_time";
    public static final String DISTRICT_ENTITY_SYNC_TIME = "district_entity_sync_time";
    // 登录手机号
    public static final String LAST_LOGIN_MOBILE = "last_login_mobile";
    public static final String DEV_LOGIN_MOBILE_JSON = "mobile_temp_list_json";
    public static final String LOGIN_USER_ID = "login_user_id";
    public static final String USE_NORMAL_CLIENT = "use_normal_client";

    public static final String CHOICE_COOPERATE_FLEET = "choiceCooperateFleet";

    /**
     * Both colors are six-digit #RRGGBB hex strings with no alpha digits.
     */
    public static final String DEFAULT_BG_HEAD_COLOR = "#eeeaf9";
    public static final String DEFAULT_BG_HEAD_TEXT_COLOR = "#7b58cf";

    public static final String ME_PAGE_INFO = "MePageInfo";

    public static final String DB_KEY_IGNORE_VERSION_CODE = "IgnoreVersionCode";
    // POI distance threshold
    public static final int MAP_POI_LESS_THAN_DISTANCE = 100;
    public static final int SHOW_ADD_OIL_IMG_DISTANCE = 500;
    public static final String APP_NAME_HGC = "FreightApp";

    public static final String REFRESH_TOKEN_SET_TIME = "refresh_token_set_time";
    public static final String SERVER_VERSION = "server_version";

    public static final String FILE_SAVE_URL = "hczd/hcg/cache";
    public static final String ERROR_SEND_TIME = "error_send_time";
    // POI 类型
    public static final String POI_TYPE = "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|"
            + "医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|"
            + "公司企业|道路附属设施|地名地址信息|公共设施|通行设施";

}

/*
 * Groups app-wide constants into nested holder classes: screen route keys, server URLs derived
 * from the build configuration, HTTP status codes, cache keys, request codes, event-bus codes, a
 * default city code and search-origin codes. Every member is a static final field set from
 * literals or other constants, so each is a compile-time constant. Such values are copied into
 * calling code when it is compiled, so a change here takes effect in callers only once they are
 * rebuilt.
 */
package com.ixrolix.beehive.base;

import com.ixrolix.beehive.BuildConfig;

public final class App {
    /**
     * Kept as a string so the digits can be dialled or shown as they are, without numeric
     * formatting.
     */
    public static final String PHONE_NUMBER = "4001234567";
    public static final int PAGE_COUNT = 10;

    /**
     * String keys naming screens. Code that looks a screen up by key compares exact strings, so
     * each value should stay unique within this class, and casing and separators must match
     * exactly.
     */
    public static final class Activities {
        public static final String MAIN = "main";
        public static final String HOME = "home";
        //用户
        public static final String PERSONAL = "personal";
        public static final String REFUND_SCHEDUE = "refundSchedule";
        public static final String PERSONAL_INFORMATION = "personalInformation";
        public static final String AUTHENTICATION_STATUS = "authenticationStatus";
        public static final String LOGIN = "login";
        public static final String LOGIN_PASSWORD = "loginPassword";
        public static final String PASSWORD = "password";
        public static final String CAPTCHA = "captcha";
        public static final String LICENSE_AUTHENTICATION = "licenseAuthentication";
        public static final String TAKE_PHOTO = "takePhoto";
        public static final String SETTING = "setting";
        public static final String ITINERARY = "itinerary";
        public static final String PARKINGDETAIL = "parkingDetail";
        public static final String REQUEST_INVOICE = "requestInvoice";
        public static final String INVOICE_DETAIL = "invoiceDetail";
        public static final String INVOICE_HISTORY = "invoiceHistory";
        public static final String MESSAGE = "message";
        public static final String WALLET = "wallet";
        public static final String BALANCE_DETAIL = "balanceDetail";
        public static final String SHARE_BALANCE = "shareBalance";
        public static final String INVOICE = "invoice ";
        public static final String COUPON = "coupon";
        public static final String DEPOSIT = "deposit";
        /**
         * Unlike most neighbours, this value is written in upper case, so a match against it must
         * use the same case.
         */
        public static final String RETURN = "RETURN";
        public static final String DEPOSIT_DETAIL = "depositDetail";
        public static final String DEPOSIT_STATUS = "deposit_status";
        public static final String SERVICE = "service";
        public static final String INTEGRAL = "integral";
        public static final String INTEGRAL_EXCHANGE_HISTORY = "integralExchangeHistory";
        public static final String VIP = "vip";
        public static final String VIP_DESC = "vip_desc";
        public static final String INVITATION = "invitation";
        public static final String CP_DETAIL = "cp_detail";
        public static final String PROMOTION = "promotions";
        public static final String SUGGEST = "suggest";
        public static final String COUPONS_ME = "coupons_me";
        public static final String TASK = "task";
        public static final String SEARCHPOSITION = "searchPosition";
        public static final String RECHARGE = "recharge";
        public static final String RECHARGE_HISTORY = "recharge_history";


        //汽车
        public static final String CAR_DETAIL = "car_detail";
        public static final String STATION = "station";
        public static final String WEIZHANG = "weizhang";
        public static final String BACK_RETURN = "back_return";
        public static final String PARKING_SETTINGS = "parking_settings";

        //导航
        public static final String NAVI = "navigation";
        public static final String NAVI_MAIN = "navi_main";

        //PACKAGE
        public static final String PACKAGE_DETAIL = "package_detail";

        //W E B
        public static final String WEB = "webBrowser";
        public static final String WEB_CAMERA = "webcamera";
        public static final String WEB_CHARGE = "web_charge";
        public static final String COMPANY = "company";
        public static final String COMPANY_SUCCESS = "company_success";
        //其他
        public static final String BILL_PAYMENT = "billPayment";
        public static final String ANT_CERTIFICATED = "antCertificated";
        public static final String NEXT = "next";
        public static final String FISSION = "fission";
        public static final String PAY_DEPOSIT = "payDeposit";
    }

    /**
     * Both values come from the build's REST endpoint, which ends in a slash. Appending the
     * segment therefore yields a path nested under that endpoint rather than a run-on name.
     */
    public static final class URL {
        public static final String SERVER_URL = BuildConfig.REST_ENDPOINT;
        /**
         * Relies on the endpoint's trailing slash. Without it, "api/" would be glued onto the last
         * path word.
         */
        public static final String BASE_URL = BuildConfig.REST_ENDPOINT + "api/";

    }

    /**
     * Standard HTTP status values, so response checks can compare against names instead of bare
     * numbers.
     */
    public static final class HTTP_CODE {

        public static final int CODE_SUCCESS = 200;
        /**
         * By the HTTP standard, 201 is Created and 202 is Accepted. The names here are local
         * labels for them.
         */
        public static final int CODE_SUCCESS_SYNCHRONIZATION = 201;
        public static final int CODE_SUCCESS_ASYNCHRONOUS = 202;
        /**
         * 206 is the HTTP Partial Content status.
         */
        public static final int CODE_SUCCESS_PARTMENT = 206;
        public static final int CODE_UNAUTHORIZED = 401;
        public static final int CODE_FORBIDDEN = 403;
        public static final int CODE_METHOD_NOT_ALLOW = 405;
        public static final int CODE_UNPROCESSABLE = 422;
        public static final int CODE_TOOMANY_REQUESTS = 429;
        public static final int CODE_INTERNAL_ERROR = 500;

    }

    /**
     * Keys for cached entries. Each must be distinct, or two kinds of data would overwrite each
     * other under one key.
     */
    public static final class CACHE_KEY {
        public static final String KEY_USER = "user_cache";
        public static final String KEY_CONFIG = "config";
        public static final String KEY_SUBSCEIBED_PACKAGE = "subscribed_package";
        public static final String KEY_CITY_CODE = "city_code";
    }

    /**
     * Consecutive codes from 10001. They must stay distinct so a returned result can be matched to
     * the request that started it.
     */
    public static final class REQUEST_CODE {
        public static final int CODE_PAY_COUPON = 10001;
        public static final int CAPTURE_LICENSE_FRONT = 10002;
        public static final int CAPTURE_LICENSE_VICE = 10003;
        public static final int CAPTURE_IDENTIFY = 10004;
        public static final int CODE_SET_NEXT_ORDER = 10005;
    }

    /**
     * Event codes counted in hex from 0x10000 (65536). Because they step like decimal digits,
     * 0x10009 (65545) is followed by 0x10010 (65552), skipping 0x1000A through 0x1000F. The values
     * still stay unique, which is all a receiver switching on them needs.
     */
    public static final class BUS_CODE {
        public static final int REFRESH_USER = 0x10000;
        public static final int LOGIN_SUCCESS = 0x10001;
        public static final int LICENSE_CAPTURE_COMPLETE = 0x10002;
        public static final int LICENSE_VICE_CAPTURE_COMPLETE = 0x10003;
        public static final int IMAGESAVER_COMPLETE = 0x10004;
        public static final int LICENSE_IDCARD_CAPTURE_COMPLETE = 0x10005;
        public static final int MOVE_MAP_CENTER_TO_TOP = 0x10006;
        public static final int MOVE_MAP_CENTER_TO_NORMAL = 0x10007;
        public static final int RELEASE_CAR = 0x10008;
        public static final int PAY_SUCCESS_COMMENT = 0x10009;
        public static final int WX_PAY_SUCCESS = 0x10010;
        public static final int WX_PAY_FAILED = 0x10011;
        public static final int ALI_PAY_SUCCESS = 0x10012;
        public static final int ALI_PAY_FAILED = 0x10013;
        public static final int WX_PAY_NOT_INSTALL = 0x10014;
        public static final int REFRESH_TASK = 0x10015;
        public static final int COMMIT_RELEASE_CAR = 0x10016;
        public static final int MOVE_POSITION = 0x10017;
        public static final int UPDATE_DATA = 0x10018;
        public static final int START_ORDER = 0x10019;
    }

    /**
     * Fallback city code, kept as a string so its leading zero survives. As an int, "0571" would
     * become 571.
     */
    public static final class DEFAULT_VALUE{
        public static final String DEFAULT_CITY_CODE = "0571";
    }

    /**
     * Start at 0x20001 (131073), a separate block from BUS_CODE's 0x10000 range. As a result, no
     * search-origin value shown equals any bus code.
     */
    public static final class SEARCH_FROM {
        public static final int SEARCH_HOME_FRAGMENT = 0x20001;
        public static final int SEARCH_GO_FRAGMENT = 0x20002;
        public static final int SEARCH_PARK_SETTING_FRAGMENT = 0x20003;
    }
}

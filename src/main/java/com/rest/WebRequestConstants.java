/*
 * Collects the constants shared by the web request code: amount bounds, request and header key
 * names, numeric request identifiers and page URLs. As interface fields, each one is implicitly
 * public, static and final. Each is an int or String literal, so it is a compile-time constant
 * whose value is copied into calling classes at compile time; callers must be rebuilt after a
 * value changes. Nothing here holds state or needs a call order, but code that dispatches on a
 * request identifier compares the int values, so two names sharing a value cannot be told apart.
 */
package com.rest;

public interface WebRequestConstants {
    /**
     * Lower and upper bounds of an inclusive-or-exclusive range chosen by the caller; keeping
     * MIN_AMOUNT below MAX_AMOUNT (200 < 10000) is what lets any range check built from the pair
     * accept some value.
     */
    int MIN_AMOUNT = 200;
    int MAX_AMOUNT = 10000;
    /**
     * Key names are matched as exact, case-sensitive strings, so changing one breaks any lookup
     * that writes under the old key and reads under the new one.
     */
    String MESSAGE = "message";
    String NEG_BTN = "neg_btn";
    String NOT_BACK_BTN = "notification_back";
    String POS_BTN = "pos_btn";

    // Key Constants
    String SMS_SENDER = "APP";
    /**
     * Carries the leading plus sign, so code that prefixes a number with it must not add another.
     */
    String MOBILE_CODE = "+91";
    String OTP = "Otp";
    String LANG_1 = "1";
    String DEVICE_TYPE = "android";
    String DEVICE_TYPE_ANDROID = "A";
    String MOBILENO = "mobileno";
    String PASSWORD = "password";
    /**
     * DATA through DATA5 are distinct keys, which lets up to six separate values travel together
     * under one bundle or map without overwriting each other.
     */
    String DATA = "DATA";
    String DATA1 = "DATA1";
    String DATA2 = "DATA2";
    String DATA3 = "DATA3";
    String DATA4 = "DATA4";
    String DATA5 = "DATA5";
    String GAME_ID = "gameid";
    String GAME_TYPE_ID = "seriesid";
    String POOL_CONTEST_ID = "poolcontestid";
    String ATYPE = "atype";
    String MATCH_ID = "matchid";
    String TEAMID = "teamid";
    String IS_EDIT = "EDIT";
    String USERID = "userid";
    String PLAYER_ID = "pid";


    /**
     * Header names are kept apart from the body keys above, although several are plain lowercase
     * words that could collide if both were placed in one map.
     */
    String HEADER_KEY_LANG = "lang";
    String HEADER_KEY_TOKEN = "token";
    String HEADER_KEY_DEVICE_TYPE = "devicetype";
    String HEADER_KEY_DEVICE_INFO = "deviceinfo";
    String HEADER_KEY_APP_INFO = "appinfo";

    String MATCHLIST = "matchList";

    String LIVE = "live";
    String RESULTS = "results";
    String FIXTURES = "fixtures";
    String JOIN = "join";
    String PRE_JOIN = "prejoin";
    String SOCIAL_MODEL = "SocialModel";
    String REGISTER_MODEL = "RegisterModel";

    /**
     * Single-letter codes compared as strings, so a lowercase value will not match either
     * constant.
     */
    String TYPE_F = "F";
    String TYPE_V = "V";

    String FORGOT_PASSWORD = "forget";
    String VERIFICATION = "newreg";
    String MESSAGE_SEC = "message_sec";
    String MATCH_TYPE_ID = "matchtype";


    /*  Api Ids */
    int ID_USER_LOGIN = 1;
    int ID_SIGNUP_SEND_OTP = 2;
    int ID_RESEND_SEND = 3;
    int ID_VERIFY_OTP = 4;
    int ID_UPDATE_TOKEN = 5;
    int ID_GET_TOURNAMENT = 6;
    int ID_GET_PROFILE = 7;
    int ID_UPDATE_IMAGE = 8;
    int ID_ADD_MONEY = 9;
    int ID_TRANSACTION_HISTORY = 10;
    int ID_UPLOAD_KYC = 11;
    int ID_FETCH_CHALLENGE_WITH_DETAILS = 12;
    int ID_FETCH_CHALLENGE_WITH_DETAILS_JOINED = 13;
    int ID_PRE_JOIN = 14;
    int ID_JOIN = 15;
    int ID_ADD_GAME_NAME = 16;
    /**
     * Numbering skips 17 here; no name in this interface uses that value.
     */
    int ID_VERIFY_TEAM = 18;
    int ID_GET_VERIFY_TEAM = 19;

    int ID_GET_GAME_HISTORY = 20;
    int ID_WITHDRAWL = 21;
    int ID_CHAMPION = 22;
    int ID_WHEEL_STATUS = 23;
    int ID_WHEEL_WIN_AMOUNT = 24;
    int ID_ADDRESSS = 25;
    int ID_VOTE_GAME = 26;
    int ID_VERIFICTION_USER_REFERAL_CODE = 27;
    int ID_SAVE_WITDRAWAN_METHOD = 28;
    int ID_WITDRAWAN_METHOD_LIST = 29;
    int ID_PAYMENT_CAPTURED = 30;
    int ID_FETCH_CHALLENGE_DETAILS_TOURNAMENT = 31;
    int ID_CREATE_ORDER_ID = 32;
    int ID_CREATE_ORDER_OWN_SERVER_ID = 33;
    int ID_ON_PAYMENT_SUCESS = 34;
    int ID_UPDATE_PROFILE = 35;

    int ID_GAME_LIST = 36;
    int ID_GAME_CONTEST_TYPE = 37;
    int ID_CREATE_TEAM_NEW = 38;
    int ID_MY_TEAM_LIST = 39;
    int ID_ADD_TEAM_MEMBER = 40;
    int ID_ACCEPT_TEAM_REQ = 41;
    int ID_REJECT_TEAM_REQ = 42;
    int ID_REMOVE_TEAM_REQ = 43;
    int ID_TEAM_UPLOAD_PHOTO = 44;
    int ID_GET_CONTEST_BY_GAME_ID = 45;
    int ID_GET_TEAM_LIST_BY_GAME_ID = 46;
    int ID_GET_TEAM_HISTORY = 47;
    int ID_CASUAL_CONTEST_LIST = 48;
    int ID_CONTEST_VARIFY_PASSWORD = 49;
    int ID_UNITY_PREJOIN = 50;
    int ID_UNITY_JOIN = 51;
    int ID_UNITY_RESULT = 52;
    int ID_UNITY_RESULT_DETAIL = 53;
    int ID_GAME_SEARCH = 54;
    int ID_GAME_CATEGORY = 55;
    int ID_UPDATE_NAME = 56;
    int ID_AVATAR_LIST = 57;
    int ID_AVATAR_SAVE = 58;
    int ID_REFUND = 59;
    int ID_DOWNLOAD = 60;
    int ID_APPSETTINGS_NEW = 61;
    int ID_USER_UPDATE_DEVICES_TOKEN = 62;

    /**
     * A second series starting at 1011 keeps these identifiers clear of the low series, which ends
     * at 62.
     */
    int ID_USER_DETAILS = 1011;
    int ID_MATCH_FRONT = 1012;
    int ID_MATCH_CONTEST_FRONT = 1013;
    int ID_PLAYER_TYPE = 1014;
    int ID_PLAYERS = 1015;
    int ID_ALL_TEAM = 1016;
    int ID_SLIDER_IMAGES = 1017;
    int ID_TEAM_PLAYERS = 1018;
    int ID_CONTEST_DETAIL = 1020;
    int ID_MY_MATCHES = 1021;
    int ID_MY_TRANSACTION = 1022;
    int ID_EDIT_PLAYERS = 1023;
    int ID_CLONE_TEAM = 1024;
    int ID_UPDATE_PLAYERS = 1025;
    int ID_JOIN_CONTEST = 1026;
    int ID_JOINED_CONTEST = 1027;
    int ID_ADD_BALANCE = 1028;
    int ID_UPDATE_PEN_CARD = 1029;
    int ID_GET_PEN_CARD = 1030;
    int ID_GET_USER_BALANCE = 1031;
    int ID_GET_JOINED_CONTENTS_TEAM_ALL = 1032;
    int ID_GET_CMS_PAGES = 1033;
    int ID_SWITCH_TEAM = 1034;
    int ID_JOINED_TEAM = 1035;
    int ID_LIVE_SCORE = 1036;
    int ID_PRE_JOIN_CONTEST = 1038;
    int ID_SEND_VERIFY_EMAIL = 1039;
    int ID_FANTASY_SCORE = 1040;
    int ID_GET_USER_PROFILE = 1041;
    int ID_BANK_UPDATE = 1042;
    int ID_GET_BANK_DETAIL = 1043;
    int ID_WITHDRAW_REQUEST = 1044;
    int ID_NOTIFICATION = 1045;
    int ID_SOCIAL_LOGIN = 1046;
    int ID_LIVE_SCORE_BOARD = 1047;
    int ID_REFER_CODE = 1048;
    int ID_PLAYER_DETAIL = 1049;
    int ID_PROMO_CODE = 1050;
    int ID_UPDATE_NOTI_STATUS = 1051;
    int ID_SCORE_BOARD = 1052;
    int ID_LIVE_DATA = 1053;
    int ID_APP_SETTINGS = 1054;
    int ID_PLAYER_POINTS_DETAILS = 1055;
    int ID_CHECK_IFSC = 1056;
    int ID_DELETE_ALL = 1057;
    int ID_LEADERBOARD_COUNT = 1058;
    int ID_PRIZE_POOL_BREAKUP = 1059;
    int ID_CREATE_PRIVATE_CONTEST = 1060;
    int ID_CHECK_INVITE_CODE = 1061;
    int ID_MONEY_TRANSFER_RUMMY = 1062;
    int ID_GET_RUMMY_AMOUNT = 1063;
    int ID_CREATE_ORDER = 1064;
    int ID_DATA_DETAIL = 1065;
    int ID_AUTO_LINEUP = 1066;
    int ID_CREATE_TEAM = 1067;
    int ID_ADD_UPI = 1068;
    int ID_USER_EXIST = 1069;

    int ID_OFFER = 1070;
    int ID_FANTASY_LOGIN = 1071;
    int ID_WITHDRAWL1 = 1072;
    int ID_WITHDRAWL2 = 1073;
    int ID_CHANGE_PASSWORD = 1074;
    int ID_STATE = 1075;
    int ID_CITY = 1076;
    int ID_MY_REWARD_LIST = 1077;
    int ID_MY_INVITE_LIST = 1078;
    int ID_MY_REWARD_COLLECT = 1079;
    int ID_BONUS_LIST = 1080;
    int ID_DAILY_CASH_LIST = 1081;
    int ID_CLAIM_REWARD = 1082;
    int ID_CASH_REWARD = 1083;
    int ID_CASH_BONUS_DATA = 1084;

    int ID_UPDATE_PASSWORD = 109;
    /**
     * Shares the value 31 with ID_FETCH_CHALLENGE_DETAILS_TOURNAMENT, so a switch cannot list both
     * as case labels (the compiler rejects duplicate labels), and an if-chain on the value takes
     * whichever branch is tested first.
     */
    int ID_CHECK_VERSION = 31;

    /**
     * Shares the value 1022 with ID_MY_TRANSACTION; the same duplicate-label and first-match rule
     * applies as for ID_CHECK_VERSION.
     */
    int ID_GET_STATE = 1022;
    /**
     * These values sit between the two series without clashing with either: 101, 102 and 109 are
     * all above 62 and below 1011.
     */
    int ID_COUNTRY = 101;
    int ID_GAME_TYPE = 102;

    /**
     * Each policy URL is a complete absolute address that is used as it stands, with nothing
     * appended to it.
     */
    String URL_TERMS_CONDITIONS = "http://203.0.113.10:91/login/Termandcondition";
    String URL_PRIVACY_POLICY = "http://203.0.113.10:91/login/Privacyandpolicy";
    String URL_DISCLAMIER = "http://203.0.113.10:91/login/Disclamier";
    String URL_FAQ = "http://203.0.113.10:91/login/Faq";
    String URL_REFER_POLICY = "http://203.0.113.10:91/login/ReferalandEarn";
    String URL_FAIR_POLICY = "http://203.0.113.10:91/login/fairplaypolicy";
    String URL_LEGAL_POLICY = "http://203.0.113.10:91/login/LegalCMS";



    /**
     * Ends with a slash, so a relative page path can be appended directly; a path that starts with
     * its own slash would produce a doubled one.
     */
    String URL_BASE_WEBSITE = "https://site.example/pages/";

}

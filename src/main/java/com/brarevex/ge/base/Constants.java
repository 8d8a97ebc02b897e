/*
 * Shared compile-time constants: server base addresses, an external-storage working path, string
 * names for user, login, location and grid-inspection values, selection labels and two numeric
 * timings. Fields of an interface are implicitly public static final.
 */
package com.brarevex.ge.base;

import android.os.Environment;

import java.io.File;

public interface Constants {
    String API_BASE_URL_TEST = "http://www.safety-app.example";
    String API_BASE_URL_RELEASE = "http://www.safety-app.example";
    String QI_NIU_HEADER = "http://qiniu.safety-web.example/";
    String QI_NIU_QZ = "gov/";

    /**
     * 生成的运行地址
     * 格式:/storage/emulated/0/hycg/ge
     */
    String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "hycg/ge";

    String NET_TAG = "http";
    String LOCAL_TAG = "storage";
    String APK_ABSOLUTE_PATH = "apk_absolute_path";
    String USER_NAME = "user_name";
    String USER_PASSWORD = "user_password";
    String USER_TOKEN = "user_token";
    String USER_APP_MENU = "user_app_menu";
    String LIST_KIND_MIN = "list_kind_min";
    String CLIENT_TYPE = "client_type";
    String USER_CHECK_BOX = "USER_CHECK_BOX";
    String APP_VERSION_CODE = "app_version_code";
    String APP_VERSION_NAME = "app_version_name";
    String LIST_KIND = "list_kind";
    /**
     * Holds the 26 uppercase letters in order, so charAt(i) gives the letter for indexes 0 through
     * 25.
     */
    String LETTER_26 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * Starts with an ampersand and ends with an equals sign, so appending it plus a value to a URL
     * that already has a query adds one more parameter.
     */
    String IS_SPEC_DEVI = "&isSpecDevi=";
    String SECRET_URL = "https://www.safety-web.example/#/appindex_jg";
    String USER_URL = "https://www.safety-web.example/#/user_jg";
    long AUTO_DELAY = 3000;
    int BIG_TV_SHOW_TIME = 400;
    String URL_BLANK_HOLDER="";
    String USER_INFO = "user_info";

    /**
     * 经纬度
     */
    String USER_LOCATION = "user_location";

    String USER_LOGIN_REMEMBER = "user_login_remember";

    String USER_LOCATION_WEATHER = "user_location_weather";
    String USER_LOCATION_WEATHER_TIME = "user_location_weather_time";
    String USER_LOCATION_NUM = "user_location_num";

    /**
     * This and ALL_MONTH hold the same text, so an equality check cannot tell which of the two a
     * value came from.
     */
    String ALL_HANGYE = "全部";
    String ALL_MONTH = "全部";

    /**
     * 程序协议
     */
    String USER_AGREEMENT = "USER_AGREEMENT";
    String USER_PWD_REMEMBER = "user_pwd_remember";

    /**
     * 网格员巡查内容持久化
     */
    String PEOPLE_GRID_TASK_BEAN = "pgtb";
    String PEOPLE_GRID_ENTERPRISE_NO = "pgen";
    String PEOPLE_GRID_USER_NAME = "pgun";
    String PEOPLE_GRID_DATETIME = "pgd";
}

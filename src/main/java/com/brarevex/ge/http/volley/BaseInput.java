package com.brarevex.ge.http.volley;

import android.text.TextUtils;

import com.brarevex.ge.BuildConfig;
import com.brarevex.ge.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Volley 请求参数
 * A url starting with "/" is a path on BuildConfig.API_BASE_URL_FINAL; any other url is kept as
 * given. cookies go out as request headers and carry the login token.
 */
public class BaseInput<T> {

    public String url;
    public int method;
    public Class<T> clazz;
    public Map<String, String> paramsMap = new HashMap<>();
    public Map<String, String> cookies = new HashMap<>();

    public BaseInput(String url, int method, Class<T> clazz) {
        if (url != null && url.startsWith("/")) {
            url = BuildConfig.API_BASE_URL_FINAL + url;
        }
        this.url = url;
        this.method = method;
        this.clazz = clazz;
        String token = SPUtil.getString("user_token");
        if (!TextUtils.isEmpty(token)) {
            cookies.put("token", token);
        }
    }

    public Map<String, String> getParams() {
        paramsMap.values().removeIf(v -> v == null);
        return paramsMap;
    }
}

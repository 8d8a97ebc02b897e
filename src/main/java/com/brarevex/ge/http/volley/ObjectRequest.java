/*
 * Volley request that sends form-encoded parameters and cookie headers taken from a BaseInput,
 * then turns the response body into an object of the input's class with Gson. parseNetworkResponse
 * decodes the body and rejects an empty one, then checks it with judgeLogin for a code of -1, and
 * only then parses. A successful result carries a cache entry built by cache() from mCacheTime.
 * getCacheKey and getHeaders both read the same input's cookies, and deliverResponse hands the
 * parsed value to the listener.
 */
package com.brarevex.ge.http.volley;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import com.android.volley.Cache;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.brarevex.ge.utils.GsonUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Volley 对象请求
 *
 */
public class ObjectRequest<T> extends Request<T> {
    /**
     * When true, the body is wrapped in a JsonKey and re-serialized before Gson maps it to mClazz,
     * instead of being parsed as it arrives.
     */
    private boolean needHead;
    /**
     * When true, the body is decoded as UTF-8; when false, the charset comes from the response
     * headers via HttpHeaderParser.
     */
    private boolean needDecode;


    public Class<T> mClazz;
    private Response.Listener<T> mListener;
    private BaseInput<T> mInput;

    /**
     * Passed to setShouldCache in the constructor; with false, Volley does not store the entry
     * that parseNetworkResponse attaches to a successful response.
     */
    private boolean mShouldCache = false;
    /**
     * 默认缓存时间为 1小时
     * the cache field time value only be setted in cache info .it is just use to set the cache time ,the true time will be calced in parse function
     */
    private long mCacheTime = 60 * 60 * 1000;

    /**
     * @param input         请求参数
     * @param listener      接口返回数据
     * @param errorListener 请求失败回调
     */
    public ObjectRequest(boolean needHead,final BaseInput<T> input, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // Method and URL come from the input, so input must be non-null; its clazz decides the
        // type Gson builds.
        super(input.method, input.url, errorListener);
        this.needHead = needHead;
        mClazz = input.clazz;
        mListener = listener;
        mInput = input;
        setShouldCache(mShouldCache);
    }

    /**
     * Cache expire time by user.
     *
     * @param cacheTime : milliseconds
     */
    public void setCacheTime(long cacheTime) {
        // Only responses parsed after this call pick up the new value, since cache() is given
        // mCacheTime when parseNetworkResponse runs.
        this.mCacheTime = cacheTime;
    }

    /**
     * 返回数据分发
     *
     * @param response data
     */
    @Override
    protected void deliverResponse(T response) {
        // With no listener the parsed value is dropped without notice.
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }

    /**
     * 一个key对应一个cache
     *
     * @return cacheKey
     */
    @Override
    public String getCacheKey() {
        // The key is the URL, then "&key=value" for each parameter, then the same for each cookie,
        // in each map's iteration order; e.g. URL u, params {a=1}, cookies {s=x} gives u&a=1&s=x.
        // Requests that differ only in cookies therefore get separate cache entries.
        String uniqueKey = getUrl();
        // process the param
        Map<String, String> params = getParams();
        StringBuilder paramsString = new StringBuilder();
        for (String key : params.keySet()) {
            paramsString.append("&").append(key).append("=").append(params.get(key));
        }

        uniqueKey += paramsString;

        // process the header value
        Map<String, String> cookies = mInput.cookies;
        StringBuilder cookiesString = new StringBuilder();
        // Null cookies add nothing to the key.
        if (cookies != null) {
            for (String key : cookies.keySet()) {
                cookiesString.append("&").append(key).append("=").append(cookies.get(key));
            }
        }

        uniqueKey += cookiesString;

        return uniqueKey;
    }

    /**
     * 设置自定义的头， 包括cookies等等
     *
     * @return
     */
    @Override
    public Map<String, String> getHeaders() {
        HashMap<String,String> map = new HashMap<>();
        map.put("X-Wap-Proxy-Cookie", "none");
        map.put("Content-Type", "application/x-www-form-urlencoded");
        // Cookie entries go in after the two fixed headers, so a cookie with the same name
        // replaces either of them.
        map.putAll(mInput.cookies);
        return map;
    }

    /**
     * 设置post请求参数
     *
     * @return params
     */
    @Override
    protected Map<String, String> getParams() {
        return mInput.getParams();
    }


    /**
     * Returns true when "code" parses as the int -1. A body that contains the text "code" but
     * fails to parse, or whose code is not an int, returns false.
     */
    private boolean judgeLogin(String json) {

        boolean flag = true;
        // Cheap text check first: a body without the word code skips JSON parsing altogether.
        if (!json.contains("code")) {
            flag = false;
        }
        else {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (!jsonObject.isNull("code")) {
                    if (jsonObject.getInt("code")==-1) {
                        flag = true;
                    } else {
                        flag=false;
                    }
                }
                else {
                    flag=false;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                flag = false;
            }
        }

        return flag;
    }

    /**
     * 解析数据
     *
     * @param response
     * @return
     */
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        String strJson = null;
        try {
            if (needDecode){
                strJson = new String(response.data,"utf-8");
            }
            else {
                strJson = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            }
            Logger.e(strJson);
            // An empty body becomes a ParseError before any login or JSON check.
            if (TextUtils.isEmpty(strJson)) {
                DebugUtil.logTest("base", "服务返回的数据data为空");
                return Response.error(new ParseError(response));
            }
            else {
                DebugUtil.logTest("data", strJson);
                // 判断非正常情况
                if (judgeLogin(strJson)) {
                    LoginUtil.isCode0();
                    return Response.error(new NetworkError(response));
                }
                Gson gson = GsonUtil.getGson();
                T res;
                if (needHead){
                    res = gson.fromJson(gson.toJson(new JsonKey(strJson)), mClazz);
                }
                else {
                    res = gson.fromJson(strJson, mClazz);
                }
                // A body such as "null" parses to no record; callers read the record's message.
                if (res == null) {
                    return Response.error(new ParseError(response));
                }
                // return Response
                return Response.success(res, cache(response, mCacheTime));
            }
        } catch (JsonParseException je) {
            je.printStackTrace();
            return Response.error(new ParseError(response));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return Response.error(new ParseError(response));
        } catch (Exception e) {
            // Failures other than JSON parsing and charset decoding are reported as ServerError
            // rather than ParseError.
            e.printStackTrace();
            return Response.error(new ServerError(response));
        }
    }

    /**
     * Builds the entry from local time only: ttl and softTtl are both now + cacheTime, e.g. now
     * 1,000,000 and the default 3,600,000 give 4,600,000, so the entry is fresh for that span and
     * then expires with no soft-refresh window. With no etag there is nothing to revalidate
     * against. serverDate is the parsed Date header, or 0 when the header is absent.
     */
    public static Cache.Entry cache(NetworkResponse response, long cacheTime) {
        long now = System.currentTimeMillis();

        //parse header data
        Map<String, String> headers = response.headers;
        long serverDate = 0;
        String headerValue;

        headerValue = headers.get("Date");
        if (headerValue != null) {
            serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
        }

        long softExpire = now + cacheTime;
        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.etag = null;
        entry.softTtl = softExpire;
        entry.ttl = softExpire;
        entry.serverDate = serverDate;
        entry.responseHeaders = headers;

        return entry;
    }


    private void jumpLogin(){

    }
}

/*
 * Builds the single OkHttpClient and Retrofit instance that HttpUtil turns into its API object.
 * The client has 20-second connect, read and write timeouts and a logging interceptor. A network
 * interceptor adds no-cache, token, client type and app version headers to each request. It then
 * reads the whole response body to look for a numeric code of -1 and hands the body back rebuilt.
 * Retrofit parses responses with Gson and returns RxJava2 types.
 */
package com.brarevex.ge.http.retrofit;

import android.text.TextUtils;

import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;
import com.orhanobut.logger.Logger;

import com.brarevex.ge.base.BaseApplication;
import com.brarevex.ge.utils.AppUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SPUtil;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.CacheControl;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.internal.platform.Platform;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {
    private final static String TAG = "RetrofitHelper";
    /**
     * Volatile for the same double-checked locking used in getInstance.
     */
    private static volatile RetrofitHelper sInstance;
    private OkHttpClient mOkHttpClient;
    private Retrofit mRetrofit;

    public static RetrofitHelper getInstance() {
        if (null == sInstance) {
            synchronized (RetrofitHelper.class) {
                if (null == sInstance) {
                    sInstance = new RetrofitHelper();
                }
            }
        }
        return sInstance;
    }

    private RetrofitHelper() {

        //BASIC只打印基本信息
        LoggingInterceptor.Builder builder = new LoggingInterceptor.Builder();
        // With loggable set to false the logging interceptor prints nothing, so the level and the
        // request and response labels below matter only if this is switched on.
        builder.loggable(false);
        builder.setLevel(Level.BASIC);
        builder.log(Platform.INFO);
        builder.request("请求");
        builder.response("响应");
        LoggingInterceptor logInterceptor = builder.build();
        OkHttpClient.Builder oKHttpClientBuilder = new OkHttpClient.Builder();
        oKHttpClientBuilder.addInterceptor(logInterceptor);
        oKHttpClientBuilder.readTimeout(20L, TimeUnit.SECONDS);//设置读取超时
        oKHttpClientBuilder.writeTimeout(20L, TimeUnit.SECONDS);//设置写入超时
        oKHttpClientBuilder.connectTimeout(20L, TimeUnit.SECONDS);//设置连接超时
        //拦截器可以针对特定类型的回调做相关的处理
        oKHttpClientBuilder.addNetworkInterceptor(chain -> interceptRequest(chain));
        mOkHttpClient = oKHttpClientBuilder.build();
        //实例化Retrofit对象
        mRetrofit = new Retrofit.Builder()
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("https://www.riskplatform.example")
                .build();
    }

    private Response interceptRequest(Interceptor.Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        CacheControl.Builder cacheBuilder = new CacheControl.Builder();
        cacheBuilder.noCache();  // 不使用缓存
        CacheControl cacheControl = cacheBuilder.build();
        requestBuilder.cacheControl(cacheControl);
        // header() replaces any same-named value already set. SPUtil.getString is called on every
        // request, so the token follows whatever it returns at that moment.
        requestBuilder.header("token", SPUtil.getString("user_token"));
        requestBuilder.header("client_type", "android");
        requestBuilder.header("version_code", String.valueOf(AppUtil.getVersionCode(BaseApplication.getContext())));
        requestBuilder.header("version_name", AppUtil.getVersionName(BaseApplication.getContext()));
        Request request = requestBuilder.build();
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        // body.string() reads the whole body into memory and consumes it, which is why the
        // response is rebuilt at the end.
        String bodyString = handBody(responseBody);
        if (bodyString == null) {
            throw new IOException("response body could not be read");
        }


        // contains("code") is a cheap text check before parsing. A body that is not a JSON object,
        // or whose code is not numeric, makes parsing throw, and the catch only logs it. Example:
        // {"code":-1} reaches LoginUtil.isCode0(), while {"code":0} does not.
        if (!TextUtils.isEmpty(bodyString) && bodyString.contains("code")) {
            //code字段是提前同服务端约定好的字段，判断是否被挤下线
            try {
                JSONObject jsonObject = new JSONObject(bodyString);
                if (!jsonObject.isNull("code") && jsonObject.getInt("code") == -1) {
                    LoginUtil.isCode0();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        Response.Builder newBuilder = response.newBuilder();
        // Without this the caller would receive the already consumed body; the new body carries
        // the same text with the original content type.
        newBuilder.body(ResponseBody.create(responseBody.contentType(), bodyString));
        return newBuilder.build();
    }


    /**
     * 读取返回的body
     */
    private String handBody(ResponseBody body) {
        // Returns an empty string when the body is null, and null when it cannot be read.
        String bodyString = "";
        if (body != null) {

            try {
                bodyString = body.string();
                if (TextUtils.isEmpty(bodyString)) {
                    Logger.e("no str");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e("error");
                bodyString = null;
            }
        }
        return bodyString;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }
}

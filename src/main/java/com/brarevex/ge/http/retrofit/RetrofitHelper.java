package com.brarevex.ge.http.retrofit;

import android.text.TextUtils;

import b.e.a.c_2;
import b.e.a.e_2;
import b.f.a.f_2;

import com.brarevex.ge.base.BaseApplication;
import com.brarevex.ge.utils.AppUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SPUtil;

import e.b0;
import e.d0;
import e.d_2;
import e.e0;
import e.v;
import e.y;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one HTTP client and Retrofit instance in its constructor. Both are reused for the
 * life of the process.
 */
public class RetrofitHelper {
    private final static String TAG = "RetrofitHelper";
    private static RetrofitHelper sInstance;
    private y mOkHttpClient;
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
        e_2.e_3 builder = new e_2.e_3();
        builder.o(false);
        builder.r(c_2.BASIC);
        builder.n(4);
        builder.p("请求");
        builder.q("响应");
        e_2 logInterceptor = builder.f();
        y.b_2 oKHttpClientBuilder = new y.b_2();
        oKHttpClientBuilder.a(logInterceptor);
        oKHttpClientBuilder.d(20L, TimeUnit.SECONDS);//设置读取超时
        oKHttpClientBuilder.j(20L, TimeUnit.SECONDS);//设置写入超时
        oKHttpClientBuilder.i(20L, TimeUnit.SECONDS);//设置连接超时
        //拦截器可以针对特定类型的回调做相关的处理
        oKHttpClientBuilder.b(chain -> interceptRequest(chain));
        mOkHttpClient = oKHttpClientBuilder.c();
        //实例化Retrofit对象
        mRetrofit = new Retrofit.Builder()
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("https://www.riskplatform.example")
                .build();
    }

    /**
     * Adds a no-cache directive and four headers to each request. It then reads the full response
     * body to look for the server's code field before handing the response on.
     */
    private d0 interceptRequest(v.a_2 chain) throws IOException {
        b0.a_2 requestBuilder = chain.request().g();
        d_2.a_2 cacheBuilder = new d_2.a_2();
        cacheBuilder.c();  // 不使用缓存
        d_2 cacheControl = cacheBuilder.a();
        requestBuilder.c(cacheControl);
        // The token is read again for each request, so a newly saved token takes effect on the
        // next call.
        requestBuilder.a("token", SPUtil.getString("user_token"));
        requestBuilder.a("client_type", "android");
        requestBuilder.a("version_code", String.valueOf(AppUtil.getVersionCode(BaseApplication.getContext())));
        requestBuilder.a("version_name", AppUtil.getVersionName(BaseApplication.getContext()));
        b0 request = requestBuilder.b();
        d0 response = chain.c(request);
        e0 responseBody = response.a();
        String bodyString = handBody(responseBody);


        // The contains check is a cheap filter before parsing. A body that is not a JSON object
        // throws, is only logged, and the response still goes through.
        if (!TextUtils.isEmpty(bodyString) && bodyString.contains("code")) {
            //code字段是提前同服务端约定好的字段，判断是否被挤下线
            try {
                JSONObject jsonObject = new JSONObject(bodyString);
                // Only a code of exactly -1 triggers LoginUtil.isCode0. A missing or null code is
                // ignored.
                if (!jsonObject.isNull("code") && jsonObject.getInt("code") == -1) {
                    LoginUtil.isCode0();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        d0.a_2 newBuilder = response.I();
        // handBody has consumed the original body, so a new one is built from the saved string
        // with the same content type.
        newBuilder.b(e0.create(responseBody.contentType(), bodyString));
        return newBuilder.c();
    }


    /**
     * 读取返回的body
     */
    private String handBody(e0 body) {
        // Returns an empty string when the body is null or cannot be read, never null.
        String bodyString = "";
        if (body != null) {

            try {
                bodyString = body.string();
                if (TextUtils.isEmpty(bodyString)) {
                    f_2.b("no str");
                }
            } catch (Exception e) {
                e.printStackTrace();
                f_2.b("error");
            }
        }
        return bodyString;
    }

    public y getOkHttpClient() {
        return mOkHttpClient;
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }
}

// Stand-in for ihsanbal LoggingInterceptor (not served): an OkHttp 3 interceptor that writes each
// request and response to the Android log at the level set on its Builder.
package com.ihsanbal.logging;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public class LoggingInterceptor implements Interceptor {

    private final Builder mBuilder;

    private LoggingInterceptor(Builder builder) {
        mBuilder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!mBuilder.loggable || mBuilder.level == Level.NONE) {
            return chain.proceed(request);
        }
        // Requests and responses are logged as plain text blocks here; the library lays them out
        // in framed blocks and pretty-prints JSON bodies.
        StringBuilder req = new StringBuilder(request.method()).append(' ').append(request.url());
        if (mBuilder.level == Level.HEADERS || mBuilder.level == Level.BODY) {
            req.append('\n').append(request.headers());
        }
        RequestBody body = request.body();
        if (mBuilder.level == Level.BODY && body != null) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            req.append('\n').append(buffer.readUtf8());
        }
        Log.println(mBuilder.type, mBuilder.requestTag, req.toString());

        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long ms = (System.nanoTime() - start) / 1000000L;
        StringBuilder res = new StringBuilder().append(response.code()).append(' ').append(response.message())
                .append(' ').append(request.url()).append(" (").append(ms).append("ms)");
        if (mBuilder.level == Level.HEADERS || mBuilder.level == Level.BODY) {
            res.append('\n').append(response.headers());
        }
        if (mBuilder.level == Level.BODY && response.body() != null) {
            res.append('\n').append(response.peekBody(1024 * 1024).string());
        }
        Log.println(mBuilder.type, mBuilder.responseTag, res.toString());
        return response;
    }

    public static class Builder {
        private boolean loggable;
        private Level level = Level.BASIC;
        private int type = Log.INFO;
        private String requestTag = "LoggingI";
        private String responseTag = "LoggingI";

        public Builder loggable(boolean isDebug) {
            loggable = isDebug;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        public Builder log(int type) {
            this.type = type;
            return this;
        }

        public Builder request(String tag) {
            requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            responseTag = tag;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}

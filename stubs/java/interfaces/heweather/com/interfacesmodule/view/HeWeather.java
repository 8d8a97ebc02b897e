// Stand-in for the HeWeather SDK (interfaces.heweather.com.interfacesmodule, vendor jar, not served): asks the HeWeather s6 API over HTTPS (off the
// main thread) for a place's weather and reports the parsed "HeWeather6" list on the main thread.
package interfaces.heweather.com.interfacesmodule.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import interfaces.heweather.com.interfacesmodule.bean.air.now.AirNow;
import interfaces.heweather.com.interfacesmodule.bean.weather.forecast.Forecast;
import interfaces.heweather.com.interfacesmodule.bean.weather.now.Now;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

public class HeWeather {

    public interface OnResultWeatherNowBeanListener {
        void onError(Throwable e);

        void onSuccess(List<Now> dataObject);
    }

    public interface OnResultAirNowBeansListener {
        void onError(Throwable e);

        void onSuccess(List<AirNow> dataObject);
    }

    public interface OnResultWeatherForecastBeanListener {
        void onError(Throwable e);

        void onSuccess(List<Forecast> dataObject);
    }

    private interface Result<T> {
        void onError(Throwable e);

        void onSuccess(List<T> list);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Current weather where the device's IP address is. */
    public static void getWeatherNow(Context context, OnResultWeatherNowBeanListener listener) {
        getWeatherNow(context, "auto_ip", listener);
    }

    public static void getWeatherNow(Context context, String location, OnResultWeatherNowBeanListener listener) {
        request("/s6/weather/now", location, new TypeToken<List<Now>>() { }.getType(), new Result<Now>() {
            @Override
            public void onError(Throwable e) {
                listener.onError(e);
            }

            @Override
            public void onSuccess(List<Now> list) {
                listener.onSuccess(list);
            }
        });
    }

    public static void getAirNow(Context context, String location, OnResultAirNowBeansListener listener) {
        request("/s6/air/now", location, new TypeToken<List<AirNow>>() { }.getType(), new Result<AirNow>() {
            @Override
            public void onError(Throwable e) {
                listener.onError(e);
            }

            @Override
            public void onSuccess(List<AirNow> list) {
                listener.onSuccess(list);
            }
        });
    }

    public static void getWeatherForecast(Context context, String location, OnResultWeatherForecastBeanListener listener) {
        request("/s6/weather/forecast", location, new TypeToken<List<Forecast>>() { }.getType(), new Result<Forecast>() {
            @Override
            public void onError(Throwable e) {
                listener.onError(e);
            }

            @Override
            public void onSuccess(List<Forecast> list) {
                listener.onSuccess(list);
            }
        });
    }

    private static <T> void request(String path, String location, Type listType, Result<T> result) {
        new Thread(() -> {
            try {
                String url = HeConfig.sHost + path + "?location=" + URLEncoder.encode(location == null ? "" : location, "UTF-8")
                        + "&key=" + URLEncoder.encode(HeConfig.sKey == null ? "" : HeConfig.sKey, "UTF-8");
                String body = get(url);
                JsonObject root = JsonParser.parseString(body).getAsJsonObject();
                JsonArray items = root.getAsJsonArray("HeWeather6");
                if (items == null || items.size() == 0) {
                    throw new IOException("no HeWeather6 data");
                }
                JsonObject first = items.get(0).getAsJsonObject();
                String status = first.has("status") ? first.get("status").getAsString() : "";
                if (!"ok".equals(status)) {
                    throw new IOException("status " + status);
                }
                List<T> list = new Gson().fromJson(items, listType);
                MAIN.post(() -> result.onSuccess(list));
            } catch (Exception e) {
                MAIN.post(() -> result.onError(e));
            }
        }).start();
    }

    private static String get(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try {
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                return out.toString("UTF-8");
            }
        } finally {
            conn.disconnect();
        }
    }
}

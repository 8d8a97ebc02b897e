/*
 * Horizontal strip that inflates three text views and fills them with the place, temperature and
 * weather text from a weather bean.
 */
package com.brarevex.ge.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevex.ge.R;
import com.brarevex.ge.model.bean.WeatherBean;

/**
 * Weather strip on the home page: place, temperature and weather text.
 */
public class WeatherLayout extends LinearLayout {
    private TextView tv_weather_location;
    private TextView tv_weather_temp;
    private TextView tv_weather_text;

    public WeatherLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Centres the inflated children vertically within the strip.
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_own_weather, this, true);
        tv_weather_location = findViewById(R.id.tv_weather_location);
        tv_weather_temp = findViewById(R.id.tv_weather_temp);
        tv_weather_text = findViewById(R.id.tv_weather_text);
    }

    public void setWeather(WeatherBean weather) {
        // A null bean leaves whatever text is already showing.
        if (weather == null) {
            return;
        }
        // Fields are copied as they are; a null field shows as empty text.
        tv_weather_location.setText(weather.location);
        tv_weather_temp.setText(weather.temp);
        tv_weather_text.setText(weather.weather);
    }
}

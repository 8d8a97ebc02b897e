/*
 * Shows the current weather, air quality and forecast for one location, filled in by
 * WeatherPresenter through the WeatherIView methods here. initData starts from the stored location
 * id, or from the stored name when there is no id. A city picked in onActivityResult replaces it
 * with the chosen name. Each load starts three presenter requests that share one loading dialog.
 * Only the current-weather callbacks dismiss it, while the air and forecast callbacks just fill or
 * clear their own views.
 */
package com.brarevex.ge.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevex.ge.R;
import com.brarevex.ge.base.Constants;
import com.brarevex.ge.iview.WeatherIView;
import com.brarevex.ge.model.bean.WeatherBean;
import com.brarevex.ge.presenter.WeatherPresenter;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.SPUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;

import interfaces.heweather.com.interfacesmodule.bean.air.now.AirNowCity;
import interfaces.heweather.com.interfacesmodule.bean.weather.forecast.ForecastBase;
import interfaces.heweather.com.interfacesmodule.bean.weather.now.Now;

import java.util.List;

/**
 * Air quality, current weather and forecast of one city. It starts with the saved location;
 * tapping the city opens CityChooseActivity, whose pick (result 112, "data") is loaded instead.
 */
public class WeatherInfoDetailActivity extends BaseActivity implements WeatherIView, View.OnClickListener {

	/**
	 * Used both as the request code and, in onActivityResult, as the result code expected back
	 * from CityChooseActivity.
	 */
	private static final int REQUEST_CITY = 112;

	@ViewInject(id = R.id.tv_city, needClick = true)
	private TextView tv_city;
	@ViewInject(id = R.id.tv_temp)
	private TextView tv_temp;
	@ViewInject(id = R.id.tv_weather)
	private TextView tv_weather;
	@ViewInject(id = R.id.tv_air)
	private TextView tv_air;
	@ViewInject(id = R.id.ll_forecast)
	private LinearLayout ll_forecast;

	private WeatherPresenter presenter;

	@Override
	protected void bindMvp() {
		presenter = new WeatherPresenter(this);
	}

	@Override
	public void setThemeAndLayoutId() {
		activity_theme = APP_THEME.WHITE_THEME;
		activity_layoutId = R.layout.own_weather_info_detail_activity;
	}

	@Override
	public void initView() {
		setTitleStr("天气详情");
	}

	@Override
	public void initData() {
		// The stored location id is preferred for the query, and the stored name is the fallback.
		String location = SPUtil.getString(Constants.USER_LOCATION_NUM);
		if (TextUtils.isEmpty(location)) {
			location = SPUtil.getString(Constants.USER_LOCATION);
		}
		// The label shows the stored name even when the query uses the id. With no name it asks
		// the user to pick a city.
		tv_city.setText(TextUtils.isEmpty(SPUtil.getString(Constants.USER_LOCATION)) ? "选择城市" : SPUtil.getString(Constants.USER_LOCATION));
		// With neither value stored nothing is loaded, and the screen waits for a city pick.
		if (!TextUtils.isEmpty(location)) {
			loadWeather(location);
		}
	}

	private void loadWeather(String location) {
		// One dialog covers all three requests. getWeaNowOk and getWeaNowError close it, so an air
		// or forecast reply can still arrive after it is gone.
		loadingDialog.show();
		presenter.getWeaNow(this, location);
		presenter.getQuality(this, location);
		presenter.getWeatherList(this, location);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_city) {
			startActivityForResult(new Intent(this, CityChooseActivity.class), REQUEST_CITY);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Needs the request code, the result code and data. Leaving the picker without a pick
		// loads nothing.
		if (requestCode == REQUEST_CITY && resultCode == 112 && data != null) {
			String city = data.getStringExtra("data");
			// An empty pick keeps the current city and its data.
			if (!TextUtils.isEmpty(city)) {
				tv_city.setText(city);
				loadWeather(city);
			}
		}
	}

	@Override
	public void getAirOk(AirNowCity vo) {
		tv_air.setText("空气质量：" + vo.getQlty() + "  AQI " + vo.getAqi());
	}

	@Override
	public void getAirError(String msg) {
		tv_air.setText("空气质量：--");
	}

	@Override
	public void getWeaNowOk(Now now, WeatherBean vo) {
		loadingDialog.dismiss();
		// The label is overwritten with the location from the reply, replacing the stored or
		// picked name.
		tv_city.setText(vo.location);
		tv_temp.setText(vo.temp);
		tv_weather.setText(vo.weather);
	}

	@Override
	public void getWeaNowError(String msg) {
		loadingDialog.dismiss();
		// Placeholders replace any values from an earlier city, so old weather is not left under a
		// new name.
		tv_temp.setText("--");
		tv_weather.setText("");
		DebugUtil.toast(msg);
	}

	@Override
	public void getWeaThreeOk(List<ForecastBase> weatherThreeHourlyBeans) {
		// Old rows are removed first, so loading a new city replaces the forecast instead of
		// appending to it.
		ll_forecast.removeAllViews();
		for (ForecastBase base : weatherThreeHourlyBeans) {
			TextView tv = new TextView(this);
			tv.setPadding(0, 16, 0, 16);
			// One line per day: date, daytime condition and a range such as 12~20℃.
			tv.setText(base.getDate() + "    " + base.getCond_txt_d() + "    " + base.getTmp_min() + "~" + base.getTmp_max() + "℃");
			ll_forecast.addView(tv);
		}
	}

	@Override
	public void getWeaThreeError(String msg) {
		// Clearing on error stops the previous city's forecast from staying under the new city.
		ll_forecast.removeAllViews();
	}
}

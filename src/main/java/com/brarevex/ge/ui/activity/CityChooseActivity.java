/*
 * Lets the user pick a city either from a hot-city grid or from a live substring search over the
 * full city list, both loaded from string-array resources, and returns the name to the caller.
 * Typing non-blank text hides the hot-city section and shows either the matches or a no-match
 * label. Blank text restores the grid. Both tap paths end in setResult(String), which puts the
 * city under "data" with result code 112 and finishes.
 */
package com.brarevex.ge.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.photo.util.WindowUtil;
import com.brarevex.ge.R;
import com.brarevex.ge.model.adapter.HotCityAdapter;
import com.brarevex.ge.model.adapter.ResultAdapter;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityChooseActivity extends BaseActivity implements View.OnClickListener {
	public static final String TAG = "CityChooseActivity";
	@ViewInject(id = R.id.tv_back, needClick = true)
	TextView tv_back;
	@ViewInject(id = R.id.tv_title)
	TextView tv_title;
	@ViewInject(id = R.id.search_city_edit_tv)
	EditText et_search;
	@ViewInject(id = R.id.clear_btn, needClick = true)
	ImageView btn_clear;

	@ViewInject(id = R.id.ll_hot_city)
	LinearLayout ll_hot_city;
	@ViewInject(id = R.id.gv_add_city_title)
	TextView gv_add_city_title;
	@ViewInject(id = R.id.gv_hot_city)
	GridView gv_hot_city;

	@ViewInject(id = R.id.lv_search_city)
	ListView lv_search_city;
	@ViewInject(id = R.id.tv_no_match_data)
	TextView tv_no_match_data;
	private ResultAdapter resultAdapter;

	/**
	 * Filled from resource arrays in initData. resultList holds the current matches and is reused
	 * in place across searches.
	 */
	private List<String> totalCityList;
	private List<String> hotCityList;
	private List<String> resultList;

	@Override
	public void setThemeAndLayoutId() {
		activity_theme = APP_THEME.NONE_THEME;
		activity_layoutId = R.layout.city_choose_activity;
	}

	@Override
	public void init() {
		WindowUtil.setupWindow(CityChooseActivity.this.getWindow());
	}

	@Override
	public void initData() {
		hotCityList = new ArrayList<>();
		totalCityList = new ArrayList<>();
		resultList = new ArrayList<>();

		Collections.addAll(hotCityList, getResources().getStringArray(R.array.hot_city));
		Collections.addAll(totalCityList, getResources().getStringArray(R.array.china_city));

		// 热门城市
		HotCityAdapter hotCityAdapter = new HotCityAdapter(getBaseContext(), hotCityList);
		gv_hot_city.setAdapter(hotCityAdapter);
		gv_hot_city.setOnItemClickListener((adapterView, view, position, l) -> onHotCityClicked(adapterView, view, position, l));

		resultAdapter = new ResultAdapter();
		lv_search_city.setAdapter(resultAdapter);
		lv_search_city.setOnItemClickListener((adapterView, view, position, l) -> onResultCityClicked(adapterView, view, position, l));

		et_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Each change recomputes the matches from the whole list with a case-sensitive
				// contains on the trimmed text. For example, input "an" matches every city name
				// containing "an".
				String str = s.toString().trim();
				if (!TextUtils.isEmpty(str)) {
					resultList.clear();
					// 输入框变化
					for (String city : totalCityList) {
						if (city.contains(str)) {
							resultList.add(city);
						}
					}

					ll_hot_city.setVisibility(View.GONE);
					btn_clear.setVisibility(View.VISIBLE);
					if (resultList.size() == 0) {
						// 没搜到
						lv_search_city.setVisibility(View.GONE);
						tv_no_match_data.setVisibility(View.VISIBLE);
					} else {
						// The adapter gets the same resultList instance each time. setSelection(0)
						// returns the list to the top for the new matches.
						resultAdapter.setList(resultList);
						// 搜到
						lv_search_city.setSelection(0);
						lv_search_city.setVisibility(View.VISIBLE);
						tv_no_match_data.setVisibility(View.GONE);
					}
				} else {
					// 清除按钮
					ll_hot_city.setVisibility(View.VISIBLE);
					btn_clear.setVisibility(View.GONE);

					lv_search_city.setVisibility(View.GONE);
					tv_no_match_data.setVisibility(View.GONE);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	private void onHotCityClicked(AdapterView parent, View view, int position, long l) {
		// The position indexes hotCityList directly, so it relies on the grid showing hotCityList
		// in its own order.
		String cityName = hotCityList.get(position);
		setResult(cityName);
	}

	private void onResultCityClicked(AdapterView parent, View view, int position, long l) {
		// The position refers to resultList, which holds the matches currently displayed.
		String cityName = resultList.get(position);
		setResult(cityName);
	}

	@Override
	public void initView() {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_back:
			// 返回执行
			finish();
			break;
		case R.id.clear_btn:
			// Setting empty text fires onTextChanged with blank input, which restores the hot-city
			// view and hides this button.
			et_search.setText("");
			break;
		}
	}

	private void setResult(String str) {
		// The launching intent is reused as the result data.
		Intent intent = getIntent();
		intent.putExtra("data", str);
		setResult(112,intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		totalCityList.clear();
		totalCityList = null;
		hotCityList.clear();
		hotCityList = null;

		resultAdapter = null;
		resultList.clear();
		hotCityList = null;
	}
}

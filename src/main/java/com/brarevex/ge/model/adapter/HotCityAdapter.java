/*
 * A list adapter that shows each city name of its list in one own_hot_city_item row. The list is
 * taken as given and never changed here.
 */
package com.brarevex.ge.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarevex.ge.R;

import java.util.List;

/**
 * Hot city grid of CityChooseActivity.
 */
public class HotCityAdapter extends BaseAdapter {

	private Context context;
	private List<String> list;

	public HotCityAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list shows as an empty grid.
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// The item is the city name at that position, the same string shown in the row.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused, and only its text is set again.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.own_hot_city_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_name)).setText(list.get(position));
		return convertView;
	}
}

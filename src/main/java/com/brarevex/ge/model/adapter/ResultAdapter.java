/*
 * A list adapter for matched city names. setList swaps in a new list and redraws, and each name
 * fills one own_result_city_item row.
 */
package com.brarevex.ge.model.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarevex.ge.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results of CityChooseActivity; setList replaces the rows.
 */
public class ResultAdapter extends BaseAdapter {

	/**
	 * Starts empty, so the adapter shows no rows before the first setList.
	 */
	private List<String> list = new ArrayList<>();

	public void setList(List<String> list) {
		// The list passed in is stored as is, not copied; null shows no rows.
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflates from the parent's context, since the adapter keeps none of its own.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.own_result_city_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_name)).setText(list.get(position));
		return convertView;
	}
}

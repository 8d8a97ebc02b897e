/*
 * Shows the companies for the logged-in user's area code in a list grouped by first letter, with
 * pinned section headers and a fast index bar, and returns the tapped company to the caller.
 * initData sends the request, and onCompanyListResult stores the records. setItemList sorts them
 * and builds itemList by interleaving letter headers (type 0) with company rows (type 1).
 * MyAdapter renders itemList, and onCharSelected searches it to scroll. Tapping tv_right sends the
 * request again with the trimmed search text as the name filter. The chosen bean goes back in the
 * "bean" extra with result code 1002.
 */
package com.brarevex.ge.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.android.photo.util.WindowUtil;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.model.response.RzCompanyRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.widget.FastIndexBar;
import com.brarevex.ge.ui.widget.PinnedSectionListView;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择企业列表
 */

public class ChooseRzCompanyActivity extends BaseActivity implements View.OnClickListener, FastIndexBar.OnCharSelectedListener {
	public static final String TAG = "ChooseRzCompanyActivity";
	@ViewInject(id = R.id.tv_back_arrow, needClick = true)
	private TextView tv_back_arrow;
	@ViewInject(id = R.id.tv_right, needClick = true)
	private TextView tv_right;
	@ViewInject(id = R.id.list_view)
	private PinnedSectionListView list_view;
	@ViewInject(id = R.id.big_tv)
	private TextView big_tv;
	@ViewInject(id = R.id.et_search)
	private EditText et_search;

	@ViewInject(id = R.id.index_bar)
	private FastIndexBar index_bar;
	private MyAdapter myAdapter;

	/**
	 * After a successful response this refers to the same list as beanTotalList, so sorting
	 * userList also reorders beanTotalList.
	 */
	private List<RzCompanyRecord.ObjectBean> userList;
	private List<RzCompanyRecord.ObjectBean> beanTotalList;
	/**
	 * Flattened rows read by the adapter: type 0 items hold a section letter String and type 1
	 * items hold a company bean. It stays null until the first successful response, and getCount
	 * returns 0 until then.
	 */
	private List<AnyItem> itemList;
	/**
	 * Created on the activity's thread and used to hide the letter overlay after a delay.
	 */
	private Handler handler = new Handler();

	/**
	 * Name filter sent with the list request. It is empty on first load and replaced with the
	 * search box text when tv_right is tapped.
	 */
	private String mEnterpriseName = "";

	@Override
	public void setThemeAndLayoutId() {
		activity_theme = APP_THEME.NONE_THEME;
		activity_layoutId = R.layout.dynamic_upload_activity;
	}

	@Override
	public void init() {
		WindowUtil.setupWindow(ChooseRzCompanyActivity.this.getWindow());
		tv_right.setEnabled(true);
	}

	@Override
	public void initData() {
		// Without a logged-in user there is no area code to query, so no request is sent and the
		// list stays empty.
		LoginRecord.object userInfo = LoginUtil.getUserInfo();
		if(userInfo == null){
			return;
		}
		
		// 请求企业列表
		NetClient.request(new ObjectRequest<>(false, RzCompanyRecord.Input.buildInput(userInfo.areaCode, mEnterpriseName, "", ""), record -> onCompanyListResult(record), error -> DebugUtil.toast("网络异常~")));
		
	}

	private void onCompanyListResult(RzCompanyRecord record) {
		// Only code 1 with a non-empty list replaces the rows. An empty list shows the no-data
		// toast and leaves the rows already on screen. A null record or any other code shows the
		// network toast.
		if (record != null && record.code == 1) {
			// 拿到数据之后，该进行数据处理拉
			List<RzCompanyRecord.ObjectBean> beans = record.object;
			if (beans != null && beans.size() > 0) {
				beanTotalList = record.object;

				for (RzCompanyRecord.ObjectBean bean : beanTotalList){
					bean.setEnterpriseName(bean.enterpriseName);
				}

				userList = beanTotalList;

				setItemList();
				myAdapter.notifyDataSetChanged();
			} else {
				DebugUtil.toast("无数据~");
			}
		} else {
			DebugUtil.toast("网络异常~");
		}
	}

	@Override
	public void initView() {
		// The adapter must exist before any response arrives, because onCompanyListResult and
		// setItemList both notify it.
		myAdapter = new MyAdapter();
		list_view.setShadowVisible(true);
		list_view.setAdapter(myAdapter);
		index_bar.setOnCharSelectedListener(this);

		et_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
	}

	//拿到数据后 准备数据
	private void setItemList() {

		// The loop below adds a header each time firstLetter differs from the previous row's. If
		// equal letters are not adjacent after this sort, one letter gets several headers. For
		// example, letters A, A, B give the rows [A, a1, a2, B, b1].
		Collections.sort(userList);
		// The same list instance that the adapter reads is cleared and refilled rather than
		// replaced.
		if (itemList == null) {
			itemList = new ArrayList<>();
		}
		if (itemList.size() > 0) {
			itemList.clear();
		}

		// Only the first row maps a letter outside A–Z to "#". Later rows use their raw
		// firstLetter as the header text.
		for (int i = 0; i < userList.size(); i++) {
			if (i == 0) {
				// 开头单独处理
				if (userList.get(0).firstLetter >= 'A' && userList.get(0).firstLetter <= 'Z') {
					itemList.add(new AnyItem(0, "" + userList.get(0).firstLetter));
				} else {
					itemList.add(new AnyItem(0, "#"));
				}
				itemList.add(new AnyItem(1, userList.get(0)));
			} else {
				// 中间的， 判断首字母是否和之前的相同
				if (userList.get(i).firstLetter != userList.get(i - 1).firstLetter) {
					// 添加section
					itemList.add(new AnyItem(0, "" + userList.get(i).firstLetter));
				}
				itemList.add(new AnyItem(1, userList.get(i)));
			}
		}
		myAdapter.notifyDataSetChanged();

		//初始化首字母
		StringBuilder stringBuilder = new StringBuilder();
		// Concatenates the header letters in list order, for example "#ABD", and passes them to
		// the index bar. Nothing is set when there are no headers.
		for (AnyItem item : itemList) {
			if (item.type == 0) {
				stringBuilder.append((String) item.object);
			}
		}
		if (!TextUtils.isEmpty(stringBuilder)) {
			index_bar.setLettersData(stringBuilder.toString());
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_back_arrow:
			finish();
			break;
			case R.id.tv_right:
				// The search text goes into a new server request as the name filter. The current
				// rows are not filtered locally.
				mEnterpriseName = et_search.getText().toString().trim();
				initData();
				break;
		}
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void onCharSelected(char s) {

		// Removing the pending dismiss before posting a new one keeps the overlay visible until
		// 400 ms after the last selection in a rapid series.
		big_tv.setText(s + "");
		big_tv.setVisibility(View.VISIBLE);
		handler.removeCallbacks(dismissRunnable);
		handler.postDelayed(dismissRunnable, 400);
		// 滚动到所选首字母的分组
		for (int position = 0; position < itemList.size(); position++) {
			if (itemList.get(position).type == 0) {
				if (s == ((String) itemList.get(position).object).charAt(0)) {
					list_view.smoothScrollToPositionFromTop(position, 0, 300);
					break;
				}
			}
		}
	}

	private Runnable dismissRunnable = new Runnable() {
		@Override
		public void run() {
			big_tv.setVisibility(View.GONE);
		}
	};

	/**
	 * Adapter over itemList with two view types. Type 0 rows are the ones the pinned list keeps
	 * stuck at the top.
	 */
	class MyAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

		@Override
		public int getViewTypeCount() {
			// Must equal the number of distinct values getItemViewType returns, which are 0 and 1.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			return getItem(position).type;
		}

		@Override
		public AnyItem getItem(int i) {
			return itemList.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public int getCount() {
			return itemList != null ? itemList.size() : 0;
		}

		@Override
		public boolean isItemViewTypePinned(int viewType) {

			return viewType == 0;
		}

		@SuppressLint("SetTextI18n")
		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			// A recycled view passed in for a position always comes from the same view type, so
			// casting its tag to the matching holder is consistent.
			int type = getItemViewType(i);
			final AnyItem item = getItem(i);
			switch (type) {
			case 0:
				SectionHolder sectionHolder = null;
				if (view == null) {
					view = View.inflate(viewGroup.getContext(), R.layout.user_section_item, null);
					sectionHolder = new SectionHolder(view);
					view.setTag(sectionHolder);
				} else {
					sectionHolder = (SectionHolder) view.getTag();
				}
				final String test = (String) item.object;
				sectionHolder.tv_section.setText(test);
				sectionHolder.tv_section.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
					}
				});
				break;
			case 1:
				UserHolder userHolder = null;
				if (view == null) {
					view = View.inflate(viewGroup.getContext(), R.layout.user_item, null);
					userHolder = new UserHolder(view);
					view.setTag(userHolder);
				} else {
					userHolder = (UserHolder) view.getTag();
				}
				final RzCompanyRecord.ObjectBean bean = (RzCompanyRecord.ObjectBean) item.object;
				// Concatenating with "" turns a null name into the text "null" instead of
				// throwing.
				String name = "" + bean.enterpriseName;
				userHolder.tv_name.setText(name);
				userHolder.tv_name.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						onCompanySelected(bean, view);
					}
				});
				break;
			}
			return view;
		}

		private void onCompanySelected(RzCompanyRecord.ObjectBean bean, View view) {
			Intent intent = new Intent();
			intent.putExtra("bean", bean);
			// Returns the bean under "bean" with result code 1002 and closes this screen.
			setResult(1002, intent);
			finish();
		}
	}

	/**
	 * Each holder binds its field from the row view through the ViewInject annotation.
	 */
	private static class SectionHolder {
		@ViewInject(id = R.id.tv_section)
		TextView tv_section;

		SectionHolder(View view) {
			ViewInjectUtil.initNotInActivity(this, view);
		}
	}

	private class UserHolder {
		@ViewInject(id = R.id.tv_name)
		TextView tv_name;

		UserHolder(View view) {
			ViewInjectUtil.initNotInActivity(this, view);
		}
	}
}

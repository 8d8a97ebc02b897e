/*
 * Lets the user pick people from an organisation's member list and hands the selection back
 * through an EventBus event. The list is fetched over the network for a data id and area code. The
 * response's sub-area entries and users are merged into beanTotalList, and userList holds the
 * subset matching the search box. setItemList turns userList into the typed rows the
 * pinned-section adapter draws, and into the letters for the side index bar. Tapping a sub-area
 * opens another instance of this screen for that area, carrying the current selection; tapping the
 * finish button posts the selection, which closes each open instance.
 */
package com.brarevex.ge.ui.activity.safe;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.photo.util.WindowUtil;
import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.bean.PeoPleBean;
import com.brarevex.ge.model.response.DispatchUserRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.ui.widget.FastIndexBar;
import com.brarevex.ge.ui.widget.PinnedSectionListView;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.MainBus;
import com.brarevex.ge.utils.TxtWatchListener;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DispatchUserChooseActivity extends BaseActivity implements View.OnClickListener,
		FastIndexBar.OnCharSelectedListener {


	public static final String TAG = "CompanyListUserChooseActivity";
	@ViewInject(id = R.id.big_tv)
	private TextView big_tv;
	@ViewInject(id = R.id.et_search)
	private EditText et_search;
	@ViewInject(id = R.id.iv_delete, needClick = true)
	private ImageView iv_delete;
	@ViewInject(id = R.id.index_bar)
	private FastIndexBar index_bar;
	@ViewInject(id = R.id.list_view)
	private PinnedSectionListView list_view;
	/**
	 * Rows currently shown: the whole response, or the search matches rebuilt on each text change.
	 */
	private List<DispatchUserRecord.ListBean> userList = new ArrayList<>();
	/**
	 * Every entry from the response; search filters read from it so the full list can be restored
	 * when the box is emptied.
	 */
	private List<DispatchUserRecord.ListBean> beanTotalList = new ArrayList<>();
	private LoadingDialog loadingDialog;
	/**
	 * Flattened rows for the adapter, each an AnyItem whose type is 0 for a letter section header,
	 * 1 for a user and 2 for a sub-area; rebuilt by setItemList.
	 */
	private List<AnyItem> itemList;
	private String mDataId;
	private String mAreaCode;
	private String mChooseType;
	/**
	 * Chosen people, matched by id; filled from the "people" extra or started empty in init, and
	 * posted as it stands when finishing.
	 */
	private ArrayList<PeoPleBean> peopleList;
	private MyAdapter myAdapter;
	private Handler handler = new Handler();
	/**
	 * Hides the big centred letter; posted with a delay by onCharSelected.
	 */
	private Runnable dismissRunnable = new Runnable() {
		@Override
		public void run() {
			big_tv.setVisibility(View.GONE);
		}
	};

	/**
	 * Toggles a person, so a second tap on the same id removes it; the refresh redraws the
	 * selected state of the name rows.
	 */
	private void addOrRemovePeople(DispatchUserRecord.ListBean bean) {
		if (hasPeople(bean.getId())) {
			removePeople(bean.getId());
		} else {
			peopleList.add(new PeoPleBean(bean.getUserName(),bean.getId(), bean.getPhone()));
		}
		myAdapter.notifyDataSetChanged();
	}

	/**
	 * Success requires code 1; sub-area entries are appended before users, to both lists, and then
	 * the rows are rebuilt. This relies on initView having already created myAdapter, since
	 * setItemList uses it.
	 */
	private void onUserListLoaded(DispatchUserRecord bean) {
		loadingDialog.dismiss();
		if (bean.code == 1) {
			DispatchUserRecord.ObjectBean obj = bean.object;
			if (obj.getNextAreaGov() != null && obj.getNextAreaGov().size() > 0) {
				beanTotalList.addAll(obj.getNextAreaGov());
				userList.addAll(obj.getNextAreaGov());
			}
			if (obj.getGovUser() != null && obj.getGovUser().size() > 0) {
				beanTotalList.addAll(obj.getGovUser());
				userList.addAll(obj.getGovUser());
			}
			setItemList();
			myAdapter.notifyDataSetChanged();
		} else {
			DebugUtil.toast("没有下属人员~");
		}
	}

	private void onUserListFailed(VolleyError error) {
		loadingDialog.dismiss();
		DebugUtil.toast("网络异常~");
	}

	/**
	 * Every registered instance receives this event in onEventFresh and finishes, so this screen
	 * and any nested screens opened from sub-areas all close together.
	 */
	private void onFinishClicked(int p, View v) {
		EventBus.getDefault().post(new MainBus.DiapatchUserListLog(peopleList));
	}

	/**
	 * Linear scan by id; returns false when the list is null or empty.
	 */
	private boolean hasPeople(String id) {
		boolean has = false;
		if (peopleList != null && peopleList.size() > 0) {
			for (PeoPleBean peoPleBean : peopleList) {
				if (id.equals(peoPleBean.getId())) {
					has = true;
					break;
				}
			}
		}
		return has;
	}

	/**
	 * Removes only the first entry with that id, which is enough because addOrRemovePeople never
	 * adds a duplicate id.
	 */
	private void removePeople(String id) {
		for (int i = 0; i < peopleList.size(); i++) {
			if (id.equals(peopleList.get(i).getId())) {
				peopleList.remove(i);
				break;
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_delete:
			et_search.setText("");
			break;
		default:
			break;
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in init so a destroyed screen no longer receives the finish
		// event.
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventFresh(MainBus.DiapatchUserListLog m){
		if(m!=null){
			finish();
		}
	}


	@Override
	public void setThemeAndLayoutId() {
		activity_theme = APP_THEME.WHITE_BULE_THEME;
		activity_layoutId = R.layout.dispat_list_activity;
	}


	/**
	 * Reads the query parameters from the intent. When dataId or areaCode is missing or empty, the
	 * logged-in user's enterprise id and area code are used instead, so a screen opened without
	 * extras lists the user's own organisation.
	 */
	@Override
	public void init() {
		WindowUtil.initWindow(getWindow());
		EventBus.getDefault().register(this);
		setTitleStr("选择人员");
		loadingDialog = new LoadingDialog(this, -1, null);
		Intent intent = getIntent();
		if (intent != null) {
			mDataId = intent.getStringExtra("dataId");
			mAreaCode = intent.getStringExtra("areaCode");
			mChooseType = intent.getStringExtra("chooseType");
			peopleList = (ArrayList<PeoPleBean>) getIntent().getSerializableExtra("people");
		}
		if(peopleList==null){
			peopleList = new ArrayList<>();
		}
		if(TextUtils.isEmpty(mDataId)){
			mDataId = String.valueOf(LoginUtil.getUserInfo().getEnterpriseId());
		}
		if(TextUtils.isEmpty(mAreaCode)){
			mAreaCode = LoginUtil.getUserInfo().getAreaCode();
		}
	}

	@Override
	public void initData() {
		// Both the success and the failure callback dismiss this dialog.
		loadingDialog.show();
		NetClient.request(new ObjectRequest<>(false, DispatchUserRecord.Input.buildInput(mDataId,mAreaCode),
				bean -> onUserListLoaded(bean), error -> onUserListFailed(error)));
	}

	@Override
	public void initView() {
		myAdapter = new MyAdapter();
		list_view.setAdapter(myAdapter);
		index_bar.setOnCharSelectedListener(this);
		setRightClickViews(RIGHT_BUTTON.BUTTON_STRING, Collections.singletonList("完成"), (p, v) -> onFinishClicked(p, v));
		// 输入框自动搜索
		et_search.addTextChangedListener(new TxtWatchListener() {
			@Override
			public void afterChange(String s) {
				// An empty box restores the full list. Otherwise userList becomes the entries
				// whose sub-area name or user name contains the text as a plain substring; for
				// example, typing "ab" keeps an entry named "Cabin". Nothing is rebuilt before the
				// response arrives, because beanTotalList is still empty then.
				if (TextUtils.isEmpty(s)) {
					if (beanTotalList != null && beanTotalList.size() > 0) {
						userList = beanTotalList;
						setItemList();
						myAdapter.notifyDataSetChanged();
					}
					iv_delete.setVisibility(View.INVISIBLE);
				} else {
					if (beanTotalList != null && beanTotalList.size() > 0) {
						userList = new ArrayList<>();
						for (int i = 0; i < beanTotalList.size(); i++) {
							DispatchUserRecord.ListBean listBean = beanTotalList.get(i);
							if (!TextUtils.isEmpty(listBean.getGovName()) && listBean.getGovName().indexOf(s) != -1) {
								userList.add(listBean);
							}
							if (!TextUtils.isEmpty(listBean.getUserName()) && listBean.getUserName().indexOf(s) != -1) {
								userList.add(listBean);
							}
						}
						setItemList();
						myAdapter.notifyDataSetChanged();
					}
					iv_delete.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * 选中哪一项
	 */
	// 当字母索引条滑动时，调用该方法，定位到listview的指定位子
	@Override
	public void onCharSelected(char item) {
		// 显示中间提示文字
		big_tv.setText(item+"");
		// 显示文本控件
		big_tv.setVisibility(View.VISIBLE);
		// 删除消息队列中得消息
		handler.removeCallbacks(dismissRunnable);
		// 往队列中添加一个可执行对象，并且指定在400毫秒以后执行
		handler.postDelayed(dismissRunnable, 400);
		// 1.得到对应字母的位置，然后让listview跳到指定位置
		for (int i = 0; itemList != null && i < itemList.size(); i++) {
			AnyItem anyItem = itemList.get(i);
			// Only section headers are matched, by their first character, so picking '#' jumps to
			// the sub-area block and a letter jumps to its first user. If no header matches,
			// nothing scrolls, but the big letter still shows for 400 ms.
			if (anyItem.type == 0) {
				String letter = (String) anyItem.object;
				if (item == letter.charAt(0)) {
					// 跳到listview的指定条目
					list_view.smoothScrollToPositionFromTop(i, 0, 300);// 300毫秒完成
					break;
				}
			}
		}
	}

	private static class SectionHolder {
		@ViewInject(id = R.id.tv_section)
		TextView tv_section;
		SectionHolder(View view) {
			ViewInjectUtil.initNotInActivity(this, view);
		}
	}

	/**
	 * Holder for both user rows and sub-area rows; its fields are filled from the annotated ids in
	 * the inflated view.
	 */
	private class UserHolder {
		@ViewInject(id = R.id.tv_name)
		TextView tv_name;
		@ViewInject(id = R.id.ll_root)
		LinearLayout ll_root;


		UserHolder(View view) {
			ViewInjectUtil.initNotInActivity(this, view);
		}
	}

	/**
	 * Builds the rows in two blocks. All entries with a sub-area name go first under a single "#"
	 * header. Users follow, sorted and grouped by firstLetter; for example, first letters A, A, C
	 * give header A, user, user, header C, user. The index bar receives the concatenated headers,
	 * here "#AC", and keeps its old letters when there are none.
	 */
	private void setItemList(){
		if (itemList == null) {
			itemList = new ArrayList<>();
		}
		if (itemList.size() > 0) {
			itemList.clear();
		}

		List<DispatchUserRecord.ListBean> beans = new ArrayList<>();
		List<DispatchUserRecord.ListBean> govList = new ArrayList<>();
		for (DispatchUserRecord.ListBean bean : userList) {
			if (!TextUtils.isEmpty(bean.getGovName())) {
				govList.add(bean);
			} else {
				beans.add(bean);
			}
		}

		if(govList.size()>0){
			itemList.add(new AnyItem(0, "#"));
			for(DispatchUserRecord.ListBean bean:govList){
				itemList.add(new AnyItem(2, bean));
			}
		}

		// showName is set before sorting; the order itself comes from ListBean's own comparison.
		for (DispatchUserRecord.ListBean bean : beans) {
			bean.setShowName(bean.getUserName());
		}
		if(beans.size()>0){
			Collections.sort(beans);
			for (int i = 0; i < beans.size(); i++) {
				if (i == 0) {
				    // Only the first user's letter is checked against A–Z; a first user outside
				    // that range gets no header above it.
				    if(beans.get(0).firstLetter>='A'&&beans.get(0).firstLetter<='Z'){
						itemList.add(new AnyItem(0, ""+beans.get(0).firstLetter));
					}
					itemList.add(new AnyItem(1, beans.get(0)));
				} else {
					// A new header is added whenever the letter differs from the previous user's,
					// so equal letters form one section only when the sort leaves them adjacent.
					if (beans.get(i).firstLetter == beans.get(i - 1).firstLetter) {
						itemList.add(new AnyItem(1, beans.get(i)));

					} else {
						itemList.add(new AnyItem(0, "" + beans.get(i).firstLetter));
						itemList.add(new AnyItem(1, beans.get(i)));
					}
				}
			}
		}
		myAdapter.notifyDataSetChanged();

		StringBuilder builder = new StringBuilder();
		for (AnyItem anyItem : itemList) {
			if (anyItem.type == 0) {
				builder.append((String)anyItem.object);
			}
		}
		if(!TextUtils.isEmpty(builder)){
			index_bar.setLettersData(builder.toString());
		}

	}



	/**
	 * Row types map to layouts in getView: 0 is a section header that stays pinned while
	 * scrolling, 1 is a selectable user and 2 is a sub-area that opens a nested screen. Every type
	 * must stay below getViewTypeCount, because recycled views are kept per type and the holder
	 * casts depend on it.
	 */
	class MyAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

		@Override
		public int getCount() {
			return itemList != null ? itemList.size() : 0;
		}

		@Override
		public boolean isItemViewTypePinned(int viewType) {
			return viewType == 0;
		}

		@Override
		public int getItemViewType(int position) {
			AnyItem item = getItem(position);
			return item.type;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final int type = getItemViewType(position);
			final AnyItem item = getItem(position);
			SectionHolder sectionHolder;
			UserHolder holder = null;
			View view = convertView;
			switch (type) {
			case 0:
				if (view == null) {
					view = View.inflate(parent.getContext(), R.layout.user_section_item, null);
					sectionHolder = new SectionHolder(view);
					view.setTag(sectionHolder);
				} else {
					sectionHolder = (SectionHolder) view.getTag();
				}
				String sectionName = (String) item.object;
				sectionHolder.tv_section.setText(sectionName);
				sectionHolder.tv_section.setOnClickListener(v -> {
				});
				break;
			case 1: {
				if (view == null) {
					view = View.inflate(parent.getContext(), R.layout.user_item_user_mult, null);
					holder = new UserHolder(view);
					view.setTag(holder);
				} else {
					holder = (UserHolder) view.getTag();
				}

				// chooseType "1" hides the right-hand marker drawable; any other value, including
				// null, shows it.
				Drawable rightDrawable = getResources().getDrawable(R.drawable.user_right_sel);

				if ("1".equals(mChooseType)) {
					holder.tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				} else {
					holder.tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
				}
				DispatchUserRecord.ListBean bean = (DispatchUserRecord.ListBean) item.object;
				// The organisation name is appended after a dot separator only when it is present.
				String organName = TextUtils.isEmpty(bean.getOrganName()) ? "":"·····"+bean.getOrganName();
				holder.tv_name.setText(bean.getUserName()+organName);
				holder.tv_name.setOnClickListener(v -> onPeopleClicked(bean, v));
				// The selected state shows whether this person's id is in peopleList, and it is
				// refreshed each time the row is drawn.
				holder.tv_name.setSelected(hasPeople(bean.getId()));
			}
			break;
			case 2:
				if (view == null) {
					view = View.inflate(parent.getContext(), R.layout.user_item, null);
					holder = new UserHolder(view);
					view.setTag(holder);
				} else {
					holder = (UserHolder) view.getTag();
				}
				final DispatchUserRecord.ListBean listBean = (DispatchUserRecord.ListBean) item.object;
				holder.tv_name.setText(listBean.getGovName());
				holder.tv_name.setOnClickListener(v -> onGovClicked(listBean, v));
				break;
			}
			return view;
		}

		private void onPeopleClicked(DispatchUserRecord.ListBean bean, View v) {
			addOrRemovePeople(bean);
		}

		private void onGovClicked(DispatchUserRecord.ListBean bean, View v) {
			// Opens the same screen for the sub-area, passing its id and area code as the new
			// query and the current selection, so choices carry into the nested list.
			Intent intent = new Intent(DispatchUserChooseActivity.this, DispatchUserChooseActivity.class);
			intent.putExtra("dataId", bean.getId());
			intent.putExtra("areaCode", bean.getAreaCode());
			intent.putExtra("chooseType",mChooseType);
			intent.putExtra("people",peopleList);
			startActivity(intent);
		}

		@Override
		public int getViewTypeCount() {
			return 3;
		}

		@Override
		public AnyItem getItem(int position) {
			// Positions come from the list view, which bounds them by getCount.
			return itemList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}
}

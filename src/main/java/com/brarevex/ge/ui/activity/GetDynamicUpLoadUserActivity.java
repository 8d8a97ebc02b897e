/*
 * Lists the users of the enterpriseId passed in the intent as an alphabetical list with pinned
 * letter headers and a side index bar, and returns the tapped user to the caller. initData
 * requests the users, and handleSearchResult sorts them. setItemList then flattens them into
 * itemList, where type 0 items hold a header letter and type 1 items hold a user bean; the adapter
 * and the index bar both read that list. Picking a letter on the bar scrolls to its header and
 * briefly shows the letter large in big_tv. Tapping a user sets result code 101 with the bean and
 * finishes the activity.
 */
package com.brarevex.ge.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.photo.util.WindowUtil;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.SearchUserBarbarismRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.ui.widget.FastIndexBar;
import com.brarevex.ge.ui.widget.PinnedSectionListView;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 获取人员
 */
public class GetDynamicUpLoadUserActivity extends BaseActivity implements View.OnClickListener, FastIndexBar.OnCharSelectedListener {

    public static final String TAG = "GetDynamicUpLoadUserActivity";

    @ViewInject(id = R.id.list_view)
    private PinnedSectionListView list_view;

    @ViewInject(id = R.id.index_bar)
    private FastIndexBar index_bar;

    @ViewInject(id = R.id.big_tv)
    private TextView big_tv;

    private LoadingDialog loadingDialog;
    /**
     * userList is assigned the same list object as beanTotalList, so sorting one reorders both.
     */
    private List<SearchUserBarbarismRecord.ListBean> beanTotalList,  userList;
    /**
     * Flat adapter data, with headers and users interleaved in display order.
     */
    private List<AnyItem> itemList;
    private MyAdapter myAdapter;
    private String enterpriseId;

    private Handler handler = new Handler();


    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.dynamic_upload_activity;
    }

    @Override
    public void init() {
        WindowUtil.setupWindow(getWindow());

        enterpriseId = getIntent().getStringExtra("enterpriseId");
        setTitleStr(getIntent().getStringExtra("enterpriseName"));

        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initData() {
        // enterpriseId is concatenated with an empty string, so a missing extra is sent as the
        // text null.
        NetClient.request(new ObjectRequest<>(false, SearchUserBarbarismRecord.Input.buildInput(enterpriseId+""),
                searchUserBarbarismRecord -> {
                    handleSearchResult(searchUserBarbarismRecord);
                },
                error -> {
                    DebugUtil.toast("网络异常~");
                }));
    }


    @Override
    public void initView() {
        myAdapter = new MyAdapter();
        list_view.setShadowVisible(true);
        list_view.setAdapter(myAdapter);
        index_bar.setOnCharSelectedListener(this);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Only code 1 with a non-empty list updates the screen. An empty list, another code or a null
     * record just shows a toast and leaves earlier data in place. Relies on myAdapter and
     * index_bar, which initView sets up.
     */
    private void handleSearchResult(SearchUserBarbarismRecord searchUserBarbarismRecord) {
        if(searchUserBarbarismRecord != null){
            if(searchUserBarbarismRecord.code == 1){
                List<SearchUserBarbarismRecord.ListBean> list = searchUserBarbarismRecord.object;
                if(list != null && list.size()>0){
                    beanTotalList = searchUserBarbarismRecord.object;
                    for(SearchUserBarbarismRecord.ListBean bean : beanTotalList){
                        bean.setUserName(bean.userName);
                    }
                    userList = beanTotalList;
                    setItemList();
                    myAdapter.notifyDataSetChanged();
                }else{
                    DebugUtil.toast("无数据~");
                }
            }else{
                DebugUtil.toast("网络异常~");
            }
        }else{
            DebugUtil.toast("网络异常~");
        }
    }

    private void setItemList() {
        // Requires ListBean to be Comparable. The header logic below expects users with the same
        // firstLetter to end up next to each other.
        Collections.sort(userList);
        if(itemList == null){
            itemList = new ArrayList<>();
        }

        // The list is rebuilt from scratch each time, so calling this again does not duplicate
        // headers.
        if(itemList.size() > 0){
            itemList.clear();
        }
        for(int i=0; i<userList.size(); i++){
            // The first user always gets a header: its letter if it is A to Z, otherwise "#".
            // Later users get a new header only when their firstLetter differs from the previous
            // user's, and that header uses the raw character. For example, first letters A, A, C
            // give A, user, user, C, user.
            if(i == 0){
                if(userList.get(0).firstLetter >= 'A' && userList.get(0).firstLetter <= 'Z'){
                    itemList.add(new AnyItem(0, userList.get(0).firstLetter+""));
                }else{
                    itemList.add(new AnyItem(0, "#"));
                }
                itemList.add(new AnyItem(1, userList.get(0)));
            }else{
                if(userList.get(i).firstLetter != userList.get(i-1).firstLetter){
                    itemList.add(new AnyItem(0,userList.get(i).firstLetter+""));
                }
                itemList.add(new AnyItem(1, userList.get(i)));
            }
        }
        myAdapter.notifyDataSetChanged();

        // The header letters in order, for example "AC", become the index bar's letters. An empty
        // string leaves the bar unchanged.
        StringBuilder letters = new StringBuilder();
        for(AnyItem item : itemList){
            if(item.type == 0){
                letters.append((String)item.object);
            }
        }
        if(!TextUtils.isEmpty(letters)){
            index_bar.setLettersData(letters.toString());
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCharSelected(char c) {
        // Each selection shows the letter and restarts a 400 ms timer, so the overlay stays up
        // while the user keeps sliding and hides 400 ms after the last pick.
        big_tv.setText(c+"");
        big_tv.setVisibility(View.VISIBLE);
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable, 400);

        // Scrolls over 300 ms to the first header whose letter matches. A letter with no header
        // leaves the list where it is.
        for(int i=0; i<itemList.size(); i++){
            if (itemList.get(i).type == 0 && c == ((String)itemList.get(i).object).charAt(0)){
                list_view.smoothScrollToPositionFromTop(i, 0, 300);
                break;
            }
        }
    }

    /**
     * Held in one field so removeCallbacks can cancel the exact instance that was posted earlier.
     */
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            big_tv.setVisibility(View.GONE);
        }
    };


    /**
     * Two view types: 0 for headers, which isItemViewTypePinned marks as the pinned type, and 1
     * for users.
     */
    class MyAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter{
        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).type;
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            return viewType == 0;
        }

        @Override
        public int getCount() {
            return itemList != null ? itemList.size() : 0;
        }

        @Override
        public AnyItem getItem(int position) {
            return itemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            AnyItem item = getItem(position);

            switch (type) {
                case 0: {
                    SectionHolder sectionHolder;
                    // With getViewTypeCount returning 2, ListView passes back only a convertView
                    // of the same type, so its tag can be cast to that type's holder.
                    if (convertView == null) {
                        convertView = View.inflate(parent.getContext(), R.layout.user_section_item, null);
                        sectionHolder = new SectionHolder(convertView);
                        convertView.setTag(sectionHolder);
                    } else {
                        sectionHolder = (SectionHolder) convertView.getTag();
                    }
                    final String letter = (String)item.object;
                    sectionHolder.tv_section.setText(letter);
                    sectionHolder.tv_section.setOnClickListener(view->{

                    });
                }
                break;
                case 1: {
                    UserHolder userHolder;
                    if (convertView == null) {
                        convertView = View.inflate(parent.getContext(), R.layout.user_item, null);
                        userHolder = new UserHolder(convertView);
                        convertView.setTag(userHolder);
                    } else {
                        userHolder = (UserHolder) convertView.getTag();
                    }
                    final SearchUserBarbarismRecord.ListBean bean = (SearchUserBarbarismRecord.ListBean) item.object;
                    // Appending an empty string turns a null name into "null". Spaces are then
                    // removed, and a two-character name gets four spaces between its characters,
                    // so "AB" becomes "A    B".
                    String name = (bean.userName + "").replace(" ", "").trim();
                    if(name.length() == 2){
                        name = name.charAt(0) + "    " + name.charAt(1);
                    }
                    userHolder.tv_name.setText(name + "·····" + bean.organName);
                    userHolder.tv_name.setOnClickListener(view->{
                        onUserClick(bean, view);
                    });
                }
                break;
            }
            return convertView;
        }
        /**
         * 人员被点击
         * @param bean
         * @param view
         */
        private void onUserClick(SearchUserBarbarismRecord.ListBean bean, View view) {
            Intent intent = new Intent();
            intent.putExtra("bean", bean);
            // The chosen bean goes back in the intent with result code 101, and the activity
            // closes.
            setResult(101, intent);
            finish();
        }

    }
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

/*
 * Lists the names from the comma-separated "name" extra, grouped under pinned letter headers, with
 * a side index bar for jumping. initData turns each name into a VideoUser. setItemList sorts the
 * users, interleaves header rows (type 0) with user rows (type 1) in itemList, binds the adapter
 * and gives the header letters to the index bar. Picking a letter on the bar shows it large for
 * 400 ms and scrolls to the matching header.
 */
package com.brarevex.ge.ui.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarevex.ge.R;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.bean.VideoUser;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.widget.FastIndexBar;
import com.brarevex.ge.ui.widget.PinnedSectionListView;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LearnUsersActivity extends BaseActivity implements FastIndexBar.OnCharSelectedListener{
    public static final String TAG = "LearnUsersActivity";

    @ViewInject(id = R.id.list_view)
    private PinnedSectionListView list_view;
    @ViewInject(id = R.id.index_bar)
    private FastIndexBar index_bar;
    @ViewInject(id = R.id.big_tv)
    private TextView big_tv;

    private String name;
    private List<VideoUser> users;
    private List<AnyItem> itemList;

    /**
     * Created in a field initializer, so it posts to the thread that builds the activity;
     * dismissRunnable hides the large letter.
     */
    private Handler handler = new Handler();
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            big_tv.setVisibility(View.GONE);
        }
    };

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.learn_users_activity;
    }

    @Override
    public void init() {
        name = getIntent().getStringExtra("name");
        setTitleStr("人员列表");
    }

    @Override
    public void initData() {
        // With no names the list never gets an adapter and the index bar keeps whatever letters it
        // starts with.
        if(TextUtils.isEmpty(name)){
            return;
        }
        users = new ArrayList<>();
        // String.split drops trailing empty strings, so "," gives length 0 and no list, while
        // "a,,b" still gives an empty middle name.
        String[] names = name.split(",");
        if(names.length>0){
            for(String item:names){
                users.add(new VideoUser(item));
            }
            setItemList();
        }
    }

    private void setItemList() {
        // Each header below is decided by comparing a user only with the one before it, so users
        // with the same firstLetter must sit next to each other after this sort.
        Collections.sort(users);
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        if (itemList.size() > 0) {
            itemList.clear();
        }
        for (int i = 0; i < users.size(); i++) {
            if (i == 0) {
                // Only the first header turns a non A–Z letter into "#"; later headers use
                // firstLetter as it is. Sorted firstLetters A, A, B give header A, user, user,
                // header B, user.
                if(users.get(0).firstLetter>='A' && users.get(0).firstLetter<='Z'){
                    itemList.add(new AnyItem(0, "" + users.get(0).firstLetter));
                }else{
                    itemList.add(new AnyItem(0, "#"));
                }
                itemList.add(new AnyItem(1, users.get(0)));
            } else {
                if (users.get(i).firstLetter != users.get(i - 1).firstLetter) {
                    itemList.add(new AnyItem(0, "" + users.get(i).firstLetter));
                }
                itemList.add(new AnyItem(1, users.get(i)));
            }
        }

        list_view.setAdapter(new MyAdapter());

        // Header texts are joined in list order, for example "AB", to become the index bar's
        // letters.
        StringBuilder letters = new StringBuilder();
        for (AnyItem item : itemList) {
            if (item.type == 0) {
                letters.append((String) item.object);
            }
        }
        if (!TextUtils.isEmpty(letters)) {
            index_bar.setLettersData(letters.toString());
        }
        index_bar.setOnCharSelectedListener(this);

    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onCharSelected(char letter) {
        big_tv.setText(letter + "");
        big_tv.setVisibility(View.VISIBLE);
        // Removing the pending hide before posting a new one means the letter disappears 400 ms
        // after the last selection, not the first.
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable,400);
        // Scrolls to the first header whose text starts with the letter; if no header matches, the
        // list stays where it is.
        for(int i=0; i<itemList.size(); i++) {
            if(itemList.get(i).type == 0 && letter == ((String)itemList.get(i).object).charAt(0)){
                list_view.smoothScrollToPositionFromTop(i,0,300);
                break;
            }
        }
    }

    class MyAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter  {

        @Override
        public int getCount() {
            return itemList != null ? itemList.size() : 0;
        }

        @Override
        public int getViewTypeCount() {
            //默认为1，返回的type不能大于等于这个数
            //在这个例子中，有两种不同的布局，两种类型，所以返回值为2
            return 2;
        }

        @Override
        public AnyItem getItem(int position) {
            return itemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Returns 0 or 1, both below the count of 2 that getViewTypeCount declares.
            return getItem(position).type;
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            // Only letter headers pin at the top while the list scrolls.
            return viewType == 0;
        }

        @Override
        @SuppressLint("SetTextI18n")
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            AnyItem item = getItem(position);
            switch (type) {
                case 0:      // 标题布局（字母排序）
                    SectionHolder holer;
                    // ListView recycles views by their view type, so a reused convertView here is
                    // already a section item whose tag is a SectionHolder.
                    if(convertView==null){
                        convertView = View.inflate(parent.getContext(), R.layout.user_section_item,null);
                        holer = new SectionHolder(convertView);
                        convertView.setTag(holer);
                    }else{
                        holer = (SectionHolder)convertView.getTag();
                    }
                    String text = (String)item.object;
                    holer.tv_section.setText(text);
                    holer.tv_section.setOnClickListener(v -> {

                    });
                    break;
                case 1:      // 人员布局
                    UserHolder holder;
                    if(convertView==null){
                        convertView = View.inflate(parent.getContext(), R.layout.user_item,null);
                        holder = new UserHolder(convertView);
                        convertView.setTag(holder);
                    }else{
                        holder = (UserHolder)convertView.getTag();
                    }
                    VideoUser user = (VideoUser) item.object;
                    holder.tv_name.setText(""+user.name);
                    break;
            }
            return convertView;
        }

    }

    private static class SectionHolder{
        @ViewInject(id = R.id.tv_section)
        TextView tv_section;

        SectionHolder(View view){
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    private class UserHolder{
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        UserHolder(View view){
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }


}

/*
 * Builds the home tab: a random slogan marquee, the user's organization title, a weather widget, a
 * banner strip and a four-column grid of feature tiles that each open a screen. Requests go
 * through a FirstPagePresenter built with this fragment as its FirstPageIView, and the view
 * callbacks (freshWeather, findHeadData, findAppMenuData, toData, toAreaError) update widgets or
 * launch screens. The grid holds the fixed title array, filtered by a comma-separated menu saved
 * under "user_app_menu", and that same saved string sets the hasTwoDuty flag handed to the banner.
 * Tile titles act as keys: both the icon and the target activity are picked by matching a title
 * against the array, so the array text and order must stay in step with both if-chains.
 * Pull-to-refresh reruns initData.
 */
package com.brarevex.ge.ui.fragment.main;

import android.content.Intent;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.ge.R;
import com.brarevex.ge.iview.FirstPageIView;
import com.brarevex.ge.model.bean.AutoRollItemObject;
import com.brarevex.ge.model.bean.WeatherBean;
import com.brarevex.ge.model.response.FindHeadDataRecord;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.presenter.FirstPagePresenter;
import com.brarevex.ge.ui.activity.HomeBoardActivity;
import com.brarevex.ge.ui.activity.SpecialDeviceActivity;
import com.brarevex.ge.ui.activity.TabFirstAreaActivity;
import com.brarevex.ge.ui.activity.TabNinthActivity;
import com.brarevex.ge.ui.activity.TabThirdActivity;
import com.brarevex.ge.ui.activity.WeatherInfoDetailActivity;
import com.brarevex.ge.ui.activity.education.EducationAreaActivity;
import com.brarevex.ge.ui.activity.hidden.HiddenAreaActivity;
import com.brarevex.ge.ui.activity.safe.SafeCheckActivity;
import com.brarevex.ge.ui.activity.standbook.StandBookActivity;
import com.brarevex.ge.ui.activity.test.activity.SafeTestActivity;
import com.brarevex.ge.ui.activity.twoDuty.RiskControlActivity;
import com.brarevex.ge.ui.activity.urge.UrgeAreaActivity;
import com.brarevex.ge.ui.base.BaseFragment;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.ui.widget.AutoRollLayout;
import com.brarevex.ge.ui.widget.WeatherLayout;
import com.brarevex.ge.ui.widget.roundedimageview.CustomShapeImageView;
import com.brarevex.ge.utils.AppUtil;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SPUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class FirstPage extends BaseFragment implements View.OnClickListener, FirstPageIView {

    public static final String TAG = "FirstPage";

    @ViewInject(id = R.id.tv_marquee)
    private TextView tv_marquee;

    @ViewInject(id = R.id.ll_root)
    private LinearLayout ll_root;

    @ViewInject(id = R.id.iv_header)
    private CustomShapeImageView iv_header;

    @ViewInject(id = R.id.tv_name)
    private TextView tv_name;
    @ViewInject(id = R.id.tv_department)
    private TextView tv_department;
    @ViewInject(id = R.id.tv_inspect_rate)
    private TextView tv_inspect_rate;
    @ViewInject(id = R.id.tv_rectify_rate)
    private TextView tv_rectify_rate;
    @ViewInject(id = R.id.tv_xj_level)
    private TextView tv_xj_level;
    @ViewInject(id = R.id.tv_xj_cycle)
    private TextView tv_xj_cycle;
    @ViewInject(id = R.id.tv_complete_yansh)
    private TextView tv_complete_yansh;
    @ViewInject(id = R.id.tv_title_left)
    private TextView tv_title_left;


    /**
     * Slogans loaded from R.array.slogan in init; getPmdData picks one at random, so the array
     * must hold at least one entry or nextInt throws.
     */
    private String[] sloganArray;
    private Random random;

    @ViewInject(id = R.id.card_view, needClick = true)
    private CardView card_view;

    @ViewInject(id = R.id.rv_app)
    private RecyclerView rv_app;

    @ViewInject(id = R.id.weather_view, needClick = true)
    private WeatherLayout weather_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    /**
     * Set only by initAppMenu, from whether the saved menu string contains "两个规定"; stays false
     * when nothing is saved, and is read by getRollData right after.
     */
    private boolean hasTwoDuty;

    /**
     * Master list of tile titles; the index of each entry is what onBindViewHolder and
     * startAppActivity compare against, so reordering or renaming an entry changes which icon and
     * activity a tile gets.
     */
    private String[] originalAppTitles = {"风险管控", "隐患治理", "特种设备台账", "两个规定", "安全检查", "公文通知", "应急管理", "企业职责", "教育培训", "评分奖惩", "管理台账", "安全知识考试"};

    @Override
    protected void bindMVP() {
        presenter = new FirstPagePresenter(this);
    }

    private FirstPagePresenter presenter;

    @Override
    public void setLayoutId() {
        layoutId = R.layout.first_page;
    }


    private List<AutoRollItemObject> autoRollItems = new ArrayList<>();
    @ViewInject(id = R.id.auto_roll_layout)
    private AutoRollLayout auto_roll_layout;
    /**
     * Built in init but not shown or dismissed anywhere in this class.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void init() {
        sloganArray = getResources().getStringArray(R.array.slogan);
        random = new Random();
        loadingDialog = new LoadingDialog(getContext(), -1, null);

        // Pads the root by the status bar height so content starts below it; a height of 0 leaves
        // the layout padding untouched.
        int statusBarHeight = AppUtil.getStatusBarHeight(getContext());
        if (statusBarHeight != 0) {
            ll_root.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    /**
     * No-arg Handler, bound to the Looper of the thread that constructs the fragment; shared with
     * the banner through setItems.
     */
    private Handler handler = new Handler();

    @Override
    public void onClick(View v) {
        Class<?> clazz = null;
        switch (v.getId()) {
            case R.id.card_view:
                clazz = HomeBoardActivity.class;
                break;
            case R.id.weather_view:
                clazz = WeatherInfoDetailActivity.class;
                break;
        }
        // Both guards are needed: clicks on other ids leave clazz null, and a detached fragment
        // has no activity to start from.
        if (getActivity() != null && clazz != null) {
            IntentUtil.startActivity(getActivity(), clazz);
        }
    }

    @Override
    public void initData() {
        // Ends any pull-to-refresh animation before reloading, so a refresh triggered by
        // refreshPage does not keep spinning.
        SmartFreshUtil.finishFresh(refreshLayout);
        getPmdData();
        findAppMenu();
        getWeather();

        presenter.getHiddenDanger();
    }

    /**
     * Pull-to-refresh simply repeats the whole initData sequence; the layout argument is not used.
     */
    private void refreshPage(RefreshLayout refreshLayout) {
        initData();
    }

    private void findAppMenu() {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        if (userInfo != null) {
            // The enterprise id is turned into a string by concatenation; with no logged-in user
            // no menu request is sent.
            presenter.findAppMenu(userInfo.getEnterpriseId() + "");
        }
    }

    private void getPmdData() {
        // nextInt(length) yields 0 to length-1, so any slogan can be shown; setSelected(true) lets
        // the TextView scroll it.
        tv_marquee.setText(sloganArray[random.nextInt(sloganArray.length)]);
        tv_marquee.setSelected(true);
    }

    public void getWeather() {
        presenter.loadWeather();
    }

    private MyAppAdapter adapter;

    @Override
    public void initView() {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        if (userInfo != null) {
            String govName = "无";
            if (!TextUtils.isEmpty(userInfo.govName)) {
                govName = userInfo.govName;
            }
            tv_title_left.setText(govName);
            tv_title_left.setSelected(true);

            // The refresh listener is registered only when user info exists, so without a
            // logged-in user pulling the page does not reload it.
            refreshLayout.setOnRefreshListener(refreshlayout -> refreshPage(refreshlayout));
        }

        rv_app.setNestedScrollingEnabled(false);
        rv_app.setFocusable(false);
        rv_app.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Four columns, so the full twelve tiles fill three rows.
        rv_app.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        initAppMenu();
    }

    class AppItem {
        public String title;

        public AppItem(String title) {
            this.title = title;
        }
    }

    /**
     * Backing list of the grid adapter; rebuilt as a new list on every initAppMenu call, which
     * also replaces the adapter.
     */
    private List<AppItem> appTitiles;

    private void initAppMenu() {
        appTitiles = new ArrayList<>();
        appTitiles.add(new AppItem(originalAppTitles[0]));
        appTitiles.add(new AppItem(originalAppTitles[1]));
        appTitiles.add(new AppItem(originalAppTitles[2]));
        appTitiles.add(new AppItem(originalAppTitles[3]));
        appTitiles.add(new AppItem(originalAppTitles[4]));
        appTitiles.add(new AppItem(originalAppTitles[5]));
        appTitiles.add(new AppItem(originalAppTitles[6]));
        appTitiles.add(new AppItem(originalAppTitles[7]));
        appTitiles.add(new AppItem(originalAppTitles[8]));
        appTitiles.add(new AppItem(originalAppTitles[9]));
        appTitiles.add(new AppItem(originalAppTitles[10]));
        appTitiles.add(new AppItem(originalAppTitles[11]));
        // Saved menu is a comma-separated list of titles; when it is empty or missing all twelve
        // tiles are kept and hasTwoDuty keeps its previous value.
        String str = SPUtil.getString("user_app_menu");
        if (!TextUtils.isEmpty(str)) {
            String[] strArray = str.split(",");

            // Removes every tile whose title matches no saved entry exactly; kept tiles stay in
            // array order, and a title repeated in the saved string still yields one tile.
            // Example: "隐患治理,安全检查" leaves two tiles, indexes 1 and 4.
            Iterator<AppItem> iterator = appTitiles.iterator();
            while (iterator.hasNext()) {
                AppItem item = iterator.next();
                boolean remove = true;
                for (String menu : strArray) {
                    if (menu.equals(item.title)) {
                        remove = false;
                    }
                }
                if (remove) {
                    iterator.remove();
                }
            }
            // Substring test on the whole saved string, not the split entries, so any entry
            // containing this text sets the flag.
            if (str.contains("两个规定")) {
                hasTwoDuty = true;
            } else {
                hasTwoDuty = false;
            }
        }

        // Runs after hasTwoDuty is updated, so the banner receives the flag from the menu just
        // filtered.
        getRollData();
        adapter = new MyAppAdapter(appTitiles);
        rv_app.setAdapter(adapter);
    }

    /**
     * Grid adapter; all items share view type 0 and the item layout home_nine_grid_item.
     */
    class MyAppAdapter extends RecyclerView.Adapter {

        List<AppItem> titles;

        public MyAppAdapter(List<AppItem> titles) {
            this.titles = titles;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_nine_grid_item, parent, false));
        }


        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VH vh = (VH) holder;
            final AppItem appItem = titles.get(position);
            // Icon is chosen by comparing the title with each array entry in turn; titles matching
            // none fall to the last branch.
            if (TextUtils.equals(originalAppTitles[0], appItem.title)) {
                vh.iv_app.setImageResource(R.drawable.ic_home1);
            } else if (TextUtils.equals(originalAppTitles[1], appItem.title)) {
                vh.iv_app.setImageResource(R.drawable.ic_home2);
            } else if (TextUtils.equals(originalAppTitles[2], appItem.title)) {
                vh.iv_app.setImageResource(R.drawable.ic_home14);
            } else if (TextUtils.equals(originalAppTitles[3], appItem.title)) {
                vh.iv_app.setImageResource(R.drawable.ic_home13);
            } else if (TextUtils.equals(originalAppTitles[4], appItem.title)) {
                vh.iv_app.setImageResource(R.drawable.ic_home3);
            } else if (TextUtils.equals(originalAppTitles[5], appItem.title)) {
                //公文
                vh.iv_app.setImageResource(R.drawable.ic_home4);
            } else if (TextUtils.equals(originalAppTitles[6], appItem.title)) {
                //应急管理
                vh.iv_app.setImageResource(R.drawable.ic_home5);
            } else if (TextUtils.equals(originalAppTitles[7], appItem.title)) {
                //企业职责
                vh.iv_app.setImageResource(R.drawable.ic_home6);
            } else if (TextUtils.equals(originalAppTitles[8], appItem.title)) {
                //教育培训
                vh.iv_app.setImageResource(R.drawable.ic_home7);
            } else if (TextUtils.equals(originalAppTitles[9], appItem.title)) {
                vh.iv_app.setImageResource(R.drawable.ic_home8);
            }else if (TextUtils.equals(originalAppTitles[10], appItem.title)) {
                //安全生产管理台账
                vh.iv_app.setImageResource(R.drawable.ic_home9);
            } else if (TextUtils.equals(originalAppTitles[11], appItem.title)) {
                //安全知识考试
                vh.iv_app.setImageResource(R.drawable.ic_home10);
            } else {
                vh.iv_app.setImageResource(R.drawable.ic_home9);
            }

            // Each bind installs a fresh click listener capturing this position's item, so
            // recycled holders open the right screen.
            vh.tv_app.setText(appItem.title);
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startAppActivity(appItem, v);
                }
            });

        }

        /**
         * Maps a title to its activity with the same index order as onBindViewHolder. Index 9 only
         * shows a toast and leaves clazz null, so nothing is launched.
         */
        private void startAppActivity(AppItem appItem, View v) {
            Class<?> clazz = null;
            String title = appItem.title;
            FragmentActivity activity = getActivity();
            if (TextUtils.equals(originalAppTitles[0], title)) {
                //风险管控
                clazz = TabFirstAreaActivity.class;
            } else if (TextUtils.equals(originalAppTitles[1], title)) {
                //隐患治理
                clazz = HiddenAreaActivity.class;
            } else if (TextUtils.equals(originalAppTitles[2], title)) {
                clazz = SpecialDeviceActivity.class;
            }else if (TextUtils.equals(originalAppTitles[3], title)) {
                //两个规定
                clazz = RiskControlActivity.class;
            }else if (TextUtils.equals(originalAppTitles[4], title)) {
                //安全检查
                clazz = SafeCheckActivity.class;
            } else if (TextUtils.equals(originalAppTitles[5], title)) {
                //公文
                clazz = TabThirdActivity.class;
            } else if (TextUtils.equals(originalAppTitles[6], title)) {
                clazz = UrgeAreaActivity.class;
            } else if (TextUtils.equals(originalAppTitles[7], title)) {
                clazz = TabNinthActivity.class;
            } else if (TextUtils.equals(originalAppTitles[8], title)) {
                //教育培训
                clazz = EducationAreaActivity.class;
            }else if (TextUtils.equals(originalAppTitles[9], title)) {
                //评分奖惩
                DebugUtil.toast("该功能尚未开通。。。");
            }else if (TextUtils.equals(originalAppTitles[10], title)) {
                //安全生产管理台账
                clazz = StandBookActivity.class;
            } else if (TextUtils.equals(originalAppTitles[11], title)) {
                //安全知识考试
                clazz = SafeTestActivity.class;
            }
            // Launches only when a class was matched and the fragment is still attached.
            if (activity != null && clazz != null) {
                IntentUtil.startActivity(activity, clazz);
            }
        }

        @Override
        public int getItemCount() {
            // A null list is reported as zero items.
            return titles != null ? titles.size() : 0;
        }


    }

    class VH extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.iv_app)
        ImageView iv_app;
        @ViewInject(id = R.id.tv_app)
        TextView tv_app;

        VH(View itemView) {
            super(itemView);
            // Fills iv_app and tv_app from their @ViewInject ids on the inflated item, so
            // onBindViewHolder can use them straight away.
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * 获取轮播的数据
     */
    private void getRollData() {
        // Each call starts from a new list. Head and tail are padded with copies of the last and
        // first items: [A,B,C] becomes [C,A,B,C,A]; with the single placeholder X shown here it
        // becomes [X,X,X].
        autoRollItems = new ArrayList<>();
        autoRollItems.add(new AutoRollItemObject("", "", "", ""));
        if (autoRollItems.size() > 0) {
            AutoRollItemObject firstItem = autoRollItems.get(0);
            int last = autoRollItems.size() - 1;
            AutoRollItemObject lastItem = autoRollItems.get(last);
            // Inserting at 0 first and appending after relies on firstItem and lastItem having
            // been read before the list changed.
            autoRollItems.add(0, lastItem);
            autoRollItems.add(firstItem);
        } else {
            DebugUtil.toastTest("轮播图数据为空");
        }
        // Hands over the padded list, the shared handler and the duty flag, then turns on
        // automatic rolling.
        auto_roll_layout.setItems(autoRollItems, handler, hasTwoDuty);
        auto_roll_layout.setAllowAutoRoll(true);
    }

    public void findHeadData() {
    }


    @Override
    public void tabClick() {
        // Skips the reload when the view was never created or is already destroyed.
        if (getView() != null) {
            getWeather();
        }
    }


    @Override
    public void toAreaError(String error) {
        DebugUtil.toast(error);
    }

    /**
     * @param areaCode 区域编码
     * @param clazz    activity类
     * @param extra    附加数据
     * @param value    数据值
     */
    @Override
    public void toData(String areaCode, Class clazz, String extra, String value) {
        // areaCode is always attached; the extra pair is added only when its key is non-empty,
        // e.g. extra "type" with value "1" adds one more entry.
        Intent intent = new Intent(getActivity(), clazz);
        intent.putExtra("areaCode", areaCode);
        if (!TextUtils.isEmpty(extra)) {
            intent.putExtra(extra, value);
        }
        // Assumes the fragment is attached, since getActivity() is dereferenced without a check.
        getActivity().startActivity(intent);
        IntentUtil.startAnim(getActivity());
    }


    /**
     * Joins the label and value into one SpannableString; a null value is concatenated as the text
     * "null", e.g. "期内巡查：null".
     */
    private void setLabelText(TextView textView, String left, String right) {
        try {
            SpannableString spannableString = new SpannableString(left + right);
            textView.setText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void findHeadData(FindHeadDataRecord.ObjectBean object) {
        // Fills three rate labels from the header record; object itself must not be null.
        setLabelText(tv_inspect_rate, "期内巡查：", object.getInspectRate());
        setLabelText(tv_rectify_rate, "期内整改：", object.getRectifyRate());
        setLabelText(tv_complete_yansh, "完成验收：", object.getCompleteYanSh());
    }

    @Override
    public void findAppMenuData() {
        // Rebuilds the grid from the saved menu string, replacing the adapter and banner items.
        initAppMenu();
    }

    @Override
    public void freshWeather(WeatherBean weather) {
        weather_view.setWeather(weather);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

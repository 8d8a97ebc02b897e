/*
 * Shows a four-tab list screen, where each tab sends its own paged request for the same area code
 * and search keyword and differs only in the fourth argument to buildInput ("0" to "3"). Each tab
 * has its own page counter, page size, item list and adapter, and all four share one
 * SmartRefreshLayout, one loading dialog and one search box. Requests run through NetClient and
 * come back to a per-tab success or error handler. The handler appends records plus a footer or
 * no-data marker, advances the tab's page, and enables load-more only while its tab is on screen.
 * Switching tabs recomputes load-more for the tab just selected.
 */
package com.brarevex.ge.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.EpidemicPeopleStaticsRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.ScreenUtil;
import com.brarevex.ge.utils.UIUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen lifecycle: init builds the lists and adapters, then initView wires the views and sends
 * the first request for every tab; later requests come from pull-to-refresh, load-more, the search
 * button or a result from the approve screen.
 */
public class EpidemicPeopleStaticsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Simple class name, kept as a public constant for logging or lookup by other classes.
     */
    public static final String TAG = EpidemicPeopleStaticsActivity.class.getSimpleName();

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.viewpager)
    private ViewPager viewpager;
    @ViewInject(id = R.id.tv1)
    private TextView tv1;
    @ViewInject(id = R.id.tv2)
    private TextView tv2;
    @ViewInject(id = R.id.tv3)
    private TextView tv3;
    @ViewInject(id = R.id.tv4)
    private TextView tv4;
    @ViewInject(id = R.id.slideButton)
    private LinearLayout slideButton;
    @ViewInject(id = R.id.rl_search, needClick = true)
    private RelativeLayout rl_search;
    @ViewInject(id = R.id.et_name)
    private EditText et_name;
    @ViewInject(id = R.id.iv_delete, needClick = true)
    private ImageView iv_delete;
    /**
     * Shown only by the search button, but dismissed by every response and error handler,
     * including the four initial loads.
     */
    private LoadingDialog loadingDialog;
    /**
     * Width of one tab slot in pixels, used for both the indicator width and its left margin while
     * paging.
     */
    private int slideWidth;
    /**
     * Next page number to request for tab 0; the handlers read it before incrementing, so
     * finishRefresh versus finishLoadMore follows the page that was requested.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Mixed list of AnyItem values: type 0 wraps a record, type 1 is the no-data marker and type 2
     * is the footer.
     */
    private List<AnyItem> dataList;
    /**
     * Holds a reference to dataList, so the list must be cleared and refilled, never reassigned,
     * or the adapter would stop seeing updates.
     */
    private MyAdapter myAdapter;
    private int page2 = 1;
    private int pageSize2 = 20;
    private List<AnyItem> dataList2;
    private MyAdapter myAdapter2;
    private int page3 = 1;
    private int pageSize3 = 20;
    private List<AnyItem> dataList3;
    private MyAdapter myAdapter3;
    private int page4 = 1;
    private int pageSize4 = 20;
    private List<AnyItem> dataList4;
    private MyAdapter myAdapter4;
    /**
     * Read once from the launching intent and sent unchanged with every request from all four
     * tabs.
     */
    private String areaCode;

    /**
     * Called by BaseActivity to choose the theme and the layout to inflate.
     */
    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.epidemic_people_statics_activity;
    }

    /**
     * Must run before initView, which reads slideWidth and attaches the four adapters created
     * here.
     */
    @Override
    public void init() {
        setTitleStr("出行人员汇总");
        areaCode = getIntent().getStringExtra("areaCode");
        // Built once and reused for every search; the -1 and null arguments are passed through to
        // LoadingDialog as they stand.
        loadingDialog = new LoadingDialog(EpidemicPeopleStaticsActivity.this, -1, null);
        // Splits the screen width, less 15 dp, into four equal slots; for example, a 1080 px
        // screen where dip2px(15) returns 45 gives (1080 - 45) / 4 = 258 px, truncated by integer
        // division.
        slideWidth = (ScreenUtil.getScreenWid() - UIUtil.dip2px(15)) / 4;
        // Resets paging so the first request of every tab asks for page 1 with 20 rows.
        page = 1;
        pageSize = 20;
        page2 = 1;
        pageSize2 = 20;
        page3 = 1;
        pageSize3 = 20;
        page4 = 1;
        pageSize4 = 20;
        dataList = new ArrayList<>();
        dataList2 = new ArrayList<>();
        dataList3 = new ArrayList<>();
        dataList4 = new ArrayList<>();
        // Each adapter is bound to its own list, so the handlers can refill a tab by changing the
        // list and calling notifyDataSetChanged.
        myAdapter = new MyAdapter(dataList);
        myAdapter2 = new MyAdapter(dataList2);
        myAdapter3 = new MyAdapter(dataList3);
        myAdapter4 = new MyAdapter(dataList4);
        // Shows the clear icon only while the search box has text; typing alone sends no request,
        // and only the search button does.
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                if(TextUtils.isEmpty(editable)){
                    iv_delete.setVisibility(View.GONE);
                }else{
                    iv_delete.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * tv1 to tv4 are wired to onClick by hand here, while rl_search and iv_delete reach the same
     * onClick through needClick in their annotations.
     */
    @Override
    public void initView() {
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
        // Changes the existing params object in place, so the indicator takes one slot's width at
        // the next layout pass.
        FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams) slideButton.getLayoutParams();
        layoutParams.width = slideWidth;
        // Refresh and load-more both go through one shared layout, so onRefresh and onLoadMore
        // send the request for whichever tab is current.
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        // With four pages a limit of 3 keeps every page alive, so each tab's RecyclerView and
        // scroll position survive switching.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A fresh RecyclerView is made for each page and fills the pager; it needs no
                // separate layout file.
                RecyclerView recyclerView = new RecyclerView(EpidemicPeopleStaticsActivity.this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                recyclerView.setLayoutParams(layoutParams);
                recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                recyclerView.setLayoutManager(
                        new LinearLayoutManager(EpidemicPeopleStaticsActivity.this));
                // Maps pager position to adapter; any position from 3 up gets the fourth adapter,
                // and getCount limits positions to 0 to 3.
                if (position == 0) {
                    recyclerView.setAdapter(myAdapter);
                } else if (position == 1) {
                    recyclerView.setAdapter(myAdapter2);
                } else if (position == 2) {
                    recyclerView.setAdapter(myAdapter3);
                } else {
                    recyclerView.setAdapter(myAdapter4);
                }
                // The pager does not add the view itself, so it must be added here and removed
                // again in destroyItem.
                container.addView(recyclerView);
                return recyclerView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same RecyclerView that instantiateItem returned, since
                // isViewFromObject treats the view as the page key.
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return 4;
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        });
        viewpager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        FrameLayout.LayoutParams params =
                                (FrameLayout.LayoutParams) slideButton.getLayoutParams();
                        // Moves the indicator in step with the swipe; for example, position 1 at
                        // offset 0.5 with slideWidth 258 gives 129 + 258 = 387 px.
                        params.leftMargin = (int) (positionOffset * slideWidth) + position * slideWidth;
                        slideButton.requestLayout();
                    }

                    // Highlights the chosen tab, sizes the indicator's first child and recomputes
                    // load-more for that tab, because the refresh layout is shared and still holds
                    // the previous tab's state.
                    @Override
                    public void onPageSelected(int position) {
                        if (position == 0) {
                            ViewGroup.LayoutParams layoutParams = slideButton.getChildAt(0).getLayoutParams();
                            // Converts 45 dp to pixels, rounding to nearest; at density 3 that is
                            // 135.5, stored as 135. Tabs 2 and 3 use 60 dp instead.
                            layoutParams.width = (int) (45 * getResources().getDisplayMetrics().density + 0.5);
                            tv1.setTextColor(getResources().getColor(R.color.cl_main_blue));
                            tv2.setTextColor(getResources().getColor(R.color.cl_101010));
                            tv3.setTextColor(getResources().getColor(R.color.cl_101010));
                            tv4.setTextColor(getResources().getColor(R.color.cl_101010));
                            // The handlers only update load-more while their own tab is current,
                            // so it is recomputed here on every switch.
                            refreshLayout.setEnableLoadMore(canLoadMore(dataList, pageSize));
                        } else if (position == 1) {
                            ViewGroup.LayoutParams layoutParams = slideButton.getChildAt(0).getLayoutParams();
                            layoutParams.width = (int) (45 * getResources().getDisplayMetrics().density + 0.5);
                            tv1.setTextColor(getResources().getColor(R.color.cl_101010));
                            tv2.setTextColor(getResources().getColor(R.color.cl_main_blue));
                            tv3.setTextColor(getResources().getColor(R.color.cl_101010));
                            tv4.setTextColor(getResources().getColor(R.color.cl_101010));
                            refreshLayout.setEnableLoadMore(canLoadMore(dataList2, pageSize2));
                        } else if (position == 2) {
                            ViewGroup.LayoutParams layoutParams = slideButton.getChildAt(0).getLayoutParams();
                            layoutParams.width = (int) (60 * getResources().getDisplayMetrics().density + 0.5);
                            tv1.setTextColor(getResources().getColor(R.color.cl_101010));
                            tv2.setTextColor(getResources().getColor(R.color.cl_101010));
                            tv3.setTextColor(getResources().getColor(R.color.cl_main_blue));
                            tv4.setTextColor(getResources().getColor(R.color.cl_101010));
                            refreshLayout.setEnableLoadMore(canLoadMore(dataList3, pageSize3));
                        } else {
                            ViewGroup.LayoutParams layoutParams = slideButton.getChildAt(0).getLayoutParams();
                            layoutParams.width = (int) (60 * getResources().getDisplayMetrics().density + 0.5);
                            tv1.setTextColor(getResources().getColor(R.color.cl_101010));
                            tv2.setTextColor(getResources().getColor(R.color.cl_101010));
                            tv3.setTextColor(getResources().getColor(R.color.cl_101010));
                            tv4.setTextColor(getResources().getColor(R.color.cl_main_blue));
                            refreshLayout.setEnableLoadMore(canLoadMore(dataList4, pageSize4));
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
        // All four tabs load at once, each into its own list, so switching tabs shows data without
        // another request.
        getData();
        getData2();
        getData3();
        getData4();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 101 for IntentUtil's request code triggers anything; every other result is
        // ignored.
        if (resultCode == 101) {
            switch (requestCode) {
                case IntentUtil.REQUEST_CODE_WITH_STRING:
                    // autoRefresh runs the refresh listener, which reloads only the tab that is
                    // current when the result arrives.
                    refreshLayout.autoRefresh();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Success handler for tab 0. It finishes the shared refresh or load-more animation, merges the
     * page into dataList and advances page only when the response has code 1 and a non-null
     * object.
     */
    private void handleListResponse(EpidemicPeopleStaticsRecord response) {
        loadingDialog.dismiss();
        // page still holds the number just requested here, so page 1 means a pull-to-refresh or
        // search finished and any other value means load-more finished.
        if (page == 1) {
            refreshLayout.finishRefresh(200);
        } else {
            refreshLayout.finishLoadMore();
        }
        // On any other outcome page stays unchanged, so the next load-more asks for the same page
        // again.
        if (response != null && response.code == 1) {
            if (response.object != null) {
                List<EpidemicPeopleStaticsRecord.ObjectBean.ListBean> list = response.object.list;
                // A first page replaces the list, dropping old records and any footer or no-data
                // marker together.
                if (page == 1) {
                    dataList.clear();
                }
                // A short page ends the list with a footer; for example, page 2 bringing 5 of 20
                // rows gives 20 + 5 + 1 = 26 items.
                if (list != null && list.size() > 0) {
                    for (EpidemicPeopleStaticsRecord.ObjectBean.ListBean item : list) {
                        dataList.add(new AnyItem(0, item));
                    }
                    if (list != null && list.size() < pageSize) {
                        dataList.add(new AnyItem(2, new Object()));
                    }
                } else {
                    // An empty page after earlier data adds a footer; an empty first page adds
                    // nothing here and falls through to the no-data marker below.
                    if (dataList.size() > 0) {
                        dataList.add(new AnyItem(2, new Object()));
                    }
                }
                // Only an empty first page can reach this, because every other path leaves records
                // in the list.
                if (dataList.size() == 0) {
                    dataList.add(new AnyItem(1, new Object()));
                }
                myAdapter.notifyDataSetChanged();
                // Advances even on an empty or short page, but load-more is then disabled because
                // the list ends in a footer or marker.
                page++;
            }
        } else {
            // Errors for tabs not on screen are silent, so background loads do not raise toasts.
            if (viewpager.getCurrentItem() == 0) {
                DebugUtil.toast(response.message);
            }
        }
        // Only the visible tab may change the shared load-more switch; the other tabs are handled
        // again by onPageSelected.
        if (viewpager.getCurrentItem() == 0) {
            refreshLayout.setEnableLoadMore(canLoadMore(dataList, pageSize));
        }
    }

    /**
     * Error handler for tab 0: ends the refresh or load-more animation, leaves page and dataList
     * untouched, and toasts only if tab 0 is showing.
     */
    private void handleListError(VolleyError error) {
        loadingDialog.dismiss();
        if (page == 1) {
            refreshLayout.finishRefresh(200);
        } else {
            refreshLayout.finishLoadMore();
        }
        // Keeps the earlier data, so load-more stays as it was before the failed request.
        if (viewpager.getCurrentItem() == 0) {
            DebugUtil.toast("网络异常~");
            refreshLayout.setEnableLoadMore(canLoadMore(dataList, pageSize));
        }
    }

    /**
     * Sends one request for tab 0 using the current page and pageSize, converted to strings.
     */
    private void getData() {
        // The keyword is read when the request is sent, so load-more uses whatever is in the box
        // now, even if it was edited without searching.
        String keyword = et_name.getText().toString();
        // The response and error lambdas bind this request to tab 0's handlers, whichever tab is
        // current when it returns.
        NetClient.request(
                new ObjectRequest<>(
                        false,
                        EpidemicPeopleStaticsRecord.Input.buildInput(
                                areaCode,
                                keyword,
                                "0",
                                page + "",
                                pageSize + ""),
                        response -> handleListResponse(response),
                        error -> handleListError(error)));
    }

    /**
     * Same request as getData for the second tab, with "1" in the fourth argument and page2 and
     * pageSize2.
     */
    private void getData2() {
        String keyword = et_name.getText().toString();
        NetClient.request(
                new ObjectRequest<>(
                        false,
                        EpidemicPeopleStaticsRecord.Input.buildInput(
                                areaCode,
                                keyword,
                                "1",
                                page2 + "",
                                pageSize2 + ""),
                        response -> handleListResponse2(response),
                        error -> handleListError2(error)));
    }

    /**
     * Same request for the third tab, with "2" and page3 and pageSize3.
     */
    private void getData3() {
        String keyword = et_name.getText().toString();
        NetClient.request(
                new ObjectRequest<>(
                        false,
                        EpidemicPeopleStaticsRecord.Input.buildInput(
                                areaCode,
                                keyword,
                                "2",
                                page3 + "",
                                pageSize3 + ""),
                        response -> handleListResponse3(response),
                        error -> handleListError3(error)));
    }

    /**
     * Same request for the fourth tab, with "3" and page4 and pageSize4.
     */
    private void getData4() {
        String keyword = et_name.getText().toString();
        NetClient.request(
                new ObjectRequest<>(
                        false,
                        EpidemicPeopleStaticsRecord.Input.buildInput(
                                areaCode,
                                keyword,
                                "3",
                                page4 + "",
                                pageSize4 + ""),
                        response -> handleListResponse4(response),
                        error -> handleListError4(error)));
    }

    /**
     * Tab 1 version of handleListResponse: same merge, footer and marker rules applied to
     * dataList2, page2 and myAdapter2, with toasts and load-more limited to pager position 1.
     */
    private void handleListResponse2(EpidemicPeopleStaticsRecord response) {
        loadingDialog.dismiss();
        if (page2 == 1) {
            refreshLayout.finishRefresh(200);
        } else {
            refreshLayout.finishLoadMore();
        }
        if (response != null && response.code == 1) {
            if (response.object != null) {
                List<EpidemicPeopleStaticsRecord.ObjectBean.ListBean> list = response.object.list;
                if (page2 == 1) {
                    dataList2.clear();
                }
                if (list != null && list.size() > 0) {
                    for (EpidemicPeopleStaticsRecord.ObjectBean.ListBean item : list) {
                        dataList2.add(new AnyItem(0, item));
                    }
                    if (list != null && list.size() < pageSize2) {
                        dataList2.add(new AnyItem(2, new Object()));
                    }
                } else {
                    if (dataList2.size() > 0) {
                        dataList2.add(new AnyItem(2, new Object()));
                    }
                }
                if (dataList2.size() == 0) {
                    dataList2.add(new AnyItem(1, new Object()));
                }
                myAdapter2.notifyDataSetChanged();
                page2++;
            }
        } else {
            if (viewpager.getCurrentItem() == 1) {
                DebugUtil.toast(response.message);
            }
        }
        if (viewpager.getCurrentItem() == 1) {
            refreshLayout.setEnableLoadMore(canLoadMore(dataList2, pageSize2));
        }
    }

    /**
     * Tab 1 version of handleListError, using page2 and dataList2 and only reacting visibly while
     * position 1 is showing.
     */
    private void handleListError2(VolleyError error) {
        loadingDialog.dismiss();
        if (page2 == 1) {
            refreshLayout.finishRefresh(200);
        } else {
            refreshLayout.finishLoadMore();
        }
        if (viewpager.getCurrentItem() == 1) {
            DebugUtil.toast("网络异常~");
            refreshLayout.setEnableLoadMore(canLoadMore(dataList2, pageSize2));
        }
    }

    /**
     * Tab 2 version of handleListResponse on dataList3, page3 and myAdapter3, gated on pager
     * position 2.
     */
    private void handleListResponse3(EpidemicPeopleStaticsRecord response) {
        loadingDialog.dismiss();
        if (page3 == 1) {
            refreshLayout.finishRefresh(200);
        } else {
            refreshLayout.finishLoadMore();
        }
        if (response != null && response.code == 1) {
            if (response.object != null) {
                List<EpidemicPeopleStaticsRecord.ObjectBean.ListBean> list = response.object.list;
                if (page3 == 1) {
                    dataList3.clear();
                }
                if (list != null && list.size() > 0) {
                    for (EpidemicPeopleStaticsRecord.ObjectBean.ListBean item : list) {
                        dataList3.add(new AnyItem(0, item));
                    }
                    if (list != null && list.size() < pageSize3) {
                        dataList3.add(new AnyItem(2, new Object()));
                    }
                } else {
                    if (dataList3.size() > 0) {
                        dataList3.add(new AnyItem(2, new Object()));
                    }
                }
                if (dataList3.size() == 0) {
                    dataList3.add(new AnyItem(1, new Object()));
                }
                myAdapter3.notifyDataSetChanged();
                page3++;
            }
        } else {
            if (viewpager.getCurrentItem() == 2) {
                DebugUtil.toast(response.message);
            }
        }
        if (viewpager.getCurrentItem() == 2) {
            refreshLayout.setEnableLoadMore(canLoadMore(dataList3, pageSize3));
        }
    }

    /**
     * Tab 2 version of handleListError, gated on pager position 2.
     */
    private void handleListError3(VolleyError error) {
        loadingDialog.dismiss();
        if (page3 == 1) {
            refreshLayout.finishRefresh(200);
        } else {
            refreshLayout.finishLoadMore();
        }
        if (viewpager.getCurrentItem() == 2) {
            DebugUtil.toast("网络异常~");
            refreshLayout.setEnableLoadMore(canLoadMore(dataList3, pageSize3));
        }
    }

    /**
     * Tab 3 version of handleListResponse on dataList4, page4 and myAdapter4, gated on pager
     * position 3.
     */
    private void handleListResponse4(EpidemicPeopleStaticsRecord response) {
        loadingDialog.dismiss();
        if (page4 == 1) {
            refreshLayout.finishRefresh(200);
        } else {
            refreshLayout.finishLoadMore();
        }
        if (response != null && response.code == 1) {
            if (response.object != null) {
                List<EpidemicPeopleStaticsRecord.ObjectBean.ListBean> list = response.object.list;
                if (page4 == 1) {
                    dataList4.clear();
                }
                if (list != null && list.size() > 0) {
                    for (EpidemicPeopleStaticsRecord.ObjectBean.ListBean item : list) {
                        dataList4.add(new AnyItem(0, item));
                    }
                    if (list != null && list.size() < pageSize4) {
                        dataList4.add(new AnyItem(2, new Object()));
                    }
                } else {
                    if (dataList4.size() > 0) {
                        dataList4.add(new AnyItem(2, new Object()));
                    }
                }
                if (dataList4.size() == 0) {
                    dataList4.add(new AnyItem(1, new Object()));
                }
                myAdapter4.notifyDataSetChanged();
                page4++;
            }
        } else {
            if (viewpager.getCurrentItem() == 3) {
                DebugUtil.toast(response.message);
            }
        }
        if (viewpager.getCurrentItem() == 3) {
            refreshLayout.setEnableLoadMore(canLoadMore(dataList4, pageSize4));
        }
    }

    /**
     * Tab 3 version of handleListError, gated on pager position 3.
     */
    private void handleListError4(VolleyError error) {
        loadingDialog.dismiss();
        if (page4 == 1) {
            refreshLayout.finishRefresh(200);
        } else {
            refreshLayout.finishLoadMore();
        }
        if (viewpager.getCurrentItem() == 3) {
            DebugUtil.toast("网络异常~");
            refreshLayout.setEnableLoadMore(canLoadMore(dataList4, pageSize4));
        }
    }

    // A list ending in a footer or no-data item has no further pages.
    private boolean canLoadMore(List<AnyItem> list, int size) {
        // Both tests are needed: 20 records give 20 % 20 == 0 with a record last, so this is true;
        // 19 records plus a footer also give 20 items, but the footer makes it false; 26 items
        // fail the modulo. An empty list returns true.
        return list.size() % size == 0
                && (list.isEmpty() || list.get(list.size() - 1).type == 0);
    }

    /**
     * Pull-to-refresh resets only the current tab's page to 1 before fetching, so its handler
     * replaces that tab's list instead of appending.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        if (viewpager.getCurrentItem() == 0) {
            page = 1;
            getData();
        } else if (viewpager.getCurrentItem() == 1) {
            page2 = 1;
            getData2();
        } else if (viewpager.getCurrentItem() == 2) {
            page3 = 1;
            getData3();
        } else {
            page4 = 1;
            getData4();
        }
    }

    /**
     * Load-more keeps the current page counter, which the last successful response already moved
     * to the next page.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        if (viewpager.getCurrentItem() == 0) {
            getData();
        } else if (viewpager.getCurrentItem() == 1) {
            getData2();
        } else if (viewpager.getCurrentItem() == 2) {
            getData3();
        } else if (viewpager.getCurrentItem() == 3) {
            getData4();
        }
    }

    /**
     * Tabs switch through the pager, which then calls onPageSelected to restyle them; search
     * reloads only the current tab from page 1.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv1:
                viewpager.setCurrentItem(0);
                break;
            case R.id.tv2:
                viewpager.setCurrentItem(1);
                break;
            case R.id.tv3:
                viewpager.setCurrentItem(2);
                break;
            case R.id.tv4:
                viewpager.setCurrentItem(3);
                break;
            case R.id.rl_search:
                // The dialog is shown only here, and the current tab's handler dismisses it when
                // the response or error arrives.
                loadingDialog.show();
                if (viewpager.getCurrentItem() == 0) {
                    page = 1;
                    getData();
                } else if (viewpager.getCurrentItem() == 1) {
                    page2 = 1;
                    getData2();
                } else if (viewpager.getCurrentItem() == 2) {
                    page3 = 1;
                    getData3();
                } else if (viewpager.getCurrentItem() == 3) {
                    page4 = 1;
                    getData4();
                }
                break;
            case R.id.iv_delete:
                // Clearing the text makes the TextWatcher hide this icon; the lists keep their
                // results until the next search or refresh.
                et_name.setText("");
                break;
            default:
                break;
        }

    }

    /**
     * Holder for a record row; its fields are filled by ViewInjectUtil from the inflated item
     * layout.
     */
    static class VH1 extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.tv1)
        TextView tv1;
        @ViewInject(id = R.id.tv2)
        TextView tv2;
        @ViewInject(id = R.id.tv3)
        TextView tv3;
        @ViewInject(id = R.id.tv4)
        TextView tv4;
        @ViewInject(id = R.id.tv5)
        TextView tv5;
        @ViewInject(id = R.id.tv6)
        TextView tv6;
        @ViewInject(id = R.id.tv7)
        TextView tv7;
        @ViewInject(id = R.id.tv8)
        TextView tv8;
        @ViewInject(id = R.id.tv9)
        TextView tv9;
        @ViewInject(id = R.id.tv10)
        TextView tv10;
        @ViewInject(id = R.id.fl_layout)
        FrameLayout fl_layout;
        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;
        @ViewInject(id = R.id.cardview)
        CardView cardview;
        @ViewInject(id = R.id.tv_approve)
        TextView tv_approve;

        public VH1(View itemView) {
            super(itemView);
            // The row is inflated without a parent, so it gets no layout params from XML; these
            // make it full width and as tall as its content.
            itemView.setLayoutParams(
                    new RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Holder for the no-data row, which has no fields and is never bound.
     */
    class VH2 extends RecyclerView.ViewHolder {
        public VH2(View itemView) {
            super(itemView);
            itemView.setLayoutParams(
                    new RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Holder for the footer row, which is also static and needs no binding.
     */
    class VH3 extends RecyclerView.ViewHolder {
        public VH3(View itemView) {
            super(itemView);
            itemView.setLayoutParams(
                    new RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * One adapter class serves all four tabs; each instance reads and changes only the list passed
     * to its constructor.
     */
    class MyAdapter extends RecyclerView.Adapter {

        /**
         * The list owned by the activity; the handlers change it and then call
         * notifyDataSetChanged on this adapter.
         */
        List<AnyItem> data;

        public MyAdapter(List<AnyItem> data) {
            this.data = data;
        }

        // view types: 0 record, 1 no data, 2 footer
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any viewType other than 0 or 1 gets the footer layout, so only these three layouts
            // are ever inflated.
            if (viewType == 0) {
                return new VH1(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.epidemic_people_statics_item, null));
            } else if (viewType == 1) {
                return new VH2(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.list_holder_no_data_layout, null));
            } else {
                return new VH3(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.list_footer_layout, null));
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, though the activity always passes a non-null one.
            return data != null ? data.size() : 0;
        }

        /**
         * Binds only record rows; the marker and footer rows need no data. The item is read first
         * because its object is cast to the record type only after the view type check.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AnyItem item = data.get(position);
            if (getItemViewType(position) == 0) {
                final EpidemicPeopleStaticsRecord.ObjectBean.ListBean object = (EpidemicPeopleStaticsRecord.ObjectBean.ListBean) item.object;
                VH1 viewHolder = (VH1) holder;
                viewHolder.fl_layout.setBackgroundResource(R.drawable.f0_bg);
                viewHolder.fl_layout.setFocusable(true);
                viewHolder.fl_layout.setClickable(true);
                // An isClose value of 1 shows fl_layout and selects the name, and any other value
                // hides it; the value lives on the record, so it survives rebinding and scrolling.
                if (object.isClose == 1) {
                    viewHolder.fl_layout.setVisibility(View.VISIBLE);
                    viewHolder.tv_name.setSelected(true);
                } else {
                    viewHolder.fl_layout.setVisibility(View.GONE);
                    viewHolder.tv_name.setSelected(false);
                }
                // Listeners are set again on every bind, so a reused holder always acts on the
                // record it now shows.
                viewHolder.ll_root.setOnClickListener(v -> toggleItemExpanded(object, v));
                viewHolder.tv_approve.setOnClickListener(v -> openApproveActivity(object, v));
                // The approve button shows only for records whose state is 0.
                if(object.state == 0){
                    viewHolder.tv_approve.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.tv_approve.setVisibility(View.GONE);
                }
                // The three name parts are joined with four spaces, and the age gets a unit
                // suffix.
                viewHolder.tv_name.setText(object.pname + "    " + object.sex + "    " + object.age + "岁");
                viewHolder.tv1.setText("当前状况：" + (TextUtils.isEmpty(object.currentDesc) ? "无" : object.currentDesc));
                viewHolder.tv2.setText("健康状况：" + (TextUtils.isEmpty(object.health) ? "无" : object.health));
                viewHolder.tv3.setText("身份证号：" + object.idcard);
                viewHolder.tv4.setText("手机号：" + object.phone);
                viewHolder.tv5.setText("车牌号：" + object.carNum);
                viewHolder.tv6.setText("公司名称：" + object.enterName);
                viewHolder.tv7.setText("户籍地址：" + object.homeAddr);
                viewHolder.tv8.setText("本市住址：" + object.myAddr);
                viewHolder.tv9.setText("隔离开始时间：" + (TextUtils.isEmpty(object.isolationStart) ? "无" : object.isolationStart));
                viewHolder.tv10.setText("近14天内行程情况：" + object.tripDesc);
            }
        }

        /**
         * Works as an accordion: opening a record closes every other record in this tab, while
         * closing one changes only that record.
         */
        private void toggleItemExpanded(EpidemicPeopleStaticsRecord.ObjectBean.ListBean item, View view) {
            if (item.isClose == 1) {
                item.isClose = 0;
            } else {
                item.isClose = 1;
                // The instanceof test skips footer and no-data items, whose object is a plain
                // Object.
                for (AnyItem i : data) {
                    if (i.object instanceof EpidemicPeopleStaticsRecord.ObjectBean.ListBean && i.object != item) {
                        ((EpidemicPeopleStaticsRecord.ObjectBean.ListBean) i.object).isClose = 0;
                    }
                }
            }
            // Every row is rebound because opening one record can also close any other record in
            // the list.
            notifyDataSetChanged();
        }

        /**
         * Starts the approve screen for result with the record id as a string extra; a result code
         * of 101 brings the activity back to refresh the current tab.
         */
        private void openApproveActivity(EpidemicPeopleStaticsRecord.ObjectBean.ListBean item, View view) {
            int id = item.id;
            IntentUtil.startActivityForsultWithString(EpidemicPeopleStaticsActivity.this, EpidemicPeopleApproveActivity.class, "id", "" + id);
        }

        /**
         * The view type is the AnyItem type itself, which onCreateViewHolder and onBindViewHolder
         * both rely on.
         */
        @Override
        public int getItemViewType(int position) {
            return data.get(position).type;
        }
    }
}

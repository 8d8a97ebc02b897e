/*
 * Shows the 微安全 page as a TabLayout over a ViewPager, with one ChannelFragment tab per channel of
 * the logged-in user's enterprise. initData requests the channel list, and a successful reply
 * rebuilds the tab titles and fragments through setView. The more-channels icon opens
 * ChannelActivity with request code 10086. Its result either fetches the channel list again
 * (RESULT_OK) or selects a tab by its position (result code 100). The pending request is held in
 * channelDisposable and disposed in onDestroy.
 */
package com.brarevex.ge.ui.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.google.android.material.tabs.TabLayout;
import com.brarevex.ge.R;
import com.brarevex.ge.http.retrofit.HttpUtil;
import com.brarevex.ge.http.retrofit.RxUtils;
import com.brarevex.ge.model.bean.ChannelBean;
import com.brarevex.ge.ui.activity.safelibrary.ChannelActivity;
import com.brarevex.ge.ui.activity.safelibrary.ChannelFragment;
import com.brarevex.ge.ui.base.BaseFragment;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 微安全
 */
public class SecondPage extends BaseFragment implements View.OnClickListener {

    @ViewInject(id = R.id.tv_title_center)
    private TextView tv_title_center;
    @ViewInject(id = R.id.tab_layout)
    private TabLayout tab_layout;
    @ViewInject(id = R.id.channel_more_iv, needClick = true)
    private ImageView channel_more_iv;
    @ViewInject(id = R.id.viewpager)
    private ViewPager viewPager;
    /**
     * Tab titles, kept index-aligned with fragments so position i gives both the title and the
     * page of the same channel.
     */
    private ArrayList<String> channels = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Channel list last returned by the server; setView reads it to build the tabs.
     */
    List<ChannelBean.ObjectBean> myDatas = new ArrayList<>() ;
    /**
     * Subscription of the current channel request, kept so onDestroy can dispose it.
     */
    private Disposable channelDisposable;



    @Override
    public void initView() {
        tv_title_center.setText("微安全");
    }

    @Override
    public void initData() {
        getMyChannel();
    }

    /**
     * Requests channels for the logged-in user's enterprise id and user id, and rebuilds the tabs
     * only when a usable list arrives.
     */
    private void getMyChannel(){
        HttpUtil.getInstance().getMyChannelTile(LoginUtil.getUserInfo().getEnterpriseId(),LoginUtil.getUserInfo().id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<ChannelBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        channelDisposable = d;
                    }

                    @Override
                    public void onSuccess(ChannelBean bean) {
                        // Only code 1 with a non-empty list replaces the tabs; any other reply
                        // shows the server message and leaves the current tabs as they are.
                        if (bean.code == 1 && bean.object != null && bean.object.size() > 0) {
                            myDatas.clear();
                            // The old list is emptied first, then the field points at the list
                            // from the response.
                            myDatas = bean.object;
                            setView();
                        }else {
                            DebugUtil.toast(bean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures only show a toast; the tabs are not changed.
                        DebugUtil.toast("网络异常~");
                    }
                });
    }


    /**
     * Rebuilds both lists from myDatas, with one title and one ChannelFragment per channel id,
     * then sets a new adapter. Three channels give three tabs, with titles and pages in the same
     * order.
     */
    private void setView(){
        channels.clear();
        fragments.clear();
        // 添加Tab及内容
        tab_layout.removeAllTabs();
        for (int i=0;i<myDatas.size();i++){
            channels.add(myDatas.get(i).getCname());
            fragments.add(ChannelFragment.newInstance(myDatas.get(i).getId()));
        }
        //设置缓存
        viewPager.setOffscreenPageLimit(0);
        // The adapter reads the channels and fragments fields directly, so both lists must hold
        // the same number of entries.
        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }


            // 每个Tab的标题
            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return channels.get(position);
            }
        };
        viewPager.setAdapter(adapter);
        // TabLayout与ViewPager建立关联
        tab_layout.setupWithViewPager(viewPager);
    }
    @Override
    public void onClick(View v) {
        // Only the more-channels icon is handled; other clicks do nothing.
        switch (v.getId()) {
            case R.id.channel_more_iv://主题更多
                Intent intent = new Intent(getContext(), ChannelActivity.class);
                // Request code 10086 must match the check in onActivityResult.
                getActivity().startActivityForResult(intent,10086);
                break;
        }
    }
    @Override
    public void onDestroy() {
        // Null until onSubscribe runs, so it is only disposed once a request has started.
        if (channelDisposable != null) {
            channelDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.second_page;//返回fragment布局id
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK reloads the channel list and rebuilds every tab; result code 100 carries a
        // "position" extra (default 0) that selects the matching tab.
        if (requestCode==10086 && resultCode==Activity.RESULT_OK){
            initData();
        }else if (requestCode==10086 && resultCode==100){
            int intExtra = data.getIntExtra("position", 0);
            viewPager.setCurrentItem(intExtra);
        }
    }
}

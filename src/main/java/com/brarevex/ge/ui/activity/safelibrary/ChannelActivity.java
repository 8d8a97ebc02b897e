/*
 * Lets the user arrange their channel list: it loads the user's own channels, then all of the
 * enterprise's channels, and shows both in a drag-enabled ChannelTagView. The two requests run in
 * sequence, because the second one filters out, by name, every channel already in the user's list.
 * The view is built only after both requests have succeeded. Click and drag callbacks mirror moves
 * into the local added and unadded lists. Tapping an added channel returns its position with
 * result code 100, and finishing an edit submits the view's added channel ids and returns
 * RESULT_OK on success.
 */
package com.brarevex.ge.ui.activity.safelibrary;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.annotation.RequiresApi;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.google.gson.Gson;
import com.brarevex.ge.R;
import com.brarevex.ge.http.retrofit.HttpUtil;
import com.brarevex.ge.http.retrofit.RxUtils;
import com.brarevex.ge.model.bean.ChannelBean;
import com.brarevex.ge.model.response.BaseRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.zhl.channeltagview.view.ChannelTagView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 频道管理
 */
public class ChannelActivity extends BaseActivity {

    /**
     * Items shown in the user's section; built from myDatas and later kept in step by the view
     * callbacks.
     */
    private ArrayList<com.zhl.channeltagview.bean.ChannelItem> addedChannels = new ArrayList<>();
    /**
     * Groups for the unadded section; initAllChannelDatas adds exactly one group, named 全部.
     */
    private ArrayList<com.zhl.channeltagview.bean.GroupItem> unAddedItems = new ArrayList<>();
    /**
     * Flat list of the same unadded items in group order; click positions are used as indices into
     * it.
     */
    private ArrayList<com.zhl.channeltagview.bean.ChannelItem> unAddedChannels = new ArrayList<>();

    @ViewInject(id = R.id.channel_tag_view)
    private ChannelTagView channelTagView;
    /**
     * Raw server lists: myDatas stays an empty list if the user has no channels, and allDatas is
     * trimmed in place to the channels the user lacks.
     */
    List<ChannelBean.ObjectBean> myDatas = new ArrayList<>();
    List<ChannelBean.ObjectBean> allDatas = new ArrayList<>();

    @Override
    public void init() {
        setTitleStr("全部频道");
        getMyChannel();
    }

    private boolean isUpate = false;

    /**
     * 获取我的频道
     */
    private void getMyChannel() {
        // Both ids come from the logged-in user's info, read at the moment of the call.
        HttpUtil.getInstance().getMyChannelTile(LoginUtil.getUserInfo().getEnterpriseId(), LoginUtil.getUserInfo().id).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<ChannelBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ChannelBean value) {
                        // Only code 1 continues. An empty "my channels" list still loads all
                        // channels, so the tag view is always set up.
                        if (value.code == 1) {
                            if (value.object != null && value.object.size() > 0) {
                                // The response list replaces the field and is converted before all
                                // channels are requested, so the name filter in
                                // initAllChannelDatas sees it.
                                myDatas = value.object;
                                initMyChannelDatas();
                            }
                            getAllChannel();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    /**
     * 获取到所有的Channel
     */
    private void getAllChannel() {
        // Called only from getMyChannel's success path, so myDatas is settled by the time this
        // list is filtered.
        HttpUtil.getInstance().getAllChannelTile(LoginUtil.getUserInfo().getEnterpriseId()).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<ChannelBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    public void onSuccess(ChannelBean value) {
                        // A failure here leaves the view uninitialised.
                        if (value.code == 1) {
                            if (value.object != null && value.object.size() > 0) {
                                allDatas = value.object;
                                initAllChannelDatas();
                                // Data conversion must come before initViews, which hands the
                                // built lists to the tag view.
                                initViews();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    public void initMyChannelDatas() {
        // Each channel becomes an item with the server id and the channel name as its title; items
        // are appended without clearing, so a second call would duplicate them.
        for (int i = 0;i<myDatas.size();i++){
            com.zhl.channeltagview.bean.ChannelItem addedChannel = new com.zhl.channeltagview.bean.ChannelItem();
            addedChannel.id = myDatas.get(i).getId();
            addedChannel.title = myDatas.get(i).getCname();
            addedChannels.add(addedChannel);//初始化已添加的列表
        }
    }

    /**
     * 初始化除我的频道的之外的频道
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void initAllChannelDatas() {
        // allDatas is non-empty whenever this is reached through the request chain.
        if (allDatas.size() > 0) {
            // Names of the user's channels; matching is by name, not id. E.g. mine {A} and all {A,
            // B} leave allDatas as {B}.
            Set<String> set = new HashSet<>();
            for (ChannelBean.ObjectBean bean : myDatas) {
                set.add(bean.getCname());
            }
            // The iterator's remove drops entries during the loop without a
            // ConcurrentModificationException; it changes the response list itself.
            Iterator<ChannelBean.ObjectBean> iterator = allDatas.iterator();
            while (iterator.hasNext()) {
                ChannelBean.ObjectBean bean = iterator.next();
                if (set.contains(bean.getCname())) {
                    iterator.remove();
                }
            }
            // When the user already has every channel, the unadded section still gets an empty 全部
            // group.
            if (allDatas.size() <= 0){
                com.zhl.channeltagview.bean.GroupItem group = new com.zhl.channeltagview.bean.GroupItem();
                group.category = "全部";
                unAddedItems.add(group);//初始化未添加的列表
            }else {
                com.zhl.channeltagview.bean.GroupItem group = new com.zhl.channeltagview.bean.GroupItem();
                group.category = "全部";
                // Each item goes into both unAddedChannels and the group as the same object and in
                // the same order, so a position in one matches the other.
                for (int i = 0; i < allDatas.size(); i++) {
                    com.zhl.channeltagview.bean.ChannelItem unAddedChannel = new com.zhl.channeltagview.bean.ChannelItem();
                    unAddedChannel.id = allDatas.get(i).getId();
                    unAddedChannel.title = allDatas.get(i).getCname();
                    unAddedChannels.add(unAddedChannel);
                    group.addChanelItem(unAddedChannel);
                }
                unAddedItems.add(group);//初始化未添加的列表
            }

        }

    }

    private void initViews() {
        channelTagView.setDragEnable(true);//设置是否可拖动
        // The third argument is passed as false; in the listener both show callbacks return false
        // and the handlers do nothing.
        channelTagView.initChannels(addedChannels, unAddedItems, false, new ChannelTagView.RedDotRemainderListener() {
            @Override
            public void handleAddedChannelReddot(BGABadgeTextView tvAddedChannelName, int position) {
            }

            @Override
            public void handleUnAddedChannelReddot(BGABadgeTextView tvUnAddedChannelName, int position) {
            }

            @Override
            public boolean showAddedChannelBadge(BGABadgeTextView tvAddedChannelName, int position) {
                return false;
            }

            @Override
            public boolean showUnAddedChannelBadge(BGABadgeTextView tvAddedChannelName, int position) {
                return false;
            }

            @Override
            public void OnDragDismiss(BGABadgeTextView tipTv, int position) {

            }
        });
        channelTagView.setOnChannelItemClicklistener(new com.zhl.channeltagview.listener.OnChannelItemClicklistener() {
            @Override
            public void onAddedChannelItemClick(View view, int position) {
                // Tapping a channel in the user's section returns its position under result code
                // 100 and closes the screen without calling updateMyChannels.
                Intent intent = new Intent();
                intent.putExtra("position",position);
                setResult(100,intent);
                finish();
            }

            @Override
            public void onUnAddedChannelItemClick(View view, int position) {
                // Moves the tapped item from the unadded list to the end of the added list; a
                // position outside unAddedChannels throws IndexOutOfBoundsException.
                com.zhl.channeltagview.bean.ChannelItem dataBean = unAddedChannels.remove(position);
                addedChannels.add(dataBean);
            }

            @Override
            public void onItemDrawableClickListener(View view, int position) {
                //删除监听
                com.zhl.channeltagview.bean.ChannelItem dataBean = addedChannels.remove(position);
                // Reverse of the add: the removed channel is appended to the unadded list.
                unAddedChannels.add(dataBean);
            }
        });
        channelTagView.setUserActionListener(new com.zhl.channeltagview.listener.UserActionListener() {
            @Override
            public void onMoved(int fromPosition, int fromPosition2, ArrayList<com.zhl.channeltagview.bean.ChannelItem> addedChannels) {
                // The callback parameter shadows the field, hence the qualified name; after a drag
                // the local list is replaced with the view's new order.
                ChannelActivity.this.addedChannels.clear();
                ChannelActivity.this.addedChannels.addAll(addedChannels);
            }

            @Override
            public void onSwiped(int position, View itemView, ArrayList<com.zhl.channeltagview.bean.ChannelItem> addedChannels, ArrayList<com.zhl.channeltagview.bean.ChannelItem> unAddedChannels) {
                // After a swipe only the unadded list is refreshed from the view.
                ChannelActivity.this.unAddedChannels.clear();
                ChannelActivity.this.unAddedChannels.addAll(unAddedChannels);
            }
        });
        // Reused across edits and cleared on each completion, so only the latest selection is
        // sent.
        List<Integer> submits = new ArrayList<>();
        channelTagView.setEditListener(new ChannelTagView.OnEditListener() {
            @Override
            public void complete() {
                // Ids are taken from the view's current added channels rather than the local list,
                // e.g. channels with ids 3 and 7 are sent as [3,7].
                ArrayList<com.zhl.channeltagview.bean.ChannelItem> channels = channelTagView.getAddedChannels();
                submits.clear();
                for (int i = 0;i<channels.size();i++){
                    submits.add(Integer.valueOf(channels.get(i).id));
                }
                Log.e("submits",new Gson().toJson(submits));
                updateMyChannels(submits);
            }
        });


    }

    /**
     * 设置我的频道
     */
    private void updateMyChannels(List<Integer> list) {
        // The selection is sent as a JSON array string together with the user id.
        HttpUtil.getInstance().updateMyChannel(LoginUtil.getUserInfo().id,new Gson().toJson(list))
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<BaseRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(BaseRecord value) {
                // On code 1 the screen closes with RESULT_OK; otherwise the server's message is
                // shown and the screen stays open.
                if (value.code == 1) {
                    DebugUtil.toast("操作成功");
                    Intent intent = new Intent();
                    setResult(RESULT_OK,intent);
                    finish();
                }else {
                    DebugUtil.toast(value.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                DebugUtil.toast("网络异常~");
            }
        });
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.channel_activity;
    }
}

/*
 * Shows the video devices of one enterprise and opens a player for the device a user taps. Callers
 * launch it through start, which packs the enterprise name, device count and enterprise number as
 * extras. init reads those extras back, initView fills the header and builds the adapter, and
 * initData requests the device list for that enterprise number. The response handler hands the
 * list to the adapter and only then attaches it to the RecyclerView. So init must run before
 * initView, and initView must run before any response arrives, because the handler uses mAdapter.
 */
package com.brarevex.ge.ui.activity.safe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AddVideoLogBean;
import com.brarevex.ge.model.response.MonitorListResponse;
import com.brarevex.ge.ui.activity.VideoPlayActivity;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.CollectionUtil;
import com.brarevex.ge.utils.SpacesItemDecoration;
import com.brarevex.ge.utils.debugLog.DebugUtil;

import java.util.List;

/**
 * 设备监控列表
 */
public class VideoMonitorListActivity extends BaseActivity {

    /**
     * Extra keys shared by start and init; a change to one key must be made in both places.
     */
    private static final String ENTRY_ENTERPRISE_NAME = "enterpriseName";
    private static final String ENTRY_VIDEO_COUNT = "videoCount";
    private static final String ENTRY_ENTER_NO = "enterNo";

    private Activity mActivity;
    private String mEnterpriseName;
    private String mVideoCount;
    private String mEnterNo;
    private RecyclerView mRecyclerView;
    private MonitorListAdapter mAdapter;


    /**
     * The count is passed as a string and shown unparsed in the header; the enterprise number is
     * used only as the request input.
     */
    public static void start(Context context, String enterpriseName, String videoCount, String enterNo) {
        Intent starter = new Intent(context, VideoMonitorListActivity.class);
        starter.putExtra(ENTRY_ENTERPRISE_NAME, enterpriseName);
        starter.putExtra(ENTRY_VIDEO_COUNT, videoCount);
        starter.putExtra(ENTRY_ENTER_NO, enterNo);
        context.startActivity(starter);
    }

    @Override
    public void init() {
        mActivity = this;
        Intent intent = getIntent();
        // With no intent the three fields stay null, so the list request is built with a null
        // enterprise number.
        if (intent != null) {
            mEnterpriseName = intent.getStringExtra(ENTRY_ENTERPRISE_NAME);
            mVideoCount = intent.getStringExtra(ENTRY_VIDEO_COUNT);
            mEnterNo = intent.getStringExtra(ENTRY_ENTER_NO);
        }
        String s = "视频监控列表";
        setTitleStr(s);
    }

    @Override
    public void initData() {
        // The list is fetched for the mEnterNo read in init; success goes to
        // handleMonitorResponse, and a request error only shows a toast, leaving the list empty.
        NetClient.request(new ObjectRequest<>(false,
                MonitorListResponse.Input.buildInput(mEnterNo),
                this::handleMonitorResponse, e -> {
            DebugUtil.toast("网络异常~");
        }));
    }


    /**
     * Only a non-null response with code 1 fills the list; any other code shows the same toast as
     * a request error. A code-1 reply with a null or empty list does nothing, so the screen stays
     * blank with no message.
     */
    private void handleMonitorResponse(MonitorListResponse response) {
        if (response != null && response.getCode() == 1) {
            List<MonitorListResponse.ObjectBean> objectBeans = response.getObject();
            if (CollectionUtil.notEmpty(objectBeans)) {
                // Data is set before the adapter is attached because getItemCount dereferences the
                // list and would fail if the RecyclerView queried it while the list was still
                // null.
                mAdapter.setAdapterData(objectBeans);
                mRecyclerView.setAdapter(mAdapter);
            }
        } else {
            DebugUtil.toast("网络异常~");
        }
    }


    @Override
    public void initView() {
        TextView name = (TextView) findViewById (R.id.monitor_list_name);
        TextView count = (TextView) findViewById (R.id.monitor_list_count);
        mRecyclerView = (RecyclerView) findViewById (R.id.monitor_list_recycler_view);

        name.setText(mEnterpriseName);
        // The count string is appended as received, e.g. "5" shows as 设备数：5.
        count.setText("设备数：" + mVideoCount);

        // The 6dp dimension resource is converted to whole pixels and used for both spacing values
        // of the decoration.
        int dp6 = getResources().getDimensionPixelSize(R.dimen.dimen_6);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(dp6, dp6, false));
        // The adapter is created here but attached only once data arrives in
        // handleMonitorResponse.
        mAdapter = new MonitorListAdapter(mActivity);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.activity_video_monitor_list;
    }


    /**
     * Lists devices by name, and tapping a row opens the player on that device's http address. It
     * holds the caller's list by reference and needs setAdapterData before it is attached, since
     * the count is read straight from that list.
     */
    public static class MonitorListAdapter extends RecyclerView.Adapter<MonitorListAdapter.Holder> {
        private List<MonitorListResponse.ObjectBean> mBeans;
        private final Activity mActivity;

        public MonitorListAdapter(Activity activity) {
            mActivity = activity;
        }

        /**
         * Builds the player argument from the device's http address as the URL and the row's name
         * as the title.
         */
        private void openVideoPlay(MonitorListResponse.ObjectBean mBean, String name, View view) {
            AddVideoLogBean addVideoLogBean = new AddVideoLogBean();
            addVideoLogBean.setUrl(mBean.getHttp());
            addVideoLogBean.setTitle(name);
            VideoPlayActivity.start(mActivity, addVideoLogBean);
        }

        @Override
        public int getItemCount() {
            return mBeans.size();
        }

        public void setAdapterData(List<MonitorListResponse.ObjectBean> beans) {
            mBeans = beans;
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // The click lambda captures this row's bean and name at bind time, so a recycled
            // holder opens whichever device it was last bound to.
            MonitorListResponse.ObjectBean mBean = mBeans.get(position);
            if (mBean != null) {
                String videoName = mBean.getVideoName();
                holder.mNameTextView.setText(videoName);
                holder.itemView.setOnClickListener(view -> {
                    openVideoPlay(mBean, videoName, view);
                });
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_monitor_list, parent, false);
            return new Holder(view);
        }

        static class Holder extends RecyclerView.ViewHolder {
            TextView mNameTextView;

            public Holder(View view) {
                super(view);
                mNameTextView = (TextView) view.findViewById(R.id.adapter_monitor_name);
            }
        }
    }
}

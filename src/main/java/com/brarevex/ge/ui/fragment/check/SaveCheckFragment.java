/*
 * Shows the logged-in user's name and a count of inspection items in each state: not rectified,
 * awaiting acceptance and accepted. initData fetches the counts through NetClient and writes them
 * in setData, and it fills a fixed three-entry menu through the nested Adapter. Each menu row
 * opens an activity chosen by its position: supervision, check records or video monitoring. A
 * separate card opens CheckRecordActivity with the extra "type" set to "2".
 */
package com.brarevex.ge.ui.fragment.check;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.response.DepartmentInspectionRecord;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.ui.activity.safe.CheckRecordActivity;
import com.brarevex.ge.ui.activity.safe.SuperviseActivity;
import com.brarevex.ge.ui.activity.safe.VideoMonitorActivity;
import com.brarevex.ge.ui.base.BaseFragment;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;

import java.util.ArrayList;
import java.util.List;

public class SaveCheckFragment extends BaseFragment implements View.OnClickListener {
    private TextView tv1, tv2, tv3, tv_name;
    private RecyclerView mRecyclerView;

    /**
     * The arguments bundle is empty; nothing reads from it.
     */
    public static SaveCheckFragment newInstance() {
        SaveCheckFragment fragment = new SaveCheckFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("SetTextI18n")
    private void setData(final DepartmentInspectionRecord info) {
        // Only a response with code 1 and a non-null object changes the labels. A failed or empty
        // response leaves whatever text the layout already shows.
        if (info == null || info.code != 1 || info.object == null) {
            return;
        }
        DepartmentInspectionRecord
                .ObjectBean object = info.object;
        // A null or empty count is shown as 0, so the label never ends with a blank.
        if (!TextUtils.isEmpty(object.getNoRectifyNum())) {
            // Html.fromHtml renders the font tag, so only the number takes the colour: red for not
            // rectified, orange for awaiting acceptance and green for accepted.
            tv1.setText(Html.fromHtml("未整改  <font color='#FF0000'> " + object.getNoRectifyNum() + "</font>"));
        } else {
            tv1.setText(Html.fromHtml("未整改  <font color='#FF0000'> 0 </font>"));
        }
        if (!TextUtils.isEmpty(object.getNoAcceptNum())) {
            tv2.setText(Html.fromHtml("待验收  <font color='#FF9100'> " + object.getNoAcceptNum() + "</font>"));
        } else {
            tv2.setText(Html.fromHtml("待验收  <font color='#FF9100'> 0 </font>"));
        }
        if (!TextUtils.isEmpty(object.getAcceptNum())) {
            tv3.setText(Html.fromHtml("已验收  <font color='#00FF06'> " + object.getAcceptNum() + "</font>"));
        } else {
            tv3.setText(Html.fromHtml("已验收  <font color='#00FF06'> 0 </font>"));
        }
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.save_check_fragment;

    }

    @Override
    public void initView() {
        View view = getView();
        // If the view is missing, every field stays null.
        if (view != null) {
            tv1 = (TextView) view.findViewById(R.id.tv1);
            tv2 = (TextView) view.findViewById(R.id.tv2);
            tv3 = (TextView) view.findViewById(R.id.tv3);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            mRecyclerView = (RecyclerView) view.findViewById(R.id.save_check_recycler_view);
            view.findViewById(R.id.card_dynamic).setOnClickListener(this);
        }
    }

    @Override
    public void initData() {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        if (userInfo == null) {
            return;
        }
        // Builds text such as "Name（Organ—Post）", using full-width parentheses and a dash between
        // the organ name and the post name.
        String name = userInfo.getUserName() + "（"
                + userInfo.getOrganName() + "—"
                + userInfo.getAppoName() + "）";
        tv_name.setText(name);
        tv_name.setSelected(true);
        NetClient.request(new ObjectRequest<>(false,
                DepartmentInspectionRecord.Input.buildInput(String.valueOf(userInfo.id)),
                response -> setData(response), error -> {
            DebugUtil.toast("网络异常~");

        }));
        // The menu is built locally and does not depend on the request.
        List<SaveCheckBean> saveCheckBean = getSaveCheckBean();
        Adapter adapter = new Adapter(getActivity());
        // The data must be set before setAdapter, because getItemCount reads mBeans directly and
        // setAdapterData does not notify the list.
        adapter.setAdapterData(saveCheckBean);
        mRecyclerView.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_dynamic:
                // Sends "type" as the string "2", unlike the menu's check-record row, which starts
                // the same activity with no extra.
                IntentUtil.startActivityForsultWithString(getActivity(), CheckRecordActivity.class, "type", "2");
                break;
        }
    }

    /**
     * The order of these entries must match the case numbers in Adapter.doItemClick: position 0 is
     * supervision, 1 is check records and 2 is video monitoring.
     */
    private List<SaveCheckBean> getSaveCheckBean() {
        List<SaveCheckBean> list = new ArrayList<>();
        list.add(new SaveCheckBean(R.drawable.ic_check_jd, "监督检查"));
        list.add(new SaveCheckBean(R.drawable.ic_check_jl, "检查记录"));
        list.add(new SaveCheckBean(R.drawable.ic_check_sp, "视频监控"));

        return list;
    }

    /**
     * An immutable pair of a drawable resource and a label for one menu row.
     */
    public static class SaveCheckBean {
        private final int drawableId;
        private final String itemName;

        public SaveCheckBean(int drawableId, String itemName) {
            this.drawableId = drawableId;
            this.itemName = itemName;
        }

        public int getDrawableId() {
            return drawableId;
        }

        public String getItemName() {
            return itemName;
        }
    }


    public static class Adapter extends RecyclerView.Adapter<Adapter.Holder> {

        /**
         * Stays null until setAdapterData is called.
         */
        private List<SaveCheckBean> mBeans;
        private final FragmentActivity mActivity;

        public Adapter(final FragmentActivity fragmentActivity) {
            this.mActivity = fragmentActivity;
        }

        /**
         * Positions outside 0 to 2 do nothing.
         */
        private void doItemClick(final int position) {
            switch (position) {
                case 0:
                    // 监督检查
                    IntentUtil.startActivity(mActivity, SuperviseActivity.class);
                    break;
                case 1:
                    // 检查记录
                    IntentUtil.startActivity(mActivity, CheckRecordActivity.class);
                    break;
                case 2:
                    // 视频监控
                    VideoMonitorActivity.start(mActivity);
                    break;
            }
        }

        private void onItemClick(final int position, final View v) {
            doItemClick(position);
        }

        @Override
        public int getItemCount() {
            return mBeans.size();
        }

        public void setAdapterData(final List<SaveCheckBean> beans) {
            this.mBeans = beans;
        }

        @Override
        public void onBindViewHolder(@NonNull final Adapter.Holder holder, @SuppressLint("RecyclerView") final int position) {
            // The bound position is captured for the click listener, which passes it on to
            // doItemClick.
            final SaveCheckBean saveCheckBean = mBeans.get(position);
            holder.mImageView.setImageResource(saveCheckBean.getDrawableId());
            holder.mTextView.setText(saveCheckBean.getItemName());
            holder.itemView.setOnClickListener(v -> {
                onItemClick(position, v);
            });
        }

        @NonNull
        @Override
        public Adapter.Holder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_save_check, parent, false);
            return new Adapter.Holder(view);
        }

        /**
         * Finds the icon and label views once per row so that binding can reuse them.
         */
        static class Holder extends RecyclerView.ViewHolder {

            ImageView mImageView;
            TextView mTextView;

            public Holder(@NonNull final View itemView) {
                super(itemView);
                mImageView = (ImageView) itemView.findViewById(R.id.iv1);
                mTextView = (TextView) itemView.findViewById(R.id.tv_menu1);
            }
        }
    }

}

/*
 * Adapter for a mixed list of enterprise rows, a no-data placeholder and a footer, where each
 * AnyItem's type field chooses the row layout. Enterprise rows show the name and device count, and
 * tapping one opens VideoMonitorListActivity for that enterprise's number. The list is held by
 * reference from setAdapterData. That call must come before the adapter is used, since the count
 * and view-type lookups read the list directly.
 */
package com.brarevex.ge.ui.activity.safe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.ge.R;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.VideoMonitorResponse;
import com.brarevex.ge.ui.activity.safe.VideoMonitorListActivity;

import java.util.List;

public class VideoMonitorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<AnyItem> mItems;
    private final Context mContext;

    public VideoMonitorAdapter(Context context) {
        mContext = context;
    }

    /**
     * Only the enterprise number is taken from the bean; the name and count passed on are the
     * values already shown in the row.
     */
    private void openMonitorList(String name, String count, VideoMonitorResponse.ObjectBean.ListBean listBean, View view) {
        VideoMonitorListActivity.start(mContext, name, count, listBean.getEnterNo());
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type field is the view type, so it decides which branch of
        // onCreateViewHolder builds the row.
        return mItems.get(position).type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AnyItem mItem = mItems.get(position);
        // Only enterprise rows bind data, while placeholder and footer rows are static. The cast
        // assumes every item bound to a Holder carries a ListBean as its object, and it throws
        // ClassCastException otherwise.
        if (holder instanceof Holder) {
            Holder holder1 = (Holder) holder;
            VideoMonitorResponse.ObjectBean.ListBean listBean = (VideoMonitorResponse.ObjectBean.ListBean) mItem.object;
            if (listBean != null) {
                String enterName = listBean.getEnterpriseName();
                holder1.mNameTextView.setText(enterName);
                String videoCount = listBean.getVideoCount();
                // e.g. a count of "12" displays as 设备数：12.
                holder1.mCountTextView.setText("设备数：" + videoCount);
                holder1.itemView.setOnClickListener(view -> {
                    openMonitorList(enterName, videoCount, listBean, view);
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Type 0 is an enterprise row and type 2 is the no-data placeholder; every other value
        // falls through to the footer layout.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_video_monitor, parent, false);
            return new Holder(view);
        } else if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, parent, false);
            return new NoDataHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, parent, false);
            return new FooterHolder(view);
        }
    }

    public void setAdapterData(List<AnyItem> itemList) {
        mItems = itemList;
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView mNameTextView;
        TextView mCountTextView;

        public Holder(View view) {
            super(view);
            mNameTextView = (TextView) view.findViewById(R.id.adapter_video_monitor_name);
            mCountTextView = (TextView) view.findViewById(R.id.adapter_video_monitor_count);
        }
    }

    static class NoDataHolder extends RecyclerView.ViewHolder {
        public NoDataHolder(View itemView) {
            super(itemView);
            // Full width and content height are forced on the inflated placeholder, replacing the
            // layout params that inflation produced.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View itemView) {
            super(itemView);
            // Same forced full-width, content-height sizing as NoDataHolder.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

}

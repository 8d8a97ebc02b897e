// Stand-in for ChannelTagView (com.zhl.channeltagview, JitPack-only, not served): a channel editor.
// It shows the added channels in a grid (drag to reorder; in edit mode a tap removes one) and,
// under each category, the channels not added (a tap adds one); "编辑"/"完成" switches edit mode.
package com.zhl.channeltagview.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zhl.channeltagview.bean.ChannelItem;
import com.zhl.channeltagview.bean.GroupItem;
import com.zhl.channeltagview.listener.OnChannelItemClicklistener;
import com.zhl.channeltagview.listener.UserActionListener;

import java.util.ArrayList;
import java.util.Collections;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

public class ChannelTagView extends LinearLayout {

    /** Decides the badges on the channel names. */
    public interface RedDotRemainderListener {
        void handleAddedChannelReddot(BGABadgeTextView tvAddedChannelName, int position);

        void handleUnAddedChannelReddot(BGABadgeTextView tvUnAddedChannelName, int position);

        boolean showAddedChannelBadge(BGABadgeTextView tvAddedChannelName, int position);

        boolean showUnAddedChannelBadge(BGABadgeTextView tvUnAddedChannelName, int position);

        void OnDragDismiss(BGABadgeTextView tipTv, int position);
    }

    /** Told when the user leaves edit mode ("完成"). */
    public interface OnEditListener {
        void complete();
    }

    private static final int COLUMNS = 4;

    private final ArrayList<ChannelItem> mAdded = new ArrayList<>();
    private final ArrayList<GroupItem> mGroups = new ArrayList<>();
    private final ChannelAdapter mAddedAdapter = new ChannelAdapter(true, mAdded);
    private final ArrayList<ChannelAdapter> mGroupAdapters = new ArrayList<>();
    private final TextView mEditButton;
    private final LinearLayout mGroupsLayout;
    private RedDotRemainderListener mRedDotListener;
    private OnChannelItemClicklistener mClickListener;
    private UserActionListener mUserActionListener;
    private OnEditListener mEditListener;
    private boolean mDragEnable;
    private boolean mEditing;

    public ChannelTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = title("我的频道");
        header.addView(title, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mEditButton = new TextView(context);
        mEditButton.setText("编辑");
        mEditButton.setTextColor(Color.WHITE);
        mEditButton.setBackground(shape(Color.rgb(0x1e, 0x88, 0xe5)));
        mEditButton.setPadding(dp(12), dp(4), dp(12), dp(4));
        mEditButton.setOnClickListener(v -> setEditing(!mEditing));
        header.addView(mEditButton);
        header.setPadding(dp(12), dp(8), dp(12), dp(8));
        addView(header);
        RecyclerView addedGrid = grid(mAddedAdapter);
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            private int mFrom = -1;
            private int mTo = -1;

            @Override
            public boolean isLongPressDragEnabled() {
                return mDragEnable;
            }

            @Override
            public boolean onMove(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
                int f = from.getAdapterPosition();
                int t = to.getAdapterPosition();
                if (mFrom < 0) {
                    mFrom = f;
                }
                mTo = t;
                Collections.swap(mAdded, f, t);
                mAddedAdapter.notifyItemMoved(f, t);
                return true;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
                super.onSelectedChanged(holder, actionState);
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && !mEditing) {
                    setEditing(true);
                }
            }

            @Override
            public void clearView(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder holder) {
                super.clearView(rv, holder);
                if (mFrom >= 0 && mFrom != mTo && mUserActionListener != null) {
                    mUserActionListener.onMoved(mFrom, mTo, mAdded);
                }
                mFrom = -1;
                mTo = -1;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
            }
        }).attachToRecyclerView(addedGrid);
        addView(addedGrid);
        mGroupsLayout = new LinearLayout(context);
        mGroupsLayout.setOrientation(VERTICAL);
        addView(mGroupsLayout);
    }

    /** Shows the channels; the lists are copied, read the result back with getAddedChannels(). */
    public void initChannels(ArrayList<ChannelItem> addedChannels, ArrayList<GroupItem> unAddedGroups,
                             boolean openCategory, RedDotRemainderListener listener) {
        mRedDotListener = listener;
        mAdded.clear();
        if (addedChannels != null) {
            mAdded.addAll(addedChannels);
        }
        mGroups.clear();
        mGroupAdapters.clear();
        mGroupsLayout.removeAllViews();
        if (unAddedGroups != null) {
            for (GroupItem group : unAddedGroups) {
                GroupItem copy = new GroupItem();
                copy.category = group.category;
                copy.channelItems.addAll(group.channelItems);
                mGroups.add(copy);
                ChannelAdapter adapter = new ChannelAdapter(false, copy.channelItems);
                mGroupAdapters.add(adapter);
                TextView title = title(copy.category == null ? "" : copy.category);
                title.setPadding(dp(12), dp(12), dp(12), dp(8));
                mGroupsLayout.addView(title);
                mGroupsLayout.addView(grid(adapter));
            }
        }
        mAddedAdapter.notifyDataSetChanged();
    }

    public void setDragEnable(boolean enable) {
        mDragEnable = enable;
    }

    public void setOnChannelItemClicklistener(OnChannelItemClicklistener listener) {
        mClickListener = listener;
    }

    public void setUserActionListener(UserActionListener listener) {
        mUserActionListener = listener;
    }

    public void setEditListener(OnEditListener listener) {
        mEditListener = listener;
    }

    public ArrayList<ChannelItem> getAddedChannels() {
        return mAdded;
    }

    private void setEditing(boolean editing) {
        mEditing = editing;
        mEditButton.setText(editing ? "完成" : "编辑");
        mAddedAdapter.notifyDataSetChanged();
        if (!editing && mEditListener != null) {
            mEditListener.complete();
        }
    }

    private void onItemClick(ChannelAdapter adapter, View view, int position) {
        if (position < 0 || position >= adapter.mItems.size()) {
            return;
        }
        if (adapter.mAddedList) {
            if (!mEditing) {
                if (mClickListener != null) {
                    mClickListener.onAddedChannelItemClick(view, position);
                }
                return;
            }
            ChannelItem item = mAdded.remove(position);
            mAddedAdapter.notifyItemRemoved(position);
            if (!mGroups.isEmpty()) {
                mGroups.get(0).channelItems.add(item);
                mGroupAdapters.get(0).notifyItemInserted(mGroups.get(0).channelItems.size() - 1);
            }
            if (mClickListener != null) {
                mClickListener.onItemDrawableClickListener(view, position);
            }
        } else {
            int flat = position;
            for (ChannelAdapter a : mGroupAdapters) {
                if (a == adapter) {
                    break;
                }
                flat += a.mItems.size();
            }
            ChannelItem item = adapter.mItems.remove(position);
            adapter.notifyItemRemoved(position);
            mAdded.add(item);
            mAddedAdapter.notifyItemInserted(mAdded.size() - 1);
            if (mClickListener != null) {
                mClickListener.onUnAddedChannelItemClick(view, flat);
            }
        }
    }

    private RecyclerView grid(ChannelAdapter adapter) {
        RecyclerView rv = new RecyclerView(getContext());
        rv.setLayoutManager(new GridLayoutManager(getContext(), COLUMNS));
        rv.setNestedScrollingEnabled(false);
        rv.setPadding(dp(8), 0, dp(8), 0);
        rv.setAdapter(adapter);
        return rv;
    }

    private TextView title(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return tv;
    }

    private GradientDrawable shape(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(dp(4));
        return d;
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        final boolean mAddedList;
        final ArrayList<ChannelItem> mItems;

        ChannelAdapter(boolean addedList, ArrayList<ChannelItem> items) {
            mAddedList = addedList;
            mItems = items;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            BGABadgeTextView tv = new BGABadgeTextView(parent.getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine(true);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(36));
            lp.setMargins(dp(4), dp(4), dp(4), dp(4));
            tv.setLayoutParams(lp);
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(tv) { };
            tv.setOnClickListener(v -> onItemClick(this, v, holder.getAdapterPosition()));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BGABadgeTextView tv = (BGABadgeTextView) holder.itemView;
            ChannelItem item = mItems.get(position);
            String title = item.title == null ? "" : item.title;
            if (mAddedList) {
                tv.setText(mEditing ? title + " ×" : title);
                tv.setTextColor(Color.rgb(0x33, 0x33, 0x33));
                tv.setBackground(shape(Color.rgb(0xee, 0xee, 0xee)));
            } else {
                tv.setText("+ " + title);
                tv.setTextColor(Color.rgb(0x1e, 0x88, 0xe5));
                tv.setBackground(shape(Color.rgb(0xe3, 0xf2, 0xfd)));
            }
            if (mRedDotListener == null) {
                return;
            }
            if (mAddedList ? mRedDotListener.showAddedChannelBadge(tv, position) : mRedDotListener.showUnAddedChannelBadge(tv, position)) {
                if (mAddedList) {
                    mRedDotListener.handleAddedChannelReddot(tv, position);
                } else {
                    mRedDotListener.handleUnAddedChannelReddot(tv, position);
                }
            } else {
                tv.hiddenBadge();
            }
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }
}

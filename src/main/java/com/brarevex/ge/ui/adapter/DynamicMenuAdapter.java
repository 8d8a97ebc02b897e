/*
 * Backs an AdapterView with a fixed two-entry menu and is also its item click handler. The host
 * must register it with setOnItemClickListener for taps to reach onItemClick. getView fills only
 * the tv_name text of each row. onItemClick either passes the tap to the host's listener or runs
 * the built-in action for that position.
 */
package com.brarevex.ge.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarevex.ge.R;
import com.brarevex.ge.ui.activity.safe.CheckRecordActivity;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.utils.DynamicUtil;
import com.brarevex.ge.utils.IntentUtil;

/**
 * 动态监督检查菜单: a new dynamic inspection and the dynamic check records (type "2"). A layoutId
 * of -1 takes own_dynamic_menu_item (any other layout needs a tv_name), and a null listener opens
 * the tapped entry.
 */
public class DynamicMenuAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    /**
     * The order fixes the positions that onItemClick switches on: 0 starts an inspection, 1 opens
     * the records.
     */
    private final String[] mTitles = {"动态监督巡检", "检查记录"};
    private final Activity mActivity;
    private final int mLayoutId;
    private final AdapterView.OnItemClickListener mListener;
    /**
     * Created once and handed to DynamicUtil; -1 gives it the plain dialog style and null keeps
     * its layout's text.
     */
    private final LoadingDialog mLoadingDialog;

    public DynamicMenuAdapter(Activity activity, int layoutId, AdapterView.OnItemClickListener listener) {
        mActivity = activity;
        mLayoutId = layoutId == -1 ? R.layout.own_dynamic_menu_item : layoutId;
        mListener = listener;
        mLoadingDialog = new LoadingDialog(activity, -1, null);
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public Object getItem(int position) {
        return mTitles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are and only get new text, so a custom layout must keep
        // the same tv_name.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(mLayoutId, parent, false);
        }
        TextView tvName = convertView.findViewById(R.id.tv_name);
        tvName.setText(mTitles[position]);
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A supplied listener replaces the built-in actions completely; the switch below never
        // runs.
        if (mListener != null) {
            mListener.onItemClick(parent, view, position, id);
            return;
        }
        // With two titles, only positions 0 and 1 can occur, so no default branch is needed.
        switch (position) {
            case 0:
                // Loads the industry tree, then opens DynamicRiskListActivity.
                DynamicUtil.getDynamicInspectData(mActivity, mLoadingDialog);
                break;
            case 1:
                IntentUtil.startActivityWithString(mActivity, CheckRecordActivity.class, "type", "2");
                break;
        }
    }
}

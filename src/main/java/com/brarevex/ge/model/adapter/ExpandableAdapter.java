/*
 * Backs an ExpandableListView with a list of ExpandableItem groups, where each group's childItems
 * supply the rows shown beneath it. Group and child views are reused through the convertView tag,
 * which stores a small holder with the name TextView. setData swaps in a new list and asks the
 * widget to redraw.
 */
package com.brarevex.ge.model.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.brarevex.ge.R;
import com.brarevex.ge.model.bean.ExpandableItem;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;

import java.util.List;

public class ExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Null until setData; the group and child counts read null as zero, but getGroup and getChild
     * index it directly.
     */
    private List<ExpandableItem> items;

    @Override
    public ExpandableItem.ChildItem getChild(int groupPosition, int childPosition) {
        return items.get(groupPosition).childItems.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every id is 0 and hasStableIds returns false, so the list cannot tell rows apart by id.
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = null;
        // A new view is inflated only when none is offered for reuse; the holder is stored as its
        // tag so later calls skip the lookups.
        if (convertView == null) {
            // Inflating with a null parent drops the layout_ attributes set on the item layout's
            // root.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.first_child_item, null);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        ExpandableItem.ChildItem child = getChild(groupPosition, childPosition);
        holder.tv_name.setText(child.name);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<ExpandableItem.ChildItem> childItems = items.get(groupPosition).childItems;
        return childItems == null ? 0 : childItems.size();
    }

    @Override
    public ExpandableItem getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ParentHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.first_parent_item, null);
            holder = new ParentHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ParentHolder) convertView.getTag();
        }
        ExpandableItem group = getGroup(groupPosition);
        holder.tv_name.setText(group.name);
        // Selected state follows expansion, so a state selector on the text can show whether the
        // group is open.
        holder.tv_name.setSelected(isExpanded);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setData(List<ExpandableItem> items){
        // The list is kept by reference, not copied.
        this.items = items;
        notifyDataSetChanged();
    }

    /**********************父列表item**********************/
    static class ParentHolder {
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        ParentHolder(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    /**********************子列表item**********************/
    static class ChildHolder {
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        ChildHolder(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }
}

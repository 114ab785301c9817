/*
 * Feeds an ExpandableListView from a list of Model groups, showing each group's title and an
 * optional sub_title line. A group whose sub_points list is non-empty expands into a single child
 * row. That row is a non-scrolling RecyclerView listing all of those points through
 * ExpandableRvAdapter. Nothing can be selected, and ids are plain positions.
 */
package com.app.ui.point_system;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.breleven.R;

import java.util.List;

/**
 * Point groups for an ExpandableListView: a group shows its title and note; a group with
 * sub_points has one child, the list of those points (ExpandableRvAdapter).
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<Model> points;

    public ExpandableListAdapter(Context context, List<Model> points) {
        this.context = context;
        this.points = points;
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups.
        return points == null ? 0 : points.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<Model> subPoints = getGroup(groupPosition).sub_points;
        // A group has at most one child, because the whole sub_points list renders in one row.
        // Three sub-points still give 1. A null or empty list gives 0, leaving the group nothing
        // to expand.
        return subPoints == null || subPoints.isEmpty() ? 0 : 1;
    }

    @Override
    public Model getGroup(int groupPosition) {
        return points.get(groupPosition);
    }

    @Override
    public List<Model> getChild(int groupPosition, int childPosition) {
        // childPosition is ignored because the single child is the whole list.
        return getGroup(groupPosition).sub_points;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, which matches hasStableIds returning false: a position's id does not
        // follow its item if the list changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A view is inflated only when there is none to reuse; a reused view has every field
            // set again below.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_point_group, parent, false);
        }
        Model group = getGroup(groupPosition);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(group.title);
        TextView tv_sub_title = convertView.findViewById(R.id.tv_sub_title);
        tv_sub_title.setText(group.sub_title);
        // The note line is hidden when sub_title is null or empty, so it takes no space.
        tv_sub_title.setVisibility(group.sub_title == null || group.sub_title.isEmpty() ? View.GONE : View.VISIBLE);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The child layout's root is the RecyclerView itself, so a reused convertView is cast
        // straight to it.
        RecyclerView rv_sub_points = (RecyclerView) convertView;
        if (rv_sub_points == null) {
            rv_sub_points = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.item_point_child, parent, false);
            // Inside the list view the points take their full height instead of scrolling.
            rv_sub_points.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        }
        // A new ExpandableRvAdapter is set on every bind, reused views included, so the rows
        // always show this group's sub_points.
        rv_sub_points.setAdapter(new ExpandableRvAdapter(context, getChild(groupPosition, childPosition)));
        return rv_sub_points;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows never report as selectable.
        return false;
    }
}

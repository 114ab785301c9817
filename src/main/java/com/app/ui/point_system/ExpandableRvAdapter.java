/*
 * Lists title and value rows from Model objects in a RecyclerView, styling the first row as a
 * header and colouring each other row's value by its sign. The list is held by reference from the
 * constructor or from setData, and getDataCount reports zero while that list is null. Each
 * ViewHolder finds its views once and binds them in setData(position).
 */
package com.app.ui.point_system;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.appbase.AppBaseRecycleAdapter;
import com.breleven.R;

import java.util.List;

public class ExpandableRvAdapter extends AppBaseRecycleAdapter {
    Context context;
    List<Model> list;

    public ExpandableRvAdapter(Context context, List<Model> child_list) {
        this.context = context;
        this.list = child_list;
    }


    @Override
    public BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_sub_item));
    }

    @Override
    public int getDataCount() {
        // A null list counts as empty, so no rows are bound and setData is never called on a
        // holder.
        return list == null ? 0 : list.size();
    }

    public void setData(List<Model> child_list) {
        this.list = child_list;
        notifyDataSetChanged();
    }

    private class ViewHolder extends BaseViewHolder {
        TextView tv1, tv2;
        LinearLayout ll_parent;

        public ViewHolder(View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            ll_parent = itemView.findViewById(R.id.ll_parent);
        }

        @Override
        public void setData(int position) {
            Model child_model = list.get(position);
            tv1.setText(child_model.title);
            tv2.setText(child_model.sub_title);

            // Row 0 is the header row, drawn in blue with white text.
            if (position == 0) {
                ll_parent.setBackgroundColor(context.getColor(R.color.colorBlue));
                tv1.setTextColor(context.getColor(R.color.white));
                tv2.setTextColor(context.getColor(R.color.white));
            } else {
                ll_parent.setBackgroundColor(context.getColor(R.color.transparent_color));
                tv1.setTextColor(context.getColor(R.color.black));
                try {
                    // For example, "+2" parses to 2.0 and turns green, "-0.8" and "0" turn red,
                    // and text such as "Points" throws NumberFormatException and falls back to
                    // black, as does a null sub_title.
                    if (Float.parseFloat(child_model.sub_title) > 0) {
                        tv2.setTextColor(context.getColor(R.color.colorGreen));
                    } else {
                        tv2.setTextColor(context.getColor(R.color.color_red));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    tv2.setTextColor(context.getColor(R.color.black));
                }

            }
        }

        @Override
        public void onClick(View v) {
            // The row position is read from the view's tag, which must hold an Integer or the cast
            // throws.
            performItemClick((int) v.getTag(), v);
        }
    }


}

/*
 * Fills the rows of a batting scorecard list from a list of CustomScoreModel.PlayerBean entries.
 * The base adapter asks getDataCount how many rows there are and getViewHolder for each row view,
 * built from item_batsman. It then calls setData with a row position. An empty out string counts
 * as not out: the name gets an asterisk and the dismissal column reads "not out".
 */
package com.app.ui.main.navmenu.livescore.details.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.fullScoreBoard.CustomScoreModel;
import com.base.BaseRecycleAdapter;
import com.breleven.R;

import java.util.List;

public class BatsManAdapter extends AppBaseRecycleAdapter {

    private Context context;
    /**
     * May be null; getDataCount then reports zero rows and setData returns without touching the
     * views.
     */
    private List<CustomScoreModel.PlayerBean> list;

    public BatsManAdapter(Context context, List<CustomScoreModel.PlayerBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public BaseRecycleAdapter.BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_batsman));
    }

    @Override
    public int getDataCount() {
        // A null list counts as zero rows, so the base adapter builds no holders for it.
        return list == null ? 0 : list.size();
    }


    private class ViewHolder extends BaseRecycleAdapter.BaseViewHolder {

        private TextView tv_batsman_name;
        private TextView tv_four;
        private TextView tv_six;
        private TextView tv_b;
        private TextView tv_r;
        private TextView tv_sr;
        private TextView tv_out_str;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_batsman_name = itemView.findViewById(R.id.tv_batsman_name);
            tv_four = itemView.findViewById(R.id.tv_four);
            tv_six = itemView.findViewById(R.id.tv_six);
            tv_b = itemView.findViewById(R.id.tv_b);
            tv_r = itemView.findViewById(R.id.tv_r);
            tv_sr = itemView.findViewById(R.id.tv_sr);
            tv_out_str = itemView.findViewById(R.id.tv_out_str);
            // The dismissal view is made visible when the holder is created, so every row shows
            // either the out string or "not out".
            updateViewVisibitity(tv_out_str, View.VISIBLE);

        }

        @Override
        public void setData(int position) {
            if (list == null)
                return;

            // The position is expected to fall within the size that getDataCount reported for this
            // same list.
            CustomScoreModel.PlayerBean data = list.get(position);

            String name = data.getFullname();
            // batsmen still at the crease are marked with an asterisk
            if (data.getOut_str().isEmpty())
                name += "*";

            tv_batsman_name.setText(name);
            tv_r.setText(data.getRuns());
            tv_b.setText(data.getBalls());
            tv_four.setText(data.getFours());
            tv_six.setText(data.getSixes());
            tv_sr.setText(data.getStrike_rate());
            // This uses the same empty-string test as the asterisk above, so the name marker and
            // the "not out" label always agree.
            tv_out_str.setText(data.getOut_str().isEmpty() ? "not out" : data.getOut_str());
        }

        @Override
        public void onClick(View v) {
            // The view's tag must hold the row position as an Integer; it is unboxed and passed to
            // performItemClick.
            performItemClick((int) v.getTag(), v);
        }


    }
}

/*
 * Displays one row per PlayerPointsModel in item_player_points, showing the fixture, the points
 * and the share of users who selected the player.
 */
package com.app.ui.main.cricket.myteam.playerDetail.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.PlayerPointsModel;
import com.breleven.R;

import java.util.List;

public class PlayerPointDetailsAdapter extends AppBaseRecycleAdapter {

    private List<PlayerPointsModel> list;

    /**
     * Keeps the caller's list by reference. A null list is allowed and yields zero rows through
     * getDataCount.
     */
    public PlayerPointDetailsAdapter(List<PlayerPointsModel> list) {
        this.list = list;
    }

    @Override
    public int getDataCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_player_points));
    }


    private class ViewHolder extends BaseViewHolder  {

        private LinearLayout ll_layout;
        private TextView tv_match_name;
        private TextView tv_points;
        private TextView tv_selected_by;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_layout = itemView.findViewById(R.id.ll_layout);
            tv_match_name = itemView.findViewById(R.id.tv_match_name);
            tv_points = itemView.findViewById(R.id.tv_points);
            tv_selected_by = itemView.findViewById(R.id.tv_selected_by);
        }

        @Override
        public void setData(int position) {
            // Mirrors the null check in getDataCount; with a null list no row is ever bound.
            if (list == null) {
                return;
            }

            // The row text is built from the model. For example, team1 "ind" and team2 "aus" show
            // as "IND Vs AUS", and a selection value of 45 shows as "45%".
            PlayerPointsModel model = list.get(position);

            //set match name
            tv_match_name.setText(model.getTeam1().toUpperCase() + " Vs " + model.getTeam2().toUpperCase());

            //set points
            tv_points.setText(model.getTotalpoints());

            //set selected by
            tv_selected_by.setText(String.valueOf(model.getSelectplyrper()) + '%');


        }

    }
}

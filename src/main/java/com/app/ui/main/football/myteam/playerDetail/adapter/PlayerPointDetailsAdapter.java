/*
 * Shows a player's points history as a list, one row per PlayerPointsModel in the list given to
 * the constructor. getDataCount and each row's setData read that same list. Each row shows the
 * match, the total points and the share of users who picked the player.
 */
package com.app.ui.main.football.myteam.playerDetail.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.PlayerPointsModel;
import com.base.BaseRecycleAdapter;
import com.breleven.R;

import java.util.List;

public class PlayerPointDetailsAdapter extends AppBaseRecycleAdapter {

    private List<PlayerPointsModel> list;

    public PlayerPointDetailsAdapter(List<PlayerPointsModel> list) {
        this.list = list;
    }

    @Override
    public BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_player_points));
    }

    @Override
    public int getDataCount() {
        // A null list reports zero rows rather than throwing.
        return list == null ? 0 : list.size();
    }

    private class ViewHolder extends BaseViewHolder {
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
            // Stops binding on a null list, matching the zero count above.
            if (list == null)
                return;

            String currencySymbol = getContext().getResources().getString(R.string.currency_symbol);
            PlayerPointsModel pointsModel = list.get(position);
            // Both team names are uppercased and joined, so teams "abc" and "xyz" show as "ABC Vs
            // XYZ"; a null team name would throw here.
            tv_match_name.setText(pointsModel.getTeam1().toUpperCase() + " Vs " + pointsModel.getTeam2().toUpperCase());
            tv_points.setText(pointsModel.getTotalpoints());
            // The selection value is turned into text with a percent sign appended.
            tv_selected_by.setText(pointsModel.getSelectplyrper() + "%");
        }

    }
}

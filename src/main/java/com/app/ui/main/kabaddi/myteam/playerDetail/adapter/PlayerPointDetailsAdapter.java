/*
 * Binds a player's per-match point entries into rows of item_player_points. Each row shows the two
 * teams of the match, the points earned and the share of users who picked the player. The list is
 * the caller's own object, so the caller refreshes the rows by changing that list and notifying
 * the adapter.
 */
package com.app.ui.main.kabaddi.myteam.playerDetail.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.PlayerPointsModel;
import com.breleven.R;

import java.util.List;

public class PlayerPointDetailsAdapter extends AppBaseRecycleAdapter {
    private List<PlayerPointsModel> list;

    @Override
    public BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_player_points));
    }

    @Override
    public int getDataCount() {
        // A null list gives zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    public PlayerPointDetailsAdapter(List<PlayerPointsModel> list) {
        this.list = list;
    }

    private class ViewHolder extends BaseViewHolder {
        private LinearLayout ll_layout;
        private TextView tv_match_name, tv_points, tv_selected_by;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_layout = (LinearLayout) itemView.findViewById(R.id.ll_layout);
            tv_match_name = (TextView) itemView.findViewById(R.id.tv_match_name);
            tv_points = (TextView) itemView.findViewById(R.id.tv_points);
            tv_selected_by = (TextView) itemView.findViewById(R.id.tv_selected_by);
        }

        @Override
        public void setData(int position) {
            if (list == null) return;
            String currency_symbol = getContext().getResources().getString(R.string.currency_symbol);
            PlayerPointsModel model = list.get(position);
            // Both team names are upper-cased and joined, so team1 "pat" and team2 "ben" display
            // as "PAT Vs BEN".
            tv_match_name.setText(model.getTeam1().toUpperCase() + " Vs " + model.getTeam2().toUpperCase());
            tv_points.setText(model.getTotalpoints());
            // The percentage value is shown with a percent sign added, so "45" displays as "45%".
            tv_selected_by.setText(model.getSelectplyrper() + "%");
        }
    }
}

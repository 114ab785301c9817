/*
 * Binds a list of saved teams into rows that show each team's name, captain and vice captain, each
 * row with edit, preview and clone buttons. The base adapter asks for a view holder and the row
 * count, then calls setData for each visible position. setData stores the position on every button
 * and registers the holder as their click listener. A click reports that position together with
 * the pressed view through performItemClick, so one handler can tell which action was chosen on
 * which team.
 */
package com.app.ui.main.kabaddi.myteam.myTeams.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.TeamModel;
import com.breleven.R;

import java.util.List;

public class MyTeamsAdapter extends AppBaseRecycleAdapter{
    private List<TeamModel> list;
    private Context context;

    @Override
    public BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_my_teams));
    }

    @Override
    public int getDataCount() {
        // A null list gives zero rows, so the adapter can exist before any teams are loaded.
        return list == null ? 0 : list.size();
    }

    public MyTeamsAdapter(Context context, List<TeamModel> list) {
        this.context = context;
        this.list = list;
    }

    private class ViewHolder extends BaseViewHolder {
        private LinearLayout ll_layout,ll_edit,ll_preview,ll_clone;
        private TextView tv_team_name,tv_captain,tv_vice_captain;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_layout = (LinearLayout) itemView.findViewById(R.id.ll_layout);
            tv_team_name = (TextView) itemView.findViewById(R.id.tv_team_name);
            tv_captain = (TextView) itemView.findViewById(R.id.tv_captain);
            tv_vice_captain = (TextView) itemView.findViewById(R.id.tv_vice_captain);
            ll_edit = (LinearLayout) itemView.findViewById(R.id.ll_edit);
            ll_preview = (LinearLayout) itemView.findViewById(R.id.ll_preview);
            ll_clone = (LinearLayout) itemView.findViewById(R.id.ll_clone);
        }

        @Override
        public void setData(int position) {
            // With no list there is nothing to bind, and the buttons are left without tags or
            // listeners.
            if(list==null)return;
            // Tags are rewritten on every bind because a recycled row can move to a new position,
            // and onClick reads the tag back to find the team.
            ll_edit.setTag(position);
            ll_preview.setTag(position);
            ll_clone.setTag(position);
            ll_edit.setOnClickListener(this);
            ll_preview.setOnClickListener(this);
            ll_clone.setOnClickListener(this);
            TeamModel model = list.get(position);
            tv_team_name.setText(model.getTeamname());
            tv_captain.setText(model.getCap());
            tv_vice_captain.setText(model.getVcap());
        }

        @Override
        public void onClick(View v) {
            // The tag is the position stored in setData, and the pressed view is passed along so
            // the handler can tell edit, preview and clone apart.
            performItemClick((Integer) v.getTag(), v);
        }
    }
}

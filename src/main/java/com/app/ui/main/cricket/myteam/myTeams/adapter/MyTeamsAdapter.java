/*
 * Lists TeamModel entries in item_my_teams rows, showing the team name, cap and vcap text, with
 * three tappable areas: edit, preview and clone. Each area is tagged with its row position and
 * forwards to performItemClick along with the tapped view, so the host tells the actions apart by
 * view. A null list shows no rows.
 */
package com.app.ui.main.cricket.myteam.myTeams.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.TeamModel;
import com.breleven.R;

import java.util.List;

public class MyTeamsAdapter extends AppBaseRecycleAdapter {

    private Context context;
    private List<TeamModel> list;

    public MyTeamsAdapter(Context context, List<TeamModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_my_teams));
    }

    @Override
    public int getDataCount() {
        // A null list gives zero rows, so setData is not reached for it.
        return (list == null) ? 0 : list.size();
    }

    private class ViewHolder extends BaseViewHolder {

        private TextView tv_team_name, tv_captain, tv_vice_captain;
        private LinearLayout ll_layout, ll_edit, ll_preview, ll_clone;

        public ViewHolder(View view) {
            super(view);
            ll_layout = view.findViewById(R.id.ll_layout);
            tv_team_name = view.findViewById(R.id.tv_team_name);
            tv_captain = view.findViewById(R.id.tv_captain);
            tv_vice_captain = view.findViewById(R.id.tv_vice_captain);
            ll_edit = view.findViewById(R.id.ll_edit);
            ll_preview = view.findViewById(R.id.ll_preview);
            ll_clone = view.findViewById(R.id.ll_clone);
        }

        @Override
        public void setData(int position) {
            if (list == null)
                return;

            // The three action areas share one position tag and this holder as their click
            // listener.
            ll_edit.setTag(position);
            ll_preview.setTag(position);
            ll_clone.setTag(position);

            ll_edit.setOnClickListener(this);
            ll_preview.setOnClickListener(this);
            ll_clone.setOnClickListener(this);


            TeamModel teamModel = list.get(position);


            // The text comes straight from getTeamname, getCap and getVcap, with no formatting.
            tv_team_name.setText(teamModel.getTeamname());
            tv_captain.setText(teamModel.getCap());
            tv_vice_captain.setText(teamModel.getVcap());

        }

        @Override
        public void onClick(View view) {
            // The tag is the int position set in setData, passed on together with the tapped
            // action view.
            performItemClick((int) view.getTag(), view);
        }
    }

}

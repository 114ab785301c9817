/*
 * Binds a list of team models to recycler rows, each showing the team name, captain and
 * vice-captain along with edit, preview and clone areas. Every bind tags those three areas with
 * the row position and sends their clicks to performItemClick with that position and the tapped
 * view, so the owner tells the actions apart by the view's id.
 */
package com.app.ui.main.football.myteam.myTeams.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.TeamModel;
import com.base.BaseRecycleAdapter;
import com.breleven.R;

import java.util.List;

public class MyTeamsAdapter extends AppBaseRecycleAdapter{

	private Context context;
	/**
	 * Held by reference, so changes made to the caller's list show once the adapter is notified.
	 */
	private List<TeamModel> list;

	public MyTeamsAdapter(Context context, List<TeamModel> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public BaseRecycleAdapter.BaseViewHolder getViewHolder() {
		return new ViewHolder(inflateLayout(R.layout.item_my_teams));
	} 

	@Override
	public int getDataCount() {
		// A null list reports zero rows instead of failing.
		return list == null ? 0 : list.size();
	}

	private class ViewHolder extends BaseRecycleAdapter.BaseViewHolder {

		private TextView tv_team_name, tv_captain, tv_vice_captain;
		private LinearLayout ll_layout, ll_edit, ll_preview, ll_clone;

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
			if(list == null)
				return;

			// Tags are set on every bind because holders are recycled; without this a reused row
			// would report its previous position.
			ll_edit.setTag(position);
			ll_preview.setTag(position);
			ll_clone.setTag(position);

			ll_edit.setOnClickListener(this);
			ll_preview.setOnClickListener(this);
			ll_clone.setOnClickListener(this);
			
			TeamModel teamModel = list.get(position);
			tv_team_name.setText(teamModel.getTeamname());
			tv_captain.setText(teamModel.getCap());
			tv_vice_captain.setText(teamModel.getVcap());
		}
		
		@Override
		public void onClick(View v) {
			performItemClick((Integer) v.getTag(), v);
		}

	}

}

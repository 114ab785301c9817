/*
 * Shows kabaddi contests as cards with prize pool, entry fee, a fill progress bar, teams left and
 * total, winner count, and confirmed and multi-join markers. The entry fee view is the only click
 * target. setData stores the row position in its tag, and onClick hands that position to
 * performItemClick. getJoinedContestModel decides whether a contest counts as already joined, and
 * so whether the entry fee stays clickable. updateData swaps the whole list and redraws every row.
 */
package com.app.ui.main.kabaddi.allContest.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.ContestModel;
import com.breleven.R;
import com.utilities.DeviceScreenUtil;

import java.util.List;

public class AllContestsAdapter extends AppBaseRecycleAdapter {

	private Context context;
	/**
	 * Replaced wholesale by updateData; a null list shows no rows.
	 */
	List<ContestModel> list;

	public AllContestsAdapter(Context context, List<ContestModel> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public BaseViewHolder getViewHolder() {
		return new ViewHolder(inflateLayout(R.layout.item_contests_child));
	}

	@Override
	public int getDataCount() {
		return list == null ? 0 : list.size();
	}

	public void updateData(List<ContestModel> list) {

		this.list = list;
		notifyDataSetChanged();
	}


	private class ViewHolder extends BaseViewHolder {

		private CardView cv_card;
		private RelativeLayout ll_layout;
		private TextView tv_total_winning,tv_entry_fees;
		private ProgressBar progressBar;
		private TextView tv_left_team, tv_total_team, tv_percent, tv_c, tv_m;

		public ViewHolder(View itemView) {
			super(itemView);

			cv_card = (CardView) itemView.findViewById(R.id.cv_card);
			ll_layout = (RelativeLayout) itemView.findViewById(R.id.ll_layout);
			tv_total_winning = (TextView) itemView.findViewById(R.id.tv_total_winning);
			tv_entry_fees = (TextView) itemView.findViewById(R.id.tv_entry_fees);
			progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);

			tv_left_team = (TextView) itemView.findViewById(R.id.tv_left_team);
			tv_total_team = (TextView) itemView.findViewById(R.id.tv_total_team);
			tv_percent = (TextView) itemView.findViewById(R.id.tv_percent);

			tv_c = (TextView) itemView.findViewById(R.id.tv_c);
			tv_m = (TextView) itemView.findViewById(R.id.tv_m);

			// the card spans the full screen width
			int parentWidth = DeviceScreenUtil.getInstance().getWidth();

			// The cast requires the card's parent in the row layout to be a RelativeLayout,
			// otherwise a ClassCastException is thrown here.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cv_card.getLayoutParams();
			params.width = parentWidth;
			cv_card.setLayoutParams(params);
		}


		@Override
		public void setData(int position) {
			if (list == null)
				return;

			String currency=context.getString(R.string.currency_symbol);
			ContestModel contestModel = list.get(position);

			// Holders are reused, so the tag is reset on every bind; onClick reads it back as this
			// row's position.
			tv_entry_fees.setTag(position);

			// In this class the lookup always returns null, so every row takes the clickable
			// branch unless a subclass overrides it.
			ContestModel joinedContestModel=AllContestsAdapter.this.getJoinedContestModel(contestModel);

			if(joinedContestModel!=null){
				// A joined single-entry contest cannot be joined again, so the click is removed
				// and the fee is shown as green text on a plain background.
				if(joinedContestModel.isMultiJoin()==false){
					tv_entry_fees.setOnClickListener(null);

					tv_entry_fees.setBackground(context.getResources().getDrawable(R.drawable.blank_bg));
					tv_entry_fees.setTextColor(context.getResources().getColor(R.color.color_green_dark));
				}else{
					tv_entry_fees.setOnClickListener(this);

					tv_entry_fees.setBackground(context.getResources().getDrawable(R.drawable.button_bg));
					tv_entry_fees.setTextColor(context.getResources().getColor(R.color.color_white));
				}

			}else {
				// Contests that are not joined keep the fee as a join button with button styling.
				tv_entry_fees.setOnClickListener(this);

				tv_entry_fees.setBackground(context.getResources().getDrawable(R.drawable.button_bg));
				tv_entry_fees.setTextColor(context.getResources().getColor(R.color.color_white));
			}


			tv_total_winning.setText(currency+" "+contestModel.getPricePool());
			tv_entry_fees.setText(currency+" "+contestModel.get_entry_fees());
			progressBar.setMax(contestModel.getMaxteams());
			// Filled slots are max teams minus slots left: with 100 max teams and 30 left, the bar
			// shows 70 of 100.
			progressBar.setProgress(contestModel.getMaxteams() - contestModel.getJoinleft());

			tv_left_team.setText(contestModel.getTeamLeft());
			tv_total_team.setText(contestModel.getTotalTeam());
			tv_percent.setText(String.valueOf(contestModel.getWinners()));

			// The confirmed marker is removed from layout entirely when winnings are not
			// confirmed.
			if (contestModel.isConfirmWinning())
				AllContestsAdapter.this.updateViewVisibitity(tv_c, View.VISIBLE);
			else
				AllContestsAdapter.this.updateViewVisibitity(tv_c, View.GONE);

			// M marks a multi-join contest and S a single-entry one.
			tv_m.setText(contestModel.isMultiJoin()? "M":"S");
		}


		@Override
		public void onClick(View v) {
			// The cast relies on the Integer position stored by setData, and the click is reported
			// for that row.
			performItemClick((Integer) v.getTag(),v);
		}
	}

	/**
	 * Returns the joined entry matching a contest, or null when it is not joined; callers treat
	 * null as open for joining.
	 */
	public ContestModel getJoinedContestModel(ContestModel   contestModel) {
		return null;
	}

}

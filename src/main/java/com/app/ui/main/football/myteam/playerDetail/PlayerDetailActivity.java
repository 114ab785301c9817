/*
 * Shows one player's header and a list of that player's point records. The player arrives as JSON
 * in the DATA extra; initializeComponent fills the header from it and sends a request for the
 * selected match while a progress bar shows. The reply comes back through onWebRequestResponse,
 * which closes the bar. For the player-detail id, it copies the records into the list the adapter
 * already holds and redraws it, or it shows the no-records label.
 */
package com.app.ui.main.football.myteam.playerDetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.appbase.AppBaseActivity;
import com.app.model.MatchModel;
import com.app.model.PlayerModel;
import com.app.model.PlayerPointsModel;
import com.app.model.webresponsemodel.PlayerPointsResponse;
import com.app.ui.MyApplication;
import com.app.ui.main.football.myteam.playerDetail.adapter.PlayerPointDetailsAdapter;
import com.breleven.R;
import com.google.gson.Gson;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;
import com.utilities.ItemClickSupport;

import java.util.ArrayList;
import java.util.List;

public class PlayerDetailActivity extends AppBaseActivity {

	ImageView iv_player_image;
	TextView tv_player_credits, tv_player_total_points, tv_no_record_found;
	List<PlayerPointsModel> list = new ArrayList<PlayerPointsModel>();
	RecyclerView recycler_view;
	PlayerPointDetailsAdapter adapter;

	/**
	 * Parses the DATA extra again on every call, so each call builds a new model; returns null
	 * when there are no extras or the string fails isValidString.
	 */
	private PlayerModel getPlayerModel() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			String data = bundle.getString("DATA");
			if (isValidString(data)) {
				Gson gson = new Gson();
				return gson.fromJson(data, PlayerModel.class);
			}
		}
		return null;
	}

	@Override
	public int getLayoutResourceId() {
		return R.layout.activity_player_detail;
	}

	@Override
	public void initializeComponent() {
		super.initializeComponent();
		tv_no_record_found = (TextView) findViewById(R.id.tv_no_record_found);
		// Hidden at start; only an error reply or an empty one reveals it.
		updateViewVisibility(tv_no_record_found, View.GONE);

		tv_player_credits = (TextView) findViewById(R.id.tv_player_credits);
		iv_player_image = (ImageView) findViewById(R.id.iv_player_image);
		tv_player_credits = (TextView) findViewById(R.id.tv_player_credits);
		tv_player_total_points = (TextView) findViewById(R.id.tv_player_total_points);

		// The list is wired up before the player check, so the screen has an empty list even when
		// no player was passed.
		initializeRecyclerView();

		if (getPlayerModel() == null)
			return;

		getPlayerDetail();

		PlayerModel playerModel = getPlayerModel();
		setHeaderTitle(playerModel.getPname());
		tv_player_credits.setText(playerModel.getCreditText());
		tv_player_total_points.setText(String.valueOf(playerModel.getPts()));

		loadImage(this, iv_player_image, null, playerModel.getPimg(), R.drawable.no_image);
	}

	private void initializeRecyclerView() {
		recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
		adapter = new PlayerPointDetailsAdapter(list);
		recycler_view.setLayoutManager(getVerticalLinearLayoutManager());
		recycler_view.setAdapter(adapter);
		recycler_view.setNestedScrollingEnabled(true);
		ItemClickSupport.addTo(recycler_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
			@Override
			public void onItemClicked(RecyclerView recyclerView, int position, View v) {
				v.getId();
			}
		});
	}

	private void getPlayerDetail() {
		MatchModel matchModel = MyApplication.getInstance().getSelectedMatch();
		if (matchModel == null || getPlayerModel() == null)
			return;
		// The match's series id is sent as the game type, along with its mtype and the player
		// model.
		String gameType = matchModel.getSeriesid();
		displayProgressBar(false, "Wait...");
		getWebRequestHelper().getPlayerDetail("/football", gameType, getPlayerModel(), matchModel.getMtype(), this);
	}

	@Override
	public void onWebRequestResponse(WebRequest webRequest) {
		// Closed before the id switch, so the bar shown in getPlayerDetail goes away for any
		// reply.
		dismissProgressBar();
		super.onWebRequestResponse(webRequest);
		switch (webRequest.getWebRequestId()) {
		case WebRequestConstants.ID_PLAYER_DETAIL:
			handlePlayerPointsResponse(webRequest);
			break;
		}
	}

	private void handlePlayerPointsResponse(WebRequest webRequest) {
		PlayerPointsResponse webResponse = webRequest.getResponsePojo(PlayerPointsResponse.class);
		if (webResponse == null)
			return;
		if (webResponse.isError() == false) {
			List<PlayerPointsModel> list = webResponse.getData();
			if (list == null)
				return;
			// The adapter shares this list, so clearing and refilling it in place and then
			// notifying is what redraws the rows. A reply with zero records clears the list and
			// reveals the label, while an error reply leaves the old rows.
			this.list.clear();
			if (list.size() > 0) {
				this.list.addAll(list);
			} else {
				updateView(list);
			}
			// No adapter update once the activity is finishing.
			if (isFinishing())
				return;
			adapter.notifyDataSetChanged();
		} else {
			if (isFinishing())
				return;
			updateView(null);
		}
	}

	private void updateView(List<PlayerPointsModel> list) {
		// The label is hidden only for a non-empty list; a null list, as in the error branch, or
		// an empty one shows it.
		if (list != null && list.size() > 0) {
			updateViewVisibility(tv_no_record_found, View.GONE);
		} else {
			updateViewVisibility(tv_no_record_found, View.VISIBLE);
		}
	}
}

/*
 * Shows a player's point breakdown for the selected match. The player comes as JSON in the DATA
 * extra; setupHeader fills the header and requests the match's points detail under the path from
 * getSportPath, unless the player is marked not playing with zero points. The reply's data is read
 * as a map keyed by player id; the entry whose key matches this player's pid becomes a
 * PlayerPointsDetailModel, and setUpData shows one row for each nonzero stat. All stat rows start
 * hidden in initializeComponent, so a stat stays hidden until a reply gives it a nonzero value.
 */
package com.app.ui.main.football.myteam.playerDetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.appbase.AppBaseActivity;
import com.app.model.MatchModel;
import com.app.model.PlayerModel;
import com.app.model.PlayerPointsDetailModel;
import com.app.model.PlayerPointsModel;
import com.app.model.webresponsemodel.EmptyResponseModel;
import com.app.ui.MyApplication;
import com.breleven.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.LinkedTreeMap;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerPointsDetailActivity extends AppBaseActivity {

	ImageView iv_player_image;
	TextView tv_player_credits, tv_player_total_points;
	private TextView tv_runs, tv_four, tv_six, tv_wickets, tv_maiden_overs, tv_catch, tv_stumped, tv_run_out, tv_fifty, tv_hundred, tv_four_wicket, tv_five_wicket, tv_duck, tv_playing_point, tv_sr, tv_er, tv_total_points, tv_did_not_play;
	private LinearLayout ll_runs_layout, ll_four, ll_six, ll_wickets, ll_maiden_over, ll_catch, ll_stumped, ll_run_out, ll_fifty, ll_hundred, ll_four_wicket, ll_five_wicket, ll_duck, ll_playing_point, ll_sr, ll_er, ll_total_points;

	List<PlayerPointsModel> list = new ArrayList<PlayerPointsModel>();

	/**
	 * Reparses the DATA extra on each call, giving a new model each time, or null when the extras
	 * are missing or the string fails isValidString.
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
		return R.layout.activity_player_points_detail;
	}

	@Override
	public void initializeComponent() {
		super.initializeComponent();

		tv_player_credits = (TextView) findViewById(R.id.tv_player_credits);
		iv_player_image = (ImageView) findViewById(R.id.iv_player_image);
		tv_player_credits = (TextView) findViewById(R.id.tv_player_credits);
		tv_player_total_points = (TextView) findViewById(R.id.tv_player_total_points);

		// Each stat is a layout row holding a value text; the row's visibility, not the text,
		// decides whether the stat is seen.
		ll_runs_layout = (LinearLayout) findViewById(R.id.ll_runs_layout);
		tv_runs = (TextView) findViewById(R.id.tv_runs);

		ll_four = (LinearLayout) findViewById(R.id.ll_four);
		tv_four = (TextView) findViewById(R.id.tv_four);

		ll_six = (LinearLayout) findViewById(R.id.ll_six);
		tv_six = (TextView) findViewById(R.id.tv_six);

		ll_wickets = (LinearLayout) findViewById(R.id.ll_wickets);
		tv_wickets = (TextView) findViewById(R.id.tv_wickets);

		ll_maiden_over = (LinearLayout) findViewById(R.id.ll_maiden_over);
		tv_maiden_overs = (TextView) findViewById(R.id.tv_maiden_overs);

		ll_catch = (LinearLayout) findViewById(R.id.ll_catch);
		tv_catch = (TextView) findViewById(R.id.tv_catch);

		ll_stumped = (LinearLayout) findViewById(R.id.ll_stumped);
		tv_stumped = (TextView) findViewById(R.id.tv_stumped);

		ll_run_out = (LinearLayout) findViewById(R.id.ll_run_out);
		tv_run_out = (TextView) findViewById(R.id.tv_run_out);

		ll_fifty = (LinearLayout) findViewById(R.id.ll_fifty);
		tv_fifty = (TextView) findViewById(R.id.tv_fifty);

		ll_hundred = (LinearLayout) findViewById(R.id.ll_hundred);
		tv_hundred = (TextView) findViewById(R.id.tv_hundred);

		ll_four_wicket = (LinearLayout) findViewById(R.id.ll_four_wicket);
		tv_four_wicket = (TextView) findViewById(R.id.tv_four_wicket);

		ll_five_wicket = (LinearLayout) findViewById(R.id.ll_five_wicket);
		tv_five_wicket = (TextView) findViewById(R.id.tv_five_wicket);

		ll_duck = (LinearLayout) findViewById(R.id.ll_duck);
		tv_duck = (TextView) findViewById(R.id.tv_duck);

		ll_playing_point = (LinearLayout) findViewById(R.id.ll_playing_point);
		tv_playing_point = (TextView) findViewById(R.id.tv_playing_point);

		ll_sr = (LinearLayout) findViewById(R.id.ll_sr);
		tv_sr = (TextView) findViewById(R.id.tv_sr);
		ll_er = (LinearLayout) findViewById(R.id.ll_er);
		tv_er = (TextView) findViewById(R.id.tv_er);

		ll_total_points = (LinearLayout) findViewById(R.id.ll_total_points);
		tv_total_points = (TextView) findViewById(R.id.tv_total_points);

		tv_did_not_play = (TextView) findViewById(R.id.tv_did_not_play);

		// Every stat row and the not-played message start hidden; the total row is left as the
		// layout defines it.
		updateViewVisibility(ll_runs_layout, View.GONE);
		updateViewVisibility(ll_four, View.GONE);
		updateViewVisibility(ll_six, View.GONE);
		updateViewVisibility(ll_wickets, View.GONE);
		updateViewVisibility(ll_maiden_over, View.GONE);
		updateViewVisibility(ll_catch, View.GONE);
		updateViewVisibility(ll_stumped, View.GONE);
		updateViewVisibility(ll_run_out, View.GONE);
		updateViewVisibility(ll_fifty, View.GONE);
		updateViewVisibility(ll_hundred, View.GONE);
		updateViewVisibility(ll_four_wicket, View.GONE);
		updateViewVisibility(ll_five_wicket, View.GONE);
		updateViewVisibility(ll_duck, View.GONE);
		updateViewVisibility(ll_playing_point, View.GONE);
		updateViewVisibility(ll_sr, View.GONE);
		updateViewVisibility(ll_er, View.GONE);
		updateViewVisibility(tv_did_not_play, View.GONE);

		// Runs last because it writes to the views found above and may start the request.
		setupHeader();

	}

	private void setupHeader() {

		if (getPlayerModel() == null)
			return;

		final PlayerModel playerModel = getPlayerModel();
		// The points string is parsed as a float, so both "0" and "0.0" count as zero.
		float points = Float.parseFloat(playerModel.getPoints());

		// Both tests must hold to skip the request. A player marked not playing but with points
		// "4" still gets the breakdown, and so does a playing player with zero points.
		if (!playerModel.isPlaying() && points == 0) {
			tv_did_not_play.setText("Player not played.");
			updateViewVisibility(tv_did_not_play, View.VISIBLE);
		} else {
			getPlayerDetail();
		}

		// The header is filled in both branches.
		setHeaderTitle(playerModel.getPname());
		tv_player_credits.setText(playerModel.getCreditText());
		tv_player_total_points.setText(String.valueOf(playerModel.getPts()));

		loadImage(this, iv_player_image, null, playerModel.getPimg(), R.drawable.no_image);

	}

	private void getPlayerDetail() {
		// Without a selected match there is no request and no progress bar, so the rows stay
		// hidden.
		MatchModel matchModel = MyApplication.getInstance().getSelectedMatch();
		if (matchModel == null)
			return;
		displayProgressBar(false, "Wait...");
		// Keyed by match id only; the reply is a map of entries that the handler filters by this
		// player's pid.
		getWebRequestHelper().getPlayerPointsDetail(getSportPath(), matchModel.getMatchid(), this);
	}

	/** The sport's path for the points request; kabaddi's screen gives its own. */
	protected String getSportPath() {
		return "/football";
	}

	@Override
	public void onWebRequestResponse(WebRequest webRequest) {
		// Closed for every reply, before the id switch.
		dismissProgressBar();
		super.onWebRequestResponse(webRequest);
		switch (webRequest.getWebRequestId()) {
		case WebRequestConstants.ID_PLAYER_POINTS_DETAILS:
			handlePlayerPointsResponse(webRequest);
			break;
		}
	}

	private void handlePlayerPointsResponse(WebRequest webRequest) {
		try {
			// The data is left untyped here and later cast to a map. The cast holds when the JSON
			// data is an object, since Gson reads untyped objects as LinkedTreeMap.
			EmptyResponseModel webResponse = webRequest.getResponsePojo(EmptyResponseModel.class);
			if (webResponse == null)
				return;
			if (webResponse.isError() == false) {
				// Without data or a player there is nothing to match, so the rows keep their
				// hidden state.
				if (webResponse.getData() == null)
					return;

				if (getPlayerModel() == null)
					return;

				LinkedTreeMap<String, Object> data = (LinkedTreeMap<String, Object>) webResponse.getData();

				for (Map.Entry<String, Object> item : data.entrySet()) {
					String key = item.getKey();

					// Keys are compared to the pid ignoring case, and the loop does not stop at a
					// match. With keys "p7" and "P7" and pid "p7", setUpData runs twice, and the
					// later entry in the map's insertion order decides the rows.
					if (key.equalsIgnoreCase(getPlayerModel().getPid())) {
						LinkedTreeMap<String, Object> value = (LinkedTreeMap<String, Object>) item.getValue();
						// The matched entry is copied into a JSONObject and written out as text so
						// Gson can map it onto the typed model. Gson reads untyped numbers as
						// Double, so a run count of 12 goes through as 12.0.
						JSONObject jsonObject = new JSONObject();
						for (Map.Entry<String, Object> entry : value.entrySet()) {
							jsonObject.put(entry.getKey(), entry.getValue());
						}
						String str = jsonObject.toString();
						Gson gson = new Gson();
						PlayerPointsDetailModel model = gson.fromJson(str, PlayerPointsDetailModel.class);
						if (model != null) {
							setUpData(model);
						}
					}

				}
			}

		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Each stat follows one rule: a nonzero value is written into its text and its row shown,
	 * while zero hides the row. For run 34 and four 0, the runs row shows 34 and the fours row is
	 * hidden. The else branches matter when this runs more than once, since a later entry with a
	 * zero hides a row an earlier one showed.
	 */
	private void setUpData(PlayerPointsDetailModel model) {

		if (model.getRun() != 0) {
			tv_runs.setText(String.valueOf(model.getRun()));
			updateViewVisibility(ll_runs_layout, View.VISIBLE);
		} else {
			updateViewVisibility(ll_runs_layout, View.GONE);
		}
		if (model.getFour() != 0) {
			tv_four.setText(String.valueOf(model.getFour()));
			updateViewVisibility(ll_four, View.VISIBLE);
		} else {
			updateViewVisibility(ll_four, View.GONE);
		}
		if (model.getSix() != 0) {
			tv_six.setText(String.valueOf(model.getSix()));
			updateViewVisibility(ll_six, View.VISIBLE);
		} else {
			updateViewVisibility(ll_six, View.GONE);
		}
		if (model.getWicket() != 0) {
			tv_wickets.setText(String.valueOf(model.getWicket()));
			updateViewVisibility(ll_wickets, View.VISIBLE);
		} else {
			updateViewVisibility(ll_wickets, View.GONE);
		}
		if (model.getMdnover() != 0) {
			tv_maiden_overs.setText(String.valueOf(model.getMdnover()));
			updateViewVisibility(ll_maiden_over, View.VISIBLE);
		} else {
			updateViewVisibility(ll_maiden_over, View.GONE);
		}
		if (model.getCatchX() != 0) {
			tv_catch.setText(String.valueOf(model.getCatchX()));
			updateViewVisibility(ll_catch, View.VISIBLE);
		} else {
			updateViewVisibility(ll_catch, View.GONE);
		}
		if (model.getStumped() != 0) {
			tv_stumped.setText(String.valueOf(model.getStumped()));
			updateViewVisibility(ll_stumped, View.VISIBLE);
		} else {
			updateViewVisibility(ll_stumped, View.GONE);
		}
		if (model.getRunout() != 0) {
			tv_run_out.setText(String.valueOf(model.getRunout()));
			updateViewVisibility(ll_run_out, View.VISIBLE);
		} else {
			updateViewVisibility(ll_run_out, View.GONE);
		}
		if (model.getFiftyBonus() != 0) {
			tv_fifty.setText(String.valueOf(model.getFiftyBonus()));
			updateViewVisibility(ll_fifty, View.VISIBLE);
		} else {
			updateViewVisibility(ll_fifty, View.GONE);
		}
		if (model.getHundredBonus() != 0) {
			tv_hundred.setText(String.valueOf(model.getHundredBonus()));
			updateViewVisibility(ll_hundred, View.VISIBLE);
		} else {
			updateViewVisibility(ll_hundred, View.GONE);
		}
		if (model.getFourwhb() != 0) {
			tv_four_wicket.setText(String.valueOf(model.getFourwhb()));
			updateViewVisibility(ll_four_wicket, View.VISIBLE);
		} else {
			updateViewVisibility(ll_four_wicket, View.GONE);
		}
		if (model.getFivewhb() != 0) {
			tv_five_wicket.setText(String.valueOf(model.getFivewhb()));
			updateViewVisibility(ll_five_wicket, View.VISIBLE);
		} else {
			updateViewVisibility(ll_five_wicket, View.GONE);
		}
		if (model.getDuck() != 0) {
			tv_duck.setText(String.valueOf(model.getDuck()));
			updateViewVisibility(ll_duck, View.VISIBLE);
		} else {
			updateViewVisibility(ll_duck, View.GONE);
		}
		// Playing points follow the same rule, so a player with none has no playing row.
		if (model.getPlayeingPoints() != 0) {
			tv_playing_point.setText(String.valueOf(model.getPlayeingPoints()));
			updateViewVisibility(ll_playing_point, View.VISIBLE);
		} else {
			updateViewVisibility(ll_playing_point, View.GONE);
		}
		// The er and sr values follow the same rule; a value of exactly 0 is hidden just like a
		// missing one.
		if (model.getTotalEr() != 0) {
			tv_er.setText(String.valueOf(model.getTotalEr()));
			updateViewVisibility(ll_er, View.VISIBLE);
		} else {
			updateViewVisibility(ll_er, View.GONE);
		}
		if (model.getTotalSr() != 0) {
			tv_sr.setText(String.valueOf(model.getTotalSr()));
			updateViewVisibility(ll_sr, View.VISIBLE);
		} else {
			updateViewVisibility(ll_sr, View.GONE);
		}
		// The total is written whatever its value, zero included, and its row is never hidden
		// here.
		tv_total_points.setText(String.valueOf(model.getTotalpoints()));

	}
}

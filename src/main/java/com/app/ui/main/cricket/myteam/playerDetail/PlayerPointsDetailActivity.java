/*
 * Shows one cricket player's fantasy points breakdown for the currently selected match. The player
 * arrives as JSON in the intent extra "DATA". initializeComponent binds the views, hides every
 * breakdown row, then calls setupHeader, which fills the header and may start a points-details
 * request. When the response arrives, the entry whose key matches the player's pid is converted
 * into a PlayerPointsDetailModel. setUpData then reveals only the rows whose values are nonzero.
 * Because the rows start hidden, a skipped or failed request leaves just the header, the total and
 * possibly the not-playing message on screen.
 */
package com.app.ui.main.cricket.myteam.playerDetail;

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

/**
 * Screen reached with a serialized PlayerModel; the match comes from MyApplication's selected
 * match, not from the intent.
 */
public class PlayerPointsDetailActivity extends AppBaseActivity {


    List<PlayerPointsModel> list = new ArrayList<>();

    /**
     * Header views filled from the intent's PlayerModel, independent of the network response.
     */
    ImageView iv_player_image;
    TextView tv_player_credits, tv_player_total_points;
    /**
     * Each tv_ value view belongs to the ll_ row of the same stat; tv_did_not_play stands alone
     * and is shown only when no request is made.
     */
    private TextView tv_did_not_play, tv_runs, tv_four, tv_six, tv_wickets, tv_maiden_overs, tv_catch,
            tv_stumped, tv_run_out, tv_fifty, tv_hundred, tv_four_wicket, tv_five_wicket, tv_duck, tv_playing_point, tv_sr, tv_er, tv_catcher, tv_thrower, tv_total_points;
    /**
     * Row containers toggled between GONE and VISIBLE by setUpData; ll_total_points is bound but
     * never toggled here, so it keeps its layout visibility.
     */
    private LinearLayout ll_runs_layout, ll_four, ll_six, ll_wickets, ll_maiden_over, ll_catch, ll_stumped, ll_run_out, ll_fifty, ll_hundred,
            ll_four_wicket, ll_five_wicket, ll_duck, ll_playing_point, ll_sr, ll_er, ll_catcher, ll_thrower, ll_total_points;

    /**
     * Returns null when there are no extras or the "DATA" string fails isValidString; otherwise
     * Gson builds a fresh PlayerModel on every call, so callers each get their own instance rather
     * than a shared one.
     */
    private PlayerModel getPlayerModel() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String jsonString = bundle.getString("DATA");
            if (isValidString(jsonString)) {
                return new Gson().fromJson(jsonString, PlayerModel.class);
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
        // View lookups follow the base initialization and must come before any visibility change
        // or setupHeader, which use these fields.
        super.initializeComponent();

        tv_player_credits = findViewById(R.id.tv_player_credits);
        iv_player_image = findViewById(R.id.iv_player_image);
        tv_player_credits = findViewById(R.id.tv_player_credits);
        tv_player_total_points = findViewById(R.id.tv_player_total_points);
        ll_runs_layout = findViewById(R.id.ll_runs_layout);
        tv_runs = findViewById(R.id.tv_runs);
        ll_four = findViewById(R.id.ll_four);
        tv_four = findViewById(R.id.tv_four);
        ll_six = findViewById(R.id.ll_six);
        tv_six = findViewById(R.id.tv_six);
        ll_wickets = findViewById(R.id.ll_wickets);
        tv_wickets = findViewById(R.id.tv_wickets);
        ll_maiden_over = findViewById(R.id.ll_maiden_over);
        tv_maiden_overs = findViewById(R.id.tv_maiden_overs);
        ll_catch = findViewById(R.id.ll_catch);
        tv_catch = findViewById(R.id.tv_catch);
        ll_stumped = findViewById(R.id.ll_stumped);
        tv_stumped = findViewById(R.id.tv_stumped);
        ll_run_out = findViewById(R.id.ll_run_out);
        tv_run_out = findViewById(R.id.tv_run_out);
        ll_fifty = findViewById(R.id.ll_fifty);
        tv_fifty = findViewById(R.id.tv_fifty);
        ll_hundred = findViewById(R.id.ll_hundred);
        tv_hundred = findViewById(R.id.tv_hundred);
        ll_four_wicket = findViewById(R.id.ll_four_wicket);
        tv_four_wicket = findViewById(R.id.tv_four_wicket);
        ll_five_wicket = findViewById(R.id.ll_five_wicket);
        tv_five_wicket = findViewById(R.id.tv_five_wicket);
        ll_duck = findViewById(R.id.ll_duck);
        tv_duck = findViewById(R.id.tv_duck);
        ll_playing_point = findViewById(R.id.ll_playing_point);
        tv_playing_point = findViewById(R.id.tv_playing_point);
        ll_sr = findViewById(R.id.ll_sr);
        tv_sr = findViewById(R.id.tv_sr);
        ll_er = findViewById(R.id.ll_er);
        tv_er = findViewById(R.id.tv_er);
        ll_thrower = findViewById(R.id.ll_thrower);
        tv_thrower = findViewById(R.id.tv_thrower);
        ll_catcher = findViewById(R.id.ll_catcher);
        tv_catcher = findViewById(R.id.tv_catcher);
        ll_total_points = findViewById(R.id.ll_total_points);
        tv_total_points = findViewById(R.id.tv_total_points);
        tv_did_not_play = findViewById(R.id.tv_did_not_play);

        // Every breakdown row starts hidden so that nothing shows until a matching response
        // supplies nonzero values.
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
        updateViewVisibility(ll_thrower, View.GONE);
        updateViewVisibility(ll_catcher, View.GONE);
        // The not-playing message is also hidden by default; only setupHeader's else branch makes
        // it visible.
        updateViewVisibility(tv_did_not_play, View.GONE);

        // Called last because it writes into the views bound above.
        setupHeader();

    }


    private void setupHeader() {

        // Without a player the header stays empty and no request is sent.
        if (getPlayerModel() == null) return;
        PlayerModel playerModel = getPlayerModel();
        // The points string decides whether a request is worth sending, e.g. "0" with isPlaying
        // false shows "Not in playing XI", while "12.5" sends the request even for a player not
        // marked as playing.
        float playerPoints = Float.parseFloat(playerModel.getPoints());
        if (playerModel.isPlaying() || playerPoints != 0) {
            getPlayerDetail();
        } else {
            tv_did_not_play.setText("Not in playing XI");
            updateViewVisibility(tv_did_not_play, View.VISIBLE);
        }

        // The header is filled in both branches above, so the name, credits, total and image
        // appear whether or not details are requested.
        setHeaderTitle(playerModel.getPname());
        tv_player_credits.setText(playerModel.getCreditText());
        // The header total comes from getPts, not from the points string parsed above.
        tv_player_total_points.setText(String.valueOf(playerModel.getPts()));
        loadImage(PlayerPointsDetailActivity.this, iv_player_image, null, playerModel.getPimg(), R.drawable.no_image);


    }


    private void getPlayerDetail() {
        // With no selected match, no request or progress bar is started, and all detail rows stay
        // hidden.
        MatchModel selectedMatch = MyApplication.getInstance().getSelectedMatch();
        if (selectedMatch == null) return;
        // Progress is shown before the request goes out; onWebRequestResponse dismisses it when
        // the response arrives.
        displayProgressBar(false, "Wait...");
        getWebRequestHelper().getPlayerPointsDetail("", selectedMatch.getMatchid(), this);
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // Dismissal comes before the id check, so the progress bar closes for every response this
        // activity receives, not only the points details.
        dismissProgressBar();
        super.onWebRequestResponse(webRequest);
        // Only the points-details request is handled here; other ids are left to the base class.
        if (webRequest.getWebRequestId() == WebRequestConstants.ID_PLAYER_POINTS_DETAILS) {
            handlePlayerPointsResponse(webRequest);
        }
    }


    private void handlePlayerPointsResponse(WebRequest webRequest) {
        try {
            // The response is read as EmptyResponseModel so its data can stay an untyped object;
            // an error flag or missing data ends handling with the rows still hidden.
            EmptyResponseModel responseModel = webRequest.getResponsePojo(EmptyResponseModel.class);
            if (responseModel == null || responseModel.isError() || responseModel.getData() == null)
                return;

            if (getPlayerModel() == null)
                return;

            // Gson turns untyped JSON objects into LinkedTreeMap, so the data is a map whose keys
            // are compared against the player's pid below.
            LinkedTreeMap<String, Object> pointsMap = (LinkedTreeMap<String, Object>) responseModel.getData();

            for (Map.Entry<String, Object> stringObjectEntry : pointsMap.entrySet()) {
                String pointKey = stringObjectEntry.getKey();
                // The match ignores case. The loop does not stop at a hit, so if several keys
                // matched, setUpData would run once for each and the last one would decide what is
                // shown.
                if (pointKey.equalsIgnoreCase(getPlayerModel().getPid())) {

                    // The matched value is itself a map of stat name to value, as Gson parsed it.
                    LinkedTreeMap<String, Object> linkedTreeMap = (LinkedTreeMap) stringObjectEntry.getValue();

                    // The map is copied into a JSONObject and turned back into a string because
                    // Gson binds a typed model from JSON text. A JSONException from put and a
                    // JsonSyntaxException from fromJson are both caught below.
                    JSONObject jsonObject = new JSONObject();
                    for (Map.Entry<String, Object> entry : linkedTreeMap.entrySet()) {
                        jsonObject.put(entry.getKey(), entry.getValue());
                    }


                    PlayerPointsDetailModel playerPointsDetailModel = new Gson().fromJson(jsonObject.toString(), PlayerPointsDetailModel.class);
                    if (playerPointsDetailModel != null) {
                        setUpData(playerPointsDetailModel);
                    }

                }
            }

        } catch (JsonSyntaxException e) {
            // Parse failures are only logged; the screen keeps whatever visibility it had.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Each stat row is shown with its formatted value only when the value is nonzero, and hidden
     * otherwise, so a second call fully resets visibility. For example, run 0 and four 2 hide the
     * runs row and show the fours row with getValidFormatText's output for 2.
     */
    private void setUpData(PlayerPointsDetailModel playerPointsDetailModel) {


        // A negative value is not 0, so it still reveals its row.
        if (playerPointsDetailModel.getRun() != 0) {
            tv_runs.setText(playerPointsDetailModel.getValidFormatText(playerPointsDetailModel.getRun()));
            updateViewVisibility(ll_runs_layout, View.VISIBLE);
        } else {
            updateViewVisibility(ll_runs_layout, View.GONE);
        }


        if (playerPointsDetailModel.getFour() != 0) {
            tv_four.setText(playerPointsDetailModel.getValidFormatText(playerPointsDetailModel.getFour()));
            updateViewVisibility(ll_four, View.VISIBLE);
        } else {
            updateViewVisibility(ll_four, View.GONE);
        }


        if (playerPointsDetailModel.getSix() != 0) {
            tv_six.setText(playerPointsDetailModel.getValidFormatText(playerPointsDetailModel.getSix()));
            updateViewVisibility(ll_six, View.VISIBLE);
        } else {
            updateViewVisibility(ll_six, View.GONE);
        }


        if (playerPointsDetailModel.getWicket() != 0) {
            tv_wickets.setText(playerPointsDetailModel.getValidFormatText(playerPointsDetailModel.getWicket()));
            updateViewVisibility(ll_wickets, View.VISIBLE);
        } else {
            updateViewVisibility(ll_wickets, View.GONE);
        }


        if (playerPointsDetailModel.getMdnover() != 0) {
            tv_maiden_overs.setText(playerPointsDetailModel.getValidFormatText(playerPointsDetailModel.getMdnover()));
            updateViewVisibility(ll_maiden_over, View.VISIBLE);
        } else {
            updateViewVisibility(ll_maiden_over, View.GONE);
        }


        // The catch value comes from getCatchX.
        if (playerPointsDetailModel.getCatchX() != 0) {
            tv_catch.setText(playerPointsDetailModel.getValidFormatText(playerPointsDetailModel.getCatchX()));
            updateViewVisibility(ll_catch, View.VISIBLE);
        } else {
            updateViewVisibility(ll_catch, View.GONE);
        }

        if (playerPointsDetailModel.getStumped() != 0) {
            tv_stumped.setText(playerPointsDetailModel.getValidFormatText(playerPointsDetailModel.getStumped()));
            updateViewVisibility(ll_stumped, View.VISIBLE);
        } else {
            updateViewVisibility(ll_stumped, View.GONE);
        }


        if (playerPointsDetailModel.getRunout() != 0) {
            tv_run_out.setText(playerPointsDetailModel.getValidFormatText(playerPointsDetailModel.getRunout()));
            updateViewVisibility(ll_run_out, View.VISIBLE);
        } else {
            updateViewVisibility(ll_run_out, View.GONE);
        }


        // Fifty and hundred bonuses are separate rows, so both can be visible at once if both
        // values are nonzero.
        if (playerPointsDetailModel.getFiftyBonus() != 0) {
            tv_fifty.setText(playerPointsDetailModel.getValidFormatText(playerPointsDetailModel.getFiftyBonus()));
            updateViewVisibility(ll_fifty, View.VISIBLE);
        } else {
            updateViewVisibility(ll_fifty, View.GONE);
        }

        if (playerPointsDetailModel.getHundredBonus() != 0) {
            tv_hundred.setText(playerPointsDetailModel.getValidFormatText(playerPointsDetailModel.getHundredBonus()));
            updateViewVisibility(ll_hundred, View.VISIBLE);
        } else {
            updateViewVisibility(ll_hundred, View.GONE);
        }


        // The four- and five-wicket rows use the getFourwhb and getFivewhb values respectively.
        if (playerPointsDetailModel.getFourwhb() != 0) {
            tv_four_wicket.setText(playerPointsDetailModel.getValidFormatText(playerPointsDetailModel.getFourwhb()));
            updateViewVisibility(ll_four_wicket, View.VISIBLE);
        } else {
            updateViewVisibility(ll_four_wicket, View.GONE);
        }


        if (playerPointsDetailModel.getFivewhb() != 0) {
            tv_five_wicket.setText(playerPointsDetailModel.getValidFormatText(playerPointsDetailModel.getFivewhb()));
            updateViewVisibility(ll_five_wicket, View.VISIBLE);
        } else {
            updateViewVisibility(ll_five_wicket, View.GONE);
        }


        if (playerPointsDetailModel.getDuck() != 0) {
            tv_duck.setText(playerPointsDetailModel.getValidFormatText(playerPointsDetailModel.getDuck()));
            updateViewVisibility(ll_duck, View.VISIBLE);
        } else {
            updateViewVisibility(ll_duck, View.GONE);
        }

        // The playing-points value is read from getPlayeingPoints, spelled as the model names it.
        if (playerPointsDetailModel.getPlayeingPoints() != 0) {
            tv_playing_point.setText(playerPointsDetailModel.getValidFormatText(playerPointsDetailModel.getPlayeingPoints()));
            updateViewVisibility(ll_playing_point, View.VISIBLE);
        } else {
            updateViewVisibility(ll_playing_point, View.GONE);
        }


        if (playerPointsDetailModel.getThrower() != 0) {
            tv_thrower.setText(playerPointsDetailModel.getValidFormatText(playerPointsDetailModel.getThrower()));
            updateViewVisibility(ll_thrower, View.VISIBLE);
        } else {
            updateViewVisibility(ll_thrower, View.GONE);
        }


        if (playerPointsDetailModel.getCatcher() != 0) {
            tv_catcher.setText(playerPointsDetailModel.getValidFormatText(playerPointsDetailModel.getCatcher()));
            updateViewVisibility(ll_catcher, View.VISIBLE);
        } else {
            updateViewVisibility(ll_catcher, View.GONE);
        }


        // The ER and SR rows follow the same nonzero rule; their order here has no effect because
        // each row is set independently.
        if (playerPointsDetailModel.getTotalEr() != 0) {
            tv_er.setText(playerPointsDetailModel.getValidFormatText(playerPointsDetailModel.getTotalEr()));
            updateViewVisibility(ll_er, View.VISIBLE);
        } else {
            updateViewVisibility(ll_er, View.GONE);
        }


        if (playerPointsDetailModel.getTotalSr() != 0) {
            tv_sr.setText(playerPointsDetailModel.getValidFormatText(playerPointsDetailModel.getTotalSr()));
            updateViewVisibility(ll_sr, View.VISIBLE);
        } else {
            updateViewVisibility(ll_sr, View.GONE);
        }


        // The breakdown total is written unconditionally, even when it is 0, and its row is never
        // hidden by this method.
        tv_total_points.setText(playerPointsDetailModel.getValidFormatText(playerPointsDetailModel.getTotalpoints()));
    }
}

package com.app.ui.main.kabaddi.myteam.playerDetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.appbase.AppBaseActivity;
import com.app.model.MatchModel;
import com.app.model.PlayerModel;
import com.app.model.PlayerPointsDetailModel;
import com.app.model.webresponsemodel.EmptyResponseModel;
import com.app.ui.MyApplication;
import com.breleven.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.obvavo.retrofitwrapper.WebRequest;

import java.util.Map;

/**
 * Football's points breakdown for a kabaddi player ("DATA" = PlayerModel JSON): the match's
 * points come from the "/kabaddi" path, keyed by player id, and each non-zero category is shown.
 */
public class PlayerPointsDetailActivity extends AppBaseActivity {

    ImageView iv_player_image;
    TextView tv_player_credits, tv_player_total_points, tv_did_not_play, tv_total_points;
    private TextView tv_runs, tv_four, tv_six, tv_wickets, tv_maiden_overs, tv_catch, tv_stumped, tv_run_out, tv_fifty,
            tv_hundred, tv_four_wicket, tv_five_wicket, tv_duck, tv_playing_point, tv_sr, tv_er;
    private LinearLayout ll_runs_layout, ll_four, ll_six, ll_wickets, ll_maiden_over, ll_catch, ll_stumped, ll_run_out,
            ll_fifty, ll_hundred, ll_four_wicket, ll_five_wicket, ll_duck, ll_playing_point, ll_sr, ll_er;

    private PlayerModel getPlayerModel() {
        Bundle bundle = getIntent().getExtras();
        String data = bundle == null ? null : bundle.getString("DATA");
        return isValidString(data) ? new Gson().fromJson(data, PlayerModel.class) : null;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_player_points_detail;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();

        iv_player_image = findViewById(R.id.iv_player_image);
        tv_player_credits = findViewById(R.id.tv_player_credits);
        tv_player_total_points = findViewById(R.id.tv_player_total_points);
        tv_did_not_play = findViewById(R.id.tv_did_not_play);
        tv_total_points = findViewById(R.id.tv_total_points);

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

        updateViewVisibility(tv_did_not_play, View.GONE);
        setupHeader();
    }

    /**
     * A player who did not play and scored nothing gets the notice instead of a request.
     */
    private void setupHeader() {
        PlayerModel playerModel = getPlayerModel();
        if (playerModel == null)
            return;
        if (!playerModel.isPlaying() && Float.parseFloat(playerModel.getPoints()) == 0) {
            tv_did_not_play.setText("Player not played.");
            updateViewVisibility(tv_did_not_play, View.VISIBLE);
        } else {
            getPlayerDetail();
        }
        setHeaderTitle(playerModel.getPname());
        tv_player_credits.setText(playerModel.getCreditText());
        tv_player_total_points.setText(String.valueOf(playerModel.getPts()));
        loadImage(this, iv_player_image, null, playerModel.getPimg(), R.drawable.no_image);
    }

    private void getPlayerDetail() {
        MatchModel matchModel = MyApplication.getInstance().getSelectedMatch();
        if (matchModel == null)
            return;
        displayProgressBar(false, "Wait...");
        getWebRequestHelper().getPlayerPointsDetail("/kabaddi", matchModel.getMatchid(), this);
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        dismissProgressBar();
        super.onWebRequestResponse(webRequest);
        switch (webRequest.getWebRequestId()) {
            case 1055:
                handlePlayerPointsResponse(webRequest);
                break;
        }
    }

    /**
     * The data maps each player id to that player's points; only this player's entry is read.
     */
    private void handlePlayerPointsResponse(WebRequest webRequest) {
        EmptyResponseModel responseModel = webRequest.getResponsePojo(EmptyResponseModel.class);
        PlayerModel playerModel = getPlayerModel();
        if (responseModel == null || responseModel.isError() || !(responseModel.getData() instanceof Map) || playerModel == null)
            return;
        Gson gson = new Gson();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) responseModel.getData()).entrySet()) {
            if (String.valueOf(entry.getKey()).equalsIgnoreCase(playerModel.getPid())) {
                try {
                    PlayerPointsDetailModel model = gson.fromJson(gson.toJsonTree(entry.getValue()), PlayerPointsDetailModel.class);
                    if (model != null) {
                        setUpData(model);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void setUpData(PlayerPointsDetailModel model) {
        setRow(ll_runs_layout, tv_runs, model, model.getRun());
        setRow(ll_four, tv_four, model, model.getFour());
        setRow(ll_six, tv_six, model, model.getSix());
        setRow(ll_wickets, tv_wickets, model, model.getWicket());
        setRow(ll_maiden_over, tv_maiden_overs, model, model.getMdnover());
        setRow(ll_catch, tv_catch, model, model.getCatchX());
        setRow(ll_stumped, tv_stumped, model, model.getStumped());
        setRow(ll_run_out, tv_run_out, model, model.getRunout());
        setRow(ll_fifty, tv_fifty, model, model.getFiftyBonus());
        setRow(ll_hundred, tv_hundred, model, model.getHundredBonus());
        setRow(ll_four_wicket, tv_four_wicket, model, model.getFourwhb());
        setRow(ll_five_wicket, tv_five_wicket, model, model.getFivewhb());
        setRow(ll_duck, tv_duck, model, model.getDuck());
        setRow(ll_playing_point, tv_playing_point, model, model.getPlayeingPoints());
        setRow(ll_sr, tv_sr, model, model.getTotalSr());
        setRow(ll_er, tv_er, model, model.getTotalEr());
        tv_total_points.setText(model.getValidFormatText(model.getTotalpoints()));
    }

    /**
     * A category shows only when it is not zero.
     */
    private void setRow(LinearLayout row, TextView value, PlayerPointsDetailModel model, float points) {
        if (points != 0) {
            value.setText(model.getValidFormatText(points));
            updateViewVisibility(row, View.VISIBLE);
        } else {
            updateViewVisibility(row, View.GONE);
        }
    }
}

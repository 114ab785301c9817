/*
 * Shows one player's details and a list of point records. The player is read from the "DATA" extra
 * as JSON through Gson. initializeComponent sets up the views and the recycler, then starts the
 * ID_PLAYER_DETAIL request and fills the header, credits, total points and image. The reply
 * reaches onWebRequestResponse, which dismisses the progress bar and hands off to
 * handlePlayerPointsResponse. That method refills the list shared with PlayerPointDetailsAdapter
 * or shows the no-record text.
 */
package com.app.ui.main.cricket.myteam.playerDetail;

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
import com.app.ui.main.cricket.myteam.playerDetail.adapter.PlayerPointDetailsAdapter;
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

    RecyclerView recycler_view;
    /**
     * The adapter holds this same list, so it is only changed in place with clear and addAll,
     * followed by notifyDataSetChanged.
     */
    List<PlayerPointsModel> list = new ArrayList<>();
    PlayerPointDetailsAdapter adapter;

    /**
     * Returns null when there are no extras or isValidString rejects the "DATA" string. Each call
     * parses the JSON again and returns a new object.
     */
    private PlayerModel getPlayerModel() {
        PlayerModel playerModel = null;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String json_string = bundle.getString("DATA");
            if (isValidString(json_string))
                playerModel = new Gson().fromJson(json_string, PlayerModel.class);
        }
        return playerModel;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_player_detail;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();

        tv_no_record_found = findViewById(R.id.tv_no_record_found);
        // The no-record text stays hidden until a response reports no rows.
        updateViewVisibility(tv_no_record_found, View.GONE);

        tv_player_credits = findViewById(R.id.tv_player_credits);
        iv_player_image = findViewById(R.id.iv_player_image);
        tv_player_credits = findViewById(R.id.tv_player_credits);
        tv_player_total_points = findViewById(R.id.tv_player_total_points);


        // The recycler is attached before the null check, so an empty list is in place even when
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
        recycler_view = findViewById(R.id.recycler_view);
        adapter = new PlayerPointDetailsAdapter(list);
        recycler_view.setLayoutManager(getVerticalLinearLayoutManager());
        recycler_view.setAdapter(adapter);
        recycler_view.setNestedScrollingEnabled(true);


        ItemClickSupport.addTo(recycler_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recycler_view, int position, View view) {
                view.getId();
            }
        });


    }

    /**
     * The request is sent only when MyApplication has a selected match and a player is present. It
     * passes getSeriesid as gameType and getMtype from the match. Otherwise no progress bar is
     * shown.
     */
    private void getPlayerDetail() {
        MatchModel matchModel = MyApplication.getInstance().getSelectedMatch();
        if (matchModel == null || getPlayerModel() == null)
            return;
        String gameType = matchModel.getSeriesid();
        displayProgressBar(false, "Wait...");
        getWebRequestHelper().getPlayerDetail("", gameType, getPlayerModel(), matchModel.getMtype(), this);
    }

    @Override
    public void onWebRequestResponse(WebRequest mWebRequest) {
        // The progress bar is dismissed for every response, before dispatching on the request id.
        dismissProgressBar();
        super.onWebRequestResponse(mWebRequest);
        switch (mWebRequest.getWebRequestId()) {
            case WebRequestConstants.ID_PLAYER_DETAIL:
                handlePlayerPointsResponse(mWebRequest);
                break;
        }
    }

    private void handlePlayerPointsResponse(WebRequest mWebRequest) {

        // A null response object leaves the list and views as they were.
        PlayerPointsResponse responsePojo = mWebRequest.getResponsePojo(PlayerPointsResponse.class);
        if (responsePojo == null)
            return;

        if (!responsePojo.isError()) {
            List<PlayerPointsModel> responseList = responsePojo.getData();
            if (responseList == null)
                return;

            // Clearing first replaces the old rows. For example, 3 records give a 3-row list with
            // the text hidden, while 0 records give an empty list with tv_no_record_found shown.
            list.clear();

            if (responseList.size() > 0)
                list.addAll(responseList);
            else
                updateView(responseList);

            // UI updates are skipped once the activity is finishing.
            if (isFinishing())
                return;
            adapter.notifyDataSetChanged();
        } else {
            if (isFinishing())
                return;
            // An error response shows the no-record text but leaves the current rows in place.
            updateView(null);
        }
    }

    private void updateView(List<PlayerPointsModel> responseList) {

        // A null or empty list shows the no-record text; any rows hide it.
        if (responseList == null || responseList.size() <= 0)
            updateViewVisibility(tv_no_record_found, View.VISIBLE);
        else
            updateViewVisibility(tv_no_record_found, View.GONE);
    }
}

/*
 * Shows one player's header (name, credits, total points, picture) together with a list of
 * per-match point entries for the currently selected match's series. The player arrives as JSON in
 * the intent's DATA extra. The selected match comes from the application instance.
 * initializeComponent fills the header straight from that JSON and sends a player detail request.
 * The reply comes back through onWebRequestResponse, which copies the entries into the list shared
 * with the adapter, or shows the no-record text when the reply reports an error or holds no
 * entries.
 */
package com.app.ui.main.kabaddi.myteam.playerDetail;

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
import com.app.ui.main.kabaddi.myteam.playerDetail.adapter.PlayerPointDetailsAdapter;
import com.breleven.R;
import com.google.gson.Gson;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;
import com.utilities.ItemClickSupport;

import java.util.ArrayList;
import java.util.List;

public class PlayerDetailActivity extends AppBaseActivity {

    List<PlayerPointsModel> list = new ArrayList<>();
    PlayerPointDetailsAdapter adapter;
    RecyclerView recycler_view;
    TextView tv_no_record_found, tv_player_credits, tv_player_total_points;
    ImageView iv_player_image;

    /**
     * Parses the DATA extra on every call, so each caller gets a freshly built PlayerModel.
     * Returns null when there are no extras or isValidString rejects the string.
     */
    private PlayerModel getPlayerModel() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String data = bundle.getString("DATA");
            if (isValidString(data)) {
                return new Gson().fromJson(data, PlayerModel.class);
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
        // The empty-state text stays hidden until a reply reports an error or an empty list.
        updateViewVisibility(tv_no_record_found, View.GONE);

        tv_player_credits = findViewById(R.id.tv_player_credits);
        iv_player_image = findViewById(R.id.iv_player_image);
        tv_player_credits = findViewById(R.id.tv_player_credits);
        tv_player_total_points = findViewById(R.id.tv_player_total_points);

        initializeRecyclerView();
        // Without a player in the intent, no request is sent and the header views are left as the
        // layout defines them.
        if (getPlayerModel() == null) return;
        // This only starts the request, and its entries arrive later through onWebRequestResponse.
        // The header below is filled at once from the intent data.
        getPlayerDetail();
        PlayerModel model = getPlayerModel();
        setHeaderTitle(model.getFullname());
        tv_player_credits.setText(model.getCreditText());
        tv_player_total_points.setText(String.valueOf(model.getPts()));
        loadImage(this, iv_player_image, null, model.getPimg(), R.drawable.no_image);
    }

    private void initializeRecyclerView() {
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        // The adapter keeps this same list object, so replies must change it in place for the rows
        // to update.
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

    /**
     * Needs both the selected match and the player. The series id and match type are read from the
     * match, and "/kabaddi" is passed to the request helper as the sport path.
     */
    private void getPlayerDetail() {
        MatchModel matchModel = MyApplication.getInstance().getSelectedMatch();
        if (matchModel == null || getPlayerModel() == null) return;
        String seriesId = matchModel.getSeriesid();
        // This progress bar is dismissed at the start of onWebRequestResponse, whatever the
        // reply's id.
        displayProgressBar(false, "Wait...");
        getWebRequestHelper().getPlayerDetail("/kabaddi", seriesId, getPlayerModel(), matchModel.getMtype(), this);
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        dismissProgressBar();
        super.onWebRequestResponse(webRequest);
        // 1049: player detail request
        switch (webRequest.getWebRequestId()) {
            case WebRequestConstants.ID_PLAYER_DETAIL: {
                handlePlayerPointsResponse(webRequest);
            }
            break;
        }
    }

    /**
     * A null parsed reply changes nothing. A successful reply with a non-null list replaces the
     * rows. An error reply shows the empty-state text.
     */
    private void handlePlayerPointsResponse(WebRequest webRequest) {
        PlayerPointsResponse response = webRequest.getResponsePojo(PlayerPointsResponse.class);
        if (response == null) return;
        if (!response.isError()) {
            List<PlayerPointsModel> list = response.getData();
            if (list == null) return;
            // Clearing first keeps a repeated reply from stacking duplicate rows.
            this.list.clear();
            if (list.size() > 0) {
                this.list.addAll(list);
            } else {
                // Only the empty case reaches updateView here, which makes the no-record text
                // visible.
                updateView(list);
            }
            // Views are left alone once the activity is closing, since the reply can arrive after
            // the user has left.
            if (isFinishing()) return;
            adapter.notifyDataSetChanged();
        } else {
            if (isFinishing()) return;
            updateView(null);
        }
    }

    private void updateView(List<PlayerPointsModel> list) {
        // A null list and a zero-size list are both treated as nothing to show.
        if (list == null || (list != null && list.size() <= 0)) {
            updateViewVisibility(tv_no_record_found, View.VISIBLE);
        } else {
            updateViewVisibility(tv_no_record_found, View.GONE);
        }
    }
}

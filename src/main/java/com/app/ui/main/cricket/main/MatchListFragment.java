package com.app.ui.main.cricket.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.appbase.AppBaseFragment;
import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.MatchModel;
import com.app.model.webresponsemodel.MatchResponseModel;
import com.app.ui.MatchTimerListener;
import com.app.ui.MyApplication;
import com.app.ui.main.navmenu.livescore.details.LiveScoreDetailActivity;
import com.breleven.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;
import com.utilities.ItemClickSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of matches of the chosen sport (MyApplication's game type), loaded on init, page
 * selection and swipe, and redrawn on each match-timer tick so countdowns move. Subclasses give
 * the row adapter, the request (its reply is a MatchResponseModel under 1012 or 1021), the empty
 * text and what a row opens. A sport's subclass gives its own adapter and screens.
 */
public abstract class MatchListFragment extends AppBaseFragment implements MatchTimerListener {
    RecyclerView recycler_view;
    AppBaseRecycleAdapter adapter;
    SwipeRefreshLayout swipeRefresh;
    TextView tv_no_record_found;
    /**
     * The adapter holds this same instance. It is cleared and refilled in place, never replaced.
     */
    private List<MatchModel> list = new ArrayList<>();

    /**
     * The row adapter over list, which it keeps by reference.
     */
    protected abstract AppBaseRecycleAdapter getAdapter(List<MatchModel> list);

    /**
     * Sends the request for the matches, with this fragment as the listener.
     */
    protected abstract void getMatches();

    protected abstract String getNoRecordText();

    protected abstract void onMatchClicked(MatchModel model);

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_upcoming;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        swipeRefresh = getView().findViewById(R.id.swipeRefresh);
        swipeRefresh.setColorSchemeResources(R.color.colorOrange, R.color.colorGreen, R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMatches();
            }
        });
        tv_no_record_found = getView().findViewById(R.id.tv_no_record_found);
        updateViewVisibitity(tv_no_record_found, View.GONE);
        initializeRecyclerView();
        onPageSelected();
    }

    private void initializeRecyclerView() {
        recycler_view = getView().findViewById(R.id.recycler_view);
        adapter = getAdapter(list);
        recycler_view.setLayoutManager(getFullHeightLinearLayoutManager());
        recycler_view.setAdapter(adapter);
        recycler_view.setNestedScrollingEnabled(true);
        ItemClickSupport.addTo(recycler_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // The load-more row, if an adapter shows one, sits past the last match.
                if (position < 0 || position >= list.size()) return;
                MatchModel model = list.get(position);
                if (model != null) onMatchClicked(model);
            }
        });
    }

    @Override
    public void onPageSelected() {
        loadMatches();
    }

    private void loadMatches() {
        // The pager may select this page before its view exists; initializeComponent loads then.
        if (swipeRefresh == null || getWebRequestHelper() == null) return;
        swipeRefresh.setRefreshing(true);
        getMatches();
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        super.onWebRequestResponse(webRequest);
        if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
        switch (webRequest.getWebRequestId()) {
            // 1012 is a match list of the sport, 1021 the user's own matches.
            case WebRequestConstants.ID_MATCH_FRONT:
            case WebRequestConstants.ID_MY_MATCHES:
                handleMatchListResponse(webRequest);
                break;
        }
    }

    private void handleMatchListResponse(WebRequest webRequest) {
        MatchResponseModel responsePojo = webRequest.getResponsePojo(MatchResponseModel.class);
        if (responsePojo == null) return;
        if (isFinishing()) return;
        list.clear();
        if (!responsePojo.isError()) {
            MyApplication.getInstance().setServerdate(responsePojo.getServerdate());
            if (responsePojo.getData() != null) list.addAll(responsePojo.getData());
            MyApplication.getInstance().startTimer();
        }
        adapter.notifyDataSetChanged();
        updateNoDataView();
    }

    private void updateNoDataView() {
        if (list.size() > 0) {
            updateViewVisibitity(tv_no_record_found, View.GONE);
        } else {
            tv_no_record_found.setText(getNoRecordText());
            updateViewVisibitity(tv_no_record_found, View.VISIBLE);
        }
    }

    /**
     * The match's contests (the sport's ContestsActivity); the match becomes the selected one,
     * DATA carries its id and DATA1 this list's name.
     */
    protected void goToContestsActivity(Class<?> contestsActivity, MatchModel model) {
        MyApplication.getInstance().setSelectedMatch(model);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", model.getMatchid());
        bundle.putString("DATA1", getClass().getSimpleName());
        startMatchActivity(contestsActivity, bundle);
    }

    /**
     * The full score card of the match, which becomes the selected one.
     */
    protected void goToLiveScoreDetailActivity(MatchModel model) {
        MyApplication.getInstance().setSelectedMatch(model);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", model.getMatchid());
        startMatchActivity(LiveScoreDetailActivity.class, bundle);
    }

    private void startMatchActivity(Class<?> activity, Bundle bundle) {
        Intent intent = new Intent(getActivity(), activity);
        intent.putExtras(bundle);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    @Override
    public void onMatchTimeUpdate() {
        if (isFinishing()) return;
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getInstance().addMatchTimerListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MyApplication.getInstance().removeMatchTimerListener(this);
    }
}

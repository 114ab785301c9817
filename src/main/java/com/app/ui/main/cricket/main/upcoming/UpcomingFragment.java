/*
 * Lists upcoming matches with pull-to-refresh, opens a contests screen when a row is tapped, and
 * polls auto line-up data while the screen is visible. initializeComponent sets up the swipe
 * layout, the empty-state text and the RecyclerView, then loads through onPageSelected.
 * getUpcomingMatches sends the request after 100 ms, and onWebRequestResponse routes each result
 * by request id. The match response refills the shared list, stores the server date and starts the
 * application timer; the line-up response copies line-up values onto matches with the same id.
 * Subclasses change the adapter and the contests screen through two protected hooks.
 */
package com.app.ui.main.cricket.main.upcoming;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.appbase.AppBaseFragment;
import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.AutoLineUpModel;
import com.app.model.MatchModel;
import com.app.model.webresponsemodel.AutoLineupResponseModel;
import com.app.model.webresponsemodel.MatchResponseModel;
import com.app.ui.MatchTimerListener;
import com.app.ui.MyApplication;
import com.app.ui.main.cricket.contests.ContestsActivity;
import com.app.ui.main.cricket.main.upcoming.adapter.UpcomingAdapter;
import com.breleven.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;
import com.utilities.ItemClickSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class UpcomingFragment extends AppBaseFragment implements MatchTimerListener {
    RecyclerView recycler_view;
    AppBaseRecycleAdapter adapter;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Timer ticks run on the Timer's own thread; they post through this handler so that
     * getAutoLineupMatches runs on the handler's looper thread.
     */
    Handler handler =  new Handler();

    TextView tv_no_record_found;
    Timer timer;
    /**
     * The same instance is given to the adapter, so the code only clears and refills it and never
     * assigns a new list.
     */
    private List<MatchModel> list = new ArrayList<>();

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_upcoming;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        setupSwipeLayout();
        tv_no_record_found = getView().findViewById(R.id.tv_no_record_found);
        updateViewVisibitity(tv_no_record_found, View.GONE);
        initializeRecyclerView();
        onPageSelected();
    }

    private void setupSwipeLayout() {
        swipeRefresh = getView().findViewById(R.id.swipeRefresh);
        swipeRefresh.setColorSchemeResources(R.color.colorOrange, R.color.colorGreen, R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getUpcomingMatches();
            }
        });
    }

    @Override
    public void onPageSelected() {
        getUpcomingMatches();
    }

    private void initializeRecyclerView() {
        recycler_view = getView().findViewById(R.id.recycler_view);
        // The subclass hook picks the adapter; it receives this fragment's list instance.
        adapter = getAdapter(list);
        recycler_view.setLayoutManager(getFullHeightLinearLayoutManager());
        recycler_view.setAdapter(adapter);
        recycler_view.setHasFixedSize(true);
        recycler_view.setNestedScrollingEnabled(true);


        ItemClickSupport.addTo(recycler_view).setOnItemClickListener(
                new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                        try {
                            // The tapped position indexes the list directly; the match is stored
                            // on the application, and its id goes in DATA. DATA1 carries
                            // getClass().getSimpleName(), so a subclass sends its own name.
                            MatchModel model = list.get(position);
                            if (model == null) return;
                            // With only a default case, a tap on any view id takes the same route.
                            switch (v.getId()) {
                                default:
                                    MyApplication.getInstance().setSelectedMatch(model);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("DATA", model.getMatchid());
                                    bundle.putString("DATA1", UpcomingFragment.this.getClass().getSimpleName());
                                    goToContestsActivity(bundle);
                                    break;
                            }
                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    public void getUpcomingMatches() {
        // The request waits 100 ms and is skipped if no web request helper exists by then; the
        // spinner turns on only when a request is actually sent.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getWebRequestHelper() == null) return;
                swipeRefresh.setRefreshing(true);
                // The application's game type and FIXTURES select the list to fetch; this fragment
                // is the listener, so the result comes back through onWebRequestResponse.
                getWebRequestHelper().getListMatchFront(MyApplication.getInstance().getGemeType(), WebRequestConstants.FIXTURES, UpcomingFragment.this);
            }
        }, 100);
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        super.onWebRequestResponse(webRequest);
        // Any response stops the refresh spinner, including the periodic line-up responses.
        if (swipeRefresh != null && swipeRefresh.isRefreshing()) swipeRefresh.setRefreshing(false);
        switch (webRequest.getWebRequestId()) {
            case WebRequestConstants.ID_MATCH_FRONT:
                handleMatchListResponse(webRequest);
                break;
            case WebRequestConstants.ID_AUTO_LINEUP:
                handleAutoLineUpResponse(webRequest);
                break;
        }
    }

    private void handleMatchListResponse(WebRequest webRequest) {
        MatchResponseModel responsePojo = webRequest.getResponsePojo(MatchResponseModel.class);
        if (responsePojo == null) return;
        if (!responsePojo.isError()) {
            // The application-wide lock is held while list is rebuilt; the line-up merge below
            // takes the same lock.
            synchronized (MyApplication.getInstance().getLock()) {
                List<MatchModel> data = responsePojo.getData();
                list.clear();

                // The server date is stored before the rows redraw, so the remaining-time texts
                // compare against the newest value.
                MyApplication.getInstance().setServerdate(responsePojo.getServerdate());

                if (data != null && data.size() > 0) list.addAll(data);
                // Returning here leaves the list already refilled but skips the view refresh and
                // the timer start.
                if (isFinishing()) return;
                adapter.notifyDataSetChanged();
                updateNoDataView();
                // The application timer is started again after each successful load.
                MyApplication.getInstance().startTimer();
            }
        } else {
            // On an error response the list is emptied and the empty-state text is shown.
            if (isFinishing()) return;
            list.clear();
            adapter.notifyDataSetChanged();
            updateNoDataView();
        }
    }

    private void updateNoDataView() {
        if (list.size() > 0) {
            updateViewVisibitity(tv_no_record_found, View.GONE);
        } else {
            // The message appears only when the list has no matches, after either kind of
            // response.
            tv_no_record_found.setText("No Upcoming match available");
            updateViewVisibitity(tv_no_record_found, View.VISIBLE);
        }
    }

    /** The rows over list; a sport's subclass gives its own adapter. */
    protected AppBaseRecycleAdapter getAdapter(List<MatchModel> list) {
        return new UpcomingAdapter(list);
    }

    /** The screen a match opens; a sport's subclass gives its own. */
    protected Class<?> getContestsActivityClass() {
        return ContestsActivity.class;
    }

    private void goToContestsActivity(Bundle bundle) {
        // The target screen comes from the hook, so each subclass opens its own contests screen;
        // the fade animation is applied after startActivity.
        Intent intent = new Intent(getActivity(), getContestsActivityClass());
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);

    }

    @Override
    public void onMatchTimeUpdate() {
        // Each tick redraws every row so that the remaining-time texts advance; nothing happens
        // once the fragment is finishing.
        if (isFinishing()) return;
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getInstance().addMatchTimerListener(this);
        // Polling starts on every resume. onPause cancels it.
        startTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        MyApplication.getInstance().removeMatchTimerListener(this);
        System.out.println("AAAAAAAAAAAAAAAAA ========");
        // timer is set in onResume, which must have run before this pause.
        timer.cancel();

    }

    // polls the auto line-up every 10 seconds on the main thread
    private void startTimer() {
        // A new Timer is created on each resume; the first poll runs after 10 ms and then every
        // 10,000 ms.
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        getAutoLineupMatches();
                    }
                });
            }

        }, 10, 10 * 1000);
    }

    private void getAutoLineupMatches() {
        if (getWebRequestHelper() == null) return;
        // The reply arrives in onWebRequestResponse under ID_AUTO_LINEUP.
        getWebRequestHelper().getAutoLineupMatchFront(this);
    }

    private void handleAutoLineUpResponse(WebRequest webRequest) {
        AutoLineupResponseModel responsePojo = webRequest.getResponsePojo(AutoLineupResponseModel.class);
        if (responsePojo == null) return;
        if (!responsePojo.isError()) {
            synchronized (MyApplication.getInstance().getLock()) {
                List<AutoLineUpModel> data = responsePojo.getData();
                List<MatchModel> tempList = new ArrayList<>();

                // If either the match list or the line-up data is empty, the list stays as it is
                // and nothing is redrawn.
                if (list != null && list.size() > 0 && data != null && data.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        MatchModel matchModel = list.get(i);
                        for (int j = 0; j < data.size(); j++) {
                            // Match ids are compared ignoring case, and each match is checked
                            // against every entry; if two entries share an id, the later one's
                            // line-up wins. For example, 20 matches and 5 entries make 100
                            // comparisons.
                            if (matchModel.getMatchid().equalsIgnoreCase(data.get(j).getMatchid()))
                                matchModel.setLineup(data.get(j).getLineup());
                        }
                        tempList.add(matchModel);
                    }

                    // tempList holds the same match objects in the same order, so clearing and
                    // refilling keeps the shared list's order; only the line-up fields change.
                    list.clear();
                    list.addAll(tempList);
                    tempList.clear();

                    if (isFinishing()) return;
                    adapter.notifyDataSetChanged();
                    updateNoDataView();
                    MyApplication.getInstance().startTimer();
                }
            }
        }
    }


}

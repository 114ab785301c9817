/*
 * Builds the home dashboard. It binds a banner list and a games list, asks the server for
 * dashboard data once the views are set up, and refreshes the stored profile on each resume.
 * Server replies come back through onWebRequestResponse, which fills both adapters, publishes the
 * games list on MyApplication.livegames, and shows or hides each section by whether its list has
 * items. Tapping a game row routes by position to the Unity screen or to fragments added by the
 * hosting DashboardActivity. The offer rows open the refer screen or an in-app web page.
 */
package com.app.ui.aafinal.main.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.app.appbase.AppBaseFragment;
import com.app.model.GamePlayRequestModel;
import com.app.model.UpdateModel;
import com.app.model.UserModel;
import com.app.model.responseModel.DashboardResposeModel;
import com.app.model.responseModel.OtpVerifyResposeModel;
import com.app.preferences.UserPrefs;
import com.app.ui.MyApplication;
import com.app.ui.aafinal.refer.ReferActivity;
import com.app.ui.main.navmenu.BottombarFragment;
import com.app.ui.profile.EditProfileActivity;
import com.app.ui.unity.RngOveriderActivity;
import com.app.ui.webview.WebviewActivity;
import com.breleven.R;
import com.fcm.NotificationPrefs;
import com.google.gson.Gson;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;
import com.utilities.ItemClickSupport;

public class DashboardFragment extends AppBaseFragment implements BottombarFragment.BottomBarFragmentInterFace {

    UserModel userModel;
    RecyclerView rv_event, rv_games;
    BannerAdapter bannerAdapter;
    GamesAdapter gamesAdapter;
    LinearLayout ll_event, ll_banner, ll_offer,ll_all_offer;
    /**
     * When true, the next onResume skips the profile refresh once and clears the flag.
     */
    boolean fromPermission = false;
    boolean cangoback = false;

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_dashboard;
    }


    /**
     * Must run once the fragment's view exists, because each findViewById below goes through
     * getView(), which returns null before the view is created.
     */
    @Override
    public void initializeComponent() {
        super.initializeComponent();
        ((DashboardActivity) getActivity()).getToolBarFragment().updateToolbar();
        UserPrefs userPrefs = getUserPrefs();
        // Cached user whose id keys the dashboard, profile and token requests.
        userModel = userPrefs.getLoggedInUser();

        rv_event = getView().findViewById(R.id.rv_event);
        rv_games = getView().findViewById(R.id.rv_games);
        ll_event = getView().findViewById(R.id.ll_event);
        ll_banner = getView().findViewById(R.id.ll_banner);
        ll_offer = getView().findViewById(R.id.ll_offer);
        ll_all_offer = getView().findViewById(R.id.ll_all_offer);

        ll_offer.setOnClickListener(this);
        ll_all_offer.setOnClickListener(this);

        // Both adapters are created before the dashboard request goes out, because its response
        // handler writes straight into them.
        initializeGamesRecyclerView();
        initializeBannerRecyclerView();

        requestForGetDashboard();
    }

    /**
     * Binds the banner adapter to rv_event; banner taps are received but lead to no action.
     */
    private void initializeBannerRecyclerView() {
        bannerAdapter = new BannerAdapter(getContext());
        rv_event.setHasFixedSize(true);
        rv_event.setNestedScrollingEnabled(true);
        rv_event.setAdapter(bannerAdapter);
        ItemClickSupport.addTo(rv_event).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
            }
        });
    }

    /**
     * Binds the games adapter to rv_games. Clicks are routed by list position, not by game data: 0
     * opens the Unity game, 1 opens the fantasy section, 2 the rummy section, and any other
     * position does nothing.
     */
    private void initializeGamesRecyclerView() {
        gamesAdapter = new GamesAdapter(getContext());
        rv_games.setAdapter(gamesAdapter);
        rv_games.setHasFixedSize(true);
        rv_games.setNestedScrollingEnabled(true);
        ItemClickSupport.addTo(rv_games).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                if (position == 0) {
                    // Positions 0 and 1 need a non-empty email. Without one, the user sees a toast
                    // and is sent to profile editing, and the game is not opened. Position 2 has
                    // no such check.
                    if (getUserModel().getEmail().isEmpty()) {
                        showCustomToast("please enter email id to play");
                        gotoProfileActivity(null);
                        return;
                    }
                    gotoUnity();
                } else if (position == 1) {
                    if (getUserModel().getEmail().isEmpty()) {
                        showCustomToast("please enter email id to play");
                        gotoProfileActivity(null);
                        return;
                    }
                    ((DashboardActivity) getActivity()).addFantasyFragment();
                } else if (position == 2) {
                    ((DashboardActivity) getActivity()).addRummyFragment();
                }
            }
        });
    }


    /**
     * Opens profile editing with an optional bundle of extras, where null means none, and swaps in
     * the alpha fade transitions right after the start.
     */
    private void gotoProfileActivity(Bundle bundle) {
        Intent intent = new Intent(getActivity(), EditProfileActivity.class);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent, null);
        getActivity().overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    /**
     * Receives the clicks registered in initializeComponent; any other view id falls through with
     * no action.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_offer:
               startActivity(new Intent(getActivity(), ReferActivity.class));
                break;
            case R.id.ll_all_offer:
                // The offers page address is built by appending the CMS path to this base, and the
                // screen is titled Offers.
                String url =   "https://app.example/pages/";
                WebviewActivity.openWebView(getActivity(),
                        "Offers", (url+"cmsPages/offers"));

                break;
        }

    }

    /**
     * Sends the user id together with the notification token held in NotificationPrefs to the
     * token-update request.
     */
    private void updateToken() {
        UpdateModel updateModel = new UpdateModel();
        updateModel.setUserid(userModel.getId());
        updateModel.setFcmid(NotificationPrefs.getInstance(getContext()).getNotificationToken());
        getWebRequestHelper().requestForUpdateToken(updateModel, this);
    }

    /**
     * Sends the user id, plus the app version name only when the application has device info;
     * otherwise appinfo stays unset.
     */
    private void requestForGetDashboard() {
        UpdateModel updateModel = new UpdateModel();
        updateModel.setUserid(userModel.getId());
        if(MyApplication.getInstance().getDeviceInfoModal()!=null)
        updateModel.setAppinfo(MyApplication.getInstance().getDeviceInfoModal().getAppVersionName());
        getWebRequestHelper().requestForGetDashboard(updateModel, this);
    }

    private void getProfile() {
        getWebRequestHelper().requestForGetProfile(userModel.getId(), this);
    }

    @Override
    public void onBottonbarItemClick(View view) {

    }

    /**
     * Hides the progress bar first, then lets the base class see the reply before branching on its
     * request id. Ids not listed here get no handling in this method.
     */
    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        dismissProgressBar();
        super.onWebRequestResponse(webRequest);
        switch (webRequest.getWebRequestId()) {
            // dashboard request
            case WebRequestConstants.ID_GET_TOURNAMENT:
                if (webRequest.isSuccess()) {
                    // The raw response string is parsed with Gson. A data block fills the screen,
                    // a reply without data shows its own message, and a null parse result or a
                    // failed request shows the error extracted from the response.
                    DashboardResposeModel dashboardResposeModel = new Gson().fromJson(webRequest.getResponseString(), DashboardResposeModel.class);
                    if (dashboardResposeModel != null && dashboardResposeModel.getData() != null) {
                        DashboardResposeModel.DashboardModel dashboardModel = dashboardResposeModel.getData();
                        // The same list reference goes to the application instance and to the
                        // games adapter, which keeps it as given.
                        MyApplication.getInstance().livegames = dashboardModel.getGames();
                        gamesAdapter.setData(dashboardModel.getGames());
                        bannerAdapter.setData(dashboardModel.getBanners());
                        // Each section hides when its list is null or empty. For example, zero
                        // banners set ll_banner to GONE, while ll_event follows the games list.
                        if (dashboardModel.getBanners() != null && dashboardModel.getBanners().size() > 0) {
                            ll_banner.setVisibility(View.VISIBLE);
                        } else {
                            ll_banner.setVisibility(View.GONE);
                        }

                        if (dashboardModel.getGames() != null && dashboardModel.getGames().size() > 0) {
                            ll_event.setVisibility(View.VISIBLE);
                        } else {
                            ll_event.setVisibility(View.GONE);
                        }
                    } else if (dashboardResposeModel != null) {
                        showCustomToast(dashboardResposeModel.getMessage());
                    } else {
                        showCustomToast(webRequest.getErrorMessageFromResponse());
                    }
                } else {
                    showCustomToast(webRequest.getErrorMessageFromResponse());
                }
                break;
            // profile request
            case WebRequestConstants.ID_GET_PROFILE:
                if (webRequest.isSuccess()) {
                    // On success, the user stored in preferences is replaced by the returned data;
                    // if the data is absent, the response's error message is shown instead.
                    OtpVerifyResposeModel otpVerifyResposeModel = webRequest.getResponsePojo(OtpVerifyResposeModel.class);
                    if (otpVerifyResposeModel.getData() != null) {
                        getUserPrefs().updateLoggedInUser(otpVerifyResposeModel.getData());
                    } else {
                        showCustomToast(webRequest.getErrorMessageFromResponse());
                    }
                } else {
                    showCustomToast(webRequest.getErrorMessageFromResponse());
                }
                break;
        }
    }

    /**
     * Clears cangoback on every resume, then refreshes the profile unless fromPermission asks to
     * skip this one resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        cangoback = false;
        if (fromPermission) {
            fromPermission = false;
            return;
        }
        getProfile();

    }


    /**
     * Packs email, phone as username, password, player name and user id into the request for the
     * Unity screen. Email is assigned twice, and the later value, from getUserModel(), is the one
     * kept.
     */
    private void gotoUnity() {
        GamePlayRequestModel requestModel = new GamePlayRequestModel();
        requestModel.email = userModel.getEmail();
        requestModel.username = userModel.getPhone();
        requestModel.password = userModel.getPassword();
        requestModel.name = getUserModel().getPlayer_name();
        requestModel.email = getUserModel().getEmail();
        requestModel.userid = getUserModel().getUserid();
        goToUnityActiviy(requestModel);
    }

    /**
     * Starts RngOveriderActivity with the model serialised as JSON under the DATA extra; a null
     * model starts it with no extra.
     */
    public void goToUnityActiviy(GamePlayRequestModel gameModel) {
        Intent intent = new Intent(getActivity(), RngOveriderActivity.class);
        if (gameModel != null) {
            intent.putExtra("DATA", new Gson().toJson(gameModel));
        }
        startActivity(intent);
    }

}

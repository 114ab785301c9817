package com.app.ui.rummy;

import android.os.Bundle;

import com.app.appbase.AppBaseFragment;
import com.app.model.AddMoneyModel;
import com.app.model.UserModel;
import com.app.model.responseModel.SearchResposeModel;
import com.app.preferences.UserPrefs;
import com.app.ui.aafinal.main.dashboard.DashboardActivity;
import com.breleven.R;
import com.google.gson.Gson;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

/**
 * Loads the logged-in user, updates the dashboard toolbar, and requests the game category list for
 * that user's id. Replies come back to onWebRequestResponse, which only handles the game-search
 * request id. It shows a toast when that search fails or returns an empty list.
 */
public class RummyFragment extends AppBaseFragment {


    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_rummy;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        ((DashboardActivity) getActivity()).getToolBarFragment().updateToolbar();
        UserPrefs userPrefs = getUserPrefs();
        // When no user is logged in, userModel stays null, and requestForGameCategory then fails
        // reading its id.
        if (userPrefs.getLoggedInUser() != null) {
            userModel = userPrefs.getLoggedInUser();
        }



        requestForGameCategory();

    }

    private void requestForGameCategory() {
        AddMoneyModel addMoneyModel = new AddMoneyModel();
        addMoneyModel.setUserid(userModel.getId());
        // The progress bar is dismissed on every reply, whatever its request id.
        displayProgressBar(false);
        getWebRequestHelper().requestForGameCategory(addMoneyModel, this);
    }

    private void requestForSearchGame() {
    }



    UserModel userModel;


    private void gotoTournamentPlayerActivity(Bundle bundle, int type) {
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        super.onWebRequestResponse(webRequest);
        dismissProgressBar();
        if (webRequest.getWebRequestId() == WebRequestConstants.ID_GAME_SEARCH) {
            if (webRequest.isSuccess()) {
                // The raw response string is parsed with Gson into SearchResposeModel.
                SearchResposeModel searchResposeModel = new Gson().fromJson(webRequest.getResponseString(), SearchResposeModel.class);
                if (searchResposeModel != null && searchResposeModel.getData() != null) {
                    // A non-empty result list produces no visible change here.
                    if (searchResposeModel.data.size() == 0) {
                        showCustomToast("No Data Found");
                    }
                } else {
                    showCustomToast(webRequest.getErrorMessageFromResponse());
                }
            } else {
                showCustomToast(webRequest.getErrorMessageFromResponse());
            }
        }
    }

}

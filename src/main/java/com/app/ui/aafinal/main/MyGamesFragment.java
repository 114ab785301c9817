/*
 * Shows the signed-in user's game history. initializeComponent sets up the list and sends a
 * history request for the user's id while a progress bar shows. onWebRequestResponse fills
 * TournamentContestAdapter with the returned games. When the request fails, or the list comes back
 * null or empty, the list is hidden and tv_no_data is shown instead.
 */
package com.app.ui.aafinal.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.appbase.AppBaseFragment;
import com.app.model.TransactionModel;
import com.app.model.UpdateModel;
import com.app.model.responseModel.GameHistoryResposeModel;
import com.app.ui.aafinal.tournament_list.TournamentContestAdapter;
import com.breleven.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

import java.util.ArrayList;

/**
 * "My Games": the user's game history (request 20), one TournamentContestAdapter row a game.
 */
public class MyGamesFragment extends AppBaseFragment {
    RecyclerView rv_games;
    View tv_no_data;
    TournamentContestAdapter adapter;

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_my_games;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        rv_games = getView().findViewById(R.id.rv_games);
        tv_no_data = getView().findViewById(R.id.tv_no_data);
        adapter = new TournamentContestAdapter(getContext());
        rv_games.setAdapter(adapter);
        requestForGameHistory();
    }

    private void requestForGameHistory() {
        UpdateModel updateModel = new UpdateModel();
        updateModel.setUserid(getUserModel().getId());
        displayProgressBar(false);
        // Passing this as the callback sends the reply to onWebRequestResponse.
        getWebRequestHelper().requestForGameHistory(updateModel, this);
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // The progress bar is dismissed before the id check, so any response closes it, not only
        // the game history reply.
        dismissProgressBar();
        super.onWebRequestResponse(webRequest);
        if (webRequest.getWebRequestId() != WebRequestConstants.ID_GET_GAME_HISTORY) {
            return;
        }
        ArrayList<TransactionModel> games = null;
        if (webRequest.isSuccess()) {
            // A missing body or a body without data leaves games null, which is handled the same
            // as an empty history.
            GameHistoryResposeModel responseModel = webRequest.getResponsePojo(GameHistoryResposeModel.class);
            if (responseModel != null && responseModel.getData() != null) {
                games = responseModel.getData().getGamehistory();
            }
        } else {
            showCustomToast(webRequest.getErrorMessageFromResponse());
        }
        // On failure a toast shows the server's error. With no games the adapter keeps any rows it
        // had before; they are only hidden.
        boolean hasGames = games != null && !games.isEmpty();
        if (hasGames) {
            adapter.setData(games);
        }
        // The two calls swap the views, so exactly one of the list and the empty message is
        // visible.
        updateViewVisibitity(rv_games, hasGames ? View.VISIBLE : View.GONE);
        updateViewVisibitity(tv_no_data, hasGames ? View.GONE : View.VISIBLE);
    }
}

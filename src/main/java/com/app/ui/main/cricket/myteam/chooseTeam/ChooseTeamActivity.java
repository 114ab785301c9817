package com.app.ui.main.cricket.myteam.chooseTeam;

import android.content.Intent;
import android.os.Bundle;

import com.app.model.ContestModel;
import com.app.model.TeamModel;
import com.app.model.UserModel;
import com.app.model.WalletModel;
import com.app.model.webrequestmodel.JoinContestRequestModel;
import com.app.model.webresponsemodel.EmptyResponseModel;
import com.app.model.webresponsemodel.PreJoinResponseModel;
import com.app.ui.dialogs.joinconfirmdialog.ConfirmationJoinContestDialog;
import com.app.ui.main.cricket.myteam.myTeams.MyTeamsActivity;
import com.app.ui.main.navmenu.myaccount.LowBalanceActivity;
import com.breleven.R;
import com.google.gson.Gson;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

/**
 * Joins a contest with one of the user's teams: "DATA1" is the contest id, "DATA2" the contest as
 * JSON. The list is MyTeamsActivity's (edit, preview, clone, create); a tap on a team confirms the
 * entry with ConfirmationJoinContestDialog, then joins, or sends a short balance to
 * LowBalanceActivity.
 */
public class ChooseTeamActivity extends MyTeamsActivity {

    public ContestModel getContestModel() {
        if (getIntent().getExtras() != null) {
            String contestData = getIntent().getExtras().getString("DATA2");
            if (isValidString(contestData)) {
                return new Gson().fromJson(contestData, ContestModel.class);
            }
        }
        return null;
    }

    public String getContestId() {
        return getIntent().getExtras() == null ? null : getIntent().getExtras().getString("DATA1");
    }

    /**
     * "DATA" is the boolean true from the contest list and after a team is created, or the wallet
     * as JSON from the balance dialog. Both mean joining here; only the wallet is kept.
     */
    public WalletModel getWalletModel() {
        Object data = getIntent().getExtras() == null ? null : getIntent().getExtras().get("DATA");
        if (data instanceof String && isValidString((String) data)) {
            return new Gson().fromJson((String) data, WalletModel.class);
        }
        return null;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();

        // The balance the contest screen fetched goes on the stored user, where the toolbar shows it.
        WalletModel walletModel = getWalletModel();
        UserModel userModel = getUserModel();
        if (walletModel != null && userModel != null) {
            userModel.setWalletModel(walletModel);
            getUserPrefs().updateLoggedInUser(userModel);
        }
    }

    @Override
    protected void onTeamClicked(TeamModel teamModel) {
        ContestModel contestModel = getContestModel();
        if (contestModel == null || getMatchModel() == null)
            return;
        if (contestModel.isContestFull()) {
            showErrorMsg("Contest already full");
            return;
        }
        final JoinContestRequestModel requestModel = new JoinContestRequestModel();
        requestModel.matchid = getMatchModel().getMatchid();
        requestModel.poolcontestid = isValidString(getContestId()) ? getContestId() : contestModel.getId();
        requestModel.teamid = teamModel.getId();

        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(requestModel));
        final ConfirmationJoinContestDialog dialog = ConfirmationJoinContestDialog.getInstance(bundle);
        dialog.setConfirmationJoinContestListener(new ConfirmationJoinContestDialog.ConfirmationJoinContestListener() {
            @Override
            public void onProceed() {
                dialog.dismiss();
                joinContest(requestModel);
            }

            @Override
            public void lowBalance(PreJoinResponseModel.PreJoinedModel preJoinedModel) {
                dialog.dismiss();
                goToLowBalanceActivity(preJoinedModel);
            }
        });
        dialog.show(getFm(), ConfirmationJoinContestDialog.class.getSimpleName());
    }

    private void joinContest(JoinContestRequestModel requestModel) {
        displayProgressBar(false, "Wait...");
        getWebRequestHelper().joinContest(requestModel, this);
    }

    private void goToLowBalanceActivity(PreJoinResponseModel.PreJoinedModel preJoinedModel) {
        Intent intent = new Intent(this, LowBalanceActivity.class);
        intent.putExtra("DATA", new Gson().toJson(preJoinedModel));
        startActivity(intent);
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        super.onWebRequestResponse(webRequest);
        switch (webRequest.getWebRequestId()) {
            case WebRequestConstants.ID_JOIN_CONTEST:
                handleJoinContestResponse(webRequest);
                break;
        }
    }

    /**
     * Joined: the message, then back to the contests. Not joined: the server's reason.
     */
    private void handleJoinContestResponse(WebRequest webRequest) {
        EmptyResponseModel responseModel = webRequest.getResponsePojo(EmptyResponseModel.class);
        if (responseModel == null)
            return;
        if (!responseModel.isError()) {
            showCustomToast(responseModel.getMsg());
            setResult(RESULT_OK);
            supportFinishAfterTransition();
        } else {
            showErrorMsg(responseModel.getMsg());
        }
    }
}

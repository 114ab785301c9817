/*
 * Takes the invite code the user types, asks the server for its contest, and for a usable contest
 * opens a confirmation dialog that leads either to team choice or to adding cash. checkInviteCode
 * validates the code and sends it. onWebRequestResponse passes the reply to
 * handleInviteCodeResponse, which stops on errors and full contests before building the dialog.
 * The selected match is read from MyApplication on each use and gives the match id for both the
 * code check and the join request. Subclasses change only the team choice screen.
 */
package com.app.ui.main.cricket.privateContests;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.appbase.AppBaseActivity;
import com.app.model.ContestModel;
import com.app.model.InviteCodeRequestModel;
import com.app.model.MatchModel;
import com.app.model.webrequestmodel.JoinContestRequestModel;
import com.app.model.webresponsemodel.ContestDetailResponseModel;
import com.app.model.webresponsemodel.PreJoinResponseModel;
import com.app.ui.MyApplication;
import com.app.ui.dialogs.joinconfirmdialog.ConfirmationJoinPrivateContestDialog;
import com.app.ui.main.cricket.myteam.chooseTeam.ChooseTeamActivity;
import com.app.ui.main.navmenu.myaccount.LowBalanceActivity;
import com.breleven.R;
import com.google.gson.Gson;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

/**
 * Joins a private contest of the selected match by its invite code: the code is checked (1061),
 * the contest's entry is confirmed (ConfirmationJoinPrivateContestDialog), then the user picks a
 * team for it (ChooseTeamActivity), or adds cash when the balance is short (LowBalanceActivity).
 * Football's and kabaddi's InviteCodeActivity give their own team choice.
 */
public class InviteCodeActivity extends AppBaseActivity {

    EditText et_invite_code;
    TextView tv_join_contest;

    public MatchModel getMatchModel() {
        return MyApplication.getInstance().getSelectedMatch();
    }

    protected Class<?> getChooseTeamActivityClass() {
        return ChooseTeamActivity.class;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_invite_code;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        et_invite_code = findViewById(R.id.et_invite_code);
        tv_join_contest = findViewById(R.id.tv_join_contest);
        tv_join_contest.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_join_contest:
                checkInviteCode();
                break;
        }
    }

    private void checkInviteCode() {
        // Trimmed, so a code of only spaces counts as empty.
        String code = et_invite_code.getText().toString().trim();
        if (code.isEmpty()) {
            showErrorMsg("Please enter invite code");
            return;
        }
        // With no selected match nothing is sent and no message is shown.
        if (getMatchModel() == null) return;
        InviteCodeRequestModel requestModel = new InviteCodeRequestModel();
        requestModel.matchid = getMatchModel().getMatchid();
        requestModel.ccode = code;
        // The progress bar stays up until a response dismisses it.
        displayProgressBar(false);
        getWebRequestHelper().checkInviteCode(requestModel, this);
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        super.onWebRequestResponse(webRequest);
        dismissProgressBar();
        switch (webRequest.getWebRequestId()) {
            // the contest of the invite code
            case WebRequestConstants.ID_CHECK_INVITE_CODE:
                handleInviteCodeResponse(webRequest);
                break;
        }
    }

    private void handleInviteCodeResponse(WebRequest webRequest) {
        ContestDetailResponseModel responseModel = webRequest.getResponsePojo(ContestDetailResponseModel.class);
        // A null pojo means the reply could not be read, so the message comes from the raw
        // response.
        if (responseModel == null) {
            showErrorMsg(webRequest.getErrorMessageFromResponse());
            return;
        }
        ContestModel contestModel = responseModel.getData();
        if (responseModel.isError() || contestModel == null) {
            // The server's message is preferred; the fixed text is used only when it is blank.
            showErrorMsg(isValidString(responseModel.getMsg()) ? responseModel.getMsg() : "Invalid invite code");
            return;
        }
        // A full contest stops here, before any join dialog.
        if (contestModel.isContestFull()) {
            showErrorMsg("Contest already full");
            return;
        }
        addConfirmationJoinPrivateContestDialog(contestModel);
    }

    private void addConfirmationJoinPrivateContestDialog(final ContestModel contestModel) {
        // The dialog gets only the match id and the contest id, as JSON under DATA; its listener
        // is handed a pre-join model for either outcome.
        JoinContestRequestModel requestModel = new JoinContestRequestModel();
        requestModel.matchid = getMatchModel().getMatchid();
        requestModel.poolcontestid = contestModel.getId();
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(requestModel));
        final ConfirmationJoinPrivateContestDialog dialog = ConfirmationJoinPrivateContestDialog.getInstance(bundle);
        dialog.setConfirmationJoinContestListener(new ConfirmationJoinPrivateContestDialog.ConfirmationJoinContestListener() {
            @Override
            public void onProceed(PreJoinResponseModel.PreJoinedModel preJoinedModel) {
                dialog.dismiss();
                // The dialog is dismissed before leaving, so it is not left attached to this
                // screen.
                goToChooseTeamActivity(contestModel);
            }

            @Override
            public void lowBalance(PreJoinResponseModel.PreJoinedModel preJoinedModel) {
                dialog.dismiss();
                Intent intent = new Intent(InviteCodeActivity.this, LowBalanceActivity.class);
                // The pre-join model goes to the top-up screen as JSON under DATA; this screen is
                // not finished, so the user can come back to it.
                intent.putExtra("DATA", new Gson().toJson(preJoinedModel));
                startActivity(intent);
            }
        });
        dialog.show(getFm(), "Join Private Contest");
    }

    /**
     * As on the contests screen: DATA true, DATA2 the contest JSON, DATA1 its id.
     */
    private void goToChooseTeamActivity(ContestModel contestModel) {
        Intent intent = new Intent(this, getChooseTeamActivityClass());
        intent.putExtra("DATA", true);
        intent.putExtra("DATA2", new Gson().toJson(contestModel));
        intent.putExtra("DATA1", String.valueOf(contestModel.getId()));
        startActivity(intent);
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
        // Finished after team choice starts, so going back from team choice skips the code screen.
        supportFinishAfterTransition();
    }
}

/*
 * Confirms joining a contest. The dialog opens with the fee card hidden and a wait panel showing,
 * then sends a pre-join request built from the JSON stored under "DATA" in its arguments.
 * initializeComponent binds the views and calls callPreJoinContest; the reply comes back through
 * onWebRequestResponse to handleCustomerPreJoinContestResponse, which stores the data in
 * preJoinedModel and calls setupData. Depending on the fee, setupData either shows the breakdown
 * or passes the data to the listener's lowBalance. The listener must be set before the reply
 * arrives, because lowBalance is called without a null check, while onProceed is guarded.
 */
package com.app.ui.dialogs.joinconfirmdialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.app.appbase.AppBaseDialogFragment;
import com.app.model.MatchModel;
import com.app.model.UserModel;
import com.app.model.webrequestmodel.JoinContestRequestModel;
import com.app.model.webresponsemodel.PreJoinResponseModel;
import com.app.ui.MyApplication;
import com.base.BaseFragment;
import com.breleven.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;
import com.utilities.DeviceScreenUtil;

public class ConfirmationJoinContestDialog extends AppBaseDialogFragment {
    /**
     * Holds the fee breakdown. It stays invisible until setupData fills it.
     */
    CardView cv_data;
    public static ConfirmationJoinContestDialog getInstance(Bundle dataBundle) {
        ConfirmationJoinContestDialog messageDialog = new ConfirmationJoinContestDialog();
        messageDialog.setArguments(dataBundle);
        return messageDialog;
    }
    /**
     * Reads the selected match from the application singleton rather than from this dialog's
     * arguments.
     */
    public MatchModel getMatchModel() {
        return MyApplication.getInstance().getSelectedMatch();
    }
    ImageView iv_close;
    ImageView iv_info;
    TextView tv_remain_balance;
    TextView tv_entry;
    TextView tv_cash_bonus;
    TextView tv_pay;
    TextView tv_join_confirmation_text;
    TextView tv_join_contest;
    /**
     * Returns null when there are no arguments, when "DATA" is missing or fails isValidString, or
     * when Gson throws JsonSyntaxException. Each call builds a new object from the string.
     */
    public JoinContestRequestModel getJoinContestRequestModel() {
        Bundle bundle = getArguments();
        String requestString = bundle == null ? null : bundle.getString("DATA");
        if (isValidString(requestString)) {
            try {
                Gson gson = new Gson();
                return gson.fromJson(requestString, JoinContestRequestModel.class);
            } catch (JsonSyntaxException ex) {
                return null;
            }
        }
        return null;
    }
    /**
     * onProceed fires when the join button is tapped; lowBalance fires from setupData when the fee
     * is above zero.
     */
    ConfirmationJoinContestListener confirmationJoinContestListener;
    public void setConfirmationJoinContestListener(ConfirmationJoinContestListener confirmationJoinContestListener) {
        this.confirmationJoinContestListener = confirmationJoinContestListener;
    }
    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_confirm_join_contest;
    }
    @Override
    public int getFragmentContainerResourceId(BaseFragment baseFragment) {
        return 0;
    }
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlmp = window.getAttributes();
        wlmp.gravity = Gravity.CENTER;
        wlmp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Width is 90% of the screen width, and the content behind is dimmed to 0.8.
        wlmp.width = DeviceScreenUtil.getInstance().getWidth(0.9f);
        wlmp.dimAmount = 0.8f;
    }
    @Override
    public void initializeComponent() {
        super.initializeComponent();
        cv_data = getView().findViewById(R.id.cv_data);
        // INVISIBLE keeps the card's layout space while the wait panel is visible.
        updateViewVisibitity(cv_data, View.INVISIBLE);
        iv_close = getView().findViewById(R.id.iv_close);
        iv_info = getView().findViewById(R.id.iv_info);
        tv_remain_balance = getView().findViewById(R.id.tv_remain_balance);
        tv_entry = getView().findViewById(R.id.tv_entry);
        tv_cash_bonus = getView().findViewById(R.id.tv_cash_bonus);
        tv_pay = getView().findViewById(R.id.tv_pay);
        tv_join_confirmation_text = getView().findViewById(R.id.tv_join_confirmation_text);
        tv_join_contest = getView().findViewById(R.id.tv_join_contest);
        rl_dialog_wait = getView().findViewById(R.id.rl_dialog_wait);
        tv_loader_msg = getView().findViewById(R.id.tv_loader_msg);
        tv_loader_msg.setText("");
        updateViewVisibitity(rl_dialog_wait, View.VISIBLE);
        iv_close.setOnClickListener(this);
        iv_info.setOnClickListener(this);
        tv_join_contest.setOnClickListener(this);
        // The request is sent only after all views are bound, since the reply handler fills them.
        callPreJoinContest();

    }
    RelativeLayout rl_dialog_wait;
    TextView tv_loader_msg;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_join_contest:
                if (confirmationJoinContestListener != null) {
                    confirmationJoinContestListener.onProceed();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Written by the reply handler right before setupData, which reads only this field.
     */
    PreJoinResponseModel.PreJoinedModel preJoinedModel;

    private void setupData() {
        if (preJoinedModel != null) {
            // Example: with getFees() returning 20, the wallet from the reply replaces the user's
            // wallet and is saved to preferences, then lowBalance is called. The card stays hidden
            // and the wait panel stays visible.
            if (preJoinedModel.getFees() > 0) {
                UserModel userModel = getUserModel();
                if (preJoinedModel.getWallet() != null && userModel != null) {
                    userModel.setWalletModel(preJoinedModel.getWallet());
                    updateUserInPrefs();
                }
                confirmationJoinContestListener.lowBalance(preJoinedModel);
            } else {
                // Each amount is shown with the inherited currency_symbol in front. Afterwards the
                // card is shown and the wait panel is removed.
                tv_remain_balance.setText("Unutilized Balance + Winnings = " + currency_symbol + preJoinedModel.getRemainBalancetext());
                tv_entry.setText(currency_symbol + preJoinedModel.getEnteryFeestext());
                tv_cash_bonus.setText("- " + currency_symbol + preJoinedModel.getUsedBonusText());
                tv_pay.setText(currency_symbol + preJoinedModel.getPayBalanceWalletText());
                updateViewVisibitity(cv_data, View.VISIBLE);
                updateViewVisibitity(rl_dialog_wait, View.GONE);
                String template=getResources().getString(R.string.join_confirmation_text);
                // The format arguments are the bonus deduction as a string, then the app name.
                String text = String.format(template,""+preJoinedModel.getBonsdeduction(),getResources().getString(R.string.app_name));
                tv_join_confirmation_text.setText(text);
            }
        } else {
            // A success reply with no data closes the dialog.
            dismiss();
        }
    }
     private void callPreJoinContest() {
        // Without a parsable request model, nothing is sent and the wait panel stays up. The model
        // is parsed again on each getter call.
        if (getJoinContestRequestModel() != null) {
            String id = getJoinContestRequestModel().matchid;
            if (!isValidString(id)) {
                dismiss();
                return;
            }

            getWebRequestHelper().preJoinContest(getJoinContestRequestModel(), this);
        }
    }
    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        super.onWebRequestResponse(webRequest);
        // A 401 closes the dialog once the base class has seen the response, and no further
        // handling happens.
        if (webRequest.getResponseCode() == 401) {
            dismiss();
            return;
        }
        // Only the pre-join id is handled; replies with any other id pass through untouched.
        switch (webRequest.getWebRequestId()) {
            // pre-join contest request
            case WebRequestConstants.ID_PRE_JOIN_CONTEST:
                handleCustomerPreJoinContestResponse(webRequest);
                break;
        }
    }
    /**
     * Three outcomes are handled: an unparsed reply and an error reply both show a message and
     * close the dialog, while a good reply fills the dialog through setupData.
     */
    private void handleCustomerPreJoinContestResponse(WebRequest webRequest) {
        JoinContestRequestModel requestModel = (JoinContestRequestModel) webRequest.getExtraData("DATA");
        PreJoinResponseModel webResponse = webRequest.getResponsePojo(PreJoinResponseModel.class);
        if (webResponse == null) {
            if (isValidActivity() && getDialog().isShowing()) {
                showErrorMsg(webRequest.getErrorMessageFromResponse());
                dismiss();
            }
        } else if (!webResponse.isError()) {
            // The server message is toasted before the visibility check, so it appears even if the
            // dialog has already been closed.
            showCustomToast(webResponse.getMsg());
            if (isValidActivity() && getDialog().isShowing()) {
                // The reply data is stored before setupData, which takes no parameter and reads
                // the field.
                preJoinedModel = webResponse.getData();
                setupData();
            }
        } else {
            // Errors are reported and the dialog closed only while it is still on screen, as for a
            // reply that does not parse above.
            if (isValidActivity() && getDialog().isShowing()) {
                showErrorMsg(webResponse.getMsg());
                dismiss();
            }
        }
    }
    /**
     * Implemented by the caller. onProceed continues the join, and lowBalance receives the reply
     * data when a fee remains to be paid.
     */
    public interface ConfirmationJoinContestListener {
        void onProceed();
        void lowBalance(PreJoinResponseModel.PreJoinedModel preJoinedModel);
    }
}

/*
 * Confirms the creation of a private contest. The dialog opens with the fee card hidden and a wait
 * panel showing, then sends a create-private-contest request built from the JSON stored under
 * "DATA" in its arguments. The call chain is initializeComponent, then callPreJoinContest, then
 * the web request helper, then onWebRequestResponse, then handleCustomerPreJoinContestResponse,
 * and finally setupData. preJoinedModel carries the reply data from the handler into setupData. A
 * reply with a positive fee goes to the listener's lowBalance; otherwise the fee breakdown is
 * shown and the join button calls onProceed. The listener must be set before the reply arrives,
 * because lowBalance is called without a null check.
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

public class ConfirmationCreatePrivateContestDialog extends AppBaseDialogFragment {
    /**
     * Holds the fee breakdown. It stays invisible until setupData fills it.
     */
    CardView cv_data;
    public static ConfirmationCreatePrivateContestDialog getInstance(Bundle dataBundle) {
        ConfirmationCreatePrivateContestDialog messageDialog = new ConfirmationCreatePrivateContestDialog();
        messageDialog.setArguments(dataBundle);
        return messageDialog;
    }
    /**
     * Reads the match held application-wide, not anything from this dialog's arguments.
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
     * when Gson throws JsonSyntaxException. Each call parses the string again and returns a new
     * object.
     */
    public JoinContestRequestModel getCreatePrivateContestRequestModel() {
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
     * Receives onProceed when the join button is tapped and lowBalance when the reply carries a
     * fee above zero.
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
        // INVISIBLE rather than GONE keeps the card's space in the layout while the wait panel is
        // shown.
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
        // The request is sent last, after every view is bound, because the reply handler writes
        // into those views.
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
     * Set from the most recent successful reply just before setupData reads it.
     */
    PreJoinResponseModel.PreJoinedModel preJoinedModel;

    private void setupData() {
        if (preJoinedModel != null) {
            // Example: with getFees() returning 50, the wallet from the reply replaces the user's
            // wallet and is saved to preferences, then lowBalance is called. The card stays hidden
            // and the wait panel stays up.
            if (preJoinedModel.getFees() > 0) {
                UserModel userModel = getUserModel();
                if (preJoinedModel.getWallet() != null && userModel != null) {
                    userModel.setWalletModel(preJoinedModel.getWallet());
                    updateUserInPrefs();
                }
                confirmationJoinContestListener.lowBalance(preJoinedModel);
            } else {
                // Each amount is prefixed with the inherited currency_symbol. The card is then
                // shown and the wait panel removed.
                tv_remain_balance.setText("Unutilized Balance + Winnings = " + currency_symbol + preJoinedModel.getRemainBalancetext());
                tv_entry.setText(currency_symbol + preJoinedModel.getEnteryFeestext());
                tv_cash_bonus.setText("- " + currency_symbol + preJoinedModel.getUsedBonusText());
                tv_pay.setText(currency_symbol + preJoinedModel.getPayBalanceWalletText());
                updateViewVisibitity(cv_data, View.VISIBLE);
                updateViewVisibitity(rl_dialog_wait, View.GONE);
                String template=getResources().getString(R.string.join_confirmation_text);
                // The template receives the bonus deduction as a string, then the app name, in
                // that order.
                String text = String.format(template,""+preJoinedModel.getBonsdeduction(),getResources().getString(R.string.app_name));
                tv_join_confirmation_text.setText(text);
            }
        } else {
            dismiss();
        }
    }
    private void callPreJoinContest() {
        // With no parsable request model, nothing is sent and the dialog stays on its wait panel.
        // Note that the model is parsed again on each getter call.
        if (getCreatePrivateContestRequestModel() != null) {
            String id = getCreatePrivateContestRequestModel().matchid;
            if (!isValidString(id)) {
                dismiss();
                return;
            }
            getWebRequestHelper().createPrivateContest(getCreatePrivateContestRequestModel(), this);
        }
    }
    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        super.onWebRequestResponse(webRequest);
        // A 401 closes the dialog after the base class has handled the response, before any id
        // dispatch.
        if (webRequest.getResponseCode() == 401) {
            dismiss();
            return;
        }
        // Only the create-private-contest id is handled here; replies with any other id are
        // ignored.
        switch (webRequest.getWebRequestId()) {
            // create private contest request
            case WebRequestConstants.ID_CREATE_PRIVATE_CONTEST:
                handleCustomerPreJoinContestResponse(webRequest);
                break;
        }
    }
    /**
     * Results are used only while the activity is valid and the dialog is showing, because the
     * user may have closed it during the request. A reply that does not parse closes it as an error
     * does.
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
            if (isValidActivity() && getDialog().isShowing()) {
                // The data is stored first because setupData reads it from the field rather than
                // taking a parameter.
                preJoinedModel = webResponse.getData();
                setupData();
            }
        } else {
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

/*
 * Shows a confirmation dialog before joining a private contest. On creation it reads a JSON join
 * request from its arguments, sends a pre-join request, and fills a fee breakdown from the reply.
 * Until that reply arrives, the breakdown card stays invisible and a wait overlay is shown. The
 * response handler stores the returned pre-join data in preJoinedModel, which setupData renders
 * and the join button later hands to the listener. A positive fee in the reply updates the stored
 * wallet and goes to the listener's lowBalance callback instead of the breakdown; an error reply,
 * a 401 or missing data closes the dialog.
 */
package com.app.ui.dialogs.joinconfirmdialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ConfirmationJoinPrivateContestDialog extends AppBaseDialogFragment {
    CardView cv_data;
    ImageView iv_close, iv_info;
    TextView tv_remain_balance, tv_entry, tv_cash_bonus, tv_pay, tv_join_confirmation_text, tv_join_contest;

    RelativeLayout rl_dialog_wait;
    TextView tv_loader_msg;
    /**
     * Set only from a successful pre-join reply and null until then, so onProceed receives
     * whatever this holds when join is tapped.
     */
    PreJoinResponseModel.PreJoinedModel preJoinedModel;
    /**
     * Receives the proceed and low-balance callbacks. Set it before the pre-join reply can arrive,
     * because setupData calls lowBalance without a null check.
     */
    ConfirmationJoinContestListener confirmationJoinContestListener;

    /**
     * Expects the Bundle to carry a JoinContestRequestModel serialized as JSON under the "DATA"
     * key; getJoinContestRequestModel reads it back.
     */
    public static ConfirmationJoinPrivateContestDialog getInstance(Bundle data) {
        ConfirmationJoinPrivateContestDialog messageDialog = new ConfirmationJoinPrivateContestDialog();
        messageDialog.setArguments(data);
        return messageDialog;
    }

    public MatchModel getMatchModel() {
        return MyApplication.getInstance().getSelectedMatch();
    }

    /**
     * Parses the "DATA" argument string back into a request model on each call. Returns null when
     * there are no arguments, when the string fails isValidString, or when Gson cannot parse it.
     */
    public JoinContestRequestModel getJoinContestRequestModel() {
        Bundle extras = getArguments();
        String data = (extras == null) ? null : extras.getString("DATA");
        if (isValidString(data)) {
            Gson gson = new Gson();
            try {
                return gson.fromJson(data, JoinContestRequestModel.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public void setConfirmationJoinContestListener(ConfirmationJoinContestListener confirmationJoinContestListener) {
        this.confirmationJoinContestListener = confirmationJoinContestListener;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_confirm_join_contest;
    }

    @Override
    public int getFragmentContainerResourceId(BaseFragment fragment) {
        return 0;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Centres the window, sizes it to 90% of the device width with content height, and dims
        // what lies behind it at 0.8.
        WindowManager.LayoutParams wlmp = dialog.getWindow().getAttributes();
        wlmp.gravity = Gravity.CENTER;
        wlmp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        wlmp.width = DeviceScreenUtil.getInstance().getWidth(0.9f);
        wlmp.dimAmount = 0.8f;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        cv_data = getView().findViewById(R.id.cv_data);
        // The breakdown card stays invisible, and the wait overlay visible, until setupData shows
        // the fetched values.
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

        // Runs last, after every view and click listener is bound, because the reply path writes
        // into these views.
        callPreJoinContest();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_join_contest:
                if (this.confirmationJoinContestListener != null) {
                    this.confirmationJoinContestListener.onProceed(this.preJoinedModel);
                }
                break;
        }
    }

    private void setupData() {
        if (this.preJoinedModel != null) {
            // A positive fee is treated as a shortfall. The reply's wallet, when present, is
            // copied into the cached user and saved before lowBalance is called, and the breakdown
            // is never shown.
            if (this.preJoinedModel.getFees() > 0) {
                UserModel userModel = getUserModel();
                if (this.preJoinedModel.getWallet() != null && userModel != null) {
                    userModel.setWalletModel(this.preJoinedModel.getWallet());
                    updateUserInPrefs();
                }
                confirmationJoinContestListener.lowBalance(this.preJoinedModel);
                return;
            } else {
                // Each amount is the server's preformatted text with the currency symbol prefixed;
                // the used bonus is shown as a deduction, as "- " plus the symbol plus the bonus
                // text.
                tv_remain_balance.setText("Unutilized Balance + Winnings = " + currency_symbol + this.preJoinedModel.getRemainBalancetext());
                tv_entry.setText(currency_symbol + this.preJoinedModel.getEnteryFeestext());
                tv_cash_bonus.setText("- " + currency_symbol + this.preJoinedModel.getUsedBonusText());
                tv_pay.setText(currency_symbol + this.preJoinedModel.getPayBalanceWalletText());
                updateViewVisibitity(cv_data, View.VISIBLE);
                updateViewVisibitity(rl_dialog_wait, View.GONE);

                String string = getResources().getString(R.string.join_confirmation_text);
                // Fills the first placeholder of join_confirmation_text with the bonus deduction
                // and the second with the app name.
                string = String.format(string, "" + this.preJoinedModel.getBonsdeduction(), getResources().getString(R.string.app_name));
                tv_join_confirmation_text.setText(string);
            }
        } else {
            // A successful reply that carries no data closes the dialog.
            this.dismiss();
        }
    }

    private void callPreJoinContest() {
        // Nothing is sent when the arguments hold no parsable request, and the dialog then stays
        // on its wait overlay. A request without a valid matchid closes the dialog instead.
        if (getJoinContestRequestModel() != null) {
            String matchContestId = getJoinContestRequestModel().matchid;
            if (!isValidString(matchContestId)) {
                this.dismiss();
                return;
            }
            getWebRequestHelper().preJoinContest(getJoinContestRequestModel(), this);
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        super.onWebRequestResponse(webRequest);

        // A 401 closes the dialog before the request id is checked, so it applies to any request
        // this dialog made.
        if (webRequest.getResponseCode() == 401) {
            dismiss();
            return;
        }

        if (webRequest.getWebRequestId() == WebRequestConstants.ID_PRE_JOIN_CONTEST) {
            handleCustomerPreJoinContestResponse(webRequest);
        }
    }

    // Handle prejoin contest response
    private void handleCustomerPreJoinContestResponse(WebRequest webRequest) {
        JoinContestRequestModel requestModel = (JoinContestRequestModel) webRequest.getExtraData("DATA");
        PreJoinResponseModel preJoinResponseModel = webRequest.getResponsePojo(PreJoinResponseModel.class);
        if (preJoinResponseModel == null)
            return;

        // On success the server message is toasted even if the dialog has gone. The data is stored
        // and rendered only while the activity is valid and the dialog is still showing, so a late
        // reply does not touch a closed dialog.
        if (!preJoinResponseModel.isError()) {
            showCustomToast(preJoinResponseModel.getMsg());

            if (isValidActivity() && getDialog().isShowing()) {
                this.preJoinedModel = preJoinResponseModel.getData();
                setupData();
            }
        } else {
            if (isValidActivity() && getDialog().isShowing()) {
                showErrorMsg(preJoinResponseModel.getMsg());
                this.dismiss();
            }
        }
    }

    //Interface for listener
    public interface ConfirmationJoinContestListener {
        void onProceed(PreJoinResponseModel.PreJoinedModel requestModel);
        void lowBalance(PreJoinResponseModel.PreJoinedModel preJoinedModel);
    }
}

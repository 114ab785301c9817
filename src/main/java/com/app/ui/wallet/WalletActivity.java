/*
 * Shows the logged-in user's wallet balances and turns taps into one of two things: navigation to
 * the add-cash, history, help desk or withdrawal screens, or one of two info tooltips.
 * initializeComponent binds the views, makes this activity the click listener for each tappable
 * one, and fills the balances from the user stored in UserPrefs; onResume repeats that load.
 * onClick reads the userModel field those loads set to decide where a withdrawal tap goes. It
 * sends the user to KYC unless PAN and either bank or UPI are verified.
 */
package com.app.ui.wallet;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.appbase.AppBaseActivity;
import com.app.model.KycModel;
import com.app.model.UserModel;
import com.app.model.WalletModel;
import com.app.preferences.UserPrefs;
import com.app.ui.add_cash.AddCashActivity;
import com.app.ui.dialogs.PrivacyPolicyDialog;
import com.app.ui.helpdesk.HelpDeskActivity;
import com.app.ui.kyc.KycActivity;
import com.app.ui.transaction_history.TransactionHistoryActivity;
import com.app.ui.withdrawl.WithdrawlActivity;
import com.breleven.R;
import com.github.xizzhu.simpletooltip.ToolTip;
import com.github.xizzhu.simpletooltip.ToolTipView;
import com.obvavo.retrofitwrapper.WebRequest;

public class WalletActivity extends AppBaseActivity {
    TextView tv_add_cash,tv_transaction_history,tv_winning_balance,tv_bonus_balance,tv_deposit_balance;
    TextView tv_wallet_balance,tv_instant_cash_balance,tv_withdrawl;
    /**
     * Both are set in initializeComponent; userModel is replaced on each load and stays null while
     * no user is stored.
     */
    UserPrefs userPrefs;
    UserModel userModel;
    ImageView iv_insta_cash,iv_info_bonus;
    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_wallet;
    }
    /**
     * Every tappable view gets this activity as its listener, so all taps end in onClick below.
     */
    @Override
    public void initializeComponent() {
        super.initializeComponent();
        userPrefs = getUserPrefs();
        tv_wallet_balance = findViewById(R.id.tv_wallet_balance);
        tv_deposit_balance = findViewById(R.id.tv_deposit_balance);
        tv_winning_balance = findViewById(R.id.tv_winning_balance);
        tv_bonus_balance = findViewById(R.id.tv_bonus_balance);
        tv_instant_cash_balance = findViewById(R.id.tv_instant_cash_balance);
        tv_add_cash = findViewById(R.id.tv_add_cash);
        tv_add_cash.setOnClickListener(this);
        tv_transaction_history = findViewById(R.id.tv_transaction_history);
        tv_transaction_history.setOnClickListener(this);
        tv_withdrawl = findViewById(R.id.tv_withdrawl);
        iv_insta_cash = findViewById(R.id.iv_insta_cash);
        iv_info_bonus = findViewById(R.id.iv_info_bonus);
        iv_insta_cash.setOnClickListener(this);
        iv_info_bonus.setOnClickListener(this);
        tv_withdrawl.setOnClickListener(this);
        // The help desk view is not kept in a field; only its listener is needed.
        findViewById(R.id.tv_rmg_helpdesk).setOnClickListener(this);
        // With no stored user, the balance texts keep whatever the layout gives them.
        if (userPrefs.getLoggedInUser()!=null){
            userModel = userPrefs.getLoggedInUser();
            updateUi(userModel);
        }

    }

    /**
     * Each amount arrives from WalletModel already as text and only gets the currency symbol plus
     * one space in front; for example, a symbol S and a deposit text of 250 show as "S 250".
     */
    private void updateUi(UserModel userModel) {
        WalletModel walletModel = userModel.getWallet_details();
        String currency = getString(R.string.currency_symbol)+" ";
        tv_wallet_balance.setText(currency+walletModel.getDepositeWinningWalletText());
        tv_deposit_balance.setText(currency+walletModel.getDepositeWalletText());
        tv_winning_balance.setText(currency+walletModel.getWinningwalletText());
        tv_bonus_balance.setText(currency+walletModel.getBonuswalletText());
        tv_instant_cash_balance.setText(currency+walletModel.getInstantCashText());
    }

    /**
     * Reloading on each resume lets changes saved to the stored user while another screen was open
     * show up when the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (userPrefs.getLoggedInUser()!=null){
            userModel = userPrefs.getLoggedInUser();
            updateUi(userModel);
        }
    }

    /**
     * super.onClick runs first, so the base class sees every tap before the id switch.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Ids not listed here fall through with no effect.
        switch (v.getId()){
            case R.id.iv_info_bonus:
                String text =
                        "How does bonus work in PlayArena? \n" +
                                "\n" +
                                "When you play a cash game on PlayArena, 10% of the entry fee will be added to your account balance as free cash.\n" +
                                "\n" +
                                "For example, if you are playing a Rs.100/- pool game, 10% of this amount i.e., Rs.10/-  will be released from your active bonus. Whether you win or lose the game, but in points if you lose the game 10% of your lost amount will be added from bonus account to your playing account.\n" +
                                " \n" +
                                "\n" +
                                "If there are multiple bonuses awarded, they will be paid out in the order they were added to the Bonus account.";
                // Both tooltips share one style: 25f text, black on white, 10 padding per side,
                // anchored to the tapped icon and placed above it.
                ToolTip bonusToolTip = new ToolTip.Builder()
                        .withText(text)
                        .withTextSize(25f)
                        .withBackgroundColor(getResources().getColor(R.color.white))
                        .withTextColor(getResources().getColor(R.color.black))
                        .withPadding(10,10,10,10)
                        .build();
                ToolTipView bonusToolTipView = new ToolTipView.Builder(this)
                        .withAnchor(v)
                        .withToolTip(bonusToolTip)
                        .withGravity(Gravity.TOP)
                        .build();
                bonusToolTipView.show();
                break;
            case R.id.iv_insta_cash:
                ToolTip instantCashToolTip = new ToolTip.Builder()
                        .withText("Instant cash- You will receive instant cash on your add cash/daily login challenge etc. \n\nNote: The instant cash here showing is already added to you wallet for game play.")
                        .withTextSize(25f)
                        .withBackgroundColor(getResources().getColor(R.color.white))
                        .withTextColor(getResources().getColor(R.color.black))
                        .withPadding(10,10,10,10)
                        .build();
                ToolTipView instantCashToolTipView = new ToolTipView.Builder(this)
                        .withAnchor(v)
                        .withToolTip(instantCashToolTip)
                        .withGravity(Gravity.TOP)
                        .build();
                instantCashToolTipView.show();
                break;
            case R.id.tv_add_cash:
                startActivity(new Intent(this, AddCashActivity.class));
                break;
            case R.id.tv_rmg_helpdesk:
                startActivity(new Intent(this, HelpDeskActivity.class));
                break;
            case R.id.tv_transaction_history:
                startActivity(new Intent(this, TransactionHistoryActivity.class));
                break;
            case R.id.tv_withdrawl:
                // The order of checks decides the target: PAN comes first, so a user with a
                // verified bank but PAN "false" still lands on KYC.
                KycModel kyc_details = userModel.getKyc_details();
                boolean bank_status = false;
                boolean is_upi = false;
                // Bank counts only when a bank record exists and its status equals "1", ignoring
                // case.
                if (userModel.getBANK()!=null){
                    if (userModel.getBANK().status.equalsIgnoreCase("1")){
                        bank_status = true;
                    }
                }
                if (userModel.getIs_verified_upi()){
                    is_upi = true;
                }
                // Only the text "false", in any case, blocks here. Trace: PAN "true", bank status
                // "0" and UPI verified gives WithdrawlActivity; PAN "true", no bank record and UPI
                // not verified gives the toast and KYC.
                if (kyc_details.is_verified_pan.equalsIgnoreCase("false")){
                    showCustomToast("Please verify the Pan to withdraw");
                    startActivity(new Intent(this, KycActivity.class));
                }else if (bank_status || is_upi){
                    startActivity(new Intent(this, WithdrawlActivity.class));
                }else {
                    showCustomToast("Please verify the Bank Detail or Upi to withdraw");
                    startActivity(new Intent(this, KycActivity.class));
                }
                break;
        }
    }

    private void showDialog(String url, String privacy_policy) {
        PrivacyPolicyDialog privacyPolicyDialog = PrivacyPolicyDialog.getInstance(null);
        privacyPolicyDialog.setUrl(privacy_policy, url);
        privacyPolicyDialog.show(getFm(), "PrivacyPolicyDialog");
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // The progress bar is hidden for every finished request before the id is checked.
        dismissProgressBar();
        switch (webRequest.getWebRequestId()){

        }
    }
}

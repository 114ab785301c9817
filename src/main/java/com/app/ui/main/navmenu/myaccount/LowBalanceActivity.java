/*
 * Adds money to the wallet, either to cover a contest entry or on its own. initializeComponent
 * reads optional contest pricing from the intent's "DATA" JSON, fills the summary and prefills the
 * amount with the fee or the first preset. Proceed strips the currency symbol, validates the
 * amount, stores it in deposit_amount and opens a Razorpay checkout. onPaymentSuccess sends the
 * payment id and the stored amount in an add-money request; a successful response closes the
 * screen. While resumed, the activity listens to the match timer and refreshes the team names and
 * countdown on each tick.
 */
package com.app.ui.main.navmenu.myaccount;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.appbase.AppBaseActivity;
import com.app.model.AddMoneyModel;
import com.app.model.MatchModel;
import com.app.model.webresponsemodel.PreJoinResponseModel;
import com.app.ui.MatchTimerListener;
import com.app.ui.MyApplication;
import com.app.uitilites.Pay;
import com.breleven.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.obvavo.retrofitwrapper.WebRequest;
import com.razorpay.PaymentResultListener;

public class LowBalanceActivity extends AppBaseActivity implements MatchTimerListener, PaymentResultListener {

    EditText et_amount;

    TextView tv_team_one, tv_team_two,  tv_timer_time;

    LinearLayout ll_contest_detail_lay;
    ImageView iv_clock, iv_info;

    TextView  tv_remain_balance, tv_entry, tv_cash_bonus, tv_payment_mode1,tv_payment_mode2;

    LinearLayout  ll_paytm, ll_cashfree;

    TextView tv_heading, tv_amount1, tv_amount2, tv_amount3, tv_proceed;


    /**
     * The Paytm and Cashfree flags only change panel colours. isRazarPay starts true and is never
     * changed here, so the payment-type check in callDepositAmount passes even if no panel is
     * tapped.
     */
    boolean isPaytm = false;
    boolean isCashfree = false;
    boolean isRazarPay = true;


    /**
     * Null means the screen opened without a contest; it decides both the heading text and whether
     * the fee summary is shown.
     */
    PreJoinResponseModel.PreJoinedModel preJoinedModel;

    public PreJoinResponseModel.PreJoinedModel getPreJoinedModel() {
        return preJoinedModel;
    }

    /**
     * Returns null for a missing bundle, an invalid "DATA" string or malformed JSON, so callers
     * treat all three as "no contest".
     */
    public PreJoinResponseModel.PreJoinedModel getContestDetail() {
        Bundle bundle = getIntent().getExtras();
        String data = bundle == null ? null : bundle.getString("DATA");

        if (isValidString(data)) {
            try {
                Gson gson = new Gson();
                return gson.fromJson(data, PreJoinResponseModel.PreJoinedModel.class);
            } catch (JsonSyntaxException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Read from the application singleton on every call, so it can be null and can change between
     * calls.
     */
    public MatchModel getMatchModel() {
        return MyApplication.getInstance().getSelectedMatch();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so timer callbacks arrive only while the screen
        // is in the foreground.
        MyApplication.getInstance().addMatchTimerListener(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MyApplication.getInstance().removeMatchTimerListener(this);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_low_balance;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();


        preJoinedModel = getContestDetail();

        tv_team_one = findViewById(R.id.tv_team_one);
        tv_team_two = findViewById(R.id.tv_team_two);
        ll_contest_detail_lay = findViewById(R.id.ll_contest_detail_lay);

        iv_clock = findViewById(R.id.iv_clock);
        tv_timer_time = findViewById(R.id.tv_timer_time);

        iv_info = findViewById(R.id.iv_info);

        tv_remain_balance = findViewById(R.id.tv_remain_balance);
        tv_entry = findViewById(R.id.tv_entry);
        tv_cash_bonus = findViewById(R.id.tv_cash_bonus);

        ll_paytm = findViewById(R.id.ll_paytm);
        ll_cashfree = findViewById(R.id.ll_cashfree);

        tv_payment_mode2 = findViewById(R.id.tv_payment_mode2);
        tv_payment_mode1 = findViewById(R.id.tv_payment_mode1);
        // Both alternative payment panels are hidden at start, although their click listeners are
        // still attached below.
        ll_paytm.setVisibility(View.GONE);
        ll_cashfree.setVisibility(View.GONE);

        tv_heading = findViewById(R.id.tv_heading);
        et_amount = findViewById(R.id.et_amount);
        // Removing before adding keeps the watcher attached only once, even if initialization runs
        // again.
        et_amount.removeTextChangedListener(textWatcher);
        et_amount.addTextChangedListener(textWatcher);

        tv_amount1 = findViewById(R.id.tv_amount1);
        tv_amount2 = findViewById(R.id.tv_amount2);
        tv_amount3 = findViewById(R.id.tv_amount3);
        tv_proceed = findViewById(R.id.tv_proceed);

        tv_amount1.setOnClickListener(this);
        tv_amount2.setOnClickListener(this);
        tv_amount3.setOnClickListener(this);
        tv_proceed.setOnClickListener(this);

        ll_cashfree.setOnClickListener(this);
        ll_paytm.setOnClickListener(this);


        // The tags hold the preset amounts as strings and are used both for the button labels and
        // as the text copied into the amount field.
        tv_amount1.setTag("100");
        tv_amount2.setTag("200");
        tv_amount3.setTag("500");


        if (preJoinedModel != null) {
            updateViewVisibility(ll_contest_detail_lay, View.VISIBLE);
            tv_remain_balance.setText(currency_symbol + preJoinedModel.getRemainBalancetext());
            tv_entry.setText(currency_symbol + preJoinedModel.getEnteryFeestext());
            tv_cash_bonus.setText("- " + currency_symbol + preJoinedModel.getUsedBonusText());

            tv_heading.setText("Add cash to your account to join this contest");
        } else {
            updateViewVisibility(ll_contest_detail_lay, View.GONE);
            tv_heading.setText("ADD CASH TO YOUR ACCOUNT");
        }

        tv_amount1.setText(currency_symbol + tv_amount1.getTag());
        tv_amount2.setText(currency_symbol + tv_amount2.getTag());
        tv_amount3.setText(currency_symbol + tv_amount3.getTag());


        if (preJoinedModel != null) {
            // setText fires the watcher, which adds the currency symbol. For example, a fee text
            // of "50" becomes currency_symbol followed by "50".
            et_amount.setText(String.valueOf(preJoinedModel.getFeesText()));
        } else {
            et_amount.setText(String.valueOf(tv_amount1.getTag()));
        }


        // Fills the match header at once instead of waiting for the first timer tick.
        setMatchData();


    }

    // keeps the currency symbol as a prefix of the entered amount
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            String data = editable.toString().trim();

            // Empty text is left alone. This also ends the re-entry caused by the setText("") call
            // below.
            if (!isValidString(data))
                return;

            // If the user deletes every digit and only the symbol is left, the field is cleared
            // completely so they can type a fresh amount.
            if (data.equals(String.valueOf(currency_symbol.trim()))) {
                et_amount.setText("");
                et_amount.setSelection(0);
            } else {

                // Typing "200" becomes the symbol plus "200", with the cursor placed at the end.
                // setText re-enters this watcher, but the second pass sees the prefix and makes no
                // change, which stops the recursion.
                if (!data.startsWith(currency_symbol.trim())) {
                    data = currency_symbol + data;
                    et_amount.setText(data);
                    et_amount.setSelection(data.length());
                }

            }


        }
    };

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_amount1:
                // Preset taps paste the bare number and rely on the watcher to add the symbol.
                et_amount.setText("" + tv_amount1.getTag());
                break;
            case R.id.tv_amount2:
                et_amount.setText("" + tv_amount2.getTag());
                break;
            case R.id.tv_amount3:
                et_amount.setText("" + tv_amount3.getTag());
                break;


            case R.id.ll_paytm:
                isPaytm = true;
                isCashfree = false;
                // The chosen panel gets the dark background and the other panel goes grey; both
                // panels' labels are set to white.
                ll_paytm.setBackgroundColor(getResources().getColor(R.color.button_dark));
                tv_payment_mode1.setTextColor(getResources().getColor(R.color.white));
                tv_payment_mode2.setTextColor(getResources().getColor(R.color.white));
                ll_cashfree.setBackgroundColor(getResources().getColor(R.color.colorGray50));
                break;


            case R.id.ll_cashfree:
                isPaytm = false;
                isCashfree = true;
                ll_cashfree.setBackgroundColor(getResources().getColor(R.color.button_dark));
                tv_payment_mode2.setTextColor(getResources().getColor(R.color.white));
                tv_payment_mode1.setTextColor(getResources().getColor(R.color.white));
                ll_paytm.setBackgroundColor(getResources().getColor(R.color.colorGray50));

                break;

            case R.id.tv_proceed:
                callDepositAmount();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    private void callDepositAmount() {

        String amount = et_amount.getText().toString().trim();
        // substring(1) removes exactly one leading character. A bare symbol has length 1, so it is
        // kept and then fails validation below.
        if (amount.startsWith(currency_symbol) && amount.length() > 1)
            amount = amount.substring(1).trim();

        if (!isValidString(amount)) {
            showErrorMsg("Please enter amount");
            return;
        }

        // The amount must parse as a number greater than zero: "0.5" passes, while "0", "-5" and
        // "abc" are rejected.
        if (!checkValidAmount(amount)) {
            showErrorMsg("Please enter valid amount");
            return;
        }

        if (!isPaytm && !isCashfree && !isRazarPay) {
            showErrorMsg("Please select payment type.");
            return;
        }

        // The float value goes to checkout, while the untouched string is kept in deposit_amount
        // for the server request.
        float amount_final = Float.parseFloat(amount);
        deposit_amount = amount;
        Pay.razorPayCheckout(this, amount_final, "");
    }

    // amount sent to Razorpay, sent again with the payment id to add money
    String deposit_amount;

    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        AddMoneyModel addMoneyModel = new AddMoneyModel();
        addMoneyModel.setUserid(getUserModel().getId());
        addMoneyModel.setRazorpay_order_id(razorpayPaymentID);
        addMoneyModel.setAmount(deposit_amount);
        // The progress bar is shown before the request and dismissed in onWebRequestResponse.
        displayProgressBar(false);
        getWebRequestHelper().requestForAddMoney(addMoneyModel, this);
    }

    @Override
    public void onPaymentError(int code, String response) {
        // A failed payment only shows the message. deposit_amount stays set until the next proceed
        // overwrites it.
        showCustomToast(response);
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // The progress bar is dismissed for every response; responses with other request ids are
        // otherwise ignored.
        dismissProgressBar();
        // add money
        if (webRequest.getWebRequestId() == 9) {
            if (webRequest.isSuccess()) {
                showCustomToast("Amount deposited succsefully");
                // The screen closes only on success; on failure it stays open with the entered
                // amount still in place.
                finish();
            } else {
                showCustomToast(webRequest.getErrorMessageFromResponse());
            }
        }
    }

    private boolean checkValidAmount(String amount) {

        if (isValidString(amount)) {
            try {
                return Double.parseDouble(amount) > 0 ? true : false;
            } catch (NumberFormatException e) {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void onMatchTimeUpdate() {
        setMatchData();
    }

    /**
     * Called from initializeComponent and from every timer tick; a null match leaves the header
     * views unchanged.
     */
    private void setMatchData() {

        if (getMatchModel() != null) {

            String resp = getMatchModel().getTeam1() + " <font color='" + getResources().getColor(R.color.color1) + "'>vs</font> " + getMatchModel().getTeam2();
            tv_team_one.setText(Html.fromHtml(resp), TextView.BufferType.SPANNABLE);

            if (getMatchModel() != null) {
                tv_team_one.setText(getMatchModel().getTeam1());
                tv_team_two.setText(getMatchModel().getTeam2());

                // A match under review shows a fixed label in place of the countdown.
                if (getMatchModel().isUnderReview()) {
                    tv_timer_time.setText("Under Review");
                } else {
                    // The remaining time is measured against the server date held by
                    // MyApplication, so the device clock does not affect it.
                    tv_timer_time.setText(getMatchModel().getRemainTimeText(MyApplication.getInstance().getServerdate()));
                }
            }
        }

    }
}

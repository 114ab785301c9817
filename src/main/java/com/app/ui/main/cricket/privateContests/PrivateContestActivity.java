package com.app.ui.main.cricket.privateContests;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.app.appbase.AppBaseActivity;
import com.app.model.webrequestmodel.PrizePoolRequestModel;
import com.app.ui.MyApplication;
import com.app.ui.main.cricket.privateContests.prizebreakup.PricePoolBreakUpActivity;
import com.breleven.R;

/**
 * Sets up a private contest of the selected match: its name, winning amount, size and whether a
 * user may join with several teams. The setup becomes MyApplication's prize pool model and the
 * prize breakup screen creates the contest; once it has, this screen closes too. DATA tells
 * whether the user has joined a contest of this match, which creating one needs. Football's and
 * kabaddi's PrivateContestActivity give their own prize breakup screen.
 */
public class PrivateContestActivity extends AppBaseActivity {

    public static final int REQUEST_CREATE_CONTEST = 107;

    EditText et_contest_name;
    EditText et_winning_amount;
    EditText et_contest_size;
    CheckBox cb_multi_join;
    TextView tv_choose_winning_breakup;

    protected Class<?> getPricePoolBreakUpActivityClass() {
        return PricePoolBreakUpActivity.class;
    }

    private boolean hasJoinedContest() {
        return getIntent().getBooleanExtra("DATA", false);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_private_contest;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        et_contest_name = findViewById(R.id.et_contest_name);
        et_winning_amount = findViewById(R.id.et_winning_amount);
        et_contest_size = findViewById(R.id.et_contest_size);
        cb_multi_join = findViewById(R.id.cb_multi_join);
        tv_choose_winning_breakup = findViewById(R.id.tv_choose_winning_breakup);
        tv_choose_winning_breakup.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_choose_winning_breakup:
                chooseWinningBreakup();
                break;
        }
    }

    private void chooseWinningBreakup() {
        if (!hasJoinedContest()) {
            showErrorMsg("Join a contest of this match before creating your own");
            return;
        }
        String winningAmount = et_winning_amount.getText().toString().trim();
        String contestSize = et_contest_size.getText().toString().trim();
        if (winningAmount.isEmpty()) {
            showErrorMsg("Please enter winning amount");
            return;
        }
        try {
            if (Double.parseDouble(winningAmount) < 0) {
                showErrorMsg("Please enter valid winning amount");
                return;
            }
        } catch (NumberFormatException e) {
            showErrorMsg("Please enter valid winning amount");
            return;
        }
        if (contestSize.isEmpty()) {
            showErrorMsg("Please enter contest size");
            return;
        }
        try {
            if (Integer.parseInt(contestSize) < 2) {
                showErrorMsg("Contest size must be at least 2");
                return;
            }
        } catch (NumberFormatException e) {
            showErrorMsg("Please enter valid contest size");
            return;
        }

        PrizePoolRequestModel prizePoolRequestModel = new PrizePoolRequestModel();
        prizePoolRequestModel.title = et_contest_name.getText().toString().trim();
        prizePoolRequestModel.winning_amount = winningAmount;
        prizePoolRequestModel.contest_size = contestSize;
        prizePoolRequestModel.multijoin = cb_multi_join.isChecked() ? "1" : "0";
        MyApplication.getInstance().setPrizePoolRequestModel(prizePoolRequestModel);

        startActivityForResult(new Intent(this, getPricePoolBreakUpActivityClass()), REQUEST_CREATE_CONTEST);
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The contest was created: back to the contests, which reload.
        if (requestCode == REQUEST_CREATE_CONTEST && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}

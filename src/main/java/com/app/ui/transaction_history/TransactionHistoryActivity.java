package com.app.ui.transaction_history;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.appbase.AppBaseActivity;
import com.app.model.TransactionModel;
import com.app.model.UpdateModel;
import com.app.model.UserModel;
import com.app.model.responseModel.TransactionResposeModel;
import com.app.preferences.UserPrefs;
import com.base.BaseFragment;
import com.breleven.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

import java.util.ArrayList;

/**
 * Shows the logged-in user's winning, deposit and bonus wallet balances and a transaction list
 * filtered by money type. Each of the four filter tabs sets money_type and calls setSelected.
 * setSelected restyles the tabs, resets to page 1 and requests history for the user and type. The
 * reply replaces the contents of the list that is shared with TransactionHistoryAdapter, which
 * redraws it.
 */
public class TransactionHistoryActivity extends AppBaseActivity {

    RecyclerView rv_transaction;

    TextView tv_all, tv_winning_cash, tv_deposited_cash, tv_bonus_cash;
    TextView tv_winning, tv_deposit, tv_bonus;
    TransactionHistoryAdapter adapter;
    ArrayList<TransactionModel> list = new ArrayList<>();
    UserModel userModel;

    private int money_type = 0;

    /**
     * Only ever set to 1 in this class, so every request asks for the first page of up to 100
     * entries.
     */
    private int page = 1;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_transaction_history;
    }

    @Override
    public int getFragmentContainerResourceId(BaseFragment fragment) {
        return R.id.container;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        UserPrefs mPrefs = getUserPrefs();
        if (mPrefs.getLoggedInUser() != null) {
            userModel = mPrefs.getLoggedInUser();
        }

        rv_transaction = findViewById(R.id.rv_transaction);
        tv_all = findViewById(R.id.tv_all);
        tv_winning_cash = findViewById(R.id.tv_winning_cash);
        tv_deposited_cash = findViewById(R.id.tv_deposited_cash);
        tv_bonus_cash = findViewById(R.id.tv_bonus_cash);
        tv_winning = findViewById(R.id.tv_winning);
        tv_deposit = findViewById(R.id.tv_deposit);
        tv_bonus = findViewById(R.id.tv_bonus);

        tv_all.setOnClickListener(this);
        tv_winning_cash.setOnClickListener(this);
        tv_deposited_cash.setOnClickListener(this);
        tv_bonus_cash.setOnClickListener(this);
        // The adapter has no data until the first history reply arrives.
        adapter = new TransactionHistoryAdapter(this);
        rv_transaction.setAdapter(adapter);
        // Reads the wallet details of userModel, so a logged-in user with wallet details must
        // exist when the screen opens.
        setAmount();
        // Sets the initial selection from money_type 0, which also sends the first history
        // request.
        setSelected();
    }

    private void setAmount() {
        tv_winning.setText("" + userModel.getWallet_details().getWinningwalletText());
        tv_deposit.setText("" + userModel.getWallet_details().getDepositeWalletText());
        tv_bonus.setText("" + userModel.getWallet_details().getBonuswalletText());
    }

    private void setSelected() {

        // All four tabs are cleared first, so exactly one is highlighted after the branch below
        // for money_type 0 to 3.
        tv_all.setSelected(false);
        tv_winning_cash.setSelected(false);
        tv_deposited_cash.setSelected(false);
        tv_bonus_cash.setSelected(false);

        tv_all.setBackgroundTintList(getColorStateList(R.color.grey_unselected));
        tv_winning_cash.setBackgroundTintList(getColorStateList(R.color.grey_unselected));
        tv_deposited_cash.setBackgroundTintList(getColorStateList(R.color.grey_unselected));
        tv_bonus_cash.setBackgroundTintList(getColorStateList(R.color.grey_unselected));

        // 0 = all, 1 = deposit, 2 = winning, 3 = bonus
        if (money_type == 0) {
            tv_all.setSelected(true);
            tv_all.setBackgroundTintList(getColorStateList(R.color.selected_blue));
        } else if (money_type == 1) {
            tv_deposited_cash.setSelected(true);
            tv_deposited_cash.setBackgroundTintList(getColorStateList(R.color.selected_blue));
        } else if (money_type == 2) {
            tv_winning_cash.setSelected(true);
            tv_winning_cash.setBackgroundTintList(getColorStateList(R.color.selected_blue));

        } else if (money_type == 3) {
            tv_bonus_cash.setSelected(true);
            tv_bonus_cash.setBackgroundTintList(getColorStateList(R.color.selected_blue));

        }
        // Any filter change restarts from the first page.
        page = 1;
        requestForTrasnactionHistory();
    }


    public void requestForTrasnactionHistory() {
        UpdateModel updateModel = new UpdateModel();
        updateModel.setUserid(userModel.getUserid());
        updateModel.setPageindex(page + "");
        updateModel.setPagesize("100");
        updateModel.setType(money_type + "");
        displayProgressBar(false);
        // The user id goes both into the model and as a separate argument; the argument comes from
        // getUserModel() rather than the userModel field.
        getWebRequestHelper().requestForTrasnactionHistory(updateModel, getUserModel().getUserid(), this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_all:
                money_type = 0;
                setSelected();
                break;
            case R.id.tv_winning_cash:
                // The winning tab maps to 2 and the deposit tab to 1, which is not the order the
                // tabs are declared in.
                money_type = 2;
                setSelected();
                break;
            case R.id.tv_deposited_cash:
                money_type = 1;
                setSelected();
                break;
            case R.id.tv_bonus_cash:
                money_type = 3;
                setSelected();
                break;
            default:
                break;
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest mWebRequest) {
        dismissProgressBar();
        if (mWebRequest.getWebRequestId() == WebRequestConstants.ID_TRANSACTION_HISTORY) {
            if (mWebRequest.isSuccess()) {
                TransactionResposeModel transactionResposeModel = mWebRequest.getResponsePojo(TransactionResposeModel.class);
                if (transactionResposeModel.getData() != null) {
                    // The list is emptied before new data is added, so each reply replaces the
                    // previous results instead of appending to them.
                    if (list != null && list.size() > 0) {
                        list.clear();
                    }
                    list.addAll(transactionResposeModel.getData());
                    // The adapter keeps this same list object, so the clear and addAll calls above
                    // also change what the adapter holds.
                    adapter.setData(list);
                } else {
                    // A successful reply with no data empties the list on screen before showing
                    // the server's message.
                    list.clear();
                    adapter.setData(list);
                    showCustomToast(mWebRequest.getErrorMessageFromResponse());
                }
            } else {
                showCustomToast(mWebRequest.getErrorMessageFromResponse());
            }
        }
    }
}

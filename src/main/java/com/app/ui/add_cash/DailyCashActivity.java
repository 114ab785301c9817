/*
 * Shows the logged-in user's daily cash rewards and lets the user collect the next one.
 * initializeComponent binds the views, attaches a DailyCashAdapter and requests the reward list.
 * Each list response refills the shared list, hands it to the adapter and fills the collect header
 * from the first uncollected entry. A tap on the collect button sends a claim request. The claim
 * response, success or not, requests the list again, so the screen is always rebuilt from fresh
 * server data. A progress bar is shown before each request and dismissed when any response
 * arrives.
 */
package com.app.ui.add_cash;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.appbase.AppBaseActivity;
import com.app.appbase.AppBaseResponseModel;
import com.app.model.DailyCashModel;
import com.app.model.UserModel;
import com.app.model.responseModel.DailyCashResposeModel;
import com.app.preferences.UserPrefs;
import com.base.BaseFragment;
import com.breleven.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

import java.util.ArrayList;

public class DailyCashActivity extends AppBaseActivity  {
    UserModel userModel;
    DailyCashAdapter adapter;
    RecyclerView rv_transaction;
    TextView tv_days;
        /**
         * The same list instance is passed to the adapter on every refresh. It is cleared and
         * refilled in place, so the adapter's reference stays valid.
         */
        ArrayList<DailyCashModel> list = new ArrayList<>();
    TextView tv_collect;
    RelativeLayout ll_collected;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_daily_cash;
    }

    @Override
    public int getFragmentContainerResourceId(BaseFragment targetFragment) {
        return R.id.container;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        UserPrefs userPrefs = getUserPrefs();
        if (userPrefs.getLoggedInUser() != null)
            userModel = userPrefs.getLoggedInUser();
        // Views and the adapter are set up before the first request, because the response handler
        // writes to the adapter, tv_collect, tv_days and ll_collected.
        rv_transaction = findViewById(R.id.rv_transaction);
        tv_collect = findViewById(R.id.tv_collect);
        ll_collected = findViewById(R.id.ll_collected);
        tv_days = findViewById(R.id.tv_days);
        adapter = new DailyCashAdapter(this);
        rv_transaction.setAdapter(adapter);
        getDailyFunChipsData();
        tv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                claimRewardsPoints();
            }
        });
    }

    private void claimRewardsPoints(){
        displayProgressBar(false);
        // The precondition is a logged-in user, because the user id is read from userModel, which
        // initializeComponent fills only when one is stored.
        getWebRequestHelper().claimRewardsPoints(userModel.getUserid(),this);
    }
    public void getDailyFunChipsData(){
        displayProgressBar(false);
        getWebRequestHelper().getDailyFunChipsData(userModel.getUserid(),this);
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        dismissProgressBar();
        int tag = webRequest.getWebRequestId();
        // 1081: daily cash list, 1082: claim reward
        if(tag==WebRequestConstants.ID_DAILY_CASH_LIST){
            if (webRequest.isSuccess()) {
                DailyCashResposeModel dailyCashResposeModel = webRequest.getResponsePojo(DailyCashResposeModel.class);
                if (dailyCashResposeModel.getData() != null) {
                    // Clearing before addAll means a reload replaces the entries instead of
                    // appending to them. For example, 7 old entries plus 7 new ones give 7, not
                    // 14.
                    if(list!=null&&list.size()>0){
                        list.clear();
                    }
                    list.addAll(dailyCashResposeModel.getData());
                    adapter.setData(list);
                    findViewById(R.id.rv_transaction).setVisibility(View.VISIBLE);
                    showDailyCashText(list);
                }
                else{
                    // A null payload or a failed call hides the list. The collect header views
                    // keep whatever state they had before.
                    findViewById(R.id.rv_transaction).setVisibility(View.GONE);
                    showCustomToast(webRequest.getErrorMessageFromResponse());
                }
            } else {
                findViewById(R.id.rv_transaction).setVisibility(View.GONE);
                showCustomToast(webRequest.getErrorMessageFromResponse());
            }
        }
        else if(tag==WebRequestConstants.ID_CLAIM_REWARD){
            // The list is reloaded first and the collect button is hidden at once. If the reloaded
            // list still has an entry with status 0, showDailyCashText makes the button visible
            // again with that entry's text.
            getDailyFunChipsData();
            tv_collect.setVisibility(View.INVISIBLE);
            if (webRequest.isSuccess()) {
                AppBaseResponseModel appBaseResponseModel = webRequest.getResponsePojo(AppBaseResponseModel.class);
                showCustomToast(appBaseResponseModel.getMessage());
            }else{
                showCustomToast(webRequest.getErrorMessageFromResponse());
            }
        }
    }
    /**
     * Scans in list order and uses only the first entry whose status is 0, then stops. For
     * example, with statuses [1, 1, 0, 0] the third entry sets the label and day. If no entry has
     * status 0, the header views are left unchanged.
     */
    private void showDailyCashText(ArrayList<DailyCashModel> list){
        for (DailyCashModel dc : list) {
            if(dc.getStatus()==0){
                   String text="";
                if(dc.getType().equalsIgnoreCase("CASH")){
                     text="Collect " + "\u20B9"+ dc.getAmount() + " Cash";
                }
                else if(dc.getType().equalsIgnoreCase("BONUS")){
                    text="Collect " + "\u20B9"+ dc.getAmount() + " Bonus";
                }

                tv_collect.setText(text);
                // The newline puts the day number on its own line under the word "Days".
                tv_days.setText("Days " + "\n " + dc.getDay_no());
                tv_collect.setVisibility(View.VISIBLE);
                ll_collected.setVisibility(View.VISIBLE);
                tv_days.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}

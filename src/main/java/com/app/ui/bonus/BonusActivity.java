/*
 * Lists the logged-in user's bonus entries. initializeComponent attaches a BonusAdapter and
 * requests the list. A list response refills the shared list and shows it. A null payload or a
 * failure hides the list and shows the no-data view. requestForCollectReward sends a refer-reward
 * claim with the reward's id. A response tagged as a reward collect reloads the list and shows a
 * message, whether the claim succeeded or failed. A progress bar is shown before each request and
 * dismissed on every response.
 */
package com.app.ui.bonus;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.appbase.AppBaseActivity;
import com.app.appbase.AppBaseResponseModel;
import com.app.model.BonusModel;
import com.app.model.RewardModel;
import com.app.model.UserModel;
import com.app.model.responseModel.BonusResposeModel;
import com.app.preferences.UserPrefs;
import com.base.BaseFragment;
import com.breleven.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

import java.util.ArrayList;

public class BonusActivity extends AppBaseActivity {
    UserModel userModel;
    BonusAdapter adapter;
    RecyclerView rv_transaction;
    /**
     * Passed by reference to the adapter and refilled in place on each list response.
     */
    ArrayList<BonusModel> list = new ArrayList<>();

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_bonus;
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
        rv_transaction = findViewById(R.id.rv_transaction);
        adapter = new BonusAdapter(this);
        rv_transaction.setAdapter(adapter);
        requestForBonusList();
    }




    private void requestForCollectReward(RewardModel rewardModel){
        displayProgressBar(false);
        // Sends the reward's id together with the user id. Like the list request, it needs
        // userModel to be set.
        getWebRequestHelper().claimReferRewardsPoints(userModel.getUserid(),rewardModel.id,this);
    }

    public void requestForBonusList(){
        displayProgressBar(false);
        getWebRequestHelper().userBonusList(userModel.getUserid(),this);
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        dismissProgressBar();
        int tag = webRequest.getWebRequestId();
        // 1080: bonus list, 1079: claim refer reward
        if(tag==WebRequestConstants.ID_BONUS_LIST){
            if (webRequest.isSuccess()) {
                BonusResposeModel bonusResposeModel = webRequest.getResponsePojo(BonusResposeModel.class);
                if (bonusResposeModel.getData() != null) {
                    // Clearing first makes a reload replace the earlier entries instead of adding
                    // duplicates.
                    if(list!=null&&list.size()>0){
                        list.clear();
                    }
                    list.addAll(bonusResposeModel.getData());
                    adapter.setData(list);
                    findViewById(R.id.rv_transaction).setVisibility(View.VISIBLE);
                    // The list and the no-data view are always toggled together, so exactly one of
                    // them is visible after any list response.
                    findViewById(R.id.tv_no_data).setVisibility(View.GONE);
                }
                else{
                    findViewById(R.id.rv_transaction).setVisibility(View.GONE);
                    findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
                    showCustomToast(webRequest.getErrorMessageFromResponse());
                }
            } else {
                findViewById(R.id.rv_transaction).setVisibility(View.GONE);
                findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
                showCustomToast(webRequest.getErrorMessageFromResponse());
            }
        }
        else if(tag==WebRequestConstants.ID_MY_REWARD_COLLECT){
           // The reload shows the progress bar again right after the dismiss at the top of this
           // method. The bar stays up until the list response arrives, while the claim toast is
           // shown straight away.
           requestForBonusList();
            if (webRequest.isSuccess()) {
                AppBaseResponseModel appBaseResponseModel = webRequest.getResponsePojo(AppBaseResponseModel.class);
                showCustomToast(appBaseResponseModel.getMessage());
            }else{
                showCustomToast(webRequest.getErrorMessageFromResponse());
            }
        }
    }
}

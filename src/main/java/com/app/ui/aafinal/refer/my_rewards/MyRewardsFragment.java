/*
 * Shows the logged-in user's referral rewards and lets the user claim one. Setup loads the stored
 * user, attaches a MyRewardsAdapter to the RecyclerView and requests the rewards list. The list
 * response fills a list shared with the adapter and switches between the list and a no-data text.
 * Tapping an rl_1 layout sends a claim request, and each claim response starts a fresh list
 * request. Both requests go through the shared web helper, which calls back onWebRequestResponse,
 * and that method dispatches on the request id.
 */
package com.app.ui.aafinal.refer.my_rewards;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.appbase.AppBaseFragment;
import com.app.appbase.AppBaseResponseModel;
import com.app.model.RewardModel;
import com.app.model.UserModel;
import com.app.model.responseModel.RewardResposeModel;
import com.app.preferences.UserPrefs;
import com.base.BaseFragment;
import com.breleven.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;
import com.utilities.ItemClickSupport;

import java.util.ArrayList;

public class MyRewardsFragment extends AppBaseFragment
{
    RecyclerView rv_transaction;
    UserModel userModel;
    MyRewardsAdapter adapter;
    /**
     * This same instance is passed to the adapter, so clearing and refilling it here changes what
     * the adapter shows.
     */
    ArrayList<RewardModel> list = new ArrayList<>();

    @Override
    public int getLayoutResourceId()
    {
        return R.layout.fragment_my_rewards;
    }

    @Override
    public int getFragmentContainerResourceId(BaseFragment fragment)
    {
        return R.id.container;
    }

    @Override
    public void initializeComponent()
    {
        super.initializeComponent();
        UserPrefs userPrefs = getUserPrefs();
        // userModel stays null when no user is stored, and both request methods read its user id.
        if (userPrefs.getLoggedInUser() != null)
        {
            userModel = userPrefs.getLoggedInUser();
        }

        rv_transaction = getView().findViewById(R.id.rv_transaction);
        adapter = new MyRewardsAdapter(getContext());
        rv_transaction.setAdapter(adapter);
        // Only taps on a view with id rl_1 start a claim; taps on any other view in the row do
        // nothing.
        ItemClickSupport.addTo(rv_transaction).setOnItemClickListener(new ItemClickSupport.OnItemClickListener()
        {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View view)
            {
                RewardModel reward = adapter.getItem(position);
                if (reward == null) return;

                int id = view.getId();

                if (id == R.id.rl_1)
                {
                    requestForCollectReward(reward);
                }
            }
        });
        // The list request is sent after the adapter is attached, so the response always has an
        // adapter to fill.
        requestForRewards();
    }

    private void requestForCollectReward(RewardModel rewardModel)
    {
        // The progress bar shown here is dismissed at the start of onWebRequestResponse.
        displayProgressBar(false);
        getWebRequestHelper().claimReferRewardsPoints(userModel.getUserid(), rewardModel.id, this);
    }

    public void requestForRewards()
    {
        displayProgressBar(false);
        getWebRequestHelper().myReferPointsCollection(userModel.getUserid(), this);
    }

    @Override
    public void onClick(View view)
    {
        super.onClick(view);
        view.getId();
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest)
    {
        dismissProgressBar();
        switch (webRequest.getWebRequestId())
        {
            // rewards list
            case WebRequestConstants.ID_MY_REWARD_LIST:
                if (webRequest.isSuccess())
                {
                    RewardResposeModel responseModel = webRequest.getResponsePojo(RewardResposeModel.class);
                    if (responseModel.getData() != null)
                    {
                        // Clearing keeps the instance the adapter already holds, so old rows are
                        // replaced rather than appended. For example, 3 old rewards followed by a
                        // response with 2 leaves 2 rows.
                        if (list != null && list.size() > 0)
                        {
                            list.clear();
                        }
                        list.addAll(responseModel.getData());
                        adapter.setData(list);
                        getView().findViewById(R.id.rv_transaction).setVisibility(View.VISIBLE);
                        // A successful response whose data list is empty still shows the no-data
                        // text beside the empty list.
                        getView().findViewById(R.id.tv_no_data).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    } else
                    {
                        getView().findViewById(R.id.rv_transaction).setVisibility(View.GONE);
                        getView().findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
                        showCustomToast(webRequest.getErrorMessageFromResponse());
                    }
                } else
                {
                    getView().findViewById(R.id.rv_transaction).setVisibility(View.GONE);
                    getView().findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
                }
                break;
            // reward claim
            case WebRequestConstants.ID_MY_REWARD_COLLECT:
                // The refresh is requested before the result is checked, so the list reloads after
                // a failed claim as well as after a successful one.
                requestForRewards();
                if (webRequest.isSuccess())
                {
                    AppBaseResponseModel responseModel = webRequest.getResponsePojo(AppBaseResponseModel.class);
                    showCustomToast(responseModel.getMessage());
                } else
                {
                    showCustomToast(webRequest.getErrorMessageFromResponse());
                }
                break;
        }
    }
}

/*
 * Shows one player role's list of players in the team builder and applies the team rules when a
 * player is tapped. The host activity supplies the shared players list, the role number 1–4, the
 * min and max picks for that role, and an UpdateSelectedPlayer callback, all before the view is
 * built. Tapping a column header picks the sort key and direction, shows the matching arrow, and
 * runs the Filter, whose publishResults sorts the list in place and refreshes the adapter. The
 * same choice is passed to the activity so the other role pages can sort alike through
 * perFormFilter. Selecting a player runs a fixed chain of checks against limits taken from the
 * application and the callback.
 */
package com.app.ui.main.cricket.myteam.createTeam.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.appbase.AppBaseFragment;
import com.app.model.MatchModel;
import com.app.model.PlayerModel;
import com.app.model.PlayerTypeModel;
import com.app.model.webresponsemodel.PlayerTypeResponseModel;
import com.app.ui.MyApplication;
import com.app.ui.main.cricket.myteam.createTeam.CreateTeamActivity;
import com.app.ui.main.cricket.myteam.createTeam.fragment.adapter.PlayersAdapter;
import com.app.ui.main.cricket.myteam.playerDetail.PlayerDetailActivity;
import com.breleven.R;
import com.google.gson.Gson;
import com.utilities.ItemClickSupport;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PlayersFragment extends AppBaseFragment {

    /**
     * Player role: 1 wicketkeeper, 2 batsman, 3 allrounder, 4 bowler, as mapped in
     * getPlayerTypeFullName.
     */
    int type;
    /**
     * min and max are how many players of this role may be picked; they feed the title and the
     * isMaxPlayerType check.
     */
    int min;
    int max;
    String title = "";
    /**
     * Holds the arrow view of the current sort column, and its id picks the sort key. null means
     * no sort has been chosen yet.
     */
    View currentSortBy = null;
    /**
     * 0 sorts ascending and 1 sorts descending; the arrow is rotated to match in updateSortArrow.
     */
    int currentSortType = 0;
    PlayersAdapter adapter;
    /**
     * The adapter reads this same list, so the sort in publishResults reorders what is on screen
     * directly.
     */
    List<PlayerModel> players;
    UpdateSelectedPlayer updateSelectedPlayer;
    LinearLayout ll_player, ll_points, ll_credit;
    ImageView iv_player_arrow, iv_points_arrow, iv_credit_arrow;
    TextView tv_title;
    RecyclerView recycler_view;

    /**
     * Compares by credit, name (ignoring case) or points, depending on the arrow id in
     * currentSortBy, and swaps the operands when currentSortType is 1 to get descending order.
     * With no column chosen it returns 0, so the stable Collections.sort keeps the current order.
     */
    Comparator listSorter = new Comparator() {
        @Override
        public int compare(Object firstObject, Object secondObject) {
            if (currentSortBy != null) {
                PlayerModel firstModel = (PlayerModel) firstObject;
                PlayerModel secondModel = (PlayerModel) secondObject;
                int id = currentSortBy.getId();
                if (id == R.id.iv_credit_arrow) {

                    if (currentSortType == 1) {
                        return Float.compare(secondModel.getCredit(), firstModel.getCredit());
                    } else {
                        return Float.compare(firstModel.getCredit(), secondModel.getCredit());
                    }
                } else if (id == R.id.iv_player_arrow) {

                    if (currentSortType == 1) {
                        return secondModel.getPname().compareToIgnoreCase(firstModel.getPname());
                    } else {
                        return firstModel.getPname().compareToIgnoreCase(secondModel.getPname());
                    }
                } else if (id == R.id.iv_points_arrow) {

                    if (currentSortType == 1) {
                        return Double.compare(secondModel.getPts(), firstModel.getPts());
                    } else {
                        return Double.compare(firstModel.getPts(), secondModel.getPts());
                    }
                }
            }
            return 0;
        }
    };

    /**
     * Only publishResults does the work, and it ignores the constraint text; the sort depends on
     * currentSortBy and currentSortType at the time it runs.
     */
    Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Filter runs this on a background thread, so it leaves the players list, which the
            // adapter reads, alone and returns no results.
            return null;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // On the main thread: the list is sorted in place, then the adapter refreshed.
            Collections.sort(players, listSorter);
            if (adapter != null) {
                if (getActivity() != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Must be called before initializeComponent, because the adapter is built around this list
     * reference.
     */
    public void setPlayersList(List<PlayerModel> players) {
        this.players = players;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setUpdateSelectedPlayer(UpdateSelectedPlayer updateSelectedPlayer) {
        this.updateSelectedPlayer = updateSelectedPlayer;
    }

    /**
     * Role numbers 1–4 map to activity indexes 0–3, so callers pass role minus one. The host must
     * be a CreateTeamActivity.
     */
    private PlayerTypeModel getPlayerType(int type) {
        return ((CreateTeamActivity) getActivity()).getPlayerTypes(type);
    }

    /**
     * Match-wide limits (team size, max players from one team, credit budget) come from the
     * application instance, not from this fragment.
     */
    public PlayerTypeResponseModel.DataBean getPlayerTypeModels() {
        return MyApplication.getInstance().getPlayerTypeModels();
    }

    public MatchModel getMatchModel() {
        return MyApplication.getInstance().getSelectedMatch();
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_players;
    }

    /**
     * Returns the existing view when there is one, so a fragment that comes back keeps its list
     * and sort state instead of inflating a new layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getView() == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return getView();
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();

        tv_title = getView().findViewById(R.id.tv_title);

        ll_player = getView().findViewById(R.id.ll_player);
        iv_player_arrow = getView().findViewById(R.id.iv_player_arrow);
        ll_points = getView().findViewById(R.id.ll_points);
        iv_points_arrow = getView().findViewById(R.id.iv_points_arrow);
        ll_credit = getView().findViewById(R.id.ll_credit);
        iv_credit_arrow = getView().findViewById(R.id.iv_credit_arrow);

        initializeRecyclerView();

        tv_title.setText(fragmentTitle(type));
        ll_player.setOnClickListener(this);
        ll_points.setOnClickListener(this);
        ll_credit.setOnClickListener(this);
        // On first setup currentSortBy is null, so this only hides all three arrows; the
        // activity's stored choice is applied just after.
        updateSortArrow();

        if (getActivity() != null) {
            perFormFilter(((CreateTeamActivity) getActivity()).currentSortBy, ((CreateTeamActivity) getActivity()).currentSortType);
        }
    }

    @Override
    public void onPageSelected() {
        super.onPageSelected();

        if (adapter != null) {
            if (getView() == null || getActivity() == null) {
                return;
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * For example, role 2 with min 3 and max 5 gives "Pick 3-5 batsman", and role 1 with min and
     * max both 1 gives "Pick 1 wicketkeeper". A role outside 1–4 has an empty name, and the result
     * then depends on isValidString.
     */
    public String fragmentTitle(int type) {

        String playerType = getPlayerTypeFullName(type);
        if (isValidString(playerType)) {
            String text = "Pick %s " + playerType;
            if (min == max) {
                text = String.format(text, max);
            } else {
                text = String.format(text, min + "-" + max);
            }
            return text;
        }
        return "";
    }

    private String getPlayerTypeFullName(int type) {
        String playerType = "";
        switch (type) {
            case 1:
                playerType = "wicketkeeper";
                break;
            case 2:
                playerType = "batsman";
                break;
            case 3:
                playerType = "allrounder";
                break;
            case 4:
                playerType = "bowler";
                break;
        }
        return playerType;
    }

    /**
     * For example, (3, "bowler") gives "Every team needs at least 3 bowler".
     */
    public String getMinPlayerMessage(int playerCount, String playerType) {
        return String.format("Every team needs at least %s %s", playerCount, playerType);
    }

    private void initializeRecyclerView() {

        recycler_view = getView().findViewById(R.id.recycler_view);

        // This subclass connects the adapter's checks to this fragment's limits and the host
        // callback, so the adapter and onPlayerSelected use the same rules.
        adapter = new PlayersAdapter(getActivity(), players) {

            @Override
            public Filter getFilter() {
                return filter;
            }

            @Override
            public boolean isMaxPlayerSelected() {

                // True once the picks made so far reach the team size, for example 11 of 11.
                if (updateSelectedPlayer.getSelectedPlayer() >= getPlayerTypeModels().getTmsize()) {
                    return true;
                }
                return false;
            }

            @Override
            public boolean isMaxFrom1Team(String teamName) {

                long totalPlayer;
                // A team name that matches the match's first team, ignoring case, counts against
                // team 1; any other name counts against team 2.
                if (teamName.equalsIgnoreCase(getMatchModel().getTeam1())) {
                    totalPlayer = updateSelectedPlayer.getTotalTeam1Players();
                } else {
                    totalPlayer = updateSelectedPlayer.getTotalTeam2Players();
                }

                if (totalPlayer >= getPlayerTypeModels().getMxfromteam()) {
                    return true;
                }
                return false;
            }

            @Override
            public boolean isMaxPlayerType() {

                if (updateSelectedPlayer.getPlayerCountByType(type) >= max) {
                    return true;
                }
                return false;
            }

            @Override
            public boolean isMinPlayerFailed() {

                // Checks whether adding one more player of this role would leave too few places to
                // meet the other roles' minimums. Each other role counts as its current picks or
                // its minimum, whichever is larger. For example, with team size 11, minimums
                // 1/3/1/3 and picks 1/5/1/2, adding a batsman gives 6 + (1 + 1 + 3) = 11, which
                // passes. With 6 batsmen already picked it gives 7 + 5 = 12 > 11, which fails.
                int totalMinPlayer = 0;
                int totalSelectedPlayer = updateSelectedPlayer.getPlayerCountByType(type) + 1;

                for (int counter = 1; counter < 5; counter++) {

                    int totalSelectedPlayerForType = updateSelectedPlayer.getPlayerCountByType(counter);
                    int minPlayerForType = getPlayerType(counter - 1).getMin();
                    if (counter != type) {
                        totalMinPlayer = totalMinPlayer + Math.max(totalSelectedPlayerForType, minPlayerForType);
                    }
                }
                if (totalMinPlayer + totalSelectedPlayer > getPlayerTypeModels().getTmsize()) {
                    return true;
                }
                return false;
            }

            @Override
            public boolean isCreditExceed(float credit) {

                // The callback total plus the candidate's credit is compared with the budget. For
                // example, 92.5 plus 8.5 = 101 exceeds a budget of 100.
                float availableCredit = updateSelectedPlayer.getSelectedPlayerTotalPoints() + credit;
                if (availableCredit > getPlayerTypeModels().getCredits()) {
                    return true;
                }
                return false;
            }

            @Override
            public String getPlayerTypeName(PlayerModel model) {
                if (model.getTeam_name().equalsIgnoreCase(getMatchModel().getTeam1())) {
                    return "<font color='" + getResources().getColor(R.color.colorGray) + "'>" + model.getTeamname() + "</font>";
                } else {
                    return "<font color='" + getResources().getColor(R.color.colorGray) + "'>" + model.getTeamname() + "</font>";
                }
            }
        };

        recycler_view.setLayoutManager(getFullHeightLinearLayoutManager());

        recycler_view.setAdapter(adapter);

        recycler_view.setNestedScrollingEnabled(true);

        // A tap on the player image opens the detail screen; a tap anywhere else in the row
        // toggles selection. Only a change that went through tells the activity to refresh the
        // other role pages.
        ItemClickSupport.addTo(recycler_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                PlayerModel playerModel = adapter.getItem(position);


                if (v.getId() == R.id.rl_player_image) {
                    Bundle bundle = new Bundle();
                    // The detail screen receives the whole player model as JSON under the "DATA"
                    // key.
                    bundle.putString("DATA", new Gson().toJson(playerModel));
                    goToPlayerDetailActivity(bundle);
                } else {
                    if (onPlayerSelected(playerModel)) {
                        if (getActivity() != null) {
                            ((CreateTeamActivity) getActivity()).refreshOtherFragmentData();
                        }
                    }
                }
            }
        });
    }


    private void goToPlayerDetailActivity(Bundle bundle) {
        Intent intent = new Intent(getActivity(), PlayerDetailActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    /**
     * Returns true only when the selection changed. Removing a selected player is always allowed.
     * Adding one runs the checks in this order: team full, too many from one team, role maximum,
     * other roles' minimums, credit. The first failure shows its message and returns false.
     */
    private boolean onPlayerSelected(PlayerModel playerModel) {

        if (playerModel.isSelected()) {

            playerModel.setSelected(false);
            updateSelectedPlayer.updatePlayer(playerModel);
            adapter.notifyDataSetChanged();
            return true;

        } else if (adapter.isMaxPlayerSelected()) {
            showErrorMsg(String.format("you already selected %s players ", getPlayerTypeModels().getTmsize()));
            return false;
        } else if (adapter.isMaxFrom1Team(playerModel.getTeamname())) {
            showErrorMsg(String.format("Max %s players from 1 team", getPlayerTypeModels().getMxfromteam()));
            return false;
        } else if (adapter.isMaxPlayerType()) {
            showErrorMsg(String.format("Only %s allowed", max + " " + getPlayerTypeFullName(type)));
            return false;
        }

        // Reports the first other role, in order 1 to 4, that is still below its minimum. If no
        // other role is below its minimum, the code goes on to the credit check.
        if (adapter.isMinPlayerFailed()) {

            for (int counter = 1; counter < 5; counter++) {

                int totalSelectedPlayerByType = updateSelectedPlayer.getPlayerCountByType(counter);
                if (totalSelectedPlayerByType < getPlayerType(counter - 1).getMin()) {
                    if (counter != type) {
                        showErrorMsg(getMinPlayerMessage(getPlayerType(counter - 1).getMin(), getPlayerTypeFullName(counter)));
                        adapter.notifyDataSetChanged();
                        return false;
                    }
                }
            }
        }

        if (adapter.isCreditExceed(playerModel.getCredit())) {
            // The credit left is the budget minus the callback total, shown without rounding.
            double leftCredit = getPlayerTypeModels().getCredits() - updateSelectedPlayer.getSelectedPlayerTotalPoints();
            showErrorMsg(String.format("Only %s credit left", leftCredit));
            return false;
        }

        playerModel.setSelected(true);
        updateSelectedPlayer.updatePlayer(playerModel);
        adapter.notifyDataSetChanged();
        return true;
    }


    /**
     * Tapping the column that is already active flips the direction. Tapping a different column
     * switches to it in ascending order. Each branch then redraws the arrows, which also sorts,
     * and sends the column index (0 name, 1 points, 2 credit) to the activity.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.ll_player) {
            if (currentSortBy != null) {

                if (currentSortBy.getId() != iv_player_arrow.getId()) {
                    currentSortBy = iv_player_arrow;
                    currentSortType = 0;
                } else {
                    currentSortType = currentSortType == 0 ? 1 : 0;
                }
            } else {
                currentSortBy = iv_player_arrow;
                currentSortType = 0;
            }
            updateSortArrow();

            if (getActivity() != null) {
                ((CreateTeamActivity) getActivity()).performFilterOnOtherFragment(0, currentSortType);
            }
        } else if (id == R.id.ll_points) {
            if (currentSortBy != null) {

                if (currentSortBy.getId() != iv_points_arrow.getId()) {
                    currentSortBy = iv_points_arrow;
                    currentSortType = 0;
                } else {
                    currentSortType = currentSortType == 0 ? 1 : 0;
                }
            } else {
                currentSortBy = iv_points_arrow;
                currentSortType = 0;
            }
            updateSortArrow();

            if (getActivity() != null) {
                ((CreateTeamActivity) getActivity()).performFilterOnOtherFragment(1, currentSortType);
            }
        } else if (id == R.id.ll_credit) {
            if (currentSortBy != null) {

                if (currentSortBy.getId() != iv_credit_arrow.getId()) {
                    currentSortBy = iv_credit_arrow;
                    currentSortType = 0;
                } else {
                    currentSortType = currentSortType == 0 ? 1 : 0;
                }
            } else {
                currentSortBy = iv_credit_arrow;
                currentSortType = 0;
            }

            updateSortArrow();

            if (getActivity() != null) {
                ((CreateTeamActivity) getActivity()).performFilterOnOtherFragment(2, currentSortType);
            }
        }
    }

    /**
     * Uses the same index mapping as onClick. An index other than 0, 1 or 2 leaves the state
     * unchanged and does not sort. It does nothing until the view and adapter exist, because
     * updateSortArrow needs both.
     */
    public void perFormFilter(int currentSortBy, int currentSortType) {

        if (getView() == null || adapter == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        switch (currentSortBy) {

            case 0:
                this.currentSortBy = iv_player_arrow;
                this.currentSortType = currentSortType;
                updateSortArrow();
                break;
            case 1:
                this.currentSortBy = iv_points_arrow;
                this.currentSortType = currentSortType;
                updateSortArrow();
                break;
            case 2:
                this.currentSortBy = iv_credit_arrow;
                this.currentSortType = currentSortType;
                updateSortArrow();
                break;
        }
    }


    /**
     * Shows only the active column's arrow, rotated -90 for ascending and 90 for descending, then
     * starts the filter so the list is sorted and redrawn. With no column chosen it only hides the
     * arrows and does not sort.
     */
    private void updateSortArrow() {
        if (currentSortBy == null) {

            updateViewVisibitity(iv_player_arrow, View.INVISIBLE);
            updateViewVisibitity(iv_points_arrow, View.INVISIBLE);
            updateViewVisibitity(iv_credit_arrow, View.INVISIBLE);

        } else {
            int id = currentSortBy.getId();
            if (id == R.id.iv_player_arrow) {
                updateViewVisibitity(iv_player_arrow, View.VISIBLE);
                updateViewVisibitity(iv_points_arrow, View.INVISIBLE);
                updateViewVisibitity(iv_credit_arrow, View.INVISIBLE);
            } else if (id == R.id.iv_points_arrow) {
                updateViewVisibitity(iv_player_arrow, View.INVISIBLE);
                updateViewVisibitity(iv_points_arrow, View.VISIBLE);
                updateViewVisibitity(iv_credit_arrow, View.INVISIBLE);
            } else if (id == R.id.iv_credit_arrow) {
                updateViewVisibitity(iv_player_arrow, View.INVISIBLE);
                updateViewVisibitity(iv_points_arrow, View.INVISIBLE);
                updateViewVisibitity(iv_credit_arrow, View.VISIBLE);
            }

            if (currentSortType == 0) {
                currentSortBy.setRotation(-90);
            } else {
                currentSortBy.setRotation(90);
            }
            adapter.getFilter().filter(String.valueOf(currentSortBy.getId()));
        }
    }


    /**
     * Implemented by the host, which tracks selections across all role pages. The counts it
     * returns drive every limit check above, and getSelectedPlayerTotalPoints is used as the
     * credit already spent.
     */
    public interface UpdateSelectedPlayer {

        int getSelectedPlayer();

        void updatePlayer(PlayerModel playerModel);

        int getTotalTeam1Players();

        int getTotalTeam2Players();

        int getPlayerCountByType(int type);

        float getSelectedPlayerTotalPoints();

    }
}

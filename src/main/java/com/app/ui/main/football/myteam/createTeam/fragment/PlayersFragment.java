/*
 * Lists the players of one position type during team creation, checks team-building limits on each
 * tap, and sorts the list by name, points or credit. The host sets the player list, type, min, max
 * and the UpdateSelectedPlayer callback through setters before initializeComponent runs, because
 * that method builds the title and adapter from them. A row tap runs onPlayerSelected, which
 * records a valid change through the callback and asks CreateTeamActivity to refresh the other
 * pages. A tap on the player image opens the detail screen instead. A sort header tap sets this
 * fragment's sort and reports it to the activity, and updateSortArrow triggers the filter that
 * sorts the list in place.
 */
package com.app.ui.main.football.myteam.createTeam.fragment;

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
import com.app.ui.main.football.myteam.createTeam.CreateTeamActivity;
import com.app.ui.main.football.myteam.createTeam.fragment.adapter.PlayersAdapter;
import com.app.ui.main.football.myteam.playerDetail.PlayerDetailActivity;
import com.breleven.R;
import com.google.gson.Gson;
import com.utilities.ItemClickSupport;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PlayersFragment extends AppBaseFragment {

    RecyclerView recycler_view;

    LinearLayout ll_player;
    ImageView iv_player_arrow;
    LinearLayout ll_points;
    ImageView iv_points_arrow;
    LinearLayout ll_credit;
    ImageView iv_credit_arrow;


    TextView tv_title;

    String title = "";
    List<PlayerModel> players;
    PlayersAdapter adapter;
    /**
     * min and max bound how many players of this fragment's type a team may hold. type is the
     * position code that getPlayerTypeFullName maps to a name.
     */
    int min;
    int max;
    int type;
    /**
     * Implemented by the owner of the current selection. The adapter's limit checks read counts
     * and totals from it, and onPlayerSelected calls updatePlayer after each change to a selected
     * flag.
     */
    public interface UpdateSelectedPlayer {
        int getSelectedPlayer();
        int getTotalTeam1Players();
        int getTotalTeam2Players();
        int getPlayerCountByType(int type);
        void updatePlayer(PlayerModel model);
        float getSelectedPlayerTotalPoints();
    }

    /**
     * Holds the arrow view of the active sort column, compared by id; null means no sort is set.
     * currentSortType 0 sorts ascending and 1 sorts descending.
     */
    View currentSortBy = null;
    int currentSortType = 0;
    UpdateSelectedPlayer updateSelectedPlayer;

    public PlayersFragment() {
    }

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

    private PlayerTypeModel getPlayerType(int currentTab) {
        return ((CreateTeamActivity) getActivity()).getPlayerTypes(currentTab);
    }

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
     * Returns the view that already exists, if any, so a repeat call does not inflate a fresh
     * layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getView() == null)
            return super.onCreateView(inflater, container, savedInstanceState);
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

        // Must run before updateSortArrow and perFormFilter, because both go through the adapter.
        initializeRecyclerView();
        tv_title.setText(fragmentTitle(type));

        ll_player.setOnClickListener(this);
        ll_points.setOnClickListener(this);
        ll_credit.setOnClickListener(this);
        // On a first creation currentSortBy is null, so this only hides the arrows. The next call
        // then applies the sort already held by the activity, so every page shows the same order.
        updateSortArrow();
        if (getActivity() != null) {
            perFormFilter(((CreateTeamActivity) getActivity()).currentSortBy, ((CreateTeamActivity) getActivity()).currentSortType);
        }


    }

    @Override
    public void onPageSelected() {
        super.onPageSelected();
        // Rebinds the rows when this page becomes visible, so selections made on other pages show
        // here.
        if (adapter != null && getView() != null && adapter != null && getActivity() != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * For example, min 3, max 5 and type 9 give "Pick 3-5 Defender", and min = max = 1 with type 1
     * gives "Pick 1 Goal-keeper". A type with no name gives an empty title.
     */
    public String fragmentTitle(int type) {
        String title = "", typeName;
        typeName = getPlayerTypeFullName(type);
        if (isValidString(typeName)) {
            title = "Pick %s " + typeName;
            if (min == max)
                title = String.format(title, max);
            else
                title = String.format(title, min + "-" + max);
            return title;
        }
        return "";
    }

    /**
     * Each position has two codes, 1-4 and 8-11. Any other code maps to an empty string.
     */
    private String getPlayerTypeFullName(int type) {
        switch (type) {
            case 1:
                return "Goal-keeper";
            case 8:
                return "Goal-keeper";
            case 2:
                return "Defender";
            case 9:
                return "Defender";
            case 3:
                return "Mid-Defender";
            case 10:
                return "Mid-Defender";
            case 11:
                return "Forward";
            case 4:
                return "Forward";
        }
        return "";
    }

    /**
     * For example, 3 and "Defender" give "Every team needs at least 3 Defender".
     */
    public String getMinPlayerMessage(int min, String playerType) {
        return String.format("Every team needs at least %s %s", min, playerType);
    }

    private void initializeRecyclerView() {
        recycler_view = (RecyclerView) getView().findViewById(R.id.recycler_view);
        // The anonymous adapter supplies the limit checks. It reads the selection through the
        // callback and the rules (team size, per-team cap, credit cap) from the application's
        // shared player type data.
        adapter = new PlayersAdapter(getActivity(), players) {
            @Override
            public Filter getFilter() {
                return filter;
            }

            @Override
            public boolean isMaxPlayerSelected() {
                // True once the team already holds the full squad size (tmsize).
                return (updateSelectedPlayer.getSelectedPlayer() >= getPlayerTypeModels().getTmsize());
            }

            @Override
            public boolean isMaxFrom1Team(String teamname) {
                // The team name is compared case-insensitively with the match's team1. Any other
                // name counts against team 2.
                long players;
                if (teamname.equalsIgnoreCase(getMatchModel().getTeam1()))
                    players = updateSelectedPlayer.getTotalTeam1Players();
                else
                    players = updateSelectedPlayer.getTotalTeam2Players();
                return players >= getPlayerTypeModels().getMxfromteam();
            }

            @Override
            public boolean isMaxPlayerType() {
                return (updateSelectedPlayer.getPlayerCountByType(type) >= max);
            }

            @Override
            public boolean isMinPlayerFailed() {
                // selected players of this type plus the one being added now
                int total = updateSelectedPlayer.getPlayerCountByType(type) + 1;
                // Codes 8-11 map to getPlayerType indexes 0-3. For example, with tmsize 11 and two
                // of this type selected, the total starts at 3. The other types add max(1, 3) = 3,
                // max(4, 3) = 4 and max(0, 1) = 1, for 11, which passes. If one minimum were 4
                // instead of 3, the total would be 12 and the check would fail. Only when type is
                // one of 8-11 is its own entry skipped in the loop.
                for (int i = 8; i < 12; i++) {
                    int mspl = updateSelectedPlayer.getPlayerCountByType(i); // selected players of this type.
                    int minpl = getPlayerType(i - 8).getMin(); // minimum player require for this type.
                    if (i != type)
                        total += Math.max(mspl, minpl); // maximum of minimum player option for this type
                }
                return total > getPlayerTypeModels().getTmsize();
            }

            @Override
            public boolean isCreditExceed(float playercredit) {
                // Adds the candidate's credit to the callback's running total and compares the sum
                // with the credit cap.
                return (updateSelectedPlayer.getSelectedPlayerTotalPoints() + playercredit) > getPlayerTypeModels().getCredits();
            }

            @Override
            public String getPlayerTypeName(PlayerModel model) {
                if (model.getTeam_name().equalsIgnoreCase(getMatchModel().getTeam1()))
                    return "<font color='" + getResources().getColor(R.color.colorGray) + "'>" + model.getTeamname() + "</font>";
                else
                    return "<font color='" + getResources().getColor(R.color.colorGray) + "'>" + model.getTeamname() + "</font>";
            }


        };

        // The full-height layout manager and nested scrolling let the list scroll inside the
        // page's scroll container.
        recycler_view.setLayoutManager(getFullHeightLinearLayoutManager());
        recycler_view.setAdapter(adapter);
        recycler_view.setNestedScrollingEnabled(true);

        ItemClickSupport.addTo(recycler_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                PlayerModel model = adapter.getItem(position);
                // A tap on any view other than rl_player_image toggles the selection. The other
                // fragments are refreshed only when the toggle succeeded.
                if (v.getId() != R.id.rl_player_image) {
                    boolean status = onPlayerSelected(model);
                    if (status && getActivity() != null) {
                        ((CreateTeamActivity) getActivity()).refreshOtherFragmentData();
                    }
                } else {
                    Bundle bundle = new Bundle();
                    // The whole model is sent to PlayerDetailActivity as Gson JSON under the key
                    // "DATA".
                    bundle.putString("DATA", new Gson().toJson(model));
                    goToPlayerDetailActivity(bundle);
                }
            }
        });

    }

    private void goToPlayerDetailActivity(Bundle bundle) {
        Intent intent = new Intent(getActivity(), PlayerDetailActivity.class);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    /**
     * Removing a player always succeeds with no checks. Adding one passes, in order, the squad
     * size check, the per-team cap, this type's maximum, the other types' minimums and the credit
     * cap; the first failure shows its message. For example, with max 5 and type 9 the third check
     * reports "Only 5 Defender allowed".
     */
    private boolean onPlayerSelected(PlayerModel model) { // return true if successfully selected.
        if (model.isSelected()) {
            model.setSelected(false);
            updateSelectedPlayer.updatePlayer(model);
            adapter.notifyDataSetChanged();
            return true;
        } else if (adapter.isMaxPlayerSelected()) {
            String errorMsg = String.format("you already selected %s players ",
                    getPlayerTypeModels().getTmsize());
            showErrorMsg(errorMsg);
        } else if (adapter.isMaxFrom1Team(model.getTeamname())) {
            String errorMsg = String.format("Max %s players from 1 team",
                    getPlayerTypeModels().getMxfromteam());
            showErrorMsg(errorMsg);
        } else if (adapter.isMaxPlayerType()) {
            String errorMsg = String.format("Only %s allowed", (max + " " + getPlayerTypeFullName(type)));
            showErrorMsg(errorMsg);
        } else {
            if (adapter.isMinPlayerFailed()) {
                // Reports the first other type found below its minimum. If every other type
                // already meets its minimum, execution falls through to the credit check.
                for (int i = 8; i < 12; i++) {
                    int selected = updateSelectedPlayer.getPlayerCountByType(i);
                    // This type is skipped, because the player being added already counts toward
                    // it in isMinPlayerFailed.
                    if (selected < getPlayerType(i - 8).getMin() && i != type) {
                        String errorMsg = getMinPlayerMessage(getPlayerType(i - 8).getMin(), getPlayerTypeFullName(i));
                        showErrorMsg(errorMsg);
                        adapter.notifyDataSetChanged();
                        return false;
                    }
                }
            }
            if (adapter.isCreditExceed(model.getCredit())) {
                // For example, a cap of 100 with 92.5 already used gives "Only 7.5 credit left".
                double credit = getPlayerTypeModels().getCredits()- updateSelectedPlayer.getSelectedPlayerTotalPoints();
                String errorMsg = String.format("Only %s credit left", credit);
                showErrorMsg(errorMsg);
            } else {
                // The flag is set first, so updatePlayer receives the model in its new state.
                model.setSelected(true);
                updateSelectedPlayer.updatePlayer(model);
                adapter.notifyDataSetChanged();
                return true;
            }
        }
        // Every rejected path ends here, after its error message has been shown.
        return false;
    }

    @Override
    public void onClick(View v) {
        // Each header works the same way. The first tap, or a tap on a different column, sorts
        // ascending (0), and a repeat tap on the same column flips the direction. The activity is
        // then told the column code (0 name, 1 points, 2 credit) and the direction.
        switch (v.getId()) {
            case R.id.ll_player:
                if (currentSortBy == null) {
                    currentSortBy = iv_player_arrow;
                    currentSortType = 0;
                } else {
                    if (currentSortBy.getId() != iv_player_arrow.getId()) {
                        currentSortBy = iv_player_arrow;
                        currentSortType = 0;
                    } else {
                        currentSortType = (currentSortType == 0) ? 1 : 0;
                    }
                }

                updateSortArrow();
                if (getActivity() != null) {
                    ((CreateTeamActivity) getActivity()).performFilterOnOtherFragment(0, currentSortType);
                }
                break;
            case R.id.ll_points:
                if (currentSortBy == null) {
                    currentSortBy = iv_points_arrow;
                    currentSortType = 0;
                } else {
                    if (currentSortBy.getId() != iv_points_arrow.getId()) {
                        currentSortBy = iv_points_arrow;
                        currentSortType = 0;
                    } else {
                        currentSortType = (currentSortType == 0) ? 1 : 0;
                    }
                }

                updateSortArrow();
                if (getActivity() != null) {
                    ((CreateTeamActivity) getActivity()).performFilterOnOtherFragment(1, currentSortType);
                }
                break;
            case R.id.ll_credit:
                if (currentSortBy == null) {
                    currentSortBy = iv_credit_arrow;
                    currentSortType = 0;
                } else {
                    if (currentSortBy.getId() != iv_credit_arrow.getId()) {
                        currentSortBy = iv_credit_arrow;
                        currentSortType = 0;
                    } else {
                        currentSortType = (currentSortType == 0) ? 1 : 0;
                    }
                }

                updateSortArrow();
                if (getActivity() != null) {
                    ((CreateTeamActivity) getActivity()).performFilterOnOtherFragment(2, currentSortType);
                }
                break;
        }
    }

    /**
     * Returns early until the view and adapter exist, which is why initializeComponent calls this
     * again once both are built. A column code outside 0-2 changes nothing and does not re-sort.
     */
    public void perFormFilter(int currentSortBy, int currentSortType) {
        if (getView() == null || adapter == null || getActivity() == null) {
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


    Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // No results are returned. publishResults sorts on the main thread and rebinds.
            return null;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Sorts the list passed to setPlayersList in place, so the caller's list is reordered
            // as well.
            Collections.sort(players, listSorter);
            if (adapter != null && getActivity() != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Reads currentSortBy and currentSortType each time it compares, so it always follows the
     * latest setting. With no column set it returns 0 for every pair, and Collections.sort, being
     * stable, leaves the order unchanged.
     */
    Comparator listSorter = new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
            int res = 0;
            if (currentSortBy != null) {
                PlayerModel sp1 = (PlayerModel) o1;
                PlayerModel sp2 = (PlayerModel) o2;
                switch (currentSortBy.getId()) {
                    case R.id.iv_credit_arrow:
                        if (currentSortType == 1) {
                            // Swapping the arguments gives the descending order when
                            // currentSortType is 1.
                            res = Float.compare(sp2.getCredit(), sp1.getCredit());
                        } else {
                            res = Float.compare(sp1.getCredit(), sp2.getCredit());
                        }
                        break;
                    case R.id.iv_player_arrow:
                        if (currentSortType == 1) {
                            res =  sp2.getPname().compareToIgnoreCase(sp1.getPname());
                        } else {
                            res =  sp1.getPname().compareToIgnoreCase(sp2.getPname());
                        }
                        break;
                    case R.id.iv_points_arrow:
                        if (currentSortType == 1) {
                            res = Double.compare(sp2.getPts(), sp1.getPts());
                        } else {
                            res =Double. compare(sp1.getPts(), sp2.getPts());
                        }
                        break;
                }

            }
            return res;
        }
    };

    /**
     * Shows only the active column's arrow and points it at -90 degrees for ascending or 90 for
     * descending. It then runs the filter to re-sort; the constraint passed is the arrow id, which
     * performFiltering ignores. With no column set it only hides all three arrows and does not
     * sort.
     */
    private void updateSortArrow() {
        if (currentSortBy == null) {
            updateViewVisibitity(iv_player_arrow, View.INVISIBLE);
            updateViewVisibitity(iv_points_arrow, View.INVISIBLE);
            updateViewVisibitity(iv_credit_arrow, View.INVISIBLE);
        } else {
            switch (currentSortBy.getId()) {
                case R.id.iv_player_arrow:
                    updateViewVisibitity(iv_player_arrow, View.VISIBLE);
                    updateViewVisibitity(iv_points_arrow, View.INVISIBLE);
                    updateViewVisibitity(iv_credit_arrow, View.INVISIBLE);
                    break;
                case R.id.iv_points_arrow:
                    updateViewVisibitity(iv_player_arrow, View.INVISIBLE);
                    updateViewVisibitity(iv_points_arrow, View.VISIBLE);
                    updateViewVisibitity(iv_credit_arrow, View.INVISIBLE);
                    break;
                case R.id.iv_credit_arrow:
                    updateViewVisibitity(iv_player_arrow, View.INVISIBLE);
                    updateViewVisibitity(iv_points_arrow, View.INVISIBLE);
                    updateViewVisibitity(iv_credit_arrow, View.VISIBLE);
                    break;
            }
            if (currentSortType == 0)
                currentSortBy.setRotation(-90f);
            else
                currentSortBy.setRotation(90f);
            adapter.getFilter().filter(String.valueOf(currentSortBy.getId()));
        }

    }
}

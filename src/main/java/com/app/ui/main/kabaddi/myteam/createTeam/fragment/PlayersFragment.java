/*
 * Lists the players of one type while a team is built and lets the user pick or drop them. The
 * host activity sets the list, type, min, max and an UpdateSelectedPlayer callback before the view
 * is built, because initializeComponent uses them for the title and the adapter. A row tap runs
 * onPlayerSelected, which checks team size, per-team limit, type maximum, remaining minimums and
 * credit through the adapter's overrides before it toggles the player, then asks the activity to
 * refresh the other tabs. Header taps pick a sort column and direction, sort the players list in
 * place through the filter, and pass the choice to the activity as an index.
 */
package com.app.ui.main.kabaddi.myteam.createTeam.fragment;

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
import com.app.ui.main.kabaddi.myteam.createTeam.CreateTeamActivity;
import com.app.ui.main.kabaddi.myteam.createTeam.fragment.adapter.PlayersAdapter;
import com.app.ui.main.kabaddi.myteam.playerDetail.PlayerDetailActivity;
import com.breleven.R;
import com.google.gson.Gson;
import com.utilities.ItemClickSupport;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PlayersFragment extends AppBaseFragment {

    /**
     * Sorted in place by the filter, so any other holder of this same list sees the new order.
     */
    List<PlayerModel> players;
    /**
     * Type code of this tab. It sets the title, drives the type-limit check, and is skipped when
     * summing the other types' minimums. min and max bound how many players of this type may be
     * picked.
     */
    int type;
    int min;
    int max;
    /**
     * Source of the current selection counts. Every adapter rule reads it, so it must be set
     * before the first row tap.
     */
    UpdateSelectedPlayer updateSelectedPlayer;
    LinearLayout ll_player;
    ImageView iv_player_arrow;
    LinearLayout ll_points;
    ImageView iv_points_arrow;
    LinearLayout ll_credit;
    ImageView iv_credit_arrow;
    RecyclerView recycler_view;
    TextView tv_title;
    PlayersAdapter adapter;
    String title="";
    public void setPlayersList(List<PlayerModel> players){
        this.players=players;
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
    public void setUpdateSelectedPlayer(UpdateSelectedPlayer updateSelectedPlayer){
        this.updateSelectedPlayer=updateSelectedPlayer;
    }

    /**
     * Gets the activity's rules for a tab index. The minimum checks map type codes 5 to 7 onto
     * indexes 0 to 2.
     */
    private PlayerTypeModel getPlayerType(int currentTab) {
        return ((CreateTeamActivity)getActivity()).getPlayerTypes(currentTab);
    }

    /**
     * App-wide team rules; the code reads the team size, the maximum from one team and the credit
     * budget from it.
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the existing view instead of inflating a new one when getView() is non-null.
        if(getView() == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }else{
            return getView();
        }
    }
    @Override
    public void initializeComponent() {
        super.initializeComponent();

        tv_title = (TextView)getView().findViewById(R.id.tv_title);

        ll_player = (LinearLayout)getView().findViewById(R.id.ll_player);
        iv_player_arrow = (ImageView)getView().findViewById(R.id.iv_player_arrow);

        ll_points = (LinearLayout)getView().findViewById(R.id.ll_points);
        iv_points_arrow = (ImageView)getView().findViewById(R.id.iv_points_arrow);

        ll_credit = (LinearLayout)getView().findViewById(R.id.ll_credit);
        iv_credit_arrow = (ImageView)getView().findViewById(R.id.iv_credit_arrow);

        // The adapter must exist before the sort below, because perFormFilter returns early
        // without one.
        initializeRecyclerView();

        tv_title.setText(fragmentTitle(type));

        ll_player.setOnClickListener(this);
        ll_points.setOnClickListener(this);
        ll_credit.setOnClickListener(this);

        // With no sort chosen yet, this only hides all three arrows. The activity's current sort
        // is then applied, so this tab starts in the order the activity holds.
        updateSortArrow();
        if(getActivity()!=null) {
            perFormFilter(((CreateTeamActivity) getActivity()).currentSortBy, ((CreateTeamActivity) getActivity()).currentSortType);
        }
    }

    @Override
    public void onPageSelected() {
        super.onPageSelected();
        // Redraws when this page becomes visible, so that selections made on other tabs show here.
        if(adapter!=null && getView()!=null){
            if(adapter != null && getActivity() != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Example: type 6 with min 1 and max 3 gives "Pick 1-3 Raider", and min and max both 2 gives
     * "Pick 2 Raider". An unmapped type leaves the title empty.
     */
    public String fragmentTitle(int type){
        String title="";
        String locTitle=getPlayerTypeFullName(type);
        if(isValidString(locTitle)){
            title="Pick %s "+locTitle;
            if(min==max){
                title=String.format(title,max);
            }else{
                title=String.format(title,min+"-"+max);
            }
        }
        return title;
    }

    /**
     * Codes 1 and 5 map to Defender, 2 and 6 to Raider, 3 and 7 to All Rounder; any other code
     * gives an empty string.
     */
    private String getPlayerTypeFullName(int type){
        switch (type){
            case 1:
                return "Defender";
            case 2:
                return "Raider";
            case 3:
            case 7:
                return "All Rounder";
            case 5:
                return "Defender";
            case 6:
                return "Raider";
        }
        return "";
    }

    /**
     * Example: min 2 with "Raider" gives "Every team needs at least 2 Raider".
     */
    public String getMinPlayerMessage(int min,String playerType){
        return String.format("Every team needs at least %s %s",min,playerType);
    }

    private void initializeRecyclerView() {
        recycler_view = (RecyclerView)getView().findViewById(R.id.recycler_view);
        // The anonymous subclass supplies the selection rules from the callback, the app-wide
        // rules, and this tab's type, min and max.
        adapter=new PlayersAdapter(getActivity(),players){
            @Override
            public Filter getFilter() {
                return filter;
            }

            @Override
            public boolean isMaxPlayerSelected() {
                // Example: with a team size of 7 and 7 players selected, no further player can be
                // added.
                return updateSelectedPlayer.getSelectedPlayer()>=getPlayerTypeModels().getTmsize();
            }

            @Override
            public boolean isMaxFrom1Team(String teamname) {
                long totalSelectedPlayer1Team=0;
                // The name is compared with team 1 ignoring case; any other name is counted
                // against team 2.
                if (teamname.equalsIgnoreCase(getMatchModel().getTeam1())){
                    totalSelectedPlayer1Team=updateSelectedPlayer.getTotalTeam1Players();
                }else{
                    totalSelectedPlayer1Team=updateSelectedPlayer.getTotalTeam2Players();
                }
                return totalSelectedPlayer1Team >= getPlayerTypeModels().getMxfromteam();
            }

            @Override
            public boolean isMaxPlayerType() {
                int totalSelectedTypePlayer= updateSelectedPlayer.getPlayerCountByType(type);
                return  totalSelectedTypePlayer>=max;
            }

            @Override
            public boolean isMinPlayerFailed() {
                // Counts the tapped player as already added. Each other type from 5 to 7 reserves
                // the larger of its selected count and its minimum. Example: team size 7, this tab
                // type 6 with 2 selected gives 3; type 5 with 3 selected and min 2 reserves 3;
                // type 7 with 0 selected and min 1 reserves 1; the total of 7 is not above 7, so
                // the check passes. With 3 raiders already selected the total would be 8 and the
                // check fails.
                int totalSelectedPlayer=1+ updateSelectedPlayer.getPlayerCountByType(type);
                int totalMinPlayer=0;
                for(int i=5;i<8;i++){
                    int selectedPlayerByType= updateSelectedPlayer.getPlayerCountByType(i);
                    int tmpTotalMinPlayer=getPlayerType(i-5).getMin();
                    if(i!=type) {
                        totalMinPlayer += Math.max(selectedPlayerByType, tmpTotalMinPlayer);
                    }
                }
                totalMinPlayer+=totalSelectedPlayer;

                return  totalMinPlayer > getPlayerTypeModels().getTmsize();
            }

            @Override
            public boolean isCreditExceed(float credit) {
                // The selected players' total from the callback is treated as credit already
                // spent. Example: budget 100, spent 92.5, player credit 8 gives 100.5 > 100, so
                // the budget is exceeded; exactly 100 is still allowed.
                float totalCredit=updateSelectedPlayer.getSelectedPlayerTotalPoints()+credit;
                return totalCredit> getPlayerTypeModels().getCredits();
            }

            @Override
            public String getPlayerTypeName(PlayerModel playerModel) {
                // Both branches return the player's team name wrapped in an HTML font tag with the
                // gray color resource.
                if (playerModel.getTeam_name().equalsIgnoreCase(getMatchModel().getTeam1())){
                    return "<font color='" + getResources().getColor(R.color.colorGray) + "'>" + playerModel.getTeamname() + "</font>";
                }else{
                    return "<font color='" + getResources().getColor(R.color.colorGray) + "'>" + playerModel.getTeamname() +  "</font>";
                }
            }
        };
        // Nested scrolling stays on, so the list scrolls together with its scrolling parent.
        recycler_view.setLayoutManager(getFullHeightLinearLayoutManager());
        recycler_view.setAdapter(adapter);
        recycler_view.setNestedScrollingEnabled(true);
        ItemClickSupport.addTo(recycler_view)
                .setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                        PlayerModel playerModel = adapter.getItem(position);
                        // A tap on the player image opens the detail screen; a tap anywhere else
                        // in the row toggles the selection.
                        if(v.getId()!=R.id.rl_player_image){
                            boolean status = onPlayerSelected(playerModel);
                            // Other tabs are refreshed only when the selection actually changed.
                            if(status) {
                                if (getActivity() != null) {
                                    ((CreateTeamActivity) getActivity()).refreshOtherFragmentData();
                                }
                            }
                        }else{
                            Bundle bundle = new Bundle();
                            // The detail screen receives the player as JSON under the key "DATA".
                            bundle.putString("DATA", new Gson().toJson(playerModel));
                            goToPlayerDetailActivity(bundle);
                        }

                    }
                });
    }

    private void goToPlayerDetailActivity(Bundle bundle) {
        Intent intent = new Intent(getActivity(), PlayerDetailActivity.class);
        if(bundle != null){
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // Replaces the default screen transition with the enter_alpha and exit_alpha animations.
        getActivity().overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    /**
     * Dropping a player is always allowed. Adding one passes through the checks in this order:
     * team size, per-team limit, type maximum, remaining minimums, then credit. The first check
     * that fails shows its message and the method returns false. It returns true only when the
     * selection changed, which its caller uses to refresh the other tabs.
     */
    private boolean onPlayerSelected(PlayerModel playerModel) {
            if (playerModel.isSelected()) {
                playerModel.setSelected(false);
                updateSelectedPlayer.updatePlayer(playerModel);
                adapter.notifyDataSetChanged();
                return true;
            } else {
                if (!adapter.isMaxPlayerSelected()) {
                    if (!adapter.isMaxFrom1Team(playerModel.getTeamname())) {
                        if (!adapter.isMaxPlayerType()) {
                            if (adapter.isMinPlayerFailed()) {
                                // Reports the first other type from 5 to 7 that is below its
                                // minimum. If none is found, the credit check still follows.
                                for (int i = 5; i < 8; i++) {
                                    int selectedPlayerByType = updateSelectedPlayer.getPlayerCountByType(i);
                                    if (selectedPlayerByType < getPlayerType(i - 5).getMin() && i != type) {
                                        String minPlayerMessage = getMinPlayerMessage(getPlayerType(i - 5).getMin(), getPlayerTypeFullName(i));
                                        showErrorMsg(minPlayerMessage);
                                        adapter.notifyDataSetChanged();
                                        return false;
                                    }
                                }
                            }
                            if (!adapter.isCreditExceed(playerModel.getCredit())) {
                                playerModel.setSelected(true);
                                updateSelectedPlayer.updatePlayer(playerModel);
                                adapter.notifyDataSetChanged();
                                return true;
                            }else{
                                // Example: budget 100 minus 92.5 spent gives "Only 7.5 credit
                                // left".
                                double totalCreditLeft =  getPlayerTypeModels().getCredits() -updateSelectedPlayer.getSelectedPlayerTotalPoints();
                                showErrorMsg( String.format("Only %s credit left",totalCreditLeft));
                            }
                        }else {
                            // Example: max 3 on the raider tab gives "Only 3 Raider allowed".
                            showErrorMsg( String.format("Only %s allowed",max+" "+getPlayerTypeFullName(type)));
                        }
                    }else{
                        showErrorMsg(String.format("Max %s players from 1 team",getPlayerTypeModels().getMxfromteam()));
                    }
                }else{
                    showErrorMsg(String.format("you already selected %s players ",getPlayerTypeModels().getTmsize()));
                }

                return false;
            }

    }

    /**
     * Returns no results. Android runs performFiltering off the main thread, so publishResults,
     * on the main thread, sorts the shared players list in place and redraws the list from it.
     */
    Filter filter=new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            return null;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The constraint is ignored; the order comes only from listSorter and the current sort
            // fields.
            Collections.sort(players,listSorter);
            if(adapter!=null && getActivity()!=null) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Arrow view of the active sort column, or null before any sort is chosen. currentSortType 0
     * means ascending and 1 means descending.
     */
    View currentSortBy=null;
    int currentSortType=0;
    /**
     * A type of 1 swaps the operands to give a descending order. Names compare ignoring case. With
     * no column chosen every pair compares equal, so the stable Collections.sort keeps the current
     * order.
     */
    Comparator listSorter=new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {

            if(currentSortBy!=null) {
                PlayerModel s1 = (PlayerModel) o1;
                PlayerModel s2 = (PlayerModel) o2;
                switch (currentSortBy.getId()){

                    case R.id.iv_credit_arrow:
                        if(currentSortType==1){
                            return Float.compare(s2.getCredit(), s1.getCredit());
                        } else{
                            return Float.compare(s1.getCredit(), s2.getCredit());
                        }

                    case R.id.iv_player_arrow:
                        if(currentSortType==1){
                            return s2.getPname().compareToIgnoreCase(s1.getPname());
                        }else{
                            return s1.getPname().compareToIgnoreCase(s2.getPname());
                        }

                    case R.id.iv_points_arrow:
                        if(currentSortType==1){
                            return Double.compare(s2.getPts(),s1.getPts());
                        } else{
                            return Double.compare(s1.getPts(), s2.getPts());
                        }
                }
            }

            return 0;
        }
    };

    @Override
    public void onClick(View v) {
        // Tapping a new column starts it ascending, and tapping the active column flips its
        // direction. The activity is told the column as 0 for player, 1 for points and 2 for
        // credit, the same codes that perFormFilter accepts.
        switch (v.getId()) {
            case R.id.ll_player:
                if(currentSortBy!=null){
                    if(currentSortBy.getId()!=iv_player_arrow.getId()){
                        currentSortBy=iv_player_arrow;
                        currentSortType=0;
                    }else {
                        currentSortType = (currentSortType == 0) ? 1 : 0;
                    }
                }else{
                    currentSortBy=iv_player_arrow;
                    currentSortType=0;
                }
                updateSortArrow();
                if(getActivity()!=null){
                    ((CreateTeamActivity) getActivity()).performFilterOnOtherFragment(0,currentSortType);
                }
                break;
            case R.id.ll_points:
                if(currentSortBy!=null){
                    if(currentSortBy.getId()!=iv_points_arrow.getId()){
                        currentSortBy=iv_points_arrow;
                        currentSortType=0;
                    }else {
                        currentSortType = (currentSortType == 0) ? 1 : 0;
                    }
                }else{
                    currentSortBy=iv_points_arrow;
                    currentSortType=0;
                }
                updateSortArrow();
                if(getActivity()!=null){
                    ((CreateTeamActivity) getActivity()).performFilterOnOtherFragment(1,currentSortType);
                }
                break;
            case R.id.ll_credit:
                if(currentSortBy!=null){
                    if(currentSortBy.getId()!=iv_credit_arrow.getId()){
                        currentSortBy=iv_credit_arrow;
                        currentSortType=0;
                    }else {
                        currentSortType = (currentSortType == 0) ? 1 : 0;
                    }
                }else{
                    currentSortBy=iv_credit_arrow;
                    currentSortType=0;
                }
                updateSortArrow();
                if(getActivity()!=null){
                    ((CreateTeamActivity) getActivity()).performFilterOnOtherFragment(2,currentSortType);
                }
                break;
        }
    }

    /**
     * Sets the column and direction directly, without toggling. It does nothing before the view
     * and adapter exist, and an unknown column code changes nothing.
     */
    public void perFormFilter(int updatedCurrentSortBy, int updatedCurrentSortType){
       if(getView()==null || adapter==null || getActivity()==null){return;}
        switch (updatedCurrentSortBy){

            case 0:
                currentSortBy=iv_player_arrow;
                currentSortType=updatedCurrentSortType;
                updateSortArrow();
                break;
            case 1:
                currentSortBy=iv_points_arrow;
                currentSortType=updatedCurrentSortType;
                updateSortArrow();
                break;
            case 2:
                currentSortBy=iv_credit_arrow;
                currentSortType=updatedCurrentSortType;
                updateSortArrow();
                break;
        }
    }

    private void updateSortArrow() {
        // Only the active column's arrow stays visible; INVISIBLE keeps the hidden arrows' space,
        // so the header does not shift.
        if(currentSortBy==null){
            updateViewVisibitity(iv_player_arrow,View.INVISIBLE);
            updateViewVisibitity(iv_points_arrow,View.INVISIBLE);
            updateViewVisibitity(iv_credit_arrow,View.INVISIBLE);
        }else{
            switch (currentSortBy.getId()){
                case R.id.iv_credit_arrow:
                    updateViewVisibitity(iv_player_arrow,View.INVISIBLE);
                    updateViewVisibitity(iv_points_arrow,View.INVISIBLE);
                    updateViewVisibitity(iv_credit_arrow,View.VISIBLE);
                    break;
                case R.id.iv_player_arrow:
                    updateViewVisibitity(iv_player_arrow,View.VISIBLE);
                    updateViewVisibitity(iv_points_arrow,View.INVISIBLE);
                    updateViewVisibitity(iv_credit_arrow,View.INVISIBLE);
                    break;
                case R.id.iv_points_arrow:
                    updateViewVisibitity(iv_player_arrow,View.INVISIBLE);
                    updateViewVisibitity(iv_points_arrow,View.VISIBLE);
                    updateViewVisibitity(iv_credit_arrow,View.INVISIBLE);
                    break;
            }
            // Rotated -90 degrees for ascending and 90 degrees for descending.
            if(currentSortType==0){
                currentSortBy.setRotation(-90);
            }else{
                currentSortBy.setRotation(90);
            }

            // Each call re-sorts the list, so every sort change and every perFormFilter call
            // reorders the rows. The arrow id passed as the constraint is not used by the filter.
            adapter.getFilter().filter(String.valueOf(currentSortBy.getId()));
        }

    }


    /**
     * Implemented by the host to report the selection. getSelectedPlayer is the total picked, the
     * team methods count by side, and getSelectedPlayerTotalPoints is used as the credit already
     * spent.
     */
    public interface UpdateSelectedPlayer{
        void updatePlayer(PlayerModel playerModel);
        int getPlayerCountByType(int type);
        int getTotalTeam1Players();
        int getTotalTeam2Players();
        int getSelectedPlayer();
        float getSelectedPlayerTotalPoints();

    }
}

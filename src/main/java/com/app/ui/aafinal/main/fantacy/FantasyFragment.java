/*
 * Lets the user pick a sport and browse its matches. The sport list comes from parsing the
 * GAME_TYPES JSON with Gson and is shown in GameTypeAdapter; a tap calls selectGame. selectGame
 * marks the chosen row, stores the matching GAME_IDS entry as MyApplication's game type, and gives
 * the ViewPager a new adapter with that sport's Upcoming, Live and Results fragments. selectedGame
 * holds the position now shown, so tapping the same sport again changes nothing. The help, point
 * system and my contests links open a dialog or an activity.
 */
package com.app.ui.aafinal.main.fantacy;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.appbase.AppBaseFragment;
import com.app.appbase.ViewPagerAdapter;
import com.app.model.GameTypeModel;
import com.app.ui.MyApplication;
import com.app.ui.dialogs.fantasy_help.FantasyHelpDialog;
import com.app.ui.main.MyMatchesActivity;
import com.app.ui.point_system.PointSystemActivity;
import com.breleven.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.utilities.ItemClickSupport;

import java.util.Arrays;
import java.util.List;

/**
 * Fantasy home: the sports (GameTypeAdapter); the chosen one becomes MyApplication's game type and
 * its upcoming, live and result match lists fill the tabs.
 */
public class FantasyFragment extends AppBaseFragment {

    /**
     * The sports in list order, and the game type the server knows each by.
     */
    public static final String GAME_TYPES = "[{\"gname\":\"cricket\"},{\"gname\":\"football\"},{\"gname\":\"kabaddi\"}]";
    /**
     * The two lists line up by position: the sport at position 0 in GAME_TYPES has id "1",
     * position 1 has "2", position 2 has "3". Both must keep the same length and order.
     */
    public static final String[] GAME_IDS = {"1", "2", "3"};

    RecyclerView rv_game_type;
    TabLayout tab_layout;
    ViewPager viewpager;
    GameTypeAdapter gameTypeAdapter;
    ViewPagerAdapter viewPagerAdapter;
    /**
     * -1 matches no position, so the first selectGame call always goes through.
     */
    int selectedGame = -1;

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_fantasy;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        rv_game_type = getView().findViewById(R.id.rv_game_type);
        tab_layout = getView().findViewById(R.id.tab_layout);
        viewpager = getView().findViewById(R.id.viewpager);
        getView().findViewById(R.id.tv_help).setOnClickListener(this);
        getView().findViewById(R.id.tv_point_system).setOnClickListener(this);
        getView().findViewById(R.id.tv_my_contest).setOnClickListener(this);

        // The tabs take their titles from the adapter's page titles, so they follow each new
        // adapter that selectGame sets.
        tab_layout.setupWithViewPager(viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every page is cast to AppBaseFragment. A page that is not yet added to the
                // fragment manager is skipped.
                Fragment page = viewPagerAdapter.getItem(position);
                if (page.isAdded()) {
                    ((AppBaseFragment) page).onPageSelected();
                }
            }
        });

        // Arrays.asList gives a fixed-size list backed by the parsed array.
        List<GameTypeModel> gameTypes = Arrays.asList(new Gson().fromJson(GAME_TYPES, GameTypeModel[].class));
        gameTypeAdapter = new GameTypeAdapter(getActivity(), gameTypes);
        rv_game_type.setAdapter(gameTypeAdapter);
        ItemClickSupport.addTo(rv_game_type).setOnItemClickListener((recyclerView, position, v) -> selectGame(position));

        // Opens on the sport chosen last time, or on the first one.
        selectGame(Math.max(0, Arrays.asList(GAME_IDS).indexOf(MyApplication.getInstance().getGemeType())));
    }

    private void selectGame(int position) {
        // Returning here keeps the current pages instead of rebuilding them when the same sport is
        // tapped again.
        if (position == selectedGame) {
            return;
        }
        selectedGame = position;
        gameTypeAdapter.setIsPosition(position);
        // The stored id is what initializeComponent looks up in GAME_IDS to reopen on this sport.
        MyApplication.getInstance().setGemeType(GAME_IDS[position]);

        // Each sport's pages get their own ids, so the pager does not bring back another sport's.
        viewPagerAdapter = new ViewPagerAdapter(getChildFm()) {
            @Override
            public long getItemId(int page) {
                // Example: cricket's pages get ids 0, 1, 2, football's (position 1) get 3, 4, 5,
                // and kabaddi's get 6, 7, 8.
                return position * 3L + page;
            }
        };
        // Position 0 is cricket and 1 is football; any other position builds the kabaddi pages.
        if (position == 0) {
            viewPagerAdapter.addFragment(new com.app.ui.main.cricket.main.upcoming.UpcomingFragment(), "Upcoming");
            viewPagerAdapter.addFragment(new com.app.ui.main.cricket.main.live.LiveFragment(), "Live");
            viewPagerAdapter.addFragment(new com.app.ui.main.cricket.main.pastresult.PastResultFragment(), "Results");
        } else if (position == 1) {
            viewPagerAdapter.addFragment(new com.app.ui.main.football.main.upcoming.UpcomingFragment(), "Upcoming");
            viewPagerAdapter.addFragment(new com.app.ui.main.football.main.live.LiveFragment(), "Live");
            viewPagerAdapter.addFragment(new com.app.ui.main.football.main.pastresult.PastResultFragment(), "Results");
        } else {
            viewPagerAdapter.addFragment(new com.app.ui.main.kabaddi.main.upcoming.UpcomingFragment(), "Upcoming");
            viewPagerAdapter.addFragment(new com.app.ui.main.kabaddi.main.live.LiveFragment(), "Live");
            viewPagerAdapter.addFragment(new com.app.ui.main.kabaddi.main.pastresult.PastResultFragment(), "Results");
        }
        // The new adapter replaces the old pages, and the tabs rebuild from it.
        viewpager.setAdapter(viewPagerAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_help:
                // The help dialog gets no bundle.
                FantasyHelpDialog.getInstance(null).show(getChildFm(), "FantasyHelpDialog");
                break;
            case R.id.tv_point_system:
                startActivity(new Intent(getActivity(), PointSystemActivity.class));
                break;
            case R.id.tv_my_contest:
                startActivity(new Intent(getActivity(), MyMatchesActivity.class));
                break;
        }
    }
}

/*
 * Builds a sport switcher above a three-tab pager. selectGame is the one path for a change: it
 * stores the sport in MyApplication, puts a fresh strip adapter on the row of sports with the
 * chosen position, and rebuilds the pager with that sport's Upcoming, Live and Results fragments.
 * The sports are parsed once from the FantasyFragment.GAME_TYPES JSON. The code relies on each
 * strip position matching the same index in FantasyFragment.GAME_IDS. selectedGame stops a tap on
 * the current sport from rebuilding the pages.
 */
package com.app.ui.main;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.appbase.AppBaseActivity;
import com.app.appbase.AppBaseFragment;
import com.app.appbase.ViewPagerAdapter;
import com.app.model.GameTypeModel;
import com.app.ui.MyApplication;
import com.app.ui.aafinal.main.fantacy.FantasyFragment;
import com.breleven.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.utilities.ItemClickSupport;

import java.util.Arrays;
import java.util.List;

/**
 * "My Contest": the sports, and the chosen sport's matches the user has joined, upcoming, live and
 * finished (1021), in tabs. The chosen sport becomes MyApplication's game type; its package gives
 * the strip of sports (its MyGameTypeAdapter) and the three lists.
 */
public class MyMatchesActivity extends AppBaseActivity {

    RecyclerView rv_game_type;
    TabLayout tab_layout;
    ViewPager viewpager;
    ViewPagerAdapter viewPagerAdapter;
    List<GameTypeModel> gameTypes;
    /**
     * -1 matches no position, so the first selectGame call from initializeComponent always goes
     * through.
     */
    int selectedGame = -1;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_my_matches;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        rv_game_type = findViewById(R.id.rv_game_type);
        tab_layout = findViewById(R.id.tab_layout);
        viewpager = findViewById(R.id.viewpager);

        // Linked before any adapter is set, so each adapter that selectGame sets later refills the
        // tabs with its page titles.
        tab_layout.setupWithViewPager(viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // getItem returns the fragment the adapter holds. A page not yet attached is
                // skipped, and the cast assumes every page is an AppBaseFragment.
                Fragment page = viewPagerAdapter.getItem(position);
                if (page.isAdded()) {
                    ((AppBaseFragment) page).onPageSelected();
                }
            }
        });

        // Arrays.asList gives a fixed-size list over the parsed array, and it is shared by every
        // strip adapter built later.
        gameTypes = Arrays.asList(new Gson().fromJson(FantasyFragment.GAME_TYPES, GameTypeModel[].class));
        rv_game_type.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ItemClickSupport.addTo(rv_game_type).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                selectGame(position);
            }
        });

        // Opens on the sport chosen last, or on the first one.
        selectGame(Math.max(0, Arrays.asList(FantasyFragment.GAME_IDS).indexOf(MyApplication.getInstance().getGemeType())));
    }

    /**
     * Position 0 builds cricket, 1 builds football, and any other value builds kabaddi. When the
     * stored game type is not in GAME_IDS, indexOf returns -1 and Math.max turns it into 0.
     */
    private void selectGame(final int position) {
        if (position == selectedGame) {
            return;
        }
        selectedGame = position;
        // The game type is set before the new pages are created, so it already holds the new sport
        // when they are built.
        MyApplication.getInstance().setGemeType(FantasyFragment.GAME_IDS[position]);

        // Each sport's pages get their own ids, so the pager does not bring back another sport's.
        viewPagerAdapter = new ViewPagerAdapter(getFm()) {
            @Override
            public long getItemId(int page) {
                // For example, football (position 1), Live tab (page 1) gives 1*3+1 = 4. Cricket's
                // pages get ids 0–2, football's 3–5 and kabaddi's 6–8.
                return position * 3L + page;
            }
        };
        // The three branches differ only in the package their adapter and fragments come from.
        // Each one rebuilds the strip adapter from the same gameTypes list.
        if (position == 0) {
            com.app.ui.main.cricket.myMatches.adapter.MyGameTypeAdapter gameTypeAdapter =
                    new com.app.ui.main.cricket.myMatches.adapter.MyGameTypeAdapter(this, gameTypes);
            gameTypeAdapter.setIsPosition(position);
            rv_game_type.setAdapter(gameTypeAdapter);
            viewPagerAdapter.addFragment(new com.app.ui.main.cricket.myMatches.upcoming.MyUpcomingFragment(), "Upcoming");
            viewPagerAdapter.addFragment(new com.app.ui.main.cricket.myMatches.live.MyLiveFragment(), "Live");
            viewPagerAdapter.addFragment(new com.app.ui.main.cricket.myMatches.result.MyResultFragment(), "Results");
        } else if (position == 1) {
            com.app.ui.main.football.myMatches.adapter.MyGameTypeAdapter gameTypeAdapter =
                    new com.app.ui.main.football.myMatches.adapter.MyGameTypeAdapter(this, gameTypes);
            gameTypeAdapter.setIsPosition(position);
            rv_game_type.setAdapter(gameTypeAdapter);
            viewPagerAdapter.addFragment(new com.app.ui.main.football.myMatches.upcoming.MyUpcomingFragment(), "Upcoming");
            viewPagerAdapter.addFragment(new com.app.ui.main.football.myMatches.live.MyLiveFragment(), "Live");
            viewPagerAdapter.addFragment(new com.app.ui.main.football.myMatches.result.MyResultFragment(), "Results");
        } else {
            com.app.ui.main.kabaddi.myMatches.adapter.MyGameTypeAdapter gameTypeAdapter =
                    new com.app.ui.main.kabaddi.myMatches.adapter.MyGameTypeAdapter(this, gameTypes);
            gameTypeAdapter.setIsPosition(position);
            rv_game_type.setAdapter(gameTypeAdapter);
            viewPagerAdapter.addFragment(new com.app.ui.main.kabaddi.myMatches.upcoming.MyUpcomingFragment(), "Upcoming");
            viewPagerAdapter.addFragment(new com.app.ui.main.kabaddi.myMatches.live.MyLiveFragment(), "Live");
            viewPagerAdapter.addFragment(new com.app.ui.main.kabaddi.myMatches.result.MyResultFragment(), "Results");
        }
        // Setting a new adapter drops the previous sport's pages, and the linked TabLayout takes
        // its titles again.
        viewpager.setAdapter(viewPagerAdapter);
    }
}

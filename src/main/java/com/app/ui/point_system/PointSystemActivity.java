/*
 * Shows three tabs, T20, ODI and TEST, each holding its own PointSystemFragment in a ViewPager.
 * initializeComponent finds the tab strip and the pager before setupViewPager uses them.
 */
package com.app.ui.point_system;

import androidx.viewpager.widget.ViewPager;

import com.app.appbase.AppBaseActivity;
import com.app.appbase.ViewPagerAdapter;
import com.breleven.R;
import com.google.android.material.tabs.TabLayout;

public class PointSystemActivity extends AppBaseActivity {
    ViewPagerAdapter viewPagerAdapter;
    ViewPager view_pager;
    TabLayout tabLayout;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_point_system;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        tabLayout = findViewById(R.id.tab_layout);
        view_pager = findViewById(R.id.viewpager);
        setupViewPager();
    }


    private void setupViewPager() {
        viewPagerAdapter = new ViewPagerAdapter(getFm());
        viewPagerAdapter.addFragment(new PointSystemFragment(), "T20");
        viewPagerAdapter.addFragment(new PointSystemFragment(), "ODI");
        viewPagerAdapter.addFragment(new PointSystemFragment(), "TEST");
        // The adapter is set on the pager before setupWithViewPager, so the tabs can take their
        // titles from it.
        view_pager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(view_pager);
    }

}

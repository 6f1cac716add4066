/*
 * Shows two data lists in tabs, each held by its own fragment. initViews() builds the tab titles
 * and the fragments, gives them to a pager adapter and links the tab bar to the pager. The titles
 * and fragments are two lists matched by index: position 0 is OrdinaryFragment and position 1 is
 * MajorFragment.
 */
package com.ap.astronomy.ui.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DataActivity extends BaseActivity {
    @BindView(R.id.indicator_order)
    XTabLayout indicator;
    @BindView(R.id.pager_order)
    ViewPager pager;
    /**
     * This list must have the same length and order as titles, because the adapter reads both with
     * the same position.
     */
    private List<Fragment> fragments;
    private List<String> titles;
    private OrdinaryFragment ordinaryFragment;
    private MajorFragment majorFragment;

    @Override
    protected int createLayout() {
        return R.layout.activity_data;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // Both lists must exist before setAdapter(), since the adapter reads them as soon as the
        // pager asks for pages.
        initTitle();
        initFragment();

        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild either one.
        pager.setOffscreenPageLimit(2);
        // The tab bar takes its labels from getPageTitle(), so the titles must be ready before
        // this call.
        indicator.setupWithViewPager(pager);
        pager.setCurrentItem(0);
    }

    private void initFragment() {
        fragments = new ArrayList<>();

        ordinaryFragment = new OrdinaryFragment();
        majorFragment = new MajorFragment();

        fragments.add(ordinaryFragment);
        fragments.add(majorFragment);
    }

    private void initTitle() {
        titles = new ArrayList<>();
        titles.add("普通");
        titles.add("专业");
    }

    /**
     * Serves fragments from the shared lists. The page count comes from fragments, so titles must
     * have at least as many entries.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}

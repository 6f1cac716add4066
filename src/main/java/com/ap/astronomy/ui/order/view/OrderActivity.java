/*
 * Hosts seven order tabs in a ViewPager under a scrollable XTabLayout. initViews builds the title
 * list and the fragment list in the same order. It then attaches the pager adapter, which reads
 * both lists, links the tabs to the pager and selects the starting page. The starting page comes
 * from the optional "position" intent extra.
 */
package com.ap.astronomy.ui.order.view;

import android.os.Bundle;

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

/**
 * 观测订单列表
 */
public class OrderActivity extends BaseActivity {

    @BindView(R.id.indicator_order)
    XTabLayout indicator;
    @BindView(R.id.pager_order)
    ViewPager pager;

    private List<String> titles;
    private List<Fragment> fragments;
    private int position = 0;
    private OrderAllFragment orderAllFragment;
    private OrderPaidFragment orderPaidFragment;
    private OrderSubFragment orderSubFragment;
    private OrderCloseFragment orderCloseFragment;
    private OrdeLookFragment ordeLookFragment;
    private OrderCompleteFragment orderCompleteFragment;
    private OrderFailFragment orderAfterFragment;

    @Override
    public void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when the key is missing, so the first tab is the default. The value
            // is used as an index into the seven pages.
            position = bundle.getInt("position");
        }
        // Both lists must exist before the adapter is set, and their orders must match: titles[i]
        // labels fragments[i].
        initTitle();
        initFragment();
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // With seven pages, a limit of 6 keeps every other page alive from any tab, so fragments
        // are not torn down while swiping.
        pager.setOffscreenPageLimit(6);
        // Linking after the adapter is set lets the tabs be built from the adapter's pages and
        // titles.
        indicator.setupWithViewPager(pager);
        indicator.setTabMode(XTabLayout.MODE_SCROLLABLE);
        pager.setCurrentItem(position);
    }

    /**
     * 设置fragment
     */
    private void initFragment() {
        fragments = new ArrayList<>();

        orderAllFragment = new OrderAllFragment();
        orderPaidFragment = new OrderPaidFragment();
        orderSubFragment = new OrderSubFragment();
        ordeLookFragment = new OrdeLookFragment();
        orderCompleteFragment = new OrderCompleteFragment();
        orderCloseFragment = new OrderCloseFragment();
        // Held in orderAfterFragment and placed last, to pair with the after_order title.
        orderAfterFragment = new OrderFailFragment();

        fragments.add(orderAllFragment);
        fragments.add(orderPaidFragment);
        fragments.add(orderSubFragment);
        fragments.add(ordeLookFragment);
        fragments.add(orderCompleteFragment);
        fragments.add(orderCloseFragment);
        fragments.add(orderAfterFragment);
    }

    /**
     * 设置标题
     */
    private void initTitle() {
        titles = new ArrayList<>();
        titles.add(getString(R.string.all_order));
        titles.add(getString(R.string.paid_order));
        titles.add(getString(R.string.sub_order));
        titles.add(getString(R.string.order_looking));
        titles.add(getString(R.string.complete_order));
        titles.add(getString(R.string.close_order));
        titles.add(getString(R.string.after_order));
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_order;
    }

    /**
     * Serves the fixed fragment list; page count and titles come from the two lists built in
     * initViews.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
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

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}

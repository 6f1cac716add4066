/*
 * Builds a screen with two tabs. A ViewPager pages between two child fragments, and an XTabLayout
 * shows one tab per page with labels taken from TITLES. A click on the title view can scroll the
 * second page back to its top.
 */
package com.ap.astronomy.ui.home.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseMvpFragment;
import com.ap.astronomy.ui.home.HomeContract;
import com.ap.astronomy.ui.home.presenter.SubjectPresenter;

/**
 * 专题：资讯、活动两个标签页；双击标题回到活动列表顶部
 */
public class SubjectFragment extends BaseMvpFragment<SubjectPresenter> implements HomeContract.SubjectView {

    /**
     * Index i is the label of page i, so this array must stay the same length and order as
     * fragments.
     */
    private static final String[] TITLES = {"资讯", "活动"};
    @BindView(R.id.pager_subject)
    ViewPager pager;
    @BindView(R.id.indicator_subject)
    XTabLayout indicator;
    /**
     * Created once per SubjectFragment and handed out by position. subjectTitle casts index 1 to
     * ActivityFragment, so that page must stay at index 1.
     */
    private final Fragment[] fragments = {new InformationFragment(), new ActivityFragment()};

    @Override
    protected int createLayout() {
        return R.layout.fragment_subject;
    }

    @Override
    protected SubjectPresenter createPresenter() {
        return new SubjectPresenter();
    }

    @Override
    public void initViews() {
        // The child fragment manager is used because these pages live inside this fragment, not
        // directly in the activity.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // The tabs are built from the adapter, so their count and labels come from getCount and
        // getPageTitle.
        indicator.setupWithViewPager(pager);
    }

    @OnClick(R.id.tv_subject_title)
    public void subjectTitle() {
        if (isClickTwo()) {
            ((ActivityFragment) fragments[1]).GoTop();
        }
    }
}

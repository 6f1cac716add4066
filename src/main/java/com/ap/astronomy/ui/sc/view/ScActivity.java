/*
 * Hosts the two sc tabs in one container and switches between them as the radio group changes.
 * Both fragments are created up front, but each is added only when first shown, tagged with its
 * list index. After that the fragments are hidden and shown rather than replaced, so each one
 * keeps its loaded list.
 */
package com.ap.astronomy.ui.sc.view;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ScActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.rg_sc)
    RadioGroup rg;

    /**
     * Index 0 is the celestial body tab and index 1 is the observatory tab, matching rb1 and rb2.
     */
    private List<Fragment> list;
    private Fragment currentFragment;
    private ScObservatoryFragment scObservatoryFragment;
    private ScAsterFragment scAsterFragment;

    private int position = 0;


    @Override
    protected int createLayout() {
        return R.layout.activity_sc;
    }

    @Override
    public void initViews() {
        rg.setOnCheckedChangeListener(this);
        initFragment();

        // The tab of the checked button: the first, or the one restored after recreation.
        position = rg.getCheckedRadioButtonId() == R.id.rb2 ? 1 : 0;
        showFragment(position);
    }

    /**
     * After recreation the restored tab fragments are removed, so the fresh ones initViews adds
     * are not drawn over them.
     */
    @Override
    public void initFragmentBundle(Bundle savedInstanceState) {
        super.initFragmentBundle(savedInstanceState);
        if (savedInstanceState != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Tags "0" and "1" are the ones showFragment assigns, so the bound of 2 must follow
            // the number of tabs in list.
            for (int i = 0; i < 2; i++) {
                Fragment restored = getSupportFragmentManager().findFragmentByTag("" + i);
                if (restored != null) {
                    transaction.remove(restored);
                }
            }
            transaction.commit();
        }
    }

    private void initFragment() {
        list = new ArrayList<>();
        // A placeholder that is never added, so the first hide in showFragment acts on a fragment
        // the manager does not hold.
        currentFragment = new Fragment();

        scAsterFragment = new ScAsterFragment();
        scObservatoryFragment = new ScObservatoryFragment();

        list.add(scAsterFragment);
        list.add(scObservatoryFragment);
    }


    private void showFragment(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // A fragment that is already added is only shown again; otherwise it is added with its
        // index as its tag, so tab 1 gets tag "1".
        if (list.get(position).isAdded()) {
            transaction.hide(currentFragment).show(list.get(position));
        } else {
            transaction.hide(currentFragment).add(R.id.fl_sc, list.get(position), "" + position);
        }

        currentFragment = list.get(position);

        transaction.commit();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            // Any other id leaves position unchanged, and the current tab is simply shown again.
            case R.id.rb1:
                position = 0;
                break;
            case R.id.rb2:
                position = 1;
                break;
        }

        showFragment(position);
    }
}

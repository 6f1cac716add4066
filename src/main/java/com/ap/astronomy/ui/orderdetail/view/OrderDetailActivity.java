/*
 * Hosts the order detail screen. initViews builds a fragment list whose single entry is an
 * OrderDetailFragment and shows index 0 in the fl_order container. showFragment hides whatever is
 * current, reveals or adds the chosen fragment, and records it as current. setReason lets a child
 * fragment write text into tv_reason.
 */
package com.ap.astronomy.ui.orderdetail.view;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseActivity {
    /**
     * Index into list of the fragment to show; initViews resets it to 0 before the first
     * showFragment call.
     */
    private int position=0;//切换的fragment 下标
    private List<Fragment> list;
    private  Fragment currentFragment;
    private OrderDetailFragment professionalFragment;
    @BindView(R.id.ll_reason)
    LinearLayout llReason;
    @BindView(R.id.tv_reason)
    TextView tvReason;

    private ScheduleFragment scheduleFragment;


    @Override
    protected int createLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initViews() {
        initFragment();
        position=0;
        showFragment(position);
    }



    private void showFragment(int i ){
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        //隐藏正在显示的一个Fragment
        if (list.get(i).isAdded()) {
            beginTransaction.hide(currentFragment).show(list.get(i));

        } else {
            // The tag is the index as a string, e.g. "0" for the first entry.
            beginTransaction.hide(currentFragment).add(R.id.fl_order, list.get(i), "" + i);

        }
        currentFragment=list.get(i);
        beginTransaction.commit();
    }



    private void initFragment() {
        list = new ArrayList<>();
        // A plain Fragment that is never added, so the first showFragment call has a current
        // fragment to hide before any real one exists.
        currentFragment=new Fragment();
        professionalFragment=new OrderDetailFragment();
        scheduleFragment=new ScheduleFragment();
        list.add(professionalFragment);
    }


    public void setReason(String msg){
        tvReason.setText(msg);
    }
}

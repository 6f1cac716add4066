package com.ap.astronomy.ui.subscribe.view;

import android.os.Bundle;

import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.ui.order.view.OrderActivity;

/**
 * Shown after WeChat reports a paid order: go to the booked orders or back.
 */
public class PaySuccessActivity extends BaseActivity {

    @Override
    protected int createLayout() {
        return R.layout.activity_pay_success;
    }

    @OnClick(R.id.tv_order)
    public void toOrder() {
        Bundle bundle = new Bundle();
        // Tab 2 lists the booked orders.
        bundle.putInt("position", 2);
        startActivity(OrderActivity.class, bundle);
        // Finishing keeps this screen off the back stack behind the order list.
        finish();
    }

    @OnClick(R.id.tv_finish)
    public void close() {
        finish();
    }
}

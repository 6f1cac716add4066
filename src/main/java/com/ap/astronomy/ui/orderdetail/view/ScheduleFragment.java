/*
 * Loads a web page for one order into a ComWebView. initViews reads order_id from the host
 * activity's intent extras and the stored user. Only when the user exists and order_id is not -1
 * does it build a URL carrying user_id and order_id as query parameters and pass it to loadWeb.
 */
package com.ap.astronomy.ui.orderdetail.view;

import android.os.Bundle;

import butterknife.BindView;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseFragment;
import com.ap.astronomy.base.widget.web.ComWebView;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.utils.UserHelper;

public class ScheduleFragment extends BaseFragment {
    @BindView(R.id.web_com)
    ComWebView webView;

    private UserEntity userEntity;
    private int order_id=-1;

    @Override
    protected int createLayout() {
        return R.layout.fragment_schedule;
    }

    @Override
    public void initViews() {
        Bundle extras = getActivity().getIntent().getExtras();
        if (extras !=null){
            order_id =  extras.getInt("order_id",-1);
        }
        userEntity = UserHelper.getUserInfo(getContext());
        if (userEntity == null)return;
        if (order_id==-1)return;

        webView.loadWeb("http://app.example//api/page?user_id="
                   + userEntity.id
                + "&order_id="+order_id);
    }

}

/*
 * Shows the activities of the user stored by UserHelper in a recycler list, and opens a detail
 * screen when a row is tapped. initData puts the list into its loading state, reads the user id
 * and asks the presenter for data. The presenter answers through getSuccess or showFails, which
 * move the list into its loaded or error state. Item taps look up the entity by position in the
 * adapter, so the adapter's rows are the ones the screen acts on.
 */
package com.ap.astronomy.ui.myactivity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.MyActivityAdapter;
import com.ap.astronomy.base.BaseMvpActivity;
import com.ap.astronomy.base.listener.OnItemClickListener;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.entity.MyActivityEntity;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.ui.subject.view.ActivityDetailActivity;
import com.ap.astronomy.utils.UserHelper;

public class MyActivity extends BaseMvpActivity<MyPresenter> implements MyContract.View, OnItemClickListener {
    @BindView(R.id.recycle_activity)
    CommRecyclerView recyclerView;
    private MyActivityAdapter activityAdapter;
    @Override
    protected MyPresenter createPresenter() {
        return new MyPresenter();
    }

    @Override
    public void initViews() {
        // getSuccess and onItemClick both use this adapter, so it has to exist before any data
        // arrives or any row is tapped.
        activityAdapter=new MyActivityAdapter(this);
        activityAdapter.setItemClickListener(this);
        recyclerView.setAdapter(activityAdapter);
    }

    @Override
    public void initData() {
        recyclerView.loadStart();
        setData();
    }
    private void setData() {
        // The request is keyed by the stored user's id, so getUserInfo has to return a user here.
        UserEntity userEntity=UserHelper.getUserInfo(this);
        mPresenter.myData(userEntity.id);
    }

    @Override
    public void getSuccess(MyActivityEntity data) {
        // Rows are replaced rather than appended, so a reload after an error shows only the latest
        // response. The same list then goes to the recycler view for its loaded state.
        activityAdapter.replaceAll(data.list);
        recyclerView.loadSuccess(data.list);
    }

    @Override
    public void showFails(String msg) {
        // On failure the list leaves its loading state for its error view, which loads again when
        // tapped.
        showToast(msg);
        recyclerView.loadError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle=new Bundle();
        // The detail screen reads the id under the key "activity_id".
        MyActivityEntity.Entity entity= activityAdapter.getItem(position);
        bundle.putInt("activity_id",entity.id);
        startActivity(ActivityDetailActivity.class,bundle);
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_my;
    }
}

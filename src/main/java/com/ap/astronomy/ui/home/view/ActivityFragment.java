/*
 * Shows the activity list in a refreshable recycler view, loading all activities for the stored
 * user through ActivityPresenter and opening a detail screen when a row is tapped. initViews must
 * run before initData, since it reads the user and wires the adapter and listeners that the load
 * depends on. Each load and refresh fetches the whole list and replaces the rows, and failures end
 * the list's loading state through showFails.
 */
package com.ap.astronomy.ui.home.view;

import android.os.Bundle;

import butterknife.BindView;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.ActivityAdapter;
import com.ap.astronomy.base.BaseMvpFragment;
import com.ap.astronomy.base.listener.OnItemClickListener;
import com.ap.astronomy.base.listener.RefreshListener;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.entity.ActivityListEntity;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.ui.home.HomeContract;
import com.ap.astronomy.ui.home.presenter.ActivityPresenter;
import com.ap.astronomy.ui.subject.view.ActivityDetailActivity;
import com.ap.astronomy.utils.UserHelper;

public class ActivityFragment extends BaseMvpFragment<ActivityPresenter> implements RefreshListener, HomeContract.ActivityView, OnItemClickListener {

    @BindView(R.id.recycle_activity)
    CommRecyclerView recyclerView;

    private ActivityAdapter activityAdapter;
    private UserEntity userEntity;

    @Override
    protected int createLayout() {
        return R.layout.fragment_activity;
    }

    @Override
    protected ActivityPresenter createPresenter() {
        return new ActivityPresenter();
    }

    @Override
    public void initViews() {
        // The user is read once here, and every later request uses this cached id, so a change of
        // user is not picked up on this screen.
        userEntity = UserHelper.getUserInfo(getContext());
        activityAdapter = new ActivityAdapter(getContext());
        recyclerView.setAdapter(activityAdapter);
        recyclerView.setRefreshListener(this);
        activityAdapter.setItemClickListener(this);
    }

    @Override
    public void initData() {
        recyclerView.loadStart();
        setData();
    }

    private void setData() {
        // userEntity must already be set by initViews, or this call fails on a null user.
        mPresenter.getAllActivity(userEntity.id);
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        // The tapped row's activity id is passed under the key activity_id for the detail screen.
        bundle.putInt("activity_id", activityAdapter.getItem(position).id);
        startActivity(ActivityDetailActivity.class, bundle);
    }

    /**
     * The null check lets this be called when the list view is not bound.
     */
    public void GoTop(){
        if(recyclerView!=null){
            recyclerView.getRecyclerView().scrollToPosition(0);
        }
    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
        // A failed page load ends the list's loading, refresh or load-more state as well.
        recyclerView.loadSuccess();
    }

    @Override
    public void getAllSuccess(ActivityListEntity entity) {
        // Both the first load and a refresh replace all rows, since this screen always asks for
        // the whole list rather than a page.
        activityAdapter.replaceAll(entity.list);
        recyclerView.loadSuccess(entity.list);
    }

    @Override
    public void onRefresh() {
        // A refresh reruns the same full request.
        setData();
    }

    @Override
    public void onLoadMore() {

    }
}

/*
 * Loads the information list page by page from the presenter and shows it in a CommRecyclerView
 * with pull-to-refresh and load more. Every request goes through setData, which resets offset for
 * a first load or a refresh. getAllSuccess then advances offset by the rows received and either
 * replaces or appends them. An EventBus subscription, registered in initViews and removed in
 * onDestroy, reloads from the start when RefreshInformationEvent is posted.
 */
package com.ap.astronomy.ui.home.view;

import android.os.Bundle;

import butterknife.BindView;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.SjInformationAdapter;
import com.ap.astronomy.base.BaseMvpFragment;
import com.ap.astronomy.base.listener.OnItemClickListener;
import com.ap.astronomy.base.listener.RefreshListener;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.entity.InformationListEntity;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.event.RefreshInformationEvent;
import com.ap.astronomy.ui.home.HomeContract;
import com.ap.astronomy.ui.home.presenter.InformationPresenter;
import com.ap.astronomy.ui.subject.view.InForDetailActivity;
import com.ap.astronomy.utils.UserHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 专题 - 资讯列表，按 offset 分页，详情页看过后（RefreshInformationEvent）刷新
 */
public class InformationFragment extends BaseMvpFragment<InformationPresenter> implements HomeContract.InformationView, RefreshListener, OnItemClickListener {

    @BindView(R.id.recycle_information)
    CommRecyclerView recyclerView;

    private SjInformationAdapter adapter;
    /**
     * Read once in initViews; every later request uses this user's id.
     */
    private UserEntity userEntity;
    /**
     * 已加载的条数，作为下一页的起点
     */
    private int offset = 0;

    @Override
    protected int createLayout() {
        return R.layout.fragment_information;
    }

    @Override
    protected InformationPresenter createPresenter() {
        return new InformationPresenter();
    }

    @Override
    public void initViews() {
        EventBus.getDefault().register(this);
        userEntity = UserHelper.getUserInfo(getContext());
        adapter = new SjInformationAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshListener(this);
        adapter.setItemClickListener(this);
        // loadStart shows the loading state before the first request goes out.
        recyclerView.loadStart();
        setData(2);
    }

    /**
     * 1 刷新，2 首次加载，3 加载更多
     */
    private void setData(int refreshType) {
        if (refreshType == 2 || refreshType == 1) {
            offset = 0;
        }
        // refreshType travels with the request so getAllSuccess knows whether to replace or
        // append.
        mPresenter.getAllInformation(userEntity.id, offset, refreshType);
    }

    @Override
    public void getAllSuccess(InformationListEntity entity, int refreshType) {
        if (entity.list != null && entity.list.size() > 0) {
            // E.g. a first page of 10 rows sets offset to 10, and a load more returning 10 rows
            // moves it to 20 for the next page.
            offset += entity.list.size();
            if (refreshType == 3) {
                adapter.addAll(entity.list);
            } else {
                adapter.replaceAll(entity.list);
            }
            recyclerView.loadSuccess(entity.list, refreshType);
        } else if (refreshType == 3) {
            recyclerView.loadMoreComplete();
        } else {
            // An empty first load or refresh still goes to loadSuccess, with the empty or null
            // list, and leaves the adapter's rows unchanged.
            recyclerView.loadSuccess(entity.list, refreshType);
        }
    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("inForId", adapter.getItem(position).id);
        startActivity(InForDetailActivity.class, bundle);
    }

    @Override
    public void onRefresh() {
        setData(1);
    }

    @Override
    public void onLoadMore() {
        setData(3);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshInformation(RefreshInformationEvent event) {
        setData(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

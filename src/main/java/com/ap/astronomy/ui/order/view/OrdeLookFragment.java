/*
 * Shows the current user's orders for this tab page by page through LookPresenter. The presenter
 * answers with getOrderSuccess, showFails or getDetailSuccess. Load types are 2 for the first lazy
 * load, 1 for pull-to-refresh and 3 for load-more; the offset field ties the pages together.
 * goLook and againOrder both request an order's detail, and the select field set just before tells
 * getDetailSuccess which action to finish. Many OrderListener callbacks here have empty bodies.
 */
package com.ap.astronomy.ui.order.view;

import android.os.Bundle;

import butterknife.BindView;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.OrderLookAdapter;
import com.ap.astronomy.base.BaseLazyFragment;
import com.ap.astronomy.base.listener.OnItemClickListener;
import com.ap.astronomy.base.listener.RefreshListener;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.entity.ObservatoryEntity;
import com.ap.astronomy.entity.OrderDetailEntity;
import com.ap.astronomy.entity.OrderListEntity;
import com.ap.astronomy.entity.SubConfirmEntity;
import com.ap.astronomy.entity.TelescopeEntity;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.listener.OrderListener;
import com.ap.astronomy.ui.data.DataActivity;
import com.ap.astronomy.ui.order.OrderContract;
import com.ap.astronomy.ui.order.presenter.LookPresenter;
import com.ap.astronomy.ui.orderdetail.WebViewActivity;
import com.ap.astronomy.ui.orderdetail.view.OrderDetailActivity;
import com.ap.astronomy.ui.subscribe.view.PersonalSubActivity;
import com.ap.astronomy.ui.subscribe.view.ProfessionalSubActivity;
import com.ap.astronomy.utils.UserHelper;

/**
 * Tab for orders in the "looking" state (status 6); from an order's detail it either restarts a
 * booking or opens its result.
 */
public class OrdeLookFragment extends BaseLazyFragment<LookPresenter> implements OrderContract.LookView, OrderListener, RefreshListener, OnItemClickListener {

    @BindView(R.id.recycle_order_after)
    CommRecyclerView recyclerView;
    private OrderLookAdapter adapter;
    /**
     * Number of items already loaded, sent as the start of the next page; refresh resets it and
     * getOrderSuccess advances it.
     */
    private int offset = 0;
    private UserEntity userEntity;

    @Override
    protected LookPresenter createPresenter() {
        return new LookPresenter();
    }

    @Override
    public void initViews() {
        userEntity = UserHelper.getUserInfo(getContext());
        adapter = new OrderLookAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOrderListener(this);
        recyclerView.setRefreshListener(this);
        adapter.setItemClickListener(this);
    }


    @Override
    protected void lazyLoad() {
        recyclerView.loadStart();
        // The first load does not reset offset; it relies on offset still being 0.
        setData(2);
    }

    private void setData(int loadType) {
        // Status 6 selects this tab; offset moves forward by the number of items actually returned.
        mPresenter.getOrder(userEntity.id, 6, offset, loadType);
    }

    @Override
    public void onRefresh() {
        // Resetting before the request makes the refresh fetch from the first item.
        offset = 0;
        setData(1);
    }

    @Override
    public void onLoadMore() {
        setData(3);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // The list is reloaded from the start each time the tab becomes visible again.
        onRefresh();
    }

    @Override
    public void cancelSub(int position) {

    }

    @Override
    public void rate(int position) {

    }

    @Override
    public void lookRate(int position) {

    }

    @Override
    public void deleteOrder(int position) {
        deleteOrderForService(position);
    }

    @Override
    public void cancelApply(int position) {

    }

    @Override
    public void cancelPaid(int position) {

    }

    @Override
    public void applyAfter(int position) {

    }

    @Override
    public void paid(int position) {

    }


    @Override
    public void goLook(int position) {
        // Unlike againOrder, which uses the field set in initViews, this reads the user info again
        // and stops if there is none.
        UserEntity userEntity = UserHelper.getUserInfo(getContext());
        if (userEntity == null) {
            return;
        }
        // select must be set before the request, because getDetailSuccess routes the reply by its
        // value.
        select = 2;
        mPresenter.getOrderDetail(userEntity.id, adapter.getItem(position).id);
    }

    @Override
    public void lookOrder(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("order_id", adapter.getItem(position).id);
        startActivity(OrderDetailActivity.class, bundle);
    }

    @Override
    public void changeSub(int position) {

    }

    @Override
    public void againOrder(int position) {
        // 1 marks a rebooking, so the detail reply opens a booking screen.
        select = 1;
        mPresenter.getOrderDetail(userEntity.id, adapter.getItem(position).id);
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("order_id", adapter.getItem(position).id);
        startActivity(OrderDetailActivity.class, bundle);
    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
        // Ends the list's loading, refresh or load-more state, as after a failed page load.
        recyclerView.loadSuccess();
    }

    @Override
    public void getOrderSuccess(OrderListEntity orderListEntity, int loadType) {
        // Example: offset 0 and a page of 10 items gives offset 10, so the next load-more asks
        // from item 10 and appends.
        if (orderListEntity.list != null && orderListEntity.list.size() > 0) {
            offset += orderListEntity.list.size();
            switch (loadType) {
                case 2:
                    adapter.replaceAll(orderListEntity.list);
                    break;
                case 1:
                    adapter.replaceAll(orderListEntity.list);
                    break;
                case 3:
                    adapter.addAll(orderListEntity.list);
                    break;

            }
            recyclerView.loadSuccess(orderListEntity.list, loadType);
        } else {
            // An empty page on load-more only ends the load-more state. On first load or refresh,
            // the empty or null list goes to loadSuccess, and the adapter keeps whatever items it
            // already had.
            if (loadType == 3) {
                recyclerView.loadMoreComplete();
            } else {
                recyclerView.loadSuccess(orderListEntity.list, loadType);
            }
        }
    }


    @Override
    protected int createLayout() {
        return R.layout.fragment_after_order;
    }

    private void deleteOrderForService(int position) {//删除订单

    }

    /**
     * 1 after againOrder and 2 after goLook; it is read by getDetailSuccess.
     */
    int select;
    int state;

    @Override
    public void getDetailSuccess(OrderDetailEntity orderDetailEntity) {
        if (select == 1) {//重新预订
            // Order type 1 copies its target and view from the normal section into
            // PersonalSubActivity. Any other type copies target and duration from the major
            // section into ProfessionalSubActivity, together with the observatory time zone.
            if (orderDetailEntity.order_type == 1) {
                SubConfirmEntity subConfirmEntity = new SubConfirmEntity();
                subConfirmEntity.asterName = orderDetailEntity.normal.celestial_body;
                subConfirmEntity.celestial_body_id = orderDetailEntity.normal.celestial_body_id;
                subConfirmEntity.view_id = orderDetailEntity.normal.view_id;
                subConfirmEntity.time = orderDetailEntity.view_time;
                subConfirmEntity.observatory_id = orderDetailEntity.observatory_id;
                subConfirmEntity.observatoryName = orderDetailEntity.observatory;

                TelescopeEntity.ListBean telescopeEntity = new TelescopeEntity.ListBean();
                telescopeEntity.id = orderDetailEntity.telescope_id;
                telescopeEntity.name = orderDetailEntity.telescope;
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);//翻单
                bundle.putString("total_price", orderDetailEntity.total_price);
                bundle.putSerializable("telescopeEntity", telescopeEntity);
                bundle.putSerializable("subConfirmEntity", subConfirmEntity);
                startActivity(PersonalSubActivity.class, bundle);
            } else {
                SubConfirmEntity subConfirmEntity = new SubConfirmEntity();
                subConfirmEntity.observatory_id = orderDetailEntity.observatory_id;
                subConfirmEntity.telescope_id = orderDetailEntity.telescope_id;
                subConfirmEntity.target = orderDetailEntity.major.target;
                subConfirmEntity.observatoryName = orderDetailEntity.observatory;
                subConfirmEntity.telescope = orderDetailEntity.telescope;
                subConfirmEntity.time = orderDetailEntity.view_time;
                subConfirmEntity.view_duration_time = orderDetailEntity.major.view_duration_time;
                TelescopeEntity.ListBean telescopeEntity = new TelescopeEntity.ListBean();
                telescopeEntity.id = orderDetailEntity.telescope_id;
                telescopeEntity.name = orderDetailEntity.telescope;
                ObservatoryEntity observatoryEntity = new ObservatoryEntity();
                // Appending "" turns the time zone into the string the observatory entity holds.
                observatoryEntity.time_zone = orderDetailEntity.time_zone + "";
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);//翻单
                bundle.putString("total_price", orderDetailEntity.total_price);
                bundle.putSerializable("observatoryEntity", observatoryEntity);
                bundle.putSerializable("telescopeEntity", telescopeEntity);
                bundle.putSerializable("subConfirmEntity", subConfirmEntity);
                startActivity(ProfessionalSubActivity.class, bundle);
            }
        } else {//去查看
            // Status 2 opens web_url only when it is set and non-empty, status 5 opens
            // DataActivity, and any other status opens nothing.
            if (orderDetailEntity.order_status == 2) {

                if (orderDetailEntity != null && orderDetailEntity.web_url != null && !orderDetailEntity.web_url.isEmpty()) {
                    WebViewActivity.start(getContext(), orderDetailEntity.web_url);
                }
            } else if (orderDetailEntity.order_status == 5) {//查看数据
                startActivity(DataActivity.class);
            }
        }
    }
}

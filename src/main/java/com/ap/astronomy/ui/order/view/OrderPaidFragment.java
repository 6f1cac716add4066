/*
 * Shows a paged list of orders fetched with status value 1, where a row can be opened, paid or
 * cancelled. Paging uses the same load types as OrderCompleteFragment: 1 for refresh, 2 for the
 * first lazy load and 3 for load more. getOrderSuccess replaces or appends rows and advances
 * offset. Paying opens the confirm screen for the order, while cancelling goes straight to the
 * presenter with no confirmation popup and, on success, reloads the list from offset 0.
 */
package com.ap.astronomy.ui.order.view;

import android.os.Bundle;

import butterknife.BindView;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.OrderPaidAdapter;
import com.ap.astronomy.base.BaseLazyFragment;
import com.ap.astronomy.base.listener.OnItemClickListener;
import com.ap.astronomy.base.listener.RefreshListener;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.entity.OrderAllEntity;
import com.ap.astronomy.entity.OrderListEntity;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.listener.OrderListener;
import com.ap.astronomy.ui.order.OrderContract;
import com.ap.astronomy.ui.order.presenter.PaidPresenter;
import com.ap.astronomy.ui.orderdetail.view.OrderDetailActivity;
import com.ap.astronomy.ui.subscribe.view.ConfirmSubActivity;
import com.ap.astronomy.utils.UserHelper;

public class OrderPaidFragment extends BaseLazyFragment<PaidPresenter> implements OnItemClickListener, OrderContract.PaidView, OrderListener, RefreshListener {
    @BindView(R.id.recycle_order_paid)
    CommRecyclerView  recyclerView;
    private UserEntity userEntity;
    private OrderPaidAdapter adapter;
    /**
     * Rows loaded so far, sent as the paging offset. It resets to 0 on refresh and grows by each
     * non-empty page; for example, 10 rows then 5 more gives 15.
     */
    private int offset = 0;

    @Override
    protected PaidPresenter createPresenter() {
        return new PaidPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_order_paid;
    }

    @Override
    public void initViews() {
        userEntity = UserHelper.getUserInfo(getContext());
        adapter = new OrderPaidAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOrderListener(this);
        recyclerView.setRefreshListener(this);
        adapter.setItemClickListener(this);

    }

    @Override
    protected void lazyLoad() {
        recyclerView.loadStart();
        setData(2);
    }

    private void setData(int loadType) {
        // Status value 1 selects the orders shown here, and offset is read when the call is made.
        mPresenter.getOrder(userEntity.id, 1, offset, loadType);
    }

    @Override
    public void onRefresh() {
        // Zeroed first because setData sends whatever offset holds.
        offset = 0;
        setData(1);
    }

    @Override
    public void onLoadMore() {
        setData(3);
    }

    @Override
    public void lookOrder(int position) {

    }

    @Override
    public void goLook(int position) {

    }

    @Override
    public void paid(int position) {
        Bundle bundle = new Bundle();
        // The confirm screen gets the id under the key orderId, while the detail screen opened by
        // onItemClick uses order_id.
        bundle.putInt("orderId",adapter.getItem(position).id);
        startActivity(ConfirmSubActivity.class,bundle);
    }

    @Override
    public void cancelPaid(int position) {
        // Sent at once with no confirmation step, and cancelSubSuccess then reloads the list.
        mPresenter.cancelSub(userEntity.id,adapter.getItem(position).id);
    }

    @Override
    public void rate(int position) {

    }

    @Override
    public void lookRate(int position) {

    }

    @Override
    public void applyAfter(int position) {

    }

    @Override
    public void cancelApply(int position) {

    }

    @Override
    public void changeSub(int position) {

    }

    @Override
    public void cancelSub(int position) {

    }

    @Override
    public void deleteOrder(int position) {

    }

    @Override
    public void againOrder(int position) {

    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("order_id", adapter.getItem(position).id);
        startActivity(OrderDetailActivity.class, bundle);
    }

    @Override
    public void getOrderSuccess(OrderListEntity orderListEntity, int loadType) {
        if (orderListEntity.list != null && orderListEntity.list.size() > 0) {
            // Each non-empty page adds its size to offset, so after a refresh offset equals the
            // rows shown.
            offset += orderListEntity.list.size();
            switch (loadType) {
                case 1:
                case 2:
                    adapter.replaceAll(orderListEntity.list);
                    break;
                case 3:
                    adapter.addAll(orderListEntity.list);
                    break;
                default:
                    break;
            }
            recyclerView.loadSuccess(orderListEntity.list, loadType);
        } else {
            // An empty or null page ends load more only; on refresh or first load it reaches
            // loadSuccess and the adapter is not changed.
            if (loadType==3){
                recyclerView.loadMoreComplete();
            }else {
                recyclerView.loadSuccess(orderListEntity.list,loadType);
            }
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Starts again from offset 0 each time the page is shown again.
        onRefresh();
    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
        // Ends the list's loading, refresh or load-more state, as after a failed page load.
        recyclerView.loadSuccess();
    }

    @Override
    public void cancelSubSuccess() {
        showToast(getString(R.string.cancel_success));
        // Reloads the whole list instead of removing one row, since the cancelled row's position
        // is not kept.
        onRefresh();
    }
}

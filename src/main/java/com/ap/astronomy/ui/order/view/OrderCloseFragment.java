/*
 * Shows a second paged list of the user's orders, the group the presenter returns when it is
 * passed 4, with the same paging as the all-orders list: offset counts the rows received since the
 * last refresh and is sent as the start of each request. Rows can be opened, deleted after a
 * TipsPop confirmation, or booked again. Rebooking fetches the order detail, and getDetailSuccess
 * opens the matching booking screen. Every other OrderListener and AllView callback is empty, so
 * those buttons and results have no effect here.
 */
package com.ap.astronomy.ui.order.view;

import android.os.Bundle;

import butterknife.BindView;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.OrderCloseAdapter;
import com.ap.astronomy.base.BaseLazyFragment;
import com.ap.astronomy.base.listener.OnItemClickListener;
import com.ap.astronomy.base.listener.RefreshListener;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.entity.ObservatoryEntity;
import com.ap.astronomy.entity.OrderAllEntity;
import com.ap.astronomy.entity.OrderDetailEntity;
import com.ap.astronomy.entity.OrderListEntity;
import com.ap.astronomy.entity.SubConfirmEntity;
import com.ap.astronomy.entity.TelescopeEntity;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.listener.OrderListener;
import com.ap.astronomy.ui.order.OrderContract;
import com.ap.astronomy.ui.order.presenter.AllPresenter;
import com.ap.astronomy.ui.orderdetail.view.OrderDetailActivity;
import com.ap.astronomy.ui.subscribe.view.PersonalSubActivity;
import com.ap.astronomy.ui.subscribe.view.ProfessionalSubActivity;
import com.ap.astronomy.utils.UserHelper;
import com.ap.astronomy.widgets.pop.TipsPop;

public class OrderCloseFragment extends BaseLazyFragment<AllPresenter> implements TipsPop.TipsListener,
        OrderContract.AllView, OrderListener, RefreshListener
        , OnItemClickListener {
    @BindView(R.id.recycle_order_close)
    CommRecyclerView recyclerView;

    private OrderCloseAdapter adapter;
    /**
     * Read once in initViews; its id goes into every presenter request.
     */
    private UserEntity userEntity;
    /**
     * E.g. pages of 10 and 7 rows make it 17, and a deleted row then brings it to 16.
     */
    private int offset = 0;
    /**
     * Created on first use and reused; here only the delete prompt uses it, always with type 1.
     */
    private TipsPop tipsPop;
    /* The id of the order whose delete request is on its way. */
    private int deletingId;
    int select;

    @Override
    protected AllPresenter createPresenter() {
        return new AllPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_order_close;
    }

    @Override
    public void initViews() {
        userEntity = UserHelper.getUserInfo(getContext());
        adapter = new OrderCloseAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // Row buttons, pull-to-refresh and load-more, and whole-row taps all report back to this
        // fragment.
        adapter.setOrderListener(this);
        recyclerView.setRefreshListener(this);
        adapter.setItemClickListener(this);
    }

    @Override
    protected void lazyLoad() {
        // Shows the first-load state before the request; the result or showFails ends it.
        recyclerView.loadStart();
        setData(2);
    }

    // load: 1 = refresh, 2 = first load, 3 = load more
    private void setData(int load) {
        // Passes 4 where the all-orders list passes 0; load goes through unchanged for
        // getOrderSuccess.
        mPresenter.getOrder(userEntity.id, 4, offset, load);
    }

    @Override
    public void onRefresh() {
        // Reset first so the refresh asks for the first page again.
        offset = 0;
        setData(1);
    }

    @Override
    public void onLoadMore() {
        // Keeps offset, so the next page starts after the rows already shown.
        setData(3);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Reloads from the first page each time the fragment becomes visible again.
        onRefresh();
    }

    @Override
    public void deleteOrder(int position) {
        deleteOrderForService(position);
    }

    @Override
    public void againOrder(int position) {
        select = 1;
        // The answer arrives in getDetailSuccess, which opens the booking screen for that order.
        mPresenter.getOrderDetail(userEntity.id, adapter.getItem(position).id);
    }

    private void deleteOrderForService(int position) {
        if (tipsPop == null) {
            tipsPop = new TipsPop(getContext());
            tipsPop.setTipsListener(this);
        }
        tipsPop.setPosition(position);
        // Type 1 is the only type confirm acts on here.
        tipsPop.setType(1);
        tipsPop.setTips(getString(R.string.delete_tips));
        // Shown only while the activity is not finishing and the popup is not already up, so
        // repeated taps do not stack it.
        if (!getActivity().isFinishing() && !tipsPop.isShowing()) {
            tipsPop.showPopupWindow();
        }
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        // Opens the detail screen for the tapped row's order under the key order_id.
        bundle.putInt("order_id", adapter.getItem(position).id);
        startActivity(OrderDetailActivity.class, bundle);
    }

    @Override
    public void getOrderSuccess(OrderListEntity orderListEntity, int type) {
        // A null or empty page means no more rows.
        if (orderListEntity.list != null && orderListEntity.list.size() > 0) {
            // Offset grows by the page size, e.g. 10 + 7 = 17, so the next load-more starts at row
            // 17.
            offset = offset + orderListEntity.list.size();
            // Refresh and first load replace the rows; load-more appends them.
            if (type == 1 || type == 2)
                adapter.replaceAll(orderListEntity.list);
            else if (type == 3)
                adapter.addAll(orderListEntity.list);
            recyclerView.loadSuccess(orderListEntity.list, type);
        } else {
            // An empty load-more only ends the load-more state; an empty refresh or first load
            // goes to loadSuccess with the empty or null list and leaves the adapter alone.
            if (type == 3)
                recyclerView.loadMoreComplete();
            else
                recyclerView.loadSuccess(orderListEntity.list, type);
        }
    }

    @Override
    public void showFails(String message) {
        showToast(message);
        // Ends the list's loading, refresh or load-more state, as after a failed page load.
        recyclerView.loadSuccess();
    }

    // type 1 = delete order
    @Override
    public void confirm(int position, int type) {
        if (type == 1) {
            // The order is kept so the row can be removed locally in deleteSuccess.
            deletingId = adapter.getItem(position).id;
            // The position goes along as well, but deleteSuccess looks the row up by deletingId.
            mPresenter.deleteOrder(userEntity.id, adapter.getItem(position).id, position);
        }
    }

    @Override
    public void deleteSuccess(int position) {
        // Removes the row of the order sent for deletion wherever it stands now, even after a
        // refresh in between, and the next page starts one row earlier; a refresh may already
        // have dropped it, and then nothing changes.
        for (OrderAllEntity orderAllEntity : adapter.mData) {
            if (orderAllEntity.id == deletingId) {
                adapter.remove(orderAllEntity);
                offset--;
                // Stops right after the removal so the loop does not go on over the changed list.
                break;
            }
        }
        // Redraws the whole list, also when no row matched.
        adapter.notifyDataSetChanged();
        showToast(getString(R.string.delete_success));
    }

    @Override
    public void getDetailSuccess(OrderDetailEntity orderDetailEntity) {
        // order_type 1 rebuilds the booking from the normal part and opens PersonalSubActivity;
        // any other type uses the major part and opens ProfessionalSubActivity.
        if (orderDetailEntity.order_type == 1) {
            SubConfirmEntity subConfirmEntity = new SubConfirmEntity();
            subConfirmEntity.asterName = orderDetailEntity.normal.celestial_body;
            subConfirmEntity.celestial_body_id = orderDetailEntity.normal.celestial_body_id;
            subConfirmEntity.view_id = orderDetailEntity.normal.view_id;
            subConfirmEntity.time = orderDetailEntity.view_time;
            subConfirmEntity.observatory_id = orderDetailEntity.observatory_id;
            subConfirmEntity.observatoryName = orderDetailEntity.observatory;

            // The telescope is sent as its own entity with only id and name.
            TelescopeEntity.ListBean telescopeEntity = new TelescopeEntity.ListBean();
            telescopeEntity.id = orderDetailEntity.telescope_id;
            telescopeEntity.name = orderDetailEntity.telescope;

            Bundle bundle = new Bundle();
            // Both booking screens get type 2 and the earlier total price.
            bundle.putInt("type", 2);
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
            // The numeric time zone is stored as its string form through string concatenation.
            observatoryEntity.time_zone = orderDetailEntity.time_zone + "";

            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            bundle.putString("total_price", orderDetailEntity.total_price);
            bundle.putSerializable("observatoryEntity", observatoryEntity);
            bundle.putSerializable("telescopeEntity", telescopeEntity);
            bundle.putSerializable("subConfirmEntity", subConfirmEntity);
            startActivity(ProfessionalSubActivity.class, bundle);
        }
    }



    /**
     * Required by OrderListener and OrderContract.AllView; this body and the ones after it are
     * empty.
     */
    @Override
    public void paid(int position) {

    }

    @Override
    public void cancelSub(int position) {

    }

    @Override
    public void cancelPaid(int position) {

    }

    @Override
    public void changeSub(int position) {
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
    public void goLook(int position) {

    }

    @Override
    public void lookOrder(int position) {

    }

    @Override
    public void cancelServiceSuccess() {

    }

    @Override
    public void changeSubSuccess() {

    }

    @Override
    public void cancelSubSuccess() {

    }
}

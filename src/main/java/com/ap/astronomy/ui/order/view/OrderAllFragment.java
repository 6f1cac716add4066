/*
 * Shows the user's orders as a paged list and turns taps on its rows into order actions. Pages
 * come from AllPresenter.getOrder and come back through getOrderSuccess. offset counts the rows
 * received since the last refresh, so each load-more asks for the next slice, and a refresh resets
 * it to 0. Row buttons from OrderAllAdapter arrive through the OrderListener methods: some open a
 * screen at once, others first ask for confirmation in a TipsPop or CancelSubPop whose callback
 * sends the presenter request. Success callbacks then either refresh the list or change it in
 * place, and the one detail callback relies on select to know which action asked for it.
 */
package com.ap.astronomy.ui.order.view;

import android.os.Bundle;

import butterknife.BindView;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.OrderAllAdapter;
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
import com.ap.astronomy.ui.data.DataActivity;
import com.ap.astronomy.ui.order.OrderContract;
import com.ap.astronomy.ui.order.presenter.AllPresenter;
import com.ap.astronomy.ui.orderdetail.WebViewActivity;
import com.ap.astronomy.ui.orderdetail.view.OrderDetailActivity;
import com.ap.astronomy.ui.subscribe.view.ConfirmSubActivity;
import com.ap.astronomy.ui.subscribe.view.PersonalSubActivity;
import com.ap.astronomy.ui.subscribe.view.ProfessionalSubActivity;
import com.ap.astronomy.utils.UserHelper;
import com.ap.astronomy.widgets.pop.CancelSubPop;
import com.ap.astronomy.widgets.pop.TipsPop;

public class OrderAllFragment extends BaseLazyFragment<AllPresenter> implements TipsPop.TipsListener,
        CancelSubPop.CancelSubListener, OrderContract.AllView, OrderListener, RefreshListener
        , OnItemClickListener {
    @BindView(R.id.recycle_order_all)
    CommRecyclerView recyclerView;

    private OrderAllAdapter adapter;
    /**
     * Read once in initViews; its id goes into every presenter request except the one from goLook,
     * which reads the stored user again.
     */
    private UserEntity userEntity;
    /**
     * Sent as the start of the next page; e.g. two pages of 10 rows make it 20, and a deleted row
     * then brings it to 19.
     */
    private int offset = 0;
    /**
     * Created on first use and shared by the delete and cancel-service prompts, which set position
     * and type again before every show so confirm learns which action was meant.
     */
    private TipsPop tipsPop;
    /* The id of the order whose delete request is on its way. */
    private int deletingId;
    /**
     * Created on first use; its cancel callback sends the cancel request for the position stored
     * in it.
     */
    private CancelSubPop cancelSubPop;
    /**
     * 1 when a detail request comes from againOrder, 2 when it comes from goLook; set before the
     * request and read in getDetailSuccess to pick the screen to open.
     */
    int select;

    @Override
    protected AllPresenter createPresenter() {
        return new AllPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_order_all;
    }

    @Override
    public void initViews() {
        userEntity = UserHelper.getUserInfo(getContext());
        adapter = new OrderAllAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // Row buttons, pull-to-refresh and load-more, and whole-row taps all report back to this
        // fragment through these three listeners.
        adapter.setOrderListener(this);
        recyclerView.setRefreshListener(this);
        adapter.setItemClickListener(this);
    }

    @Override
    protected void lazyLoad() {
        // Puts the list into its first-load state before the request; getOrderSuccess or showFails
        // ends that state.
        recyclerView.loadStart();
        setData(2);
    }

    // load: 1 = refresh, 2 = first load, 3 = load more
    private void setData(int load) {
        // This list passes 0 as the second argument, and load goes through unchanged so
        // getOrderSuccess knows whether to replace or append.
        mPresenter.getOrder(userEntity.id, 0, offset, load);
    }

    @Override
    public void onRefresh() {
        // Reset before the request so the first page is asked for again.
        offset = 0;
        setData(1);
    }

    @Override
    public void onLoadMore() {
        // Keeps offset, so the request continues after the rows already shown.
        setData(3);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Each time the fragment becomes visible again the list reloads from the first page, so
        // changes made on other screens show up.
        onRefresh();
    }

    @Override
    public void paid(int position) {
        Bundle bundle = new Bundle();
        // The tapped row's order id goes to the confirm screen under the key orderId.
        bundle.putInt("orderId", adapter.getItem(position).id);
        startActivity(ConfirmSubActivity.class, bundle);
    }

    @Override
    public void deleteOrder(int position) {
        deleteOrderForService(position);
    }

    @Override
    public void cancelSub(int position) {
        if (cancelSubPop == null) {
            cancelSubPop = new CancelSubPop(getContext());
            cancelSubPop.setCancelSubListener(this);
        }
        // The position is kept in the popup and handed back through cancel when the user confirms.
        cancelSubPop.setPosition(position);
        cancelSubPop.setTips("50");
        // Shown only while the activity is not finishing and the popup is not already up, so
        // repeated taps do not stack it.
        if (!getActivity().isFinishing() && !cancelSubPop.isShowing()) {
            cancelSubPop.showPopupWindow();
        }
    }

    @Override
    public void cancelPaid(int position) {
        // Unlike cancelSub, sends the cancel request at once with no prompt; cancelSubSuccess then
        // refreshes the list.
        mPresenter.cancelSub(userEntity.id, adapter.getItem(position).id);
    }

    @Override
    public void changeSub(int position) {
        // Only shows a toast with the row position appended, as rate and lookRate below do.
        showToast("修改预约" + position);
    }

    @Override
    public void rate(int position) {
        showToast("评价" + position);
    }

    @Override
    public void lookRate(int position) {
        showToast("查看评价" + position);
    }

    @Override
    public void applyAfter(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("order_id", adapter.getItem(position).id);
        // Opens ApplyOrderActivity for the row's order under the key order_id.
        startActivity(ApplyOrderActivity.class, bundle);
    }

    @Override
    public void cancelApply(int position) {
        if (tipsPop == null) {
            tipsPop = new TipsPop(getContext());
            tipsPop.setTipsListener(this);
        }
        tipsPop.setPosition(position);
        // Type 2 makes confirm send a cancel-service request instead of a delete.
        tipsPop.setType(2);
        tipsPop.setTips(getString(R.string.cancel_service_tips));
        if (!getActivity().isFinishing() && !tipsPop.isShowing()) {
            tipsPop.showPopupWindow();
        }
    }

    @Override
    public void goLook(int position) {
        // Reads the stored user again rather than using userEntity, and does nothing when none is
        // stored.
        UserEntity userEntity = UserHelper.getUserInfo(getContext());
        if (userEntity == null) {
            return;
        }
        // Set before the request because getDetailSuccess reads it only when the answer arrives.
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
    public void againOrder(int position) {
        select = 1;
        // select 1 sends the answer down the rebooking branch of getDetailSuccess.
        mPresenter.getOrderDetail(userEntity.id, adapter.getItem(position).id);
    }

    private void deleteOrderForService(int position) {
        if (tipsPop == null) {
            tipsPop = new TipsPop(getContext());
            tipsPop.setTipsListener(this);
        }
        tipsPop.setPosition(position);
        // Type 1 makes confirm treat the answer as a delete of this position.
        tipsPop.setType(1);
        tipsPop.setTips(getString(R.string.delete_tips));
        if (!getActivity().isFinishing() && !tipsPop.isShowing()) {
            tipsPop.showPopupWindow();
        }
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("order_id", adapter.getItem(position).id);
        startActivity(OrderDetailActivity.class, bundle);
    }

    @Override
    public void getOrderSuccess(OrderListEntity orderListEntity, int type) {
        // A null or empty page counts as no more rows.
        if (orderListEntity.list != null && orderListEntity.list.size() > 0) {
            for (int i = 0; i < orderListEntity.list.size(); i++) {
                if ((orderListEntity.list.get(i).pay_status != 0 || orderListEntity.list.get(i).service_status != 0
                        || orderListEntity.list.get(i).order_status != 0 || orderListEntity.list.get(i).comment_status != 0
                        || orderListEntity.list.get(i).refund_status != 0) && orderListEntity.list.get(i).order_status != 1
                        && orderListEntity.list.get(i).order_status != 3 && orderListEntity.list.get(i).order_status != 4) {
                    int serviceStatus = orderListEntity.list.get(i).service_status;
                }
            }
            // Offset grows by the rows received, e.g. 0 + 10 = 10 after the first page, so the
            // next load-more starts at row 10.
            offset = offset + orderListEntity.list.size();
            // Refresh and first load replace the rows; load-more appends them.
            if (type == 1 || type == 2)
                adapter.replaceAll(orderListEntity.list);
            else if (type == 3)
                adapter.addAll(orderListEntity.list);
            recyclerView.loadSuccess(orderListEntity.list, type);
        } else {
            // An empty load-more only ends the load-more state; an empty refresh or first load
            // goes to loadSuccess with the empty or null list and leaves the adapter's rows as
            // they were.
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

    // type: 1 = delete order, 2 = cancel service
    @Override
    public void confirm(int position, int type) {
        if (type == 1) {
            // The order is kept so deleteSuccess can drop that row without reloading.
            deletingId = adapter.getItem(position).id;
            // The position is passed along too, but deleteSuccess finds the row by deletingId.
            mPresenter.deleteOrder(userEntity.id, adapter.getItem(position).id, position);
        } else if (type == 2) {
            // A successful cancel reloads the list in cancelServiceSuccess instead of changing it
            // in place.
            mPresenter.cancelService(userEntity.id, adapter.getItem(position).id);
        }
    }

    @Override
    public void cancel(int position) {
        // Called by CancelSubPop with the position stored in cancelSub.
        mPresenter.cancelSub(userEntity.id, adapter.getItem(position).id);
    }

    @Override
    public void cancelSubSuccess() {
        showToast(getString(R.string.cancel_success));
        // Reloads from the first page so the cancelled order shows its new state.
        onRefresh();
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
    public void cancelServiceSuccess() {
        showToast(getString(R.string.cancel_success));
        onRefresh();
    }

    @Override
    public void getDetailSuccess(OrderDetailEntity orderDetailEntity) {
        // select 2 comes from goLook: status 2 opens the order's web page, status 5 opens
        // DataActivity, and any other status opens nothing.
        if (select == 2) {

            if (orderDetailEntity.order_status == 2) {
                // Returns without opening anything when the web address is null or empty.
                if (orderDetailEntity == null || orderDetailEntity.web_url == null || orderDetailEntity.web_url.isEmpty())
                    return;
                WebViewActivity.start(getContext(), orderDetailEntity.web_url);
            } else if (orderDetailEntity.order_status == 5) {
                startActivity(DataActivity.class);
            }

        } else {
            // Rebooking: order_type 1 rebuilds the booking from the normal part and opens
            // PersonalSubActivity; any other type uses the major part and opens
            // ProfessionalSubActivity.
            if (orderDetailEntity.order_type == 1) {
                SubConfirmEntity subConfirmEntity = new SubConfirmEntity();
                subConfirmEntity.asterName = orderDetailEntity.normal.celestial_body;
                subConfirmEntity.celestial_body_id = orderDetailEntity.normal.celestial_body_id;
                subConfirmEntity.view_id = orderDetailEntity.normal.view_id;
                subConfirmEntity.time = orderDetailEntity.view_time;
                subConfirmEntity.observatory_id = orderDetailEntity.observatory_id;
                subConfirmEntity.observatoryName = orderDetailEntity.observatory;

                // The telescope is sent as its own entity holding only id and name.
                TelescopeEntity.ListBean telescopeEntity = new TelescopeEntity.ListBean();
                telescopeEntity.id = orderDetailEntity.telescope_id;
                telescopeEntity.name = orderDetailEntity.telescope;

                Bundle bundle = new Bundle();
                // Both rebooking screens get type 2 and the earlier total price.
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
    }

    @Override
    public void changeSubSuccess() {

    }
}

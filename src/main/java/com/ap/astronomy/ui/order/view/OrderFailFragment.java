/*
 * Shows a paged list of orders fetched with status value 5, where a row can be opened, deleted,
 * have its service cancelled or be ordered again. Paging runs through setData with load type 1 for
 * refresh, 2 for the first lazy load and 3 for load more, and getOrderSuccess replaces or appends
 * rows and advances offset. Delete and cancel-service share one TipsPop, whose type (1 or 2) tells
 * confirm which presenter call to make. A finished delete removes one row by its recorded id,
 * while a finished service cancel reloads the whole list. Ordering again fetches the detail first,
 * and getDetailSuccess builds the input for one of two subscribe screens.
 */
package com.ap.astronomy.ui.order.view;

import android.os.Bundle;

import butterknife.BindView;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.OrderFailAdapter;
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

public class OrderFailFragment extends BaseLazyFragment<AllPresenter> implements TipsPop.TipsListener, OrderContract.AllView, OrderListener, RefreshListener, OnItemClickListener {
    @BindView(R.id.recycle_order_after)
    CommRecyclerView recyclerView;
    /**
     * Read once in initViews. Its id goes with every request, so requests depend on initViews
     * having run.
     */
    private UserEntity userEntity;
    private OrderFailAdapter adapter;
    /**
     * Count of rows loaded so far, used as the paging offset. It is zeroed by onRefresh, raised by
     * each non-empty page and lowered once per deleted row. Example: pages of 10 and 7 give 17,
     * and one delete makes it 16.
     */
    private int offset = 0;
    /**
     * Shared by delete and cancel-service. It is built lazily, and its type is reset before each
     * showing.
     */
    private TipsPop tipsPop;
    /* The id of the order whose delete request is on its way. */
    private int deletingId;

    @Override
    protected AllPresenter createPresenter() {
        return new AllPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_after_order;
    }

    @Override
    public void initViews() {
        userEntity = UserHelper.getUserInfo(getContext());
        adapter = new OrderFailAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOrderListener(this);
        recyclerView.setRefreshListener(this);
        adapter.setItemClickListener(this);

    }

    @Override
    protected void lazyLoad() {
        // Shows the loading state, then requests with load type 2, which getOrderSuccess treats
        // like a refresh.
        recyclerView.loadStart();
        setData(2);
    }


    private void setData(int loadType) {
        // Status value 5 picks the orders for this list, and offset is read at call time.
        mPresenter.getOrder(userEntity.id, 5, offset, loadType);
    }

    @Override
    public void onRefresh() {
        // Must be zeroed before setData, because setData sends the current offset.
        offset = 0;
        setData(1);
    }

    @Override
    public void onLoadMore() {
        // Leaves offset as it is so the next page follows the rows already shown.
        setData(3);
    }

    @Override
    public void applyAfter(int position) {

    }

    @Override
    public void cancelApply(int position) {
        if (tipsPop == null) {
            tipsPop = new TipsPop(getContext());
            tipsPop.setTipsListener(this);
        }
        tipsPop.setPosition(position);
        // Type 2 routes the confirmation to cancelService in confirm, instead of the delete sent
        // for type 1.
        tipsPop.setType(2);
        tipsPop.setTips(getString(R.string.cancel_service_tips));
        // Not shown while the host activity is finishing or while the popup is already open.
        if (!getActivity().isFinishing() && !tipsPop.isShowing()) {
            tipsPop.showPopupWindow();
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Reloads from offset 0 each time this page becomes visible again.
        onRefresh();
    }

    @Override
    public void lookOrder(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("order_id", adapter.getItem(position).id);
        startActivity(OrderDetailActivity.class, bundle);
    }

    @Override
    public void lookRate(int position) {

    }

    @Override
    public void goLook(int position) {

    }

    @Override
    public void paid(int position) {

    }

    @Override
    public void cancelPaid(int position) {

    }

    @Override
    public void rate(int position) {

    }

    @Override
    public void deleteOrder(int position) {
        deleteOrderForService(position);
    }

    @Override
    public void againOrder(int position) {
        // Requests the full detail; the subscribe screen is opened only later, in
        // getDetailSuccess.
        mPresenter.getOrderDetail(userEntity.id, adapter.getItem(position).id);
    }

    private void deleteOrderForService(int position) {
        if (tipsPop == null) {
            tipsPop = new TipsPop(getContext());
            tipsPop.setTipsListener(this);
        }
        tipsPop.setPosition(position);
        // Type 1 marks this popup as a delete request for confirm.
        tipsPop.setType(1);
        tipsPop.setTips(getString(R.string.delete_tips));
        if (!getActivity().isFinishing() && !tipsPop.isShowing()) {
            tipsPop.showPopupWindow();
        }
    }

    @Override
    public void changeSub(int position) {

    }

    @Override
    public void cancelSub(int position) {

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
            // Every non-empty page adds its size to offset. On refresh that starts from 0, so
            // offset ends equal to the rows shown.
            offset += orderListEntity.list.size();
            switch (loadType) {
                case 1:
                case 2:
                    // Types 1 and 2 replace the rows, and type 3 appends them.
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
            // For load more, an empty or null page just ends the load-more state. For the other
            // types it is passed to loadSuccess, and the adapter keeps its rows.
            if (loadType == 3) {
                recyclerView.loadMoreComplete();
            } else {
                recyclerView.loadSuccess(orderListEntity.list, loadType);
            }
        }
    }

    @Override
    public void cancelSubSuccess() {

    }

    @Override
    public void cancelServiceSuccess() {
        showToast(getString(R.string.cancel_success));
        // Reloads from the first page instead of editing one row, because cancelling the service
        // is not matched to a row here.
        onRefresh();
    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
        // Ends the list's loading, refresh or load-more state, as after a failed page load.
        recyclerView.loadSuccess();
    }

    @Override
    public void changeSubSuccess() {

    }

    @Override
    public void deleteSuccess(int position) {
        // Removes the row of the order sent for deletion wherever it stands now, even after a
        // refresh in between, and the next page starts one row earlier; a refresh may already
        // have dropped it, and then nothing changes.
        for (OrderAllEntity orderAllEntity : adapter.mData) {
            // Matches by the id saved in confirm, not by position, so rows that moved in between
            // do not cause a wrong removal.
            if (orderAllEntity.id == deletingId) {
                adapter.remove(orderAllEntity);
                offset--;
                break;
            }
        }
        // Redraws all rows; the position parameter is not used.
        adapter.notifyDataSetChanged();
        showToast(getString(R.string.delete_success));
    }

    @Override
    public void confirm(int position, int type) {
        if (type == 1) {
            // Saved before the request so the reply can find the row by id. A newer delete
            // replaces it.
            deletingId = adapter.getItem(position).id;
            mPresenter.deleteOrder(userEntity.id, adapter.getItem(position).id, position);
        } else if (type == 2) {
            // Sends only the user and order ids; the reply triggers cancelServiceSuccess, which
            // refreshes the list.
            mPresenter.cancelService(userEntity.id, adapter.getItem(position).id);
        }
    }

    @Override
    public void getDetailSuccess(OrderDetailEntity orderDetailEntity) {
        // Type 1 builds the personal subscribe input from the normal part. Every other type uses
        // the major part and adds an ObservatoryEntity carrying the time zone for the professional
        // screen.
        if (orderDetailEntity.order_type == 1) {
            SubConfirmEntity subConfirmEntity = new SubConfirmEntity();
            subConfirmEntity.asterName = orderDetailEntity.normal.celestial_body;
            subConfirmEntity.celestial_body_id = orderDetailEntity.normal.celestial_body_id;
            subConfirmEntity.view_id = orderDetailEntity.normal.view_id;
            subConfirmEntity.time = orderDetailEntity.view_time;
            subConfirmEntity.observatory_id = orderDetailEntity.observatory_id;
            subConfirmEntity.observatoryName = orderDetailEntity.observatory;
            TelescopeEntity.ListBean listBean = new TelescopeEntity.ListBean();
            listBean.id = orderDetailEntity.telescope_id;
            listBean.name = orderDetailEntity.telescope;
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            bundle.putString("total_price", orderDetailEntity.total_price);
            bundle.putSerializable("telescopeEntity", listBean);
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
            TelescopeEntity.ListBean listBean = new TelescopeEntity.ListBean();
            listBean.id = orderDetailEntity.telescope_id;
            listBean.name = orderDetailEntity.telescope;
            ObservatoryEntity observatoryEntity = new ObservatoryEntity();
            // Concatenating with an empty string gives the string form the time_zone field takes.
            observatoryEntity.time_zone = orderDetailEntity.time_zone + "";
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            bundle.putString("total_price", orderDetailEntity.total_price);
            bundle.putSerializable("observatoryEntity", observatoryEntity);
            bundle.putSerializable("telescopeEntity", listBean);
            bundle.putSerializable("subConfirmEntity", subConfirmEntity);
            startActivity(ProfessionalSubActivity.class, bundle);
        }
    }
}

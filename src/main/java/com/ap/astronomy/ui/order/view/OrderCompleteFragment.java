/*
 * Shows a paged list of orders fetched with status value 3, and turns row actions into presenter
 * requests or screen launches. Each page request goes through setData with a load type: 1 for
 * refresh, 2 for the first lazy load and 3 for load more. getOrderSuccess uses that type to
 * replace or append rows and to advance the shared offset. Deleting passes through a confirmation
 * popup: confirm records the order id and asks the presenter, and deleteSuccess later removes the
 * row with that id. Ordering again first fetches the order detail, and getDetailSuccess copies it
 * into entities for one of two subscribe screens.
 */
package com.ap.astronomy.ui.order.view;

import android.os.Bundle;

import butterknife.BindView;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.OrderCompleteAdapter;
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

public class OrderCompleteFragment extends BaseLazyFragment<AllPresenter> implements TipsPop.TipsListener, OrderContract.AllView, OnItemClickListener, OrderListener, RefreshListener {

    @BindView(R.id.recycle_order_complete)
    CommRecyclerView            recyclerView;
    private OrderCompleteAdapter adapter;
    /**
     * Created on the first delete request and reused after that. Its listener is this fragment, so
     * a confirmed popup lands in confirm.
     */
    private TipsPop              tipsPop;
    /* The id of the order whose delete request is on its way. */
    private int deletingId;
    /**
     * Read once in initViews. Every request sends its id, so no request can run before initViews.
     */
    private UserEntity           userEntity;
    /**
     * Number of rows already loaded, sent as the paging offset. onRefresh resets it to 0, each
     * non-empty page adds its size, and each deleted row takes one off. Example: a first page of
     * 10 rows makes it 10, a load more of 10 makes it 20, and a refresh goes back to 0 and then to
     * 10.
     */
    private int offset = 0;

    @Override
    protected AllPresenter createPresenter() {
        return new AllPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_order_complete;
    }

    @Override
    public void initViews() {
        userEntity = UserHelper.getUserInfo(getContext());
        adapter = new OrderCompleteAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOrderListener(this);
        recyclerView.setRefreshListener(this);
        adapter.setItemClickListener(this);
    }

    @Override
    protected void lazyLoad() {
        // Puts the list into its loading state before the first request. Load type 2 is then
        // handled like a refresh in getOrderSuccess, replacing any rows.
        recyclerView.loadStart();
        setData(2);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Rebuilds the list from offset 0 every time the page becomes visible again.
        onRefresh();
    }

    private void setData(int loadType) {
        // Status value 3 selects the orders for this list. The offset is read when the call is
        // made, so onRefresh has to zero it before calling.
        mPresenter.getOrder(userEntity.id, 3, offset, loadType);
    }

    @Override
    public void onRefresh() {
        offset = 0;
        setData(1);
    }

    @Override
    public void onLoadMore() {
        // Keeps the current offset, so the next page starts right after the rows already shown.
        setData(3);
    }

    @Override
    public void lookOrder(int position) {

    }

    @Override
    public void rate(int position) {
        // Only shows a toast with the row position; no request is made.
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
        startActivity(ApplyOrderActivity.class, bundle);
    }

    @Override
    public void deleteOrder(int position) {
        deleteOrderForService(position);
    }

    @Override
    public void againOrder(int position) {
        // Opens no screen directly. The presenter fetches the full detail, and getDetailSuccess
        // opens the subscribe screen from it.
        mPresenter.getOrderDetail(userEntity.id, adapter.getItem(position).id);
    }

    private void deleteOrderForService(int position) {
        if (tipsPop == null) {
            tipsPop = new TipsPop(getContext());
            tipsPop.setTipsListener(this);
        }
        // Position and type are set on every call because the popup object is reused. Type 1 is
        // the value confirm checks before sending a delete.
        tipsPop.setPosition(position);
        tipsPop.setType(1);
        tipsPop.setTips(getString(R.string.delete_tips));
        // Skips showing when the host activity is finishing or the popup is already up, so a
        // second tap does not open it twice.
        if (!getActivity().isFinishing() && !tipsPop.isShowing()) {
            tipsPop.showPopupWindow();
        }
    }

    @Override
    public void goLook(int position) {

    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("order_id", adapter.getItem(position).id);
        startActivity(OrderDetailActivity.class, bundle);
    }

    @Override
    public void paid(int position) {

    }

    @Override
    public void cancelPaid(int position) {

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
    public void getOrderSuccess(OrderListEntity orderListEntity, int loadType) {
        if (orderListEntity.list != null && orderListEntity.list.size() > 0) {
            // The offset grows by the rows received for every load type. On a refresh it was
            // zeroed just before, so it ends equal to the page size.
            offset += orderListEntity.list.size();
            switch (loadType) {
                case 1:
                case 2:
                    // Refresh (1) and first load (2) both replace all rows, while load more (3)
                    // appends to them.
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
            // An empty or null page on load more only ends the load-more state. On a refresh or
            // first load it is still handed to loadSuccess with its type, and the adapter's rows
            // are left untouched.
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
            if (orderAllEntity.id == deletingId) {
                adapter.remove(orderAllEntity);
                offset--;
                break;
            }
        }
        // Redraws every row. The position argument is not used, since the row was found by id.
        adapter.notifyDataSetChanged();
        showToast(getString(R.string.delete_success));
    }

    @Override
    public void confirm(int position, int type) {
        if (type == 1) {
            // Recorded before the request so deleteSuccess can find the row by id even if
            // positions shift before the reply. A later delete overwrites it.
            deletingId = adapter.getItem(position).id;
            mPresenter.deleteOrder(userEntity.id, adapter.getItem(position).id, position);
        }
    }

    @Override
    public void getDetailSuccess(OrderDetailEntity orderDetailEntity) {
        // Order type 1 fills the personal subscribe screen from the detail's normal part. Any
        // other type reads the major part and also passes the observatory time zone to the
        // professional screen. Both branches send type 2 and the total price.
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
            // String concatenation turns the detail's time zone into the string form the field
            // takes.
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

/*
 * Shows the signed-in user's orders in a paged list, loaded lazily through AllPresenter, which
 * calls back into the view methods of this fragment. Each load passes a loadType: 2 for the first
 * load, 1 for pull-to-refresh and 3 for load-more. getOrderSuccess uses that type to replace or
 * append rows, and it advances the shared offset. Row actions go through the adapter's
 * OrderListener: cancelling opens a confirmation popup and refreshes after success, and ordering
 * again fetches the order detail and opens the matching booking page. The list also refreshes
 * whenever the fragment becomes visible to the user again.
 */
package com.ap.astronomy.ui.order.view;

import android.os.Bundle;

import butterknife.BindView;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.OrderSubAdapter;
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
import com.ap.astronomy.ui.order.OrderContract;
import com.ap.astronomy.ui.order.presenter.AllPresenter;
import com.ap.astronomy.ui.orderdetail.view.OrderDetailActivity;
import com.ap.astronomy.ui.subscribe.view.PersonalSubActivity;
import com.ap.astronomy.ui.subscribe.view.ProfessionalSubActivity;
import com.ap.astronomy.utils.UserHelper;
import com.ap.astronomy.widgets.pop.CancelSubPop;

/**
 * the order sub fragment
 */
public class OrderSubFragment extends BaseLazyFragment<AllPresenter> implements CancelSubPop.CancelSubListener, OnItemClickListener,
        OrderListener, RefreshListener, OrderContract.AllView {
    /**
     * Bound from the layout by ButterKnife; initViews and every load callback use it.
     */
    @BindView(R.id.recycle_order_sub)
    CommRecyclerView recyclerView;
    private OrderSubAdapter adapter;
    /**
     * Count of orders already loaded, sent as the paging offset; getOrderSuccess adds each
     * non-empty page's size to it, and only onRefresh sets it back to 0.
     */
    private int offset=0;
    /**
     * Read once in initViews; its id goes with every presenter request, so initViews must run
     * before any load or action.
     */
    private UserEntity userEntity;
    /**
     * Created on the first cancel request and reused afterwards, with only the position and tips
     * updated.
     */
    private CancelSubPop cancelSubPop;

    @Override
    protected int createLayout() {
        return R.layout.fragment_order_sub;
    }

    @Override
    protected AllPresenter createPresenter() {
        return new AllPresenter();
    }

    @Override
    public void initViews() {
        // The user is read before any listener is attached, so a callback cannot use a null user.
        userEntity= UserHelper.getUserInfo(getContext());
        adapter=new OrderSubAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOrderListener(this);
        recyclerView.setRefreshListener(this);
        adapter.setItemClickListener(this);
    }

    @Override
    protected void lazyLoad() {
        // Shows the loading state first; the first load uses the current offset, which is 0 until
        // a page arrives.
        recyclerView.loadStart();
        setData(2);
    }

    /**
     * set data
     * @param loadType the load type
     */
    private void setData(int loadType){
        // The loadType is handed back unchanged to getOrderSuccess, which uses it to replace or
        // append rows.
        mPresenter.getOrder(userEntity.id,2,offset,loadType);
    }
    @Override
    public void onRefresh() {
        // Restarting from 0 lets the reply replace the rows, so a refreshed list is never appended
        // after stale ones.
        offset=0;
        setData(1);
    }

    @Override
    public void onLoadMore() {
        // The offset is kept, so the next page starts after the rows already counted; with 20
        // loaded, the request asks from offset 20.
        setData(3);
    }

    @Override
    public void paid(int position) {
    }

    @Override
    public void cancel(int position) {
        // Sends the cancel request for the order at this row; cancelSubSuccess then refreshes the
        // list.
        mPresenter.cancelSub(userEntity.id,adapter.getItem(position).id);
    }
    /**
     * Asks for confirmation in a popup instead of cancelling at once; the popup keeps the row
     * position for the later callback.
     */
    @Override
    public void cancelSub(int position) {
        if (cancelSubPop==null){
            cancelSubPop=new CancelSubPop(getContext());
            cancelSubPop.setCancelSubListener(this);
        }
        cancelSubPop.setPosition(position);
        cancelSubPop.setTips("50");
        // Skips showing while the host activity is finishing or the popup is already open, so
        // repeated taps do not stack popups.
        if (!getActivity().isFinishing()&&!cancelSubPop.isShowing()){
            cancelSubPop.showPopupWindow();
        }
    }

    @Override
    public void changeSub(int position) {
        showToast("修改预约"+position);
    }

    @Override
    public void cancelPaid(int position) {
    }

    @Override
    public void rate(int position) {
    }

    @Override
    public void deleteOrder(int position) {
    }

    @Override
    public void goLook(int position) {
    }

    @Override
    public void lookOrder(int position) {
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
    public void againOrder(int position) {
        // Fetches the full order first; getDetailSuccess turns it into a booking page.
        mPresenter.getOrderDetail(userEntity.id,adapter.getItem(position).id);
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle=new Bundle();
        // The detail page receives only the order id, under the key "order_id".
        bundle.putInt("order_id",adapter.getItem(position).id);
        startActivity(OrderDetailActivity.class,bundle);
    }

    /**
     * With offset 10 and a page of 10 rows, offset becomes 20; types 1 and 2 replace the rows, and
     * type 3 appends them. A null or empty list with type 3 only ends load-more. Any other type
     * hands the list to loadSuccess, even if it is null.
     */
    @Override
    public void getOrderSuccess(OrderListEntity entity, int loadType) {
        if (entity.list!=null&&entity.list.size()>0){
            offset+=entity.list.size();
            switch (loadType){
                case 1:
                case 2:
                    adapter.replaceAll(entity.list);
                    break;
                case 3:
                    adapter.addAll(entity.list);
                    break;
                default:
                    break;
            }
            recyclerView.loadSuccess(entity.list,loadType);
        }else {
            if (loadType==3){
                recyclerView.loadMoreComplete();
            }else {
                recyclerView.loadSuccess(entity.list,loadType);
            }
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Resets the offset and reloads, so changes made on other pages show up when the user
        // comes back.
        onRefresh();
    }

    @Override
    public void showFails(String message) {
        // Every presenter failure is reported to the user as a toast with the presenter's message.
        showToast(message);
        // Ends the list's loading, refresh or load-more state, as after a failed page load.
        recyclerView.loadSuccess();
    }

    @Override
    public void changeSubSuccess() {
    }

    @Override
    public void cancelSubSuccess() {
        // Reloads from the first page, so the cancelled order shows its new state.
        showToast(getString(R.string.cancel_success));
        onRefresh();
    }

    /**
     * Rebuilds the booking inputs from an existing order. An order_type of 1 reads entity.normal
     * and opens PersonalSubActivity, and any other value reads entity.major and opens
     * ProfessionalSubActivity. Both pages receive type 2 and the order's total_price.
     */
    @Override
    public void getDetailSuccess(OrderDetailEntity entity) {
        //根据订单类型跳转到对应的预约页面
        if (entity.order_type==1){
            SubConfirmEntity subConfirmEntity=new SubConfirmEntity();
            subConfirmEntity.asterName=entity.normal.celestial_body;
            subConfirmEntity.celestial_body_id=entity.normal.celestial_body_id;
            subConfirmEntity.view_id=entity.normal.view_id;
            subConfirmEntity.time=entity.view_time;
            subConfirmEntity.observatory_id=entity.observatory_id;
            subConfirmEntity.observatoryName=entity.observatory;
            // The telescope is rebuilt with only its id and name, which is all the order detail
            // supplies.
            TelescopeEntity.ListBean listBean=new TelescopeEntity.ListBean();
            listBean.id=entity.telescope_id;
            listBean.name=entity.telescope;
            //跳转到普通预约
            Bundle bundle=new Bundle();
            bundle.putInt("type",2);
            bundle.putString("total_price",entity.total_price);
            bundle.putSerializable("telescopeEntity",listBean);
            bundle.putSerializable("subConfirmEntity",subConfirmEntity);
            startActivity(PersonalSubActivity.class,bundle);
        }else {
            SubConfirmEntity subConfirmEntity=new SubConfirmEntity();
            subConfirmEntity.observatory_id=entity.observatory_id;
            subConfirmEntity.telescope_id=entity.telescope_id;
            subConfirmEntity.target=entity.major.target;
            subConfirmEntity.observatoryName=entity.observatory;
            subConfirmEntity.telescope=entity.telescope;
            subConfirmEntity.time=entity.view_time;
            subConfirmEntity.view_duration_time=entity.major.view_duration_time;
            //设置望远镜
            TelescopeEntity.ListBean telescopeEntity=new TelescopeEntity.ListBean();
            telescopeEntity.id=entity.telescope_id;
            telescopeEntity.name=entity.telescope;
            ObservatoryEntity observatoryEntity=new ObservatoryEntity();
            // Only time_zone is set on this observatory object, turned into a string by joining it
            // with an empty string.
            observatoryEntity.time_zone=entity.time_zone+"";
            Bundle bundle=new Bundle();
            bundle.putInt("type",2);
            bundle.putString("total_price",entity.total_price);
            bundle.putSerializable("observatoryEntity",observatoryEntity);
            bundle.putSerializable("telescopeEntity",telescopeEntity);
            bundle.putSerializable("subConfirmEntity",subConfirmEntity);
            startActivity(ProfessionalSubActivity.class,bundle);
        }
    }

    @Override
    public void deleteSuccess(int position) {
        //not used
    }

    @Override
    public void cancelServiceSuccess() {
    }
}

/*
 * Shows an unpaid order and lets the user pay it. getInfo posts orderMap to confirmOrder and keeps
 * the result in entity, and show fills the views from it. Picking a coupon stores it in coupon and
 * calls getInfo again, so the displayed price includes it. pay posts the same map to payOrderWx
 * and hands the returned fields to WeChat as a PayReq. Because both requests use orderMap, the
 * coupon that was shown is the one that gets paid with.
 */
package com.ap.astronomy.ui.subscribe.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.ParameterAdapter;
import com.ap.astronomy.api.OrderApi;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.Constants.Constants;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.ConfirmOrderEntity;
import com.ap.astronomy.entity.WxRechargeEntity;
import com.ap.astronomy.entity.YhEntity;
import com.ap.astronomy.ui.yh.ChooseYhActivity;
import com.ap.astronomy.utils.UserHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Confirms an unpaid order ("orderId"): its summary from v1.order/info, a coupon through
 * ChooseYhActivity, and payment through WeChat. The outcome arrives in WXPayEntryActivity; when
 * WeChat takes no request the order stays unpaid and the screen says so.
 */
public class ConfirmSubActivity extends BaseActivity {
    /**
     * The request code for ChooseYhActivity. onActivityResult only reacts to results that carry
     * this code.
     */
    private static final int REQUEST_COUPON = 100;

    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_observatory)
    TextView tvObservatory;
    @BindView(R.id.tv_telescope)
    TextView tvTelescope;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_aster)
    TextView tvAster;
    @BindView(R.id.tv_auto)
    TextView tvAuto;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.recycle_parameter)
    RecyclerView recyclerView;
    @BindView(R.id.ll_aster)
    LinearLayout llAster;
    @BindView(R.id.ll_major)
    LinearLayout llMajor;
    private ParameterAdapter adapter;
    /**
     * Null until the first confirmOrder reply. pay and chooseCoupon do nothing while it is null.
     */
    private ConfirmOrderEntity entity;
    /**
     * Becomes 0 when the intent has no "orderId". The requests still send that 0 as order_id.
     */
    private int orderId;
    /**
     * Null until the user picks a coupon. A non-null value adds coupon_id to every request and
     * replaces the coupon count with its name.
     */
    private YhEntity.Yh coupon;

    @Override
    protected int createLayout() {
        return R.layout.activity_confirm_sub;
    }

    @Override
    public void initViews() {
        orderId = getIntent().getIntExtra("orderId", 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off for the parameter list, so it does not scroll on its own
        // inside the screen.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new ParameterAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        getInfo();
    }

    /**
     * Built fresh on every call, so a coupon picked after the first load is included in the next
     * request.
     */
    private Map<String, Object> orderMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", UserHelper.getUserInfo(this).id);
        map.put("order_id", orderId);
        // coupon_id is sent only when a coupon has been chosen. Otherwise the key is missing, not
        // null.
        if (coupon != null)
            map.put("coupon_id", coupon.id);
        return map;
    }

    private void getInfo() {
        addSubscriber(RetrofitHelper.createApi(OrderApi.class).confirmOrder(createAesBody(orderMap())),
                new BaseSubscriber<HttpResult<ConfirmOrderEntity>>() {
                    @Override
                    protected void onSuccess(HttpResult<ConfirmOrderEntity> t, int status) {
                        // entity is replaced on every reply, so show always reflects the latest
                        // price and coupon list.
                        entity = t.data;
                        show();
                    }

                    @Override
                    protected void onFail(String message, int status, Object data) {
                        // On failure entity keeps its earlier value. If it was never set, pay and
                        // chooseCoupon stay inactive.
                        showToast(message);
                    }
                });
    }

    private void show() {
        tvOrderNo.setText(entity.order_no);
        tvObservatory.setText(entity.observatory);
        tvTelescope.setText(entity.telescope);
        tvTime.setText(entity.view_time);
        // order_type 1 shows the single celestial body row. Every other type shows the major block
        // with its auto flag and parameter list.
        if (entity.order_type == 1) {
            llAster.setVisibility(View.VISIBLE);
            llMajor.setVisibility(View.GONE);
            // A missing normal block shows an empty celestial body, not an error.
            tvAster.setText(entity.normal == null ? "" : entity.normal.celestial_body);
        } else {
            llAster.setVisibility(View.GONE);
            llMajor.setVisibility(View.VISIBLE);
            // Without a major block, the auto text and the parameter list keep their previous
            // contents.
            if (entity.major != null) {
                // Only is_auto 1 shows 是. Any other value shows 否.
                tvAuto.setText(entity.major.is_auto == 1 ? "是" : "否");
                adapter.replaceAll(entity.major.target);
            }
        }
        // A chosen coupon takes priority over the list. With no choice, a null or empty list shows
        // the no-coupon text, and otherwise the count is shown, for example 3 coupons give "3张可用".
        if (coupon != null) {
            tvCoupon.setText(coupon.name);
        } else if (entity.coupon == null || entity.coupon.isEmpty()) {
            tvCoupon.setText("暂无可用优惠券");
        } else {
            tvCoupon.setText(entity.coupon.size() + "张可用");
        }
        tvPrice.setText("￥" + entity.real_price);
        // Seconds are rounded up to whole minutes. For example, 61 gives (61+59)/60 = 2, 60 gives
        // 1 and 1 gives 1. A value of 0 or less drops the time limit from the text.
        tvState.setText(entity.pay_remain_time > 0 ? "订单待支付，请在" + ((entity.pay_remain_time + 59) / 60) + "分钟内完成支付" : "订单待支付");
    }

    @OnClick(R.id.tv_pay)
    public void pay() {
        // Paying before the order has loaded would have no price to confirm, so the tap is
        // ignored.
        if (entity == null)
            return;
        // The loading indicator is hidden on both the success path and the failure path.
        showBaseLoading();
        addSubscriber(RetrofitHelper.createApi(OrderApi.class).payOrderWx(createAesBody(orderMap())),
                new BaseSubscriber<HttpResult<WxRechargeEntity>>() {
                    @Override
                    protected void onSuccess(HttpResult<WxRechargeEntity> t, int status) {
                        hideBaseLoading();
                        PayReq req = new PayReq();
                        req.appId = t.data.appId;
                        req.partnerId = t.data.partnerId;
                        req.prepayId = t.data.prepayId;
                        req.nonceStr = t.data.nonceStr;
                        req.timeStamp = t.data.timeStamp;
                        // WeChat's app-payment request expects this fixed package value. The other
                        // fields are copied from the server's reply.
                        req.packageValue = "Sign=WXPay";
                        req.sign = t.data.sign;
                        // WXPayEntryActivity gets the answer; without WeChat nothing is sent.
                        if (!WXAPIFactory.createWXAPI(ConfirmSubActivity.this, Constants.VX_APP_ID).sendReq(req)) {
                            tvState.setText("未完成支付，订单待支付");
                            showToast("未完成支付，订单待支付");
                        }
                    }

                    @Override
                    protected void onFail(String message, int status, Object data) {
                        hideBaseLoading();
                        showToast(message);
                    }
                });
    }

    @OnClick(R.id.ll_coupon)
    public void chooseCoupon() {
        if (entity == null)
            return;
        Intent intent = new Intent(this, ChooseYhActivity.class);
        // A null coupon list is replaced with an empty ArrayList, so ChooseYhActivity always
        // receives a list.
        intent.putExtra("entity", (Serializable) (entity.coupon == null ? new ArrayList<YhEntity.Yh>() : entity.coupon));
        startActivityForResult(intent, REQUEST_COUPON);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or missing data leaves coupon as it was, and
        // nothing is reloaded.
        if (requestCode == REQUEST_COUPON && resultCode == RESULT_OK && data != null) {
            coupon = (YhEntity.Yh) data.getSerializableExtra("entity");
            // The order's price with the coupon applied comes back from v1.order/info.
            getInfo();
        }
    }
}

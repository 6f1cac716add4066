package com.ap.astronomy.ui.subscribe.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
public class ConfirmSubActivity extends BaseActivity implements View.OnClickListener {
    private static final int REQUEST_COUPON = 100;

    private TextView tvOrderNo, tvObservatory, tvTelescope, tvTime, tvAster, tvAuto, tvCoupon, tvPrice, tvState;
    private ParameterAdapter adapter;
    private ConfirmOrderEntity entity;
    private int orderId;
    private YhEntity.Yh coupon;

    @Override
    protected int createLayout() {
        return R.layout.activity_confirm_sub;
    }

    @Override
    public void initViews() {
        orderId = getIntent().getIntExtra("orderId", 0);
        tvOrderNo = findViewById(R.id.tv_order_no);
        tvObservatory = findViewById(R.id.tv_observatory);
        tvTelescope = findViewById(R.id.tv_telescope);
        tvTime = findViewById(R.id.tv_time);
        tvAster = findViewById(R.id.tv_aster);
        tvAuto = findViewById(R.id.tv_auto);
        tvCoupon = findViewById(R.id.tv_coupon);
        tvPrice = findViewById(R.id.tv_price);
        tvState = findViewById(R.id.tv_state);
        RecyclerView recyclerView = findViewById(R.id.recycle_parameter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new ParameterAdapter(this);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.ll_coupon).setOnClickListener(this);
        findViewById(R.id.tv_pay).setOnClickListener(this);
    }

    @Override
    public void initData() {
        getInfo();
    }

    private Map<String, Object> orderMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", UserHelper.getUserInfo(this).id);
        map.put("order_id", orderId);
        if (coupon != null)
            map.put("coupon_id", coupon.id);
        return map;
    }

    private void getInfo() {
        addSubscriber(RetrofitHelper.createApi(OrderApi.class).confirmOrder(createAesBody(orderMap())),
                new BaseSubscriber<HttpResult<ConfirmOrderEntity>>() {
                    @Override
                    protected void onSuccess(HttpResult<ConfirmOrderEntity> t, int status) {
                        entity = t.data;
                        show();
                    }

                    @Override
                    protected void onFail(String message, int status, Object data) {
                        showToast(message);
                    }
                });
    }

    private void show() {
        tvOrderNo.setText(entity.order_no);
        tvObservatory.setText(entity.observatory);
        tvTelescope.setText(entity.telescope);
        tvTime.setText(entity.view_time);
        if (entity.order_type == 1) {
            findViewById(R.id.ll_aster).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_major).setVisibility(View.GONE);
            tvAster.setText(entity.normal == null ? "" : entity.normal.celestial_body);
        } else {
            findViewById(R.id.ll_aster).setVisibility(View.GONE);
            findViewById(R.id.ll_major).setVisibility(View.VISIBLE);
            if (entity.major != null) {
                tvAuto.setText(entity.major.is_auto == 1 ? "是" : "否");
                adapter.replaceAll(entity.major.target);
            }
        }
        if (coupon != null) {
            tvCoupon.setText(coupon.name);
        } else if (entity.coupon == null || entity.coupon.isEmpty()) {
            tvCoupon.setText("暂无可用优惠券");
        } else {
            tvCoupon.setText(entity.coupon.size() + "张可用");
        }
        tvPrice.setText("￥" + entity.real_price);
        tvState.setText(entity.pay_remain_time > 0 ? "订单待支付，请在" + (entity.pay_remain_time / 60 + 1) + "分钟内完成支付" : "订单待支付");
    }

    private void pay() {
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

    @Override
    public void onClick(View view) {
        if (entity == null)
            return;
        if (view.getId() == R.id.ll_coupon) {
            Intent intent = new Intent(this, ChooseYhActivity.class);
            intent.putExtra("entity", (Serializable) (entity.coupon == null ? new ArrayList<YhEntity.Yh>() : entity.coupon));
            startActivityForResult(intent, REQUEST_COUPON);
        } else if (view.getId() == R.id.tv_pay) {
            pay();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COUPON && resultCode == RESULT_OK && data != null) {
            coupon = (YhEntity.Yh) data.getSerializableExtra("entity");
            // The order's price with the coupon applied comes back from v1.order/info.
            getInfo();
        }
    }
}

/*
 * Lets the user write a reason for an order and send it to the order service. initViews takes the
 * order id from the launching intent's extras. commit is bound to the commit view. It checks the
 * text and passes it to commitApply. commitApply builds a map of user id, order id and reason,
 * wraps it with createAesBody and subscribes to the request. On success the user sees a toast and
 * the screen closes; on failure the server's message is shown.
 */
package com.ap.astronomy.ui.order.view;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.api.OrderApi;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.utils.UserHelper;

import java.util.HashMap;
import java.util.Map;

public class ApplyOrderActivity extends BaseActivity {

    @BindView(R.id.ed_reason)
    EditText edReason;
    private UserEntity userEntity;
    /**
     * -1 means no order id came with the intent; commitApply then returns before sending anything,
     * so pressing commit does nothing.
     */
    private int order_id = -1;

    @Override
    public void initViews() {
        userEntity = UserHelper.getUserInfo(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            order_id = bundle.getInt("order_id", -1);
        }

    }


    @OnClick(R.id.tv_commit)
    public void commit() {
        String reason = edReason.getText().toString().trim();
        // Text that is blank after trimming, such as "   ", only shows the prompt toast and sends
        // nothing.
        if (reason.isEmpty()) {
            showToast(getString(R.string.input_reason));
            return;
        }
        commitApply(edReason.getText().toString().trim());
    }

    private void commitApply(String reason) {
        if (order_id == -1) {
            return;
        }
        // The loading indicator shown here is hidden in both the success and the failure callback.
        showBaseLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userEntity.id);
        map.put("order_id", order_id);
        map.put("content", reason);
        addSubscriber(RetrofitHelper.createApi(OrderApi.class).service(createAesBody(map)), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int code) {
                hideBaseLoading();
                showToast(getString(R.string.apply_success));
                finish();
            }

            @Override
            protected void onFail(String message, int code, Object data) {
                hideBaseLoading();
                // The failure message is shown to the user as is.
                showToast(message);
            }
        });
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_apply_order;
    }
}

/*
 * Receives WeChat Pay results. The launching intent, or a new one, goes to the SDK, which calls
 * onResp. Incoming requests are ignored. A pay response with code 0 opens PaySuccessActivity and
 * asks AppManager to finish ConfirmSubActivity. Every pay response then closes this activity.
 * Responses of other types leave it open.
 */
package com.ap.astronomy.wxapi;

import android.content.Intent;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.base.utils.AppManager;
import com.ap.astronomy.ui.subscribe.view.ConfirmSubActivity;
import com.ap.astronomy.ui.subscribe.view.PaySuccessActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void initViews() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        // Lets the SDK dispatch the launching intent to onResp on this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A reused activity handles the newer payment intent the same way as the first one.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // In the SDK's codes, 0 is success and -2 is a user cancel; any other value counts as
            // a failure.
            if (resp.errCode == 0) {
                //支付成功跳转页面
                startActivity(PaySuccessActivity.class);
                // Closing the confirmation screen means back navigation from the success page
                // cannot return to it.
                AppManager.getInstance().finishActivity(ConfirmSubActivity.class);
            } else if (resp.errCode == -2) {
                String recharge_cancel = getString(R.string.recharge_cancel);
            } else {
                String recharge_failed = getString(R.string.recharge_failed);
            }
            // Only pay responses reach this call, so other response types keep the activity open.
            finish();
        }
    }

    @Override
    protected int createLayout() {
        return R.layout.account_pay_result;

    }

}

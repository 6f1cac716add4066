/*
 * Starts WeChat authorization and receives the callbacks WeChat sends back. Three static starters
 * each register the app id and send a SendAuth request with scope snsapi_userinfo. They differ
 * only in the state string: "login", "band" or "userInfo". When WeChat launches this activity,
 * initViews or onNewIntent hands the intent to the SDK, which calls onReq or onResp. onResp maps
 * the returned state to WxLoginEvent, BindWxEvent or WxGetUserEvent carrying the auth code on
 * EventBus. It shows toasts for cancels and failures and finishes in every branch.
 */
package com.ap.astronomy.wxapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.base.Constants.Constants;
import com.ap.astronomy.event.BindWxEvent;
import com.ap.astronomy.event.WxGetUserEvent;
import com.ap.astronomy.event.WxLoginEvent;
import com.ap.astronomy.ui.SplashActivity;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private static final String TAG = "ZCJ_WX";
    private IWXAPI api;

    // 微信登录
    public static void wxLogin(Context mContext) {
        WXEntryActivity.mContext = mContext;
        // The last argument turns signature checking on here; initViews creates its handler with
        // it off.
        IWXAPI mWxApi = WXAPIFactory.createWXAPI(mContext, Constants.VX_APP_ID, true);
        mWxApi.registerApp(Constants.VX_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state comes back unchanged in the response and is the only thing onResp uses to tell
        // the three flows apart.
        req.state = "login";
        mWxApi.sendReq(req);
    }

    // 微信绑定
    public static void wxBand(Context mContext) {
        IWXAPI mWxApi = WXAPIFactory.createWXAPI(mContext, Constants.VX_APP_ID, true);
        mWxApi.registerApp(Constants.VX_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "band";
        mWxApi.sendReq(req);

    }

    public static void wxGetUser(Context mContext) {
        IWXAPI mWxApi = WXAPIFactory.createWXAPI(mContext, Constants.VX_APP_ID, true);
        mWxApi.registerApp(Constants.VX_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "userInfo";
        mWxApi.sendReq(req);
    }


    @Override
    public void initViews() {
        api = WXAPIFactory.createWXAPI(this, Constants.VX_APP_ID, false);
        // The SDK reads the launching intent and calls back onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // If the activity is reused, later getIntent calls see the newest callback intent. That
        // intent is dispatched the same way as the first.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Log.e(TAG, "onReq: >>>");
        // Only a show-message request opens another screen. Every request ends with finish below.
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                goToShowMsg((ShowMessageFromWX.Req) req);
                break;
            default:
                break;
        }
        finish();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_vx_result;
    }

    @Subscribe
    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
        WXMediaMessage wxMsg = showReq.message;
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e(TAG, "onResp: >>>");
        // Branches first on the error code, then on whether the response came from authorization
        // or sharing.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                switch (resp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        SendAuth.Resp authResp = (SendAuth.Resp) resp;

                        // Objects.equals tolerates a null state. Null or any unknown state falls
                        // through to updateCodeToService.
                        if (Objects.equals(authResp.state, "login")) {
                            // The one-time auth code goes out on the default bus to any subscriber
                            // of that event type.
                            EventBus.getDefault().post(new WxLoginEvent(authResp.code));
                        } else if (Objects.equals(authResp.state, "band")) {
                            EventBus.getDefault().post(new BindWxEvent(authResp.code));
                        } else if (Objects.equals(authResp.state, "userInfo")) {
                            EventBus.getDefault().post(new WxGetUserEvent(authResp.code));
                        } else {
                            updateCodeToService(authResp.code);
                        }

                        break;
                    // A successful share only shows a toast; no event is posted.
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        Log.e(TAG, "onResp: >>>分享成功");
                        showToast("分享成功");
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                switch (resp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        showToast("登录取消");
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        showToast("分享取消");
                        break;
                }
                break;
            // A denied authorization shows no toast and just closes the activity.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                break;
            // Any other error code shows a failure toast matched to the request type.
            default:
                switch (resp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        showToast("登录失败");
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        showToast("分享失败");
                        break;
                }
                break;
        }
        // Every response closes this activity, which exists only to receive the callback.
        finish();
    }

    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void bandAccount(String code) {
        Log.e("xuan", "bandAccount: " + code);
        showBaseLoading();

    }

    private void updateCodeToService(String code) {

    }

    private void getUserInfo(String code) {

    }

    private void getWxUserInfo(String token, String openid) {
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + token + "&openid=" + openid;


    }

    private void bandOpenId(String openid) {

    }


    private AbortableFuture<LoginInfo> loginRequest;
    private static Context mContext;


}

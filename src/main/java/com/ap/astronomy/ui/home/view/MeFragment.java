/*
 * Shows the stored user's profile and the account menu, reloading the user from UserHelper on each
 * onResume so changes made elsewhere appear. Most menu entries first pass isLogin(). They then
 * open another screen, ask the presenter to switch mode, or show the email popup, whose entered
 * address goes to the presenter to bind. Presenter results come back through changeModelSuccess,
 * bindEmailSuccess or showFails, and a successful bind updates both the stored user and the
 * screen.
 */
package com.ap.astronomy.ui.home.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseMvpFragment;
import com.ap.astronomy.base.utils.GlideUtils;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.ui.FeedbackActivity;
import com.ap.astronomy.ui.account.view.LoginActivity;
import com.ap.astronomy.ui.cooperation.CooperationActivity;
import com.ap.astronomy.ui.home.HomeContract;
import com.ap.astronomy.ui.home.presenter.MePresenter;
import com.ap.astronomy.ui.kf.KfActivity;
import com.ap.astronomy.ui.message.MessageActivity;
import com.ap.astronomy.ui.myactivity.MyActivity;
import com.ap.astronomy.ui.order.view.OrderActivity;
import com.ap.astronomy.ui.sc.view.ScActivity;
import com.ap.astronomy.ui.yh.YhActivity;
import com.ap.astronomy.utils.UserHelper;
import com.ap.astronomy.widgets.pop.EmailPop;

/**
 * 我的：用户资料、绑定邮箱、切换身份（1 普通，2 专业），订单与各项入口；未登录时显示登录入口
 */
public class MeFragment extends BaseMvpFragment<MePresenter> implements HomeContract.MeView {

    /**
     * 订单入口，下标即 OrderActivity 的 "position"：全部/待付款/已预约/观测中/已完成/已关闭/售后
     */
    private final int[] orderIds = {R.id.tv_order_all, R.id.tv_order_paid, R.id.tv_order_sub, R.id.tv_order_looking,
            R.id.tv_order_complete, R.id.tv_order_close, R.id.tv_order_after};

    @BindView(R.id.image_avatar)
    ImageView imageAvatar;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;

    /**
     * Set in onResume; the email listener and the mode switches read it at tap time.
     */
    private UserEntity user;
    private EmailPop emailPop;

    @Override
    protected int createLayout() {
        return R.layout.fragment_me;
    }

    @Override
    protected MePresenter createPresenter() {
        return new MePresenter();
    }

    @Override
    public void initViews() {
        // One popup is made per view setup and reused for every bind attempt.
        emailPop = new EmailPop(getContext());
        emailPop.setEmailListener(new EmailPop.EmailListener() {
            @Override
            public void email(String email) {
                mPresenter.bindEmail(user.id, email);
            }
        });
    }

    /**
     * 每次回到本页都重新读取本地用户（登录、资料变化后）
     */
    @Override
    public void onResume() {
        super.onResume();
        user = UserHelper.getUserInfo(getContext());
        // An id of "0" shows the login link; any other id hides it.
        tvLogin.setVisibility("0".equals(user.id) ? View.VISIBLE : View.GONE);
        tvName.setText(user.nickname);
        tvPhone.setText(user.phone);
        tvEmail.setText(user.email);
        GlideUtils.getInstance().loadImage(getContext(), imageAvatar, user.headimg);
    }

    @OnClick(R.id.tv_login)
    public void login() {
        startActivity(LoginActivity.class);
    }

    @OnClick(R.id.tv_kf)
    public void kf() {
        startActivity(KfActivity.class);
    }

    @OnClick(R.id.tv_feedback)
    public void feedback() {
        startActivity(FeedbackActivity.class);
    }

    @OnClick(R.id.tv_bind_email)
    public void bindEmail() {
        // login, kf and feedback open without this check; the other entries do nothing unless
        // isLogin() returns true.
        if (isLogin()) {
            emailPop.showPopupWindow();
        }
    }

    @OnClick(R.id.tv_mode_normal)
    public void modeNormal() {
        if (isLogin()) {
            // The id is stored as text, so a non-numeric id would make parseInt throw
            // NumberFormatException.
            mPresenter.changeModel(Integer.parseInt(user.id), 1);
        }
    }

    @OnClick(R.id.tv_mode_major)
    public void modeMajor() {
        if (isLogin()) {
            mPresenter.changeModel(Integer.parseInt(user.id), 2);
        }
    }

    @OnClick(R.id.tv_sc)
    public void sc() {
        if (isLogin()) {
            startActivity(ScActivity.class);
        }
    }

    @OnClick(R.id.tv_yh)
    public void yh() {
        if (isLogin()) {
            startActivity(YhActivity.class);
        }
    }

    @OnClick(R.id.tv_message)
    public void message() {
        if (isLogin()) {
            startActivity(MessageActivity.class);
        }
    }

    @OnClick(R.id.tv_my_activity)
    public void myActivity() {
        if (isLogin()) {
            startActivity(MyActivity.class);
        }
    }

    @OnClick(R.id.tv_cooperation)
    public void cooperation() {
        if (isLogin()) {
            startActivity(CooperationActivity.class);
        }
    }

    /**
     * All seven order links share this handler and are told apart by the clicked view's id.
     */
    @OnClick({R.id.tv_order_all, R.id.tv_order_paid, R.id.tv_order_sub, R.id.tv_order_looking,
            R.id.tv_order_complete, R.id.tv_order_close, R.id.tv_order_after})
    public void order(View v) {
        if (!isLogin()) {
            return;
        }
        // The index of the tapped id in orderIds becomes the position, e.g. tv_order_looking is
        // index 3 and opens OrderActivity with position 3.
        for (int position = 0; position < orderIds.length; position++) {
            if (v.getId() == orderIds[position]) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                startActivity(OrderActivity.class, bundle);
            }
        }
    }

    @Override
    public void changeModelSuccess(int mode) {
        // Only mode 1 counts as normal; any other value is reported as major.
        showToast(mode == 1 ? "已切换为普通模式" : "已切换为专业模式");
    }

    @Override
    public void bindEmailSuccess(String email) {
        // Saving the changed user means the next onResume, which reloads from UserHelper, keeps
        // the new email.
        user.email = email;
        UserHelper.updateUserInfo(getContext(), user);
        tvEmail.setText(email);
        showToast("邮箱绑定成功");
    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
    }
}

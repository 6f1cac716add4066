/*
 * 设置新密码: the screen where the user enters and confirms a new password for a phone number taken
 * from the launching intent's extras. confirm checks that both inputs are non-blank. It then
 * passes the phone and both trimmed passwords to ForgetPresenter.resetPassword, and the presenter
 * answers through forgetSuccess or forgetFail. On success a dialog is shown that cannot be
 * cancelled; its button hides the keyboard and closes the screen.
 */
package com.ap.astronomy.ui.account.view;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseMvpActivity;
import com.ap.astronomy.base.utils.AppUtil;
import com.ap.astronomy.base.widget.ClearEditText;
import com.ap.astronomy.ui.account.AccountContract;
import com.ap.astronomy.ui.account.presenter.ForgetPresenter;

/**
 * 设置新密码页面
 */
public class SetNewPsd extends BaseMvpActivity<ForgetPresenter> implements AccountContract.ForgetView {

    @BindView(R.id.ed_new_psd)
    ClearEditText edSetPsd;//设置密码输入

    @BindView(R.id.ed_confirm_psd)
    ClearEditText edConfirmPsd;//确认密码输入

    private String phone;
    private AlertDialog.Builder builder;

    @Override
    protected int createLayout() {
        return R.layout.activity_set_new_psd;
    }

    @Override
    public void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // phone stays null when no extras were supplied, and it is passed on to resetPassword
            // as it is.
            phone = bundle.getString("phone");
        }
    }

    /**
     * 获取输入的密码
     */
    private String getSetPsd() {
        // Returns null for empty or whitespace-only input, so callers test for null rather than
        // length. For example, "  " gives null and " ab " gives "ab".
        if (edSetPsd.getText().toString().trim().isEmpty()) {
            return null;
        }
        return edSetPsd.getText().toString().trim();
    }

    /**
     * 获取输入的确认密码
     */
    private String getConfirmPsd() {
        if (edConfirmPsd.getText().toString().trim().isEmpty()) {
            return null;
        }
        return edConfirmPsd.getText().toString().trim();
    }

    @OnClick(R.id.btn_confirm)
    public void confirm() {
        if (getSetPsd() == null) {
            showToast(getString(R.string.input_set_psd));
            return;
        }

        if (getConfirmPsd() == null) {
            showToast(getString(R.string.input_confirm_psd));
            return;
        }
        // The getters run again here, so the fields are read and trimmed a second time for the
        // call.
        mPresenter.resetPassword(phone, getSetPsd(), getConfirmPsd());
    }

    @OnClick(R.id.tv_back)
    public void back() {
        AppUtil.hideInput(SetNewPsd.this, edSetPsd);
        finish();
    }

    @Override
    protected ForgetPresenter createPresenter() {
        return new ForgetPresenter();
    }

    @Override
    public void forgetSuccess() {
        setSuccess();
    }

    @Override
    public void forgetFail(String msg) {
        showToast(msg);
    }

    /**
     * 密码重置成功
     */
    private void setSuccess() {
        if (builder == null) {
            // The builder is created once and reused on later successes; only the message is set
            // again each time. Because setCancelable is false, neither the back key nor a tap
            // outside closes the dialog, so the button, which finishes the activity, is the only
            // way out.
            builder = new AlertDialog.Builder(this).setCancelable(false)
                    .setPositiveButton(getString(R.string.know), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            AppUtil.hideInput(SetNewPsd.this, edSetPsd);
                            dialog.dismiss();
                            finish();
                        }
                    });
        }

        builder.setMessage(getString(R.string.reset_password_success));
        builder.create();
        // The dialog is not shown when the activity is already finishing, so it never appears for
        // a window that is going away.
        if (!isFinishing()) {
            builder.show();
        }
    }
}

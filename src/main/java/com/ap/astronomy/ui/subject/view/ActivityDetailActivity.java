/*
 * Shows one activity's details and lets a logged-in user sign up. initViews reads the user and the
 * activity id from the intent, then initData asks the presenter for the detail. getDetailSuccess
 * fills in the title, time, address, head count, HTML description and image, and sets the apply
 * button's state. Tapping apply opens ApplyPop, whose listener callback sends the sign-up. A
 * successful sign-up reloads the detail so the count and button refresh.
 */
package com.ap.astronomy.ui.subject.view;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseMvpActivity;
import com.ap.astronomy.base.utils.GlideUtils;
import com.ap.astronomy.entity.ActivityDetailEntity;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.ui.subject.SubjectContract;
import com.ap.astronomy.ui.subject.presenter.ActivitiyDetailPresenter;
import com.ap.astronomy.utils.UserHelper;
import com.ap.astronomy.widgets.pop.ApplyPop;

public class ActivityDetailActivity extends BaseMvpActivity<ActivitiyDetailPresenter> implements ApplyPop.ApplyListener,
        SubjectContract.ActivityDetailView {
    @BindView(R.id.image1)
    ImageView imageView1;
    @BindView(R.id.tv_content)
    WebView tvContent;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.image2)
    ImageView imageView2;
    @BindView(R.id.image3)
    ImageView imageView3;

    private ApplyPop applyPop;
    /**
     * -1 marks that no activity id was received, and initData skips the request in that case.
     */
    private int activity_id = -1;
    private UserEntity userEntity;

    @Override
    protected ActivitiyDetailPresenter createPresenter() {
        return new ActivitiyDetailPresenter();
    }

    @Override
    public void initViews() {
        userEntity = UserHelper.getUserInfo(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so extras lacking activity_id leave
            // 0 here rather than -1.
            activity_id = bundle.getInt("activity_id");
        }
    }

    @Override
    public void initData() {
        if (activity_id == -1) {
            return;
        }
        mPresenter.getActivityDetail(userEntity.id, activity_id);
    }

    private void setData(ActivityDetailEntity data) {
        // is_hold 1 disables the button with the finished label and gray background. Any other
        // value enables it, so each reload resets the button either way.
        if (data.is_hold == 1) {
            tvApply.setText(getString(R.string.apply_over));
            tvApply.setBackgroundResource(R.drawable.shape_gray_btn);
            tvApply.setEnabled(false);
        } else {
            tvApply.setText(getString(R.string.activity_apply));
            tvApply.setBackgroundResource(R.drawable.shape_normal_btn);
            tvApply.setEnabled(true);
        }
        tvTitle.setText(data.title);
        tvTime.setText(data.hold_time);
        tvAddress.setText(data.address);
        // people_num is a format string filled with user_count.
        tvNum.setText(getString(R.string.people_num, data.user_count));
        // unbind sets tvContent to null, and this check skips the description in that state.
        if (tvContent != null) {
            tvContent.setHorizontalScrollBarEnabled(false);// 取消显示水平滚动条
            tvContent.setVerticalScrollBarEnabled(false);//取消显示垂直滚动条
            tvContent.getSettings().setDefaultTextEncodingName("UTF-8");
            // describe is inline HTML, read as UTF-8 text as it is, with no URL encoding.
            tvContent.loadDataWithBaseURL(null, data.describe, "text/html", "UTF-8", null);
        }

        GlideUtils.getInstance().loadImage(this, imageView1, data.src);
    }


    @OnClick(R.id.tv_share)
    public void share() {
        if (!isLogin()) return;
        showToast("敬请期待");
    }

    @OnClick(R.id.tv_apply)
    public void apply() {
        if (!isLogin()) return;
        // The popup is created on the first tap and reused afterward, with this activity as its
        // listener.
        if (applyPop == null) {
            applyPop = new ApplyPop(this);
            applyPop.setApplyListener(this);
        }
        // Returns without showing when the popup is already up or the activity is finishing, so
        // repeated taps never stack the popup.
        if (applyPop.isShowing() || isFinishing()) {
            return;
        }
        applyPop.showPopupWindow();
    }


    @Override
    protected int createLayout() {
        return R.layout.activity_activity_detail;
    }

    @Override
    public void apply(String personName, String phone, String numbers) {
        // numbers must be decimal integer text; anything else makes Integer.valueOf throw
        // NumberFormatException here, before any request is made.
        mPresenter.addActivity(userEntity.id, activity_id, personName, phone, Integer.valueOf(numbers));
    }

    @Override
    public void getDetailSuccess(ActivityDetailEntity data) {
        if (data != null) {
            setData(data);
        }
    }

    @Override
    public void showFails(String message) {
        showToast(message);
    }

    @Override
    public void addActivitySuccess() {
        showToast("报名成功");
        // Reloads the detail so the updated head count and apply state come from the server.
        initData();
    }


}

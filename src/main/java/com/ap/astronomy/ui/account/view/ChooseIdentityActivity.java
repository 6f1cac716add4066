/*
 * initData fetches the mode descriptions for the stored user and shows them, dimming any mode that
 * is not enabled. The two click handlers check the stored flags; for an enabled mode they pass the
 * starting extras to the booking screen and close this one. Until the reply arrives the flags are
 * unknown and clicks do nothing.
 */
package com.ap.astronomy.ui.account.view;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.api.ComApi;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.ModeDesEntity;
import com.ap.astronomy.ui.subscribe.view.PersonalSubActivity;
import com.ap.astronomy.ui.subscribe.view.ProfessionalSubActivity;
import com.ap.astronomy.utils.UserHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Chooses how to book: personal ("normal") or professional ("major"), described by getModeDes.
 * The starter's extras ("celestial_bodyId"/"name" from a body, coupon "id"/"name") are handed on
 * unchanged to the booking screen chosen.
 */
public class ChooseIdentityActivity extends BaseActivity {
    @BindView(R.id.tv_normal)
    TextView tvNormal;
    @BindView(R.id.tv_major)
    TextView tvMajor;
    @BindView(R.id.ll_normal)
    LinearLayout llNormal;
    @BindView(R.id.ll_major)
    LinearLayout llMajor;
    /**
     * Null until getModeDes succeeds with data. A failed or empty reply leaves it null, so both
     * options stay inert.
     */
    private ModeDesEntity modeDes;

    @Override
    protected int createLayout() {
        return R.layout.activity_choose_identity;
    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", UserHelper.getUserInfo(this).id);
        // The request body is built by createAesBody from a map holding only the current user's
        // id.
        addSubscriber(RetrofitHelper.createApi(ComApi.class).getModeDes(createAesBody(map)),
                new BaseSubscriber<HttpResult<ModeDesEntity>>() {
                    @Override
                    protected void onSuccess(HttpResult<ModeDesEntity> t, int status) {
                        modeDes = t.data;
                        if (modeDes == null)
                            return;
                        tvNormal.setText(modeDes.normal);
                        tvMajor.setText(modeDes.major);
                        // Disabled modes stay clickable but are drawn at 40% opacity; clicking one
                        // shows a toast instead of opening the screen.
                        llNormal.setAlpha(modeDes.normal_enable == 1 ? 1f : 0.4f);
                        llMajor.setAlpha(modeDes.major_enable == 1 ? 1f : 0.4f);
                    }

                    @Override
                    protected void onFail(String message, int status, Object data) {
                        showToast(message);
                    }
                });
    }

    @OnClick(R.id.ll_normal)
    public void chooseNormal() {
        // A mode can be chosen only once the descriptions say it is enabled (1).
        if (modeDes == null)
            return;
        choose(modeDes.normal_enable, PersonalSubActivity.class);
    }

    @OnClick(R.id.ll_major)
    public void chooseMajor() {
        if (modeDes == null)
            return;
        choose(modeDes.major_enable, ProfessionalSubActivity.class);
    }

    private void choose(int enable, Class<?> cls) {
        if (enable != 1) {
            showToast("该模式暂未开放");
            return;
        }
        // With no extras an empty Bundle is sent, so the booking screens always receive a bundle.
        Bundle bundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        startActivity(cls, bundle);
        // This screen is closed, so going back from the booking screen skips it.
        finish();
    }
}

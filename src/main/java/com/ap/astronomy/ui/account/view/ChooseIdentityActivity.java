package com.ap.astronomy.ui.account.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
public class ChooseIdentityActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvNormal;
    private TextView tvMajor;
    private ModeDesEntity modeDes;

    @Override
    protected int createLayout() {
        return R.layout.activity_choose_identity;
    }

    @Override
    public void initViews() {
        tvNormal = findViewById(R.id.tv_normal);
        tvMajor = findViewById(R.id.tv_major);
        findViewById(R.id.ll_normal).setOnClickListener(this);
        findViewById(R.id.ll_major).setOnClickListener(this);
    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", UserHelper.getUserInfo(this).id);
        addSubscriber(RetrofitHelper.createApi(ComApi.class).getModeDes(createAesBody(map)),
                new BaseSubscriber<HttpResult<ModeDesEntity>>() {
                    @Override
                    protected void onSuccess(HttpResult<ModeDesEntity> t, int status) {
                        modeDes = t.data;
                        if (modeDes == null)
                            return;
                        tvNormal.setText(modeDes.normal);
                        tvMajor.setText(modeDes.major);
                        findViewById(R.id.ll_normal).setAlpha(modeDes.normal_enable == 1 ? 1f : 0.4f);
                        findViewById(R.id.ll_major).setAlpha(modeDes.major_enable == 1 ? 1f : 0.4f);
                    }

                    @Override
                    protected void onFail(String message, int status, Object data) {
                        showToast(message);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // A mode can be chosen only once the descriptions say it is enabled (1).
        if (modeDes == null)
            return;
        Bundle bundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        if (view.getId() == R.id.ll_normal) {
            if (modeDes.normal_enable != 1) {
                showToast("该模式暂未开放");
                return;
            }
            startActivity(PersonalSubActivity.class, bundle);
        } else {
            if (modeDes.major_enable != 1) {
                showToast("该模式暂未开放");
                return;
            }
            startActivity(ProfessionalSubActivity.class, bundle);
        }
        finish();
    }
}

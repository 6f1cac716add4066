/*
 * Lets the signed-in user choose a cooperation type from a list and apply with an email and a
 * phone number. initViews() loads the stored user, attaches the list adapter and asks the
 * presenter for the available types. The presenter answers through getCooperateTypeSuccess() to
 * fill the list, and through commitSuccess() or showFails() after a submit. The user id read in
 * initViews() is used again in commit(), so initViews() must run before a submit.
 */
package com.ap.astronomy.ui.cooperation;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.CooperationAdapter;
import com.ap.astronomy.base.BaseMvpActivity;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.base.widget.ClearEditText;
import com.ap.astronomy.entity.CooperateEntity;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.utils.UserHelper;

public class CooperationActivity extends BaseMvpActivity<CooperationPresenter> implements CooperationContract.View {
    @BindView(R.id.ed_phone)
    ClearEditText edPhone;
    @BindView(R.id.ed_email)
    ClearEditText edEmail;
    @BindView(R.id.recycle_cooperation)
    CommRecyclerView recyclerView;

    private CooperationAdapter adapter;
    private UserEntity userEntity;

    @Override
    protected int createLayout() {
        return R.layout.activity_cooperation;
    }

    @Override
    protected CooperationPresenter createPresenter() {
        return new CooperationPresenter();
    }

    @Override
    public void initViews() {
        // The same user object supplies the id for both the type request and the later
        // application.
        userEntity = UserHelper.getUserInfo(this);
        adapter = new CooperationAdapter(this);
        recyclerView.setAdapter(adapter);
        mPresenter.getCooperateType(userEntity.id);
    }

    private String getEmail() {
        return edEmail.getText().toString().trim().isEmpty() ? null : edEmail.getText().toString().trim();
    }

    private String getPhone() {
        return edPhone.getText().toString().trim().isEmpty() ? null : edPhone.getText().toString().trim();
    }

    @OnClick(R.id.tv_commit)
    public void commit() {
        if (getEmail() == null) {
            showToast(getString(R.string.email_hint));
            return;
        }
        if (getPhone() == null) {
            showToast(getString(R.string.input_phone));
            return;
        }
        // A null id from the adapter means no cooperation type is chosen.
        String selectorId = adapter.getSelectorId();
        if (selectorId == null) {
            showToast(getString(R.string.fx_tips));
            return;
        }
        mPresenter.applyCooperate(userEntity.id, getEmail(), getPhone(), selectorId);
    }

    @Override
    public void getCooperateTypeSuccess(CooperateEntity entity) {
        // The same list is passed to the adapter and to the recycler view, which ends its loading
        // state.
        adapter.replaceAll(entity.list);
        recyclerView.loadSuccess(entity.list);
    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
    }

    @Override
    public void commitSuccess() {
        showToast(getString(R.string.apply_success));
    }
}

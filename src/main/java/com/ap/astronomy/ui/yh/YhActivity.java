/*
 * Lists the signed-in user's coupons through the MVP classes in this package. initData starts the
 * loading state and asks YhPresenter for the list by user id, and the presenter answers through
 * getSuccess or showFails. As the adapter's YhListener, the activity receives onShare and onUse
 * for a row. Sharing opens a panel through Helper that is closed in onPause. onActivityResult
 * forwards to UMShareAPI so the share SDK gets the results of screens it launched.
 */
package com.ap.astronomy.ui.yh;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.YhNewAdapter;
import com.ap.astronomy.base.BaseMvpActivity;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.entity.YhEntity;
import com.ap.astronomy.listener.YhListener;
import com.ap.astronomy.ui.account.view.ChooseIdentityActivity;
import com.ap.astronomy.utils.CustomShareListener;
import com.ap.astronomy.utils.Helper;
import com.ap.astronomy.utils.ShareCallback;
import com.ap.astronomy.utils.UserHelper;
import com.umeng.socialize.UMShareAPI;

public class YhActivity extends BaseMvpActivity<YhPresenter> implements YhContract.View, YhListener {
    @BindView(R.id.recycle_yh)
    CommRecyclerView recyclerView;
    private int page = 0;
    YhNewAdapter adapter;
    CustomShareListener customShareListener;

    @Override
    protected YhPresenter createPresenter() {
        return new YhPresenter();
    }

    @Override
    public void initViews() {
        adapter = new YhNewAdapter(this, 0);
        // Row buttons call back into onShare and onUse only because the activity is registered
        // here.
        adapter.setYhListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        recyclerView.loadStart();
        setData();
    }

    private void setData() {
        UserEntity user = UserHelper.getUserInfo(this);
        // Assumes a stored user; the id string goes to the presenter unchanged.
        mPresenter.yh(user.id);
    }

    @Override
    public void getSuccess(YhEntity data) {
        // data must be non-null, because the presenter passes result.data through unchanged.
        adapter.replaceAll(data.list);
        recyclerView.loadSuccess(data.list);
    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
    }

    @Override
    public void onShare(int position) {
        // The share link carries the tapped coupon's id. The returned listener is kept so onPause
        // can close the share panel.
        customShareListener=  Helper.getHelp().shareOpen(this, "http://www.share-site.example/index/share/index.html?coupon_id=" + adapter.mData.get(position).id, "趣拍星送你“星空券”", "和我一起探索宇宙吧~", null, R.mipmap.ic_launcher, new ShareCallback() {
            @Override
            public void onShareResult(String resultCode, int which) {

            }

            @Override
            public void onShareType(String msg) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The field stays null until the first share, hence the check.
        if (customShareListener!=null){
            customShareListener.closeDis();
        }
    }

    @Override
    public void onUse(int position) {
        Bundle bundle = new Bundle();
        // The id is turned into a string, since ChooseIdentityActivity receives both id and name
        // as string extras.
        bundle.putString("id", adapter.mData.get(position).id + "");
        bundle.putString("name", adapter.mData.get(position).name);
        startActivity(ChooseIdentityActivity.class, bundle);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the share SDK never receives the results of activities it
        // started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected int createLayout() {
        return R.layout.activity_yh;
    }
}

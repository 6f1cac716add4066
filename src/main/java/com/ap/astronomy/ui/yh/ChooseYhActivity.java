/*
 * Shows a coupon list handed in through the "entity" extra and lets the user pick one. initViews
 * creates the adapter and registers this activity as its click listener, and initData then starts
 * the loading state and fills the list. Tapping an owned coupon returns it to the caller with
 * RESULT_OK. Tapping an unowned coupon first claims it through OrderApi and marks it owned in
 * place, so a second tap returns it.
 */
package com.ap.astronomy.ui.yh;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.YhNewAdapter;
import com.ap.astronomy.api.OrderApi;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.listener.OnItemClickListener;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.entity.YhEntity;
import com.ap.astronomy.utils.UserHelper;

import java.util.HashMap;
import java.util.List;

public class ChooseYhActivity extends BaseActivity implements OnItemClickListener {
    @BindView(R.id.recycle_yh)
    CommRecyclerView recyclerView;
    YhNewAdapter adapter;
    @Override
    public void initViews() {
        adapter=new YhNewAdapter(this,1);
        recyclerView.setAdapter(adapter);
        // Registering the activity routes every row tap to onItemClick.
        adapter.setItemClickListener(this);
    }

    @Override
    public void initData() {
        recyclerView.loadStart();
        setData();
    }

    private void setData() {
        Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            // Reads back the coupon list the calling screen stored as a Serializable under
            // "entity".
            List<YhEntity.Yh> data= (List<YhEntity.Yh>) extras.getSerializable("entity");
            adapter.replaceAll(data);
            recyclerView.loadSuccess(data);
        }else {
            // Without extras, loading still completes, just with a null list.
            recyclerView.loadSuccess(null);
        }

    }

    @Override
    public void onItemClick(int position) {
        // An is_own of 0 means not yet owned: the first tap sends a claim request and keeps the
        // screen open. After a successful claim, the same row holds 1, and the next tap returns
        // it.
        if (adapter.getItem(position).is_own==0){
            getYh(adapter.getItem(position).id,position);
        }else {
            Intent intent = new Intent();
            // The chosen item goes back under "entity" for the caller's onActivityResult.
            intent.putExtra("entity",adapter.getItem(position));
            setResult(RESULT_OK,intent);
            finish();
        }

    }
    /**
     * 领券
     */
    private void getYh(int coupon_id, final int position) {
        UserEntity user = UserHelper.getUserInfo(this);
        HashMap<String, Object> map = new HashMap<>();
        // The stored user id is parsed with Integer.valueOf, so a non-numeric id throws
        // NumberFormatException before any request is sent.
        map.put("user_id", Integer.valueOf(user.id));
        map.put("coupon_id",coupon_id);
        // The loading indicator shown here is hidden in both callbacks below.
        showBaseLoading();
        addSubscriber(RetrofitHelper.createApi(OrderApi.class).getCoupon(createAesBody(map)),
                new BaseSubscriber<HttpResult>() {
                    @Override
                    protected void onSuccess(HttpResult result, int status) {
                        hideBaseLoading();
                        // Success flips the flag on the adapter's own item and redraws only that
                        // row.
                        adapter.getItem(position).is_own=1;
                        adapter.notifyItemChanged(position);
                    }

                    @Override
                    protected void onFail(String msg, int status, Object data) {
                        hideBaseLoading();
                        // On failure is_own stays 0, so tapping again retries the claim.
                        showToast(msg);
                    }
                });
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_yh;
    }
}

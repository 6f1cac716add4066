/*
 * Lists the telescopes of one observatory and hands the picked one back to the caller. initViews
 * reads the observatory id and the list kind, gives the adapter that kind and loads the list at
 * once. typeSub 1 and 2 pick the normal or the major endpoint, and both are filtered by
 * observatory id. Tapping a row returns it under "telescope" with result code 103 and finishes.
 */
package com.ap.astronomy.ui.subscribe.view;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.TelescopeAdapter;
import com.ap.astronomy.api.SubApi;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.listener.OnItemClickListener;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.TelescopeEntity;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.utils.UserHelper;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class ChooseTelescopeActivity extends BaseActivity implements OnItemClickListener {
    private TelescopeAdapter adapter;
    /**
     * Stays 0 when the extras lack this key; only -1 would skip the filter.
     */
    private int observatory_id = 0;
    private UserEntity userEntity;
    @BindView(R.id.recycle_telescope)
    CommRecyclerView recyclerView;
    /**
     * Overwritten by the typeSub extra, which gives 0 when missing; 0 matches neither branch, so
     * no request is made.
     */
    private int typeSub = 1;

    @Override
    protected int createLayout() {
        return R.layout.activity_choose_telescope;
    }

    @Override
    public void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            observatory_id = bundle.getInt("observatory_id");
            typeSub = bundle.getInt("typeSub");
        }

        userEntity = UserHelper.getUserInfo(this);
        adapter = new TelescopeAdapter(this);
        recyclerView.setAdapter(adapter);
        // The adapter gets the same kind as the request.
        adapter.setType(typeSub);
        adapter.setItemClickListener(this);
        getData();
    }

    private void getData() {
        Flowable flowable = null;
        if (typeSub == 1) {
            Map<String, Object> params = new HashMap<>();
            // The filter is sent unless the id is -1, so a missing extra sends 0.
            if (observatory_id != -1)
                params.put("observatory_id", observatory_id);
            flowable = RetrofitHelper.createApi(SubApi.class).getNormalTelescope(createAesBody(params));
        } else if (typeSub == 2) {
            Map<String, Object> params = new HashMap<>();
            if (observatory_id != -1)
                params.put("observatory_id", observatory_id);
            flowable = RetrofitHelper.createApi(SubApi.class).getMajorTelescope(createAesBody(params));
        }

        if (flowable == null)
            return;
        addSubscriber(flowable, new BaseSubscriber<HttpResult<TelescopeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<TelescopeEntity> t, int status) {
                // Each reply replaces the whole list, with no paging.
                adapter.replaceAll(t.data.list);
                recyclerView.loadSuccess(t.data.list);
            }

            @Override
            protected void onFail(String msg, int status, Object obj) {
                showToast(msg);
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent();
        intent.putExtra("telescope", adapter.getItem(position));
        setResult(103, intent);
        // The caller reads result code 103 and the "telescope" extra.
        finish();
    }
}

/*
 * Shows a telescope's schedule in a list. initViews attaches a TelescopeDetailAdapter to the bound
 * CommRecyclerView. initData then posts the intent's "telescopeId" as telescope_id through
 * SubApi.getTelescopeTime. On success, the returned list replaces the adapter's contents. On
 * failure, the message is toasted.
 */
package com.ap.astronomy.ui.subscribe.view;

import butterknife.BindView;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.TelescopeDetailAdapter;
import com.ap.astronomy.api.SubApi;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.TelescopeDataEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * A telescope's week ("telescopeId"): each day's windows with their booked parts.
 */
public class TelescopeDetailActivity extends BaseActivity {
    /**
     * Filled by the view binding before initViews reads it.
     */
    @BindView(R.id.recycle_telescope_detail)
    CommRecyclerView recyclerView;
    private TelescopeDetailAdapter adapter;

    @Override
    protected int createLayout() {
        return R.layout.activity_telescope_detail;
    }

    @Override
    public void initViews() {
        // Must be set before an answer arrives, because onSuccess writes into this adapter.
        adapter = new TelescopeDetailAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        // A missing extra becomes id 0, which is still sent.
        map.put("telescope_id", getIntent().getIntExtra("telescopeId", 0));
        // Shows loading before the request. Both callbacks call loadSuccess, so loading ends
        // whether the request works or fails.
        recyclerView.loadStart();
        addSubscriber(RetrofitHelper.createApi(SubApi.class).getTelescopeTime(createAesBody(map)),
                new BaseSubscriber<HttpResult<TelescopeDataEntity>>() {
                    @Override
                    protected void onSuccess(HttpResult<TelescopeDataEntity> t, int status) {
                        adapter.replaceAll(t.data.list);
                        recyclerView.loadSuccess(t.data.list);
                    }

                    @Override
                    protected void onFail(String message, int status, Object data) {
                        // Ends loading with no list. The adapter is left holding whatever it had
                        // before.
                        recyclerView.loadSuccess(null);
                        showToast(message);
                    }
                });
    }
}

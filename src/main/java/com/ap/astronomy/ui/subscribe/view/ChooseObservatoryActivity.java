/*
 * Lists observatories for the user to pick and returns the chosen one to the caller. initViews
 * reads the list kind and an optional celestial body id from the extras and attaches the adapter.
 * initData shows the loading state and requests the list once. The kind picks one of two
 * endpoints, and tapping a row returns that item under "target_name" with result code 102 and
 * closes the screen.
 */
package com.ap.astronomy.ui.subscribe.view;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.ChooseObservatoryAdapter;
import com.ap.astronomy.api.ComApi;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.listener.OnItemClickListener;
import com.ap.astronomy.base.listener.RefreshListener;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.ObservatoryListEntity;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.utils.UserHelper;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class ChooseObservatoryActivity extends BaseActivity implements RefreshListener, OnItemClickListener {
    private ChooseObservatoryAdapter adapter;
    @BindView(R.id.recycle_choose)
    CommRecyclerView recyclerView;
    /**
     * Running count of rows received; each non-empty reply adds its size to it.
     */
    private int offset = 0;
    private UserEntity userEntity;
    /**
     * A value of 1 selects the normal list and 2 the major list; any other value makes setData
     * send nothing.
     */
    private int typeSub = 1;
    /**
     * A value of -1 means no filter, and the id is only sent for typeSub 1.
     */
    private int celestial_body_id = -1;

    @Override
    protected int createLayout() {
        return R.layout.activity_choose_observatory;
    }

    @Override
    public void initViews() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            typeSub = bundle.getInt("type", 1);
            celestial_body_id = bundle.getInt("aster_id", -1);
        }
        userEntity = UserHelper.getUserInfo(this);
        adapter = new ChooseObservatoryAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(this);
        recyclerView.setRefreshListener(this);
    }

    @Override
    public void initData() {
        recyclerView.loadStart();
        // Type 2 replaces the list, as a refresh would.
        setData(2);
    }

    // type: 1 and 2 replace the list, 3 appends to it
    private void setData(int type) {
        Flowable flowable = null;

        if (typeSub == 1) {
            Map<String, Object> params = new HashMap<>();
            // The filter is added only when an id came in, so without one an empty map is passed
            // through createAesBody.
            if (celestial_body_id != -1)
                params.put("celestial_body_id", celestial_body_id);
            flowable = RetrofitHelper.createApi(ComApi.class).getNormalObservatory(createAesBody(params));
        } else if (typeSub == 2) {
            // The major list takes no filter and always sends an empty map.
            flowable = RetrofitHelper.createApi(ComApi.class).getMajorObservatory(createAesBody(new HashMap<>()));
        }
        if (flowable == null)
            return;

        addSubscriber(flowable, new BaseSubscriber<HttpResult<ObservatoryListEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ObservatoryListEntity> t, int status) {
                // On an empty or null page, load-more (3) only ends its loading state, while types
                // 1 and 2 still pass the list to loadSuccess.
                if (t.data.list != null && t.data.list.size() > 0) {
                    // For example, two pages of 20 rows bring offset to 40.
                    offset += t.data.list.size();
                    switch (type) {
                        case 1:
                            adapter.replaceAll(t.data.list);
                            break;
                        case 2:
                            adapter.replaceAll(t.data.list);
                            break;
                        case 3:
                            adapter.addAll(t.data.list);
                            break;
                    }
                    recyclerView.loadSuccess(t.data.list, type);
                } else {
                    if (type == 3) {
                        recyclerView.loadMoreComplete();
                    } else {
                        recyclerView.loadSuccess(t.data.list, type);
                    }
                }

            }

            @Override
            protected void onFail(String msg, int status, Object obj) {
                // A failure only shows the message, and the list and offset stay as they were.
                showToast(msg);
            }
        });
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent();
        intent.putExtra("target_name", adapter.getItem(position));
        // The caller reads result code 102 and the "target_name" extra, whose value is the adapter
        // item at the tapped position.
        setResult(102, intent);
        finish();
    }
}

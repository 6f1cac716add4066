/*
 * Shows the user's messages as a refreshable, pageable list and opens a detail screen for a tapped
 * item. initData, onRefresh and onLoadMore all go through setData, which posts the user id and the
 * current offset, then updates the adapter according to the request type. The offset field is
 * shared state: it counts the items already loaded and is used as the paging cursor. For example,
 * a first page of 10 sets offset to 10, a load-more returning 10 raises it to 20, and a refresh
 * resets it to 0 before requesting.
 */
package com.ap.astronomy.ui.message;

import android.os.Bundle;

import butterknife.BindView;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.MessageAdapter;
import com.ap.astronomy.api.MeApi;
import com.ap.astronomy.base.BaseMvpActivity;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.listener.OnItemClickListener;
import com.ap.astronomy.base.listener.RefreshListener;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.MessageResult;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.utils.UserHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息页面
 */
public class MessageActivity extends BaseMvpActivity<MessagePresenter> implements MessageContract.MessageView
        , RefreshListener, OnItemClickListener {

    @BindView(R.id.recycle_message) CommRecyclerView recyclerView;
    private MessageAdapter adapter;

    /**
     * Number of messages loaded so far; sent as the server's paging offset.
     */
    private int offset = 0;

    @Override
    protected int createLayout() {
        return R.layout.activity_message;
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    public void initViews() {
        adapter = new MessageAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshListener(this);
        adapter.setItemClickListener(this);
    }

    @Override
    public void initData() {
        // Type 2 marks the first load, made after the list enters its loading state.
        recyclerView.loadStart();
        setData(2);
    }

    /**
     * type is 1 for pull-to-refresh, 2 for the first load and 3 for load-more; types 1 and 2
     * replace the list, and type 3 appends to it.
     */
    private void setData(final int type) {
        UserEntity userEntity = UserHelper.getUserInfo(this);
        // When not logged in, no request is sent and the list is left unchanged.
        if(!isLogin()){return;}
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userEntity.id);
        map.put("offset", offset);
        addSubscriber(RetrofitHelper.createApi(MeApi.class).messageList(createAesBody(map))
                , new BaseSubscriber<HttpResult<MessageResult>>() {
                    @Override
                    protected void onSuccess(HttpResult<MessageResult> result, int status) {
                        if(null != result.data.list && result.data.list.size() > 0) {
                            switch (type) {
                                case 1:
                                case 2:
                                    adapter.replaceAll(result.data.list);
                                    // The offset is set, not added, because a replaced list holds
                                    // only this page.
                                    offset = result.data.list.size();
                                    break;
                                case 3:
                                    // The offset grows by the page size, so the next load-more
                                    // continues after the last item.
                                    offset += result.data.list.size();
                                    adapter.addAll(result.data.list);
                                    break;
                            }
                            recyclerView.loadSuccess();
                        } else {
                            // An empty or null page ends a load-more without touching the list;
                            // for a first load or refresh, the list and type are passed on for the
                            // recycler to handle.
                            if(type == 3) {
                                recyclerView.loadMoreComplete();
                            } else {
                                recyclerView.loadSuccess(result.data.list, type);
                            }
                        }
                    }

                    // A failure is shown, and the list leaves its loading, refresh or load-more state.
                    @Override
                    protected void onFail(String msg, int status, Object data) {
                        showToast(msg);
                        recyclerView.loadSuccess();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // The offset must be reset before the request, because setData reads it when building the
        // body.
        offset = 0;
        setData(1);
    }

    @Override
    public void onLoadMore() {
        setData(3);
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        // The whole message entity travels to the detail screen as a Serializable under the
        // "message" key.
        bundle.putSerializable("message", adapter.getItem(position));
        startActivity(MessageDetailActivity.class, bundle);
    }
}

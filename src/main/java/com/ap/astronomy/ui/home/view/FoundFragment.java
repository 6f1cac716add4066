/*
 * Shows the paged found feed through FoundPresenter, with pull-to-refresh, load-more, likes and a
 * button to post. initViews registers the fragment on the EventBus and starts the first page load;
 * onDestroy unregisters it. The offset field is shared by the request and the success handler:
 * setData reads it for load-more and getFoundSuccess advances it. Events about a changed feed or
 * user trigger a refresh on the main thread, and like taps toggle through the presenter with the
 * row position echoed back so that row is updated in place.
 */
package com.ap.astronomy.ui.home.view;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.FoundAdapter;
import com.ap.astronomy.base.BaseMvpFragment;
import com.ap.astronomy.base.listener.OnItemClickListener;
import com.ap.astronomy.base.listener.RefreshListener;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.entity.CommentLikeEntity;
import com.ap.astronomy.entity.FoundEntity;
import com.ap.astronomy.entity.FoundListEntity;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.event.UpDataFoundEvent;
import com.ap.astronomy.event.UpDataUserEvent;
import com.ap.astronomy.ui.comment.view.PublishDetailActivity;
import com.ap.astronomy.ui.home.HomeContract;
import com.ap.astronomy.ui.home.presenter.FoundPresenter;
import com.ap.astronomy.ui.issue.IssueActivity;
import com.ap.astronomy.utils.UserHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FoundFragment extends BaseMvpFragment<FoundPresenter> implements HomeContract.FoundView, FoundAdapter.PublishLikeListener, RefreshListener, OnItemClickListener {

    @BindView(R.id.recycle_found)
    CommRecyclerView recyclerView;

    private FoundAdapter adapter;
    private UserEntity userEntity;
    /**
     * Number of posts currently loaded, used as the start of the next load-more request.
     */
    private int offset = 0;

    @Override
    protected int createLayout() {
        return R.layout.fragment_found;
    }

    @Override
    protected FoundPresenter createPresenter() {
        return new FoundPresenter();
    }

    @OnClick(R.id.top_bar)
    public void tolBar(){
        // Scrolls the list to the top only when isClickTwo returns true.
        if(isClickTwo()){
            recyclerView.getRecyclerView().scrollToPosition(0);
        }
    }

    @Override
    public void initViews() {
        // Registering here pairs with the unregister in onDestroy; the two Subscribe methods
        // receive events only between those calls.
        EventBus.getDefault().register(this);
        userEntity = UserHelper.getUserInfo(getContext());
        adapter = new FoundAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshListener(this);
        adapter.setItemClickListener(this);
        adapter.setPublishLikeListener(this);
        recyclerView.loadStart();
        setData(2);
    }

    /**
     * 1 = refresh, 2 = first load, 3 = load more; the first two ask for the page at offset 0.
     */
    private void setData(int refreshType) {
        // The offset itself moves only when a page arrives, so a failed refresh leaves it matching
        // the rows still shown.
        mPresenter.getFound(userEntity.id, refreshType == 3 ? offset : 0, refreshType);
    }

    @OnClick(R.id.float_btn)
    public void sendFound(){
        // Opening the post screen, like liking, returns silently when isLogin is false.
        if(!isLogin()){
            return;
        }
        startActivity(IssueActivity.class);
    }

    @Override
    public void getFoundSuccess(FoundListEntity entity, int refreshType) {
        // The offset grows only by the number of posts returned; for example 20 loaded plus a page
        // of 10 makes the next request start at 30, and a first page of 10 sets it to 10.
        if (entity.list != null && entity.list.size() > 0){
            offset = (refreshType == 3 ? offset : 0) + entity.list.size();
            switch (refreshType){
                case 1:
                    adapter.replaceAll(entity.list);
                    break;
                case 2:
                    adapter.replaceAll(entity.list);
                    break;
                case 3:
                    adapter.addAll(entity.list);
                    break;
            }
            recyclerView.loadSuccess(entity.list, refreshType);
        }else{
            // An empty load-more page only ends the load-more state; the rows and the offset stay
            // as they are.
            if(refreshType == 3){
                recyclerView.loadMoreComplete();
            }else{
                recyclerView.loadSuccess(entity.list, refreshType);
            }
        }
    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
        // A failed page load ends the list's loading, refresh or load-more state as well.
        recyclerView.loadSuccess();
    }

    @Override
    public void likeSuccess(CommentLikeEntity entity, int position) {
        // The liked flag comes from the response and the count moves by one to match: with 5
        // likes, a liked value of 1 shows 6, and any other value shows 4.
        adapter.getItem(position).liked = entity.liked;
        if(entity.liked == 1){
            adapter.getItem(position).like_total++;
        }else{
            adapter.getItem(position).like_total--;
        }
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onItemClick(int position) {
        FoundEntity foundEntity = adapter.getItem(position);
        Bundle bundle = new Bundle();
        // The post id goes into the bundle as a Serializable under the key foundId.
        bundle.putSerializable("foundId", foundEntity.id);
        startActivity(PublishDetailActivity.class, bundle);
    }

    @Override
    public void onRefresh() {
        setData(1);
    }

    @Override
    public void onLoadMore() {
        setData(3);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDataFound(UpDataFoundEvent upDataFoundEvent){
        // Any posted UpDataFoundEvent reloads the first page and replaces the rows.
        if(upDataFoundEvent != null){
            setData(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDataUser(UpDataUserEvent upDataUserEvent){
        if(upDataUserEvent != null){
            // The feed and later likes go as the user now signed in.
            userEntity = UserHelper.getUserInfo(getContext());
            setData(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void like(int position) {
        if(!isLogin()){
            return;
        }
        // The row's current liked flag picks the call: 1 sends unlike, and any other value sends
        // like.
        if(adapter.getItem(position).liked == 1){
            mPresenter.unLikePublish(userEntity.id, adapter.getItem(position).id, position);
        }else{
            mPresenter.likePublish(userEntity.id, adapter.getItem(position).id, position);
        }
    }

}

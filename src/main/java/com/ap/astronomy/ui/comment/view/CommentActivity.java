/*
 * Shows a paged list of comments for one item (an observatory, an information entry or an aster,
 * chosen by the "type" extra) and lets the user like a comment or open it. The activity reads the
 * item id and type from its intent and asks CommentPresenter for a page starting at the current
 * offset. The presenter answers through getCommentSuccess or showFails. The refreshState number
 * given to loadData travels with the request and comes back in the callback, so a result either
 * replaces the list (states 1 and 2) or is appended to it (state 3). offset is the page cursor
 * they share: it is reset to 0 before a fresh load and grows by the size of each non-empty page.
 */
package com.ap.astronomy.ui.comment.view;

import android.os.Bundle;

import butterknife.BindView;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.CommentViewAdapter;
import com.ap.astronomy.base.BaseMvpActivity;
import com.ap.astronomy.base.listener.OnItemClickListener;
import com.ap.astronomy.base.listener.RefreshListener;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.entity.ComCommentEntity;
import com.ap.astronomy.entity.CommentLikeEntity;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.ui.comment.CommentContract;
import com.ap.astronomy.ui.comment.presenter.CommentPresenter;
import com.ap.astronomy.utils.UserHelper;

/**
 * Serves as the presenter's view, as the list's refresh and load-more listener, and as the row
 * click and like listener; initViews wires up all of these roles.
 */
public class CommentActivity extends BaseMvpActivity<CommentPresenter> implements CommentContract.CommentView,
        RefreshListener, OnItemClickListener, CommentViewAdapter.LikeListener {
    @BindView(R.id.recycle_all_comment)
    CommRecyclerView recyclerView;
    /**
     * Values of the "type" extra; CommentDetailActivity compares against these same constants to
     * pick its presenter calls.
     */
    public final static int OBSERVATORY_TYPE = 1;

    public final static int INFORMATION_TYPE = 2;

    public final static int ASTER_TYPE = 3;
    private CommentViewAdapter adapter;
    /**
     * Id of the commented item, read from the "id" extra; it stays 0 when the intent carries no
     * extras.
     */
    private int id = 0;
    private int typeContent;
    /**
     * Number of comments already shown, sent as the start of the next page; after two pages of 10
     * rows, a load-more asks from 20.
     */
    private int offset = 0;

    private UserEntity userEntity;

    @Override
    protected CommentPresenter createPresenter() {
        return new CommentPresenter();
    }

    @Override
    public void initViews() {
        // Read only here, and its id is sent with every load, like and unlike made from this
        // screen.
        userEntity = UserHelper.getUserInfo(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getInt("id");
            typeContent = bundle.getInt("type");
        }
        adapter = new CommentViewAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshListener(this);
        adapter.setItemClickListener(this);
        adapter.setLikeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        recyclerView.loadStart();
        // Runs on every resume, including the return from CommentDetailActivity, so likes and
        // replies made there show in a freshly loaded first page.
        loadData(2);
    }

    // refreshState: 1 = pull-to-refresh, 2 = initial load, 3 = load more
    private void loadData(int refreshState) {

        // Fresh loads start from the first comment, while load-more keeps the offset built up by
        // earlier pages.
        if (refreshState == 2 || refreshState == 1) {
            offset = 0;
        }
        // A type that matches none of the three constants sends no request.
        if (typeContent == OBSERVATORY_TYPE) {
            mPresenter.getObservatoryComment(userEntity.id, id, offset, refreshState);
        } else if (typeContent == INFORMATION_TYPE) {
            mPresenter.getInformationComment(userEntity.id, id, offset, refreshState);
        } else if (typeContent == ASTER_TYPE) {
            mPresenter.getAsterComment(userEntity.id, id, offset, refreshState);
        }
    }

    @Override
    public void getCommentSuccess(ComCommentEntity entity, int refreshState) {
        // Only a non-empty page moves the offset, so an empty load-more leaves the cursor where it
        // was.
        if (entity.list != null && entity.list.size() > 0) {
            offset += entity.list.size();
            if (refreshState == 2 || refreshState == 1) {
                adapter.replaceAll(entity.list);
            } else if (refreshState == 3) {
                adapter.addAll(entity.list);
            }
            recyclerView.loadSuccess(entity.list, refreshState);

        } else {
            // An empty page during load-more ends paging; on a first load or refresh, the empty or
            // null list is handed to the list view instead.
            if (refreshState == 3) {
                if (entity.list == null || entity.list.size() == 0) {
                    recyclerView.loadMoreComplete();
                }
            } else {
                recyclerView.loadSuccess(entity.list);
            }
        }
    }

    /**
     * Observatory like result: the new state is read from entity.like, where 0 means not liked,
     * and the shown count moves one step to match; an unlike turns a total of 5 into 4.
     */
    @Override
    public void likeSuccess(int p, CommentLikeEntity entity) {
        adapter.getItem(p).liked = entity.like;
        if (entity.like == 0) {
            adapter.getItem(p).like.total--;
        } else {
            adapter.getItem(p).like.total++;
        }
        adapter.notifyItemChanged(p);
    }

    /**
     * Information and aster results carry the state in liked rather than like, with the same
     * one-step count update.
     */
    @Override
    public void likeInformationSuccess(int p, CommentLikeEntity likeEntity) {
        adapter.getItem(p).liked = likeEntity.liked;
        if (likeEntity.liked == 0) {
            adapter.getItem(p).like.total--;
        } else {
            adapter.getItem(p).like.total++;
        }
        adapter.notifyItemChanged(p);
    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
        // A failed page load ends the list's loading, refresh or load-more state as well.
        recyclerView.loadSuccess();
    }

    @Override
    public void likeAsterSuccess(int p, CommentLikeEntity likeEntity) {
        adapter.getItem(p).liked = likeEntity.liked;
        if (likeEntity.liked == 0) {
            adapter.getItem(p).like.total--;
        } else {
            adapter.getItem(p).like.total++;
        }
        adapter.notifyItemChanged(p);
    }

    /**
     * Passes the item id, the tapped comment's id and the type; CommentDetailActivity closes
     * itself if any of the three is missing.
     */
    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("commentId", adapter.getItem(position).id);
        bundle.putInt("type", typeContent);
        startActivity(CommentDetailActivity.class, bundle);
    }


    @Override
    public void onRefresh() {
        offset = 0;
        loadData(1);//刷新数据
    }

    @Override
    public void onLoadMore() {
        loadData(3);//加载下一页数据
    }


    /**
     * Observatory likes use a single presenter call whose response carries the new state.
     * Information and aster comments choose like or unlike from the row's current liked flag,
     * where 1 means liked.
     */
    @Override
    public void like(int p) {
        if (!isLogin()) {
            return;
        }
        if (typeContent == OBSERVATORY_TYPE) {
            mPresenter.like(adapter.getItem(p).id, userEntity.id, p);
        } else if (typeContent == INFORMATION_TYPE) {
            if (adapter.getItem(p).liked == 1) {
                mPresenter.unlikeInformationComment(userEntity.id, adapter.getItem(p).id, p);
            } else {
                mPresenter.likeInformationComment(userEntity.id, adapter.getItem(p).id, p);
            }
        } else if (typeContent == ASTER_TYPE) {
            if (adapter.getItem(p).liked == 1) {
                mPresenter.unLikeAsterComment(userEntity.id, adapter.getItem(p).id, p);
            } else {
                mPresenter.likeAsterComment(userEntity.id, adapter.getItem(p).id, p);
            }
        }
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_observatory_comment;
    }
}

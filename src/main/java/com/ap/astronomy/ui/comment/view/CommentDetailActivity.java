/*
 * Shows one comment with its replies for an observatory, information or aster item, and lets the
 * user like the comment, reply to it, or reply to one of its replies. initViews reads the item id,
 * type and comment id from the intent and closes the screen if any of them is missing. initData
 * then asks CommentDetailPresenter for the detail, which this view receives in
 * getReplayAsterSuccess. The top list holds one row built from that detail and the lower list
 * holds the replies. toUser_comment_id names the comment a new reply answers: the main comment by
 * default, or a reply picked through replay. After a publish succeeds, replaySuccess fetches the
 * detail again.
 */
package com.ap.astronomy.ui.comment.view;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.CommentViewAdapter;
import com.ap.astronomy.adapter.ReplayAdapter;
import com.ap.astronomy.base.BaseMvpActivity;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.base.utils.AppUtil;
import com.ap.astronomy.base.utils.SoftHideKeyBoardUtil;
import com.ap.astronomy.entity.CommentDetailEntity;
import com.ap.astronomy.entity.CommentLikeEntity;
import com.ap.astronomy.entity.CommentViewEntity;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.ui.comment.CommentContract;
import com.ap.astronomy.ui.comment.presenter.CommentDetailPresenter;
import com.ap.astronomy.utils.UserHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommentDetailActivity extends BaseMvpActivity<CommentDetailPresenter> implements CommentViewAdapter.LikeListener, ReplayAdapter.ReplayListener, CommentContract.CommentDetailView {
    @BindView(R.id.recycle_comment_detail)
    CommRecyclerView recyclerView;
    @BindView(R.id.recycle_replay)
    CommRecyclerView recyclerViewReplay;
    @BindView(R.id.tv_comment_total)
    TextView tvCommentTotal;
    @BindView(R.id.ed_comment)
    EditText edComment;
    private CommentViewAdapter adapter;
    private ReplayAdapter replayAdapter;
    private int id;
    private int typeContent;
    /**
     * Target of the next reply; setToUserId starts it at commentId.
     */
    public int toUser_comment_id = -1;
    private UserEntity userEntity;
    private int commentId=-1;
    @Override
    protected CommentDetailPresenter createPresenter() {
        return new CommentDetailPresenter();
    }

    @Override
    public void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getInt("id", -1);
            typeContent = bundle.getInt("type", -1);
            commentId = bundle.getInt("commentId", -1);
        }
        // Copies commentId, which is still -1 if the extra was missing.
        setToUserId();
        // -1 is the default for each missing extra, so any absent value closes the screen before
        // the user or the adapters are set up.
        if (id == -1 || typeContent == -1||commentId==-1) {
            finish();
            return;
        }
        SoftHideKeyBoardUtil.assistActivity(this);
        userEntity = UserHelper.getUserInfo(this);
        // Turns off nested scrolling for the list that holds the single comment row.
        recyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        adapter = new CommentViewAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setLikeListener(this);
        replayAdapter =new ReplayAdapter(this);
        recyclerViewReplay.setAdapter(replayAdapter);
        replayAdapter.setReplayListener(this);
    }

    public void setToUserId() {
        toUser_comment_id = commentId;
    }

    /**
     * Returns the trimmed text, or null when the field is empty or holds only whitespace; "  hi "
     * gives "hi".
     */
    private String getEdContent() {
        if (edComment.getText().toString().trim().isEmpty()) {
            return null;
        } else {
            return edComment.getText().toString().trim();
        }
    }

    @Override
    public void initData() {
        setReplayData();
    }

    private void setReplayData() {

        if (typeContent == CommentActivity.ASTER_TYPE) {
            mPresenter.asterCommentDetail(userEntity.id, commentId);
        } else if (typeContent == CommentActivity.INFORMATION_TYPE) {
            mPresenter.informationCommentDetail(userEntity.id, commentId);

        } else if (typeContent == CommentActivity.OBSERVATORY_TYPE) {
            mPresenter.observatoryCommentDetail(userEntity.id, commentId);
        }
    }


    @Override
    public void getReplayAsterSuccess(CommentDetailEntity entity) {
        // The detail is copied into a CommentViewEntity so the top row can use the same adapter as
        // CommentActivity; the user's nickname becomes the row's name.
        CommentViewEntity entity_c = new CommentViewEntity();
        entity_c.id = entity.id;
        entity_c.time = entity.time;
        entity_c.content = entity.content;
        entity_c.liked = entity.liked;
        CommentViewEntity.LikeBean likeBean = new CommentViewEntity.LikeBean();
        likeBean.total = entity.like.total;
        entity_c.like = likeBean;
        CommentViewEntity.SubCommentBean subCommentBean = new CommentViewEntity.SubCommentBean();
        subCommentBean.total = entity.comment.total;
        entity_c.subComment = subCommentBean;
        CommentViewEntity.UserBean userBean = new CommentViewEntity.UserBean();
        userBean.id = entity.user.id;
        userBean.headimg = entity.user.headimg;
        userBean.name = entity.user.nickname;
        entity_c.user = userBean;
        setPublishData(entity_c);
        // Counts above 99 are shown as "99+", so 150 shows as 99+ and 42 shows as 42.
        if (entity.comment.total > 99) {
            tvCommentTotal.setText(getString(R.string.discussion_count, "99+"));
        } else {
            tvCommentTotal.setText(getString(R.string.discussion_count, String.valueOf(entity.comment.total)));
        }
        // Reverses the reply list in place, so the adapter gets the replies in the opposite order
        // to the response.
        Collections.reverse(entity.comment.list);
        replayAdapter.replaceAll(entity.comment.list);
        recyclerViewReplay.loadSuccess();
    }

    /**
     * Replaces the top list with a fresh one-row list each time, so a reload never adds a second
     * copy of the comment.
     */
    private void setPublishData(CommentViewEntity obj) {
        List<CommentViewEntity> list = new ArrayList<>();
        list.add(obj);
        adapter.replaceAll(list);
    }

    /**
     * Applies the same like-state and count update as CommentActivity to the comment row.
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
     * Reloads the whole detail so the new reply and the updated count appear.
     */
    @Override
    public void replaySuccess() {
        setReplayData();
    }

    /**
     * Sends commentId, the comment this screen was opened for, instead of reading an id from the
     * row.
     */
    @Override
    public void like(int p) {
        if (!isLogin()) {
            return;
        }
        if (typeContent == CommentActivity.ASTER_TYPE) {
            if (adapter.getItem(p).liked == 1) {
                mPresenter.unLikeAsterComment(userEntity.id, commentId, p);
            } else {
                mPresenter.likeAsterComment(userEntity.id, commentId, p);
            }
        } else if (typeContent == CommentActivity.INFORMATION_TYPE) {
            if (adapter.getItem(p).liked == 1) {
                mPresenter.unlikeInformationComment(userEntity.id, commentId, p);
            } else {
                mPresenter.likeInformationComment(userEntity.id, commentId, p);
            }
        } else if (typeContent == CommentActivity.OBSERVATORY_TYPE) {
            mPresenter.like(commentId, userEntity.id, p);
        }

    }

    @Override
    public void replay(int p) {
        // Points the next reply at the tapped reply and opens the keyboard on the input field.
        toUser_comment_id = replayAdapter.getItem(p).id;
        AppUtil.showInput(this, edComment);
    }


    @OnClick(R.id.btn_send)
    public void sendComment() {
        if (!isLogin()) {
            return;
        }
        if (getEdContent() == null) {
            showToast(getString(R.string.input_comment_content));
            return;
        }
        // The field is cleared as soon as the request is made, before the presenter reports the
        // result.
        replayPublish(getEdContent());
        edComment.setText("");
    }

    /**
     * id is the commented item and toUser_comment_id is the comment being answered.
     */
    private void replayPublish(String content) {
        if (typeContent == CommentActivity.ASTER_TYPE) {
            mPresenter.asterComment(userEntity.id, id, toUser_comment_id, content);
        } else if (typeContent == CommentActivity.INFORMATION_TYPE) {
            mPresenter.commentInformation(userEntity.id, id, toUser_comment_id, content);
        } else if (typeContent == CommentActivity.OBSERVATORY_TYPE) {
            mPresenter.observatoryComment(userEntity.id, id, toUser_comment_id, content);
        }
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_comment_detail;
    }
}

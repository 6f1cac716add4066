/*
 * Shows one published post with its comments, and lets the user like or unlike the post, collapse
 * it, and comment on the post or on one of its comments. The post id comes from the "foundId"
 * extra, and the screen closes without it. initData asks PublishDetailPresenter for the detail,
 * which arrives in getReplaySuccess and fills a one-row post list and the comment list.
 * live_comment_id names the comment being answered, or -1 for a comment on the post itself. replay
 * sets it, and a successful publish resets it to -1 and fetches the detail again. A successful
 * like also posts UpDataFoundEvent on the default EventBus.
 */
package com.ap.astronomy.ui.comment.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.FoundAdapter;
import com.ap.astronomy.adapter.ReplayAdapter;
import com.ap.astronomy.base.BaseMvpActivity;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.base.utils.AppUtil;
import com.ap.astronomy.base.utils.SoftHideKeyBoardUtil;
import com.ap.astronomy.entity.CommentLikeEntity;
import com.ap.astronomy.entity.FoundEntity;
import com.ap.astronomy.entity.PublishDetailEntity;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.event.UpDataFoundEvent;
import com.ap.astronomy.ui.comment.CommentContract;
import com.ap.astronomy.ui.comment.presenter.PublishDetailPresenter;
import com.ap.astronomy.utils.UserHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PublishDetailActivity extends BaseMvpActivity<PublishDetailPresenter> implements FoundAdapter.PublishLikeListener, ReplayAdapter.ReplayListener, CommentContract.PublishDetailView {
    @BindView(R.id.recycle_comment_detail)
    CommRecyclerView recyclerView;
    @BindView(R.id.recycle_replay)
    CommRecyclerView recyclerViewReplay;
    @BindView(R.id.tv_comment_total)
    TextView tvCommentTotal;
    @BindView(R.id.ed_comment)
    EditText edComment;
    @BindView(R.id.image_zd)
    ImageView imageZd;
    private FoundAdapter adapter;
    private ReplayAdapter replayAdapter;
    private UserEntity userEntity;
    private int foundId = -1;
    /**
     * -1 means the next comment goes to the post; any other value is a comment id picked through
     * replay.
     */
    public int live_comment_id = -1;

    @Override
    protected PublishDetailPresenter createPresenter() {
        return new PublishDetailPresenter();
    }

    @Override
    public void initViews() {
        SoftHideKeyBoardUtil.assistActivity(this);
        userEntity = UserHelper.getUserInfo(this);
        recyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            foundId = bundle.getInt("foundId", -1);
        }
        // A missing extra leaves -1, so the screen closes before the adapters are created.
        if (foundId == -1) {
            finish();
            return;
        }
        adapter = new FoundAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setPublishLikeListener(this);
        replayAdapter = new ReplayAdapter(this);
        recyclerViewReplay.setAdapter(replayAdapter);
        replayAdapter.setReplayListener(this);
        // Sets the icon that zd also shows whenever the post list is visible.
        imageZd.setImageResource(R.drawable.ic_sl);
    }

    @OnClick(R.id.image_zd)
    public void zd() {
        // Toggles the post row between VISIBLE and GONE and swaps the icon to match; GONE also
        // gives up the row's space.
        if (recyclerView.getVisibility() == View.VISIBLE) {
            imageZd.setImageResource(R.drawable.ic_xl);
            recyclerView.setVisibility(View.GONE);
        } else {
            imageZd.setImageResource(R.drawable.ic_sl);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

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
        // Sends no request without a post id.
        if (foundId == -1) {
            return;
        }
        mPresenter.getPublishDetail(userEntity.id, foundId);
    }

    private void replayPublish(String content, int liveCommentId) {
        mPresenter.replayPublish(userEntity.id, foundId, content, liveCommentId);
    }

    private void setPublishData(FoundEntity obj) {
        List<FoundEntity> list = new ArrayList<>();
        list.add(obj);
        adapter.replaceAll(list);
    }

    @Override
    public void getReplaySuccess(PublishDetailEntity entity) {
        // Copies the detail into a FoundEntity so the single post row can use FoundAdapter.
        FoundEntity obj = new FoundEntity();
        obj.id = entity.id;
        obj.headimg = entity.headimg;
        obj.nickname = entity.nickname;
        obj.time = entity.time;
        obj.content = entity.content;
        obj.liked = entity.liked;
        obj.comment_total = entity.comment_total;
        obj.like_total = entity.like_total;
        obj.image = entity.image;
        obj.video = entity.video;
        setPublishData(obj);
        // Counts above 99 are shown as "99+", so 120 shows as 99+ and 7 shows as 7.
        if (entity.comment_total > 99) {
            tvCommentTotal.setText(getString(R.string.discussion_count, "99+"));
        } else {
            tvCommentTotal.setText(getString(R.string.discussion_count, String.valueOf(entity.comment_total)));
        }
        // Reverses the comment list in place before it replaces the adapter's rows.
        Collections.reverse(entity.comment_list);
        replayAdapter.replaceAll(entity.comment_list);
        recyclerViewReplay.loadSuccess();
    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
    }

    @Override
    public void replaySuccess() {
        // Clears the target so the next comment goes to the post again, then reloads to show the
        // new comment.
        live_comment_id = -1;
        setReplayData();
    }

    @Override
    public void likeSuccess(CommentLikeEntity entity, int p) {
        // Here liked == 1 raises the count and any other value lowers it; like_total 3 becomes 4
        // after a like.
        adapter.getItem(p).liked = entity.liked;
        if (entity.liked == 1) {
            adapter.getItem(p).like_total++;
        } else {
            adapter.getItem(p).like_total--;
        }
        adapter.notifyItemChanged(p);
        // Lets other subscribers on the default EventBus know the post's like data changed.
        EventBus.getDefault().post(new UpDataFoundEvent());
    }

    @Override
    public void replay(int p) {
        live_comment_id = replayAdapter.getItem(p).id;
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
        // live_comment_id stays set until a publish succeeds, so a resend after a failure still
        // answers the same comment.
        replayPublish(getEdContent(), live_comment_id);
        edComment.setText("");
    }

    @Override
    public void like(int p) {
        if (!isLogin()) {
            return;
        }
        // Chooses unlike or like from the row's current flag, where 1 means liked.
        if (adapter.getItem(p).liked == 1) {
            mPresenter.unLikePublish(userEntity.id, adapter.getItem(p).id, p);
        } else {
            mPresenter.likePublish(userEntity.id, adapter.getItem(p).id, p);
        }
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_comment_detail;
    }
}

/*
 * Loads one observatory's detail through the presenter each time the screen resumes, and fills the
 * name, address, HTML description, image, collect box and comment list from the result. User
 * actions go back to the presenter: collecting and uncollecting, liking a comment and posting a
 * comment. Each of these sends userEntity.id and the observatory id. Posting a comment, and coming
 * back from another screen, both reload the detail, so the comment list is refreshed too.
 */
package com.ap.astronomy.ui.observatory.view;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseMvpActivity;
import com.ap.astronomy.base.utils.GlideUtils;
import com.ap.astronomy.entity.CommentLikeEntity;
import com.ap.astronomy.entity.CommentViewEntity;
import com.ap.astronomy.entity.ObservatoryDetailEntity;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.listener.CommentViewListener;
import com.ap.astronomy.ui.comment.view.CommentActivity;
import com.ap.astronomy.ui.data.WatchImageActivity;
import com.ap.astronomy.ui.observatory.ObservatoryContract;
import com.ap.astronomy.ui.observatory.presenter.ObservatoryDetailPresenter;
import com.ap.astronomy.utils.UserHelper;
import com.ap.astronomy.widgets.CommentView;
import com.ap.astronomy.widgets.pop.EditPop;

/**
 * Detail screen for one observatory: its image, name, address, description, collect box and a
 * comment preview. Started with the observatory id as int extra "id".
 */
public class ObservatoryDetailActivity extends BaseMvpActivity<ObservatoryDetailPresenter> implements ObservatoryContract.ObservatoryDetailView, CommentViewListener, EditPop.EditListener {
    @BindView(R.id.image_observatory)
    ImageView imageObservatory;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_content)
    WebView tvContent;
    @BindView(R.id.like_box)
    CheckBox box;
    @BindView(R.id.observatory_view)
    CommentView commentView;

    /**
     * Stays -1 when the intent carries no "id". While it is -1, getDetail, sc and sure send
     * nothing.
     */
    private int id = -1;
    private EditPop editPop;
    /**
     * Read once in initViews. Its id is sent with every request from this screen.
     */
    private UserEntity userEntity;
    /**
     * Empty until the first detail arrives, then set to the image source. imageBig opens
     * WatchImageActivity with whatever value it holds at that moment.
     */
    private String bigImage = "";

    @Override
    protected ObservatoryDetailPresenter createPresenter() {
        return new ObservatoryDetailPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_observatory_detail;
    }

    @Override
    public void initViews() {
        userEntity = UserHelper.getUserInfo(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getInt("id", -1);
        }
        // The comment view gets the id before the listener is attached. If the extra was missing,
        // the id is -1.
        commentView.setObjectId(id, CommentActivity.OBSERVATORY_TYPE);
        commentView.setCommentViewListener(this);
    }

    /**
     * The detail carries the comments too, so reloading it on resume also refreshes them.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getDetail();
    }

    private void getDetail() {
        // Without a valid id there is nothing to load, and the views keep their layout defaults.
        if (id == -1) return;
        mPresenter.getObservatoryDetail(String.valueOf(id), userEntity.id);
    }

    @OnClick(R.id.image_observatory)
    public void imageBig() {
        WatchImageActivity.start(this, bigImage, true);
    }

    @OnClick(R.id.like_box)
    public void sc() {
        // The checkbox has already changed state when this click handler runs. When the user is
        // not logged in, the change is undone so the box still shows the server's state.
        if (!isLogin()) {
            box.setChecked(!box.isChecked());
            return;
        }
        if (id == -1) return;
        // isChecked is the state after the click. A box that just became checked asks to collect,
        // and one that just became unchecked cancels the collection.
        if (box.isChecked()) {
            mPresenter.sc(id, userEntity.id);
        } else {
            mPresenter.cancelSc(id, userEntity.id);
        }
    }

    @Override
    public void getDetailSuccess(ObservatoryDetailEntity data) {
        // A missing response or a missing item leaves every view as it was.
        if (data == null || data.item == null) return;
        ObservatoryDetailEntity.ItemBean item = data.item;
        tvName.setText(item.name);
        tvAddress.setText(item.address);
        tvContent.setHorizontalScrollBarEnabled(false);
        tvContent.setVerticalScrollBarEnabled(false);
        // The description is HTML and is rendered as such. The null base URL means it is not tied
        // to any page address.
        tvContent.loadDataWithBaseURL(null, item.describe, "text/html", "UTF-8", null);
        // Only the value 1 checks the box. Any other value leaves it unchecked.
        box.setChecked(item.collected == 1);
        bigImage = item.src;
        GlideUtils.getInstance().loadImage(this, imageObservatory, item.src);
        // Without a comment block, the comment view keeps whatever it showed before.
        if (item.comment != null) {
            commentView.setTotal(item.comment.total);
            commentView.setData(item.comment.list);
        }
    }

    @Override
    public void observatoryCommentSuccess() {
        // Reloads the whole detail because the detail carries the comment list and total, which
        // are refreshed with it.
        getDetail();
    }

    @Override
    public void likeSuccess(CommentLikeEntity data, int position) {
        // The position is the one that like passed to the presenter, so only that row changes, to
        // the like value the server returned.
        commentView.notifyAdapterItem(position, data.like);
    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
    }

    @Override
    public void scSuccess() {
        showToast("收藏成功");
    }

    @Override
    public void cancelScSuccess() {
        showToast("已取消收藏");
    }

    @Override
    public void like(CommentViewEntity entity, int position) {
        if (!isLogin()) return;
        mPresenter.like(entity.id, userEntity.id, position);
    }

    @Override
    public void sendComment() {
        if (!isLogin()) return;
        // The pop-up is created on the first use and reused after that. Its text is cleared each
        // time it opens.
        if (editPop == null) {
            editPop = new EditPop(this);
            editPop.setEditListener(this);
        }
        editPop.setContent("");
        editPop.showPopupWindow();
    }

    @Override
    public void allComment() {
        Bundle bundle = new Bundle();
        // Sends the same id and type that were given to the comment view, so the full list belongs
        // to this observatory.
        bundle.putInt("id", id);
        bundle.putInt("type", CommentActivity.OBSERVATORY_TYPE);
        startActivity(CommentActivity.class, bundle);
    }

    /**
     * EditPop only hands on non-blank text (it shows content_empty itself), and every comment here
     * is top-level.
     */
    @Override
    public void sure(String content, int position) {
        if (id == -1) return;
        mPresenter.observatoryComment(id, userEntity.id, null, content);
    }
}

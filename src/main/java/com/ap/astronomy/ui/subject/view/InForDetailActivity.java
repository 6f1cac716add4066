/*
 * Shows one information item with its comments, and lets the user like it, like single comments,
 * share it and post a comment. initViews reads the item id and the stored user and wires the
 * listeners. Each onResume then asks the presenter for the detail, and getDetailSuccess fills the
 * header, the HTML body, the image, the like box and the comment list. A successful comment post
 * reloads through setData, while a comment like result refreshes only one row. An inForId of -1
 * blocks detail and comment requests.
 */
package com.ap.astronomy.ui.subject.view;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseMvpActivity;
import com.ap.astronomy.base.utils.AppUtil;
import com.ap.astronomy.base.utils.GlideUtils;
import com.ap.astronomy.base.utils.NumUtils;
import com.ap.astronomy.base.utils.SoftHideKeyBoardUtil;
import com.ap.astronomy.entity.CommentLikeEntity;
import com.ap.astronomy.entity.CommentViewEntity;
import com.ap.astronomy.entity.InformationDetailEntity;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.event.RefreshInformationEvent;
import com.ap.astronomy.listener.CommentViewListener;
import com.ap.astronomy.ui.comment.view.CommentActivity;
import com.ap.astronomy.ui.data.WatchImageActivity;
import com.ap.astronomy.ui.subject.SubjectContract;
import com.ap.astronomy.ui.subject.presenter.InForDetailPresenter;
import com.ap.astronomy.utils.CustomShareListener;
import com.ap.astronomy.utils.Helper;
import com.ap.astronomy.utils.ShareCallback;
import com.ap.astronomy.utils.UserHelper;
import com.ap.astronomy.widgets.CommentView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InForDetailActivity extends BaseMvpActivity<InForDetailPresenter> implements CompoundButton.OnCheckedChangeListener,
        SubjectContract.InForDetailView, CommentViewListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_view)
    TextView tvView;
    @BindView(R.id.box_like)
    CheckBox box;
    @BindView(R.id.tv_content1)
    TextView tvContent1;
    @BindView(R.id.tv_content)
    WebView tvContent;
    @BindView(R.id.image1)
    ImageView imageView1;
    @BindView(R.id.comment_information)
    CommentView discussionView;
    @BindView(R.id.ed_comment)
    EditText edComment;
    /**
     * Image source for the full-screen viewer. It is empty until the first detail reply, which
     * sets it to the same src as the shown image.
     */
    private String inForBigImage = "";
    /**
     * title and url are filled by setContent and read by share, so sharing before the first reply
     * passes null for both.
     */
    String title;
    String url;
    /**
     * Stays -1 only when the intent has no extras, because Bundle.getInt gives 0 for a missing key
     * in a present bundle.
     */
    private int inForId = -1;
    /**
     * Read once in initViews, and its id goes with every presenter request this class makes.
     */
    private UserEntity userEntity;
    /**
     * Kept from the last share so that onPause can close it.
     */
    CustomShareListener customShareListener;

    @Override
    protected InForDetailPresenter createPresenter() {
        return new InForDetailPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_in_for_detail;
    }

    /**
     * Returns the trimmed text, or null when it is empty or only whitespace. For example, "  hi "
     * gives "hi" and "   " gives null.
     */
    private String getEdContent() {
        if (edComment.getText().toString().trim().isEmpty()) {
            return null;
        } else {
            return edComment.getText().toString().trim();
        }
    }

    @OnClick(R.id.image1)
    public void imageBig() {
        // Before the first detail reply this passes the empty string.
        WatchImageActivity.start(this, inForBigImage, true);
    }

    @OnClick(R.id.iamge_share)
    public void share() {

        // The share link is built from inForId, with the title and image src stored by setContent,
        // and the callback ignores both results.
        customShareListener = Helper.getHelp().shareOpen(this,
                "http://www.app-share.example/index/share/information.html?id=" + inForId,
                title, "下载趣拍星APP，开启你的星空之旅", url, R.mipmap.ic_launcher, new ShareCallback() {
                    @Override
                    public void onShareResult(String result, int shareCode) {

                    }

                    @Override
                    public void onShareType(String platformType) {

                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only acts if share was used at least once.
        if (customShareListener != null)
            customShareListener.closeDis();
    }



    @OnClick(R.id.btn_send)
    public void btnSendComment() {
        // Order matters: the login check runs first, then the keyboard is hidden, and empty text
        // then stops with a toast before any request is made.
        if (!isLogin())
            return;

        AppUtil.hideInput(this, edComment);
        if (getEdContent() == null) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }

        if (inForId == -1)
            return;
        mPresenter.commentInformation(userEntity.id, inForId, -1, getEdContent());
        // The field is cleared as soon as the request goes out, and commentSuccess then reloads
        // the detail to show the new comment.
        edComment.setText("");
    }

    @Override
    public void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
            inForId = bundle.getInt("inForId");
        userEntity = UserHelper.getUserInfo(this);
        SoftHideKeyBoardUtil.assistActivity(this);
        // The id is passed before any data loads, and it is -1 if the intent had no extras.
        discussionView.setObjectId(inForId, CommentActivity.INFORMATION_TYPE);
        discussionView.setCommentViewListener(this);
        // The listener is attached here, and setContent detaches and reattaches it around each
        // state update it makes.
        box.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from another screen refreshes the counts, like
        // state and comments.
        setData();

    }

    private void setData() {
        if (inForId == -1)
            return;
        mPresenter.getInformationDetail(userEntity.id, inForId);
    }

    /**
     * Fills the header views, loads the describe HTML into the WebView, and stores the title and
     * src for share and the image viewer.
     */
    private void setContent(InformationDetailEntity entity) {
        tvTitle.setText(entity.item.title);
        title = entity.item.title;
        tvTime.setText(entity.item.time);
        tvView.setText(NumUtils.getInstance().getNum(String.valueOf(entity.item.view_count)));
        tvContent1.setText(entity.item.subtitle);

        tvContent.setHorizontalScrollBarEnabled(false);//水平不显示
        tvContent.setVerticalScrollBarEnabled(false); //垂直不显示
        if (null != tvContent) {
            tvContent.getSettings().setDefaultTextEncodingName("UTF-8");//设置默认为utf-8
            // describe is loaded as inline HTML text with a null base URL and UTF-8 encoding.
            tvContent.loadDataWithBaseURL(null, entity.item.describe, "text/html", "UTF-8", null);
        }
        url = entity.item.src;
        GlideUtils.getInstance().loadImage(this, imageView1, entity.item.src);
        inForBigImage = entity.item.src;
        // Only liked == 1 counts as liked; any other value leaves the box unchecked. The listener
        // is off meanwhile, so showing the state sends no like request.
        box.setOnCheckedChangeListener(null);
        if (entity.item.liked == 1) {
            box.setChecked(true);
        } else {
            box.setChecked(false);
        }
        box.setOnCheckedChangeListener(this);
    }

    private void setDiscussion(List<CommentViewEntity> data) {
        discussionView.setData(data);
    }

    @Override
    public void allComment() {
        Bundle bundle = new Bundle();
        bundle.putInt("id", inForId);
        bundle.putInt("type", CommentActivity.INFORMATION_TYPE);
        startActivity(CommentActivity.class, bundle);
    }

    @Override
    public void like(CommentViewEntity entity, int position) {

        if (!isLogin())
            return;
        // liked == 1 means the user already likes this comment, so the tap unlikes it; any other
        // value likes it. The position travels to the result so that only that row changes.
        if (entity.liked == 1) {
            mPresenter.unlikeInformationComment(userEntity.id, entity.id, position);
        } else {
            mPresenter.likeInformationComment(userEntity.id, entity.id, position);
        }
    }

    @Override
    public void getDetailSuccess(InformationDetailEntity entity) {
        // Posted on every successful load, including reloads from onResume and after a comment.
        EventBus.getDefault().post(new RefreshInformationEvent());
        // The total is set before the list is passed in.
        discussionView.setTotal(entity.item.comment.total);
        setContent(entity);
        setDiscussion(entity.item.comment.list);
    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
    }

    @Override
    public void commentSuccess() {
        showToast(getString(R.string.comment_success));
        setData();
    }

    @Override
    public void likeCommentResult(CommentLikeEntity data, int position) {
        // Uses the liked value from the reply instead of flipping the local one.
        discussionView.notifyAdapterItem(position, data.liked);
    }

    @Override
    public void unLikeCommentResult(CommentLikeEntity data, int position) {
        discussionView.notifyAdapterItem(position, data.liked);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The box's new state is sent as it is, and the next detail load resets it to the liked
        // value from the reply.
        if (isChecked) {
            mPresenter.likeInformation(userEntity.id, inForId);
        } else {
            mPresenter.unlikeInformation(userEntity.id, inForId);
        }
    }

    @Override
    public void sendComment() {

    }
}

/*
 * Shows one celestial object chosen by the aster_id extra, with its name, HTML description, image,
 * album, a collect checkbox and a comment section. It offers actions to share, post a comment,
 * like comments, subscribe and open all comments. Loading runs as a chain: getDetail asks for the
 * detail, getDetailSuccess fills the screen and then asks for comments, and getCommentDataSuccess
 * fills the comment view. When the extra is missing, aster_id stays -1, and the detail, comment,
 * post and collect requests then return without calling the presenter.
 */
package com.ap.astronomy.ui.aster.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseMvpActivity;
import com.ap.astronomy.base.utils.GlideUtils;
import com.ap.astronomy.entity.AsterDetailEntity;
import com.ap.astronomy.entity.ComCommentEntity;
import com.ap.astronomy.entity.CommentLikeEntity;
import com.ap.astronomy.entity.CommentViewEntity;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.listener.CommentViewListener;
import com.ap.astronomy.ui.account.view.ChooseIdentityActivity;
import com.ap.astronomy.ui.aster.AsterContract;
import com.ap.astronomy.ui.aster.presenter.AsterDetailPresenter;
import com.ap.astronomy.ui.comment.view.CommentActivity;
import com.ap.astronomy.ui.data.WatchImageActivity;
import com.ap.astronomy.utils.CustomShareListener;
import com.ap.astronomy.utils.Helper;
import com.ap.astronomy.utils.ShareCallback;
import com.ap.astronomy.utils.UserHelper;
import com.ap.astronomy.widgets.CommentView;
import com.ap.astronomy.widgets.pop.EditPop;
import com.ap.astronomy.widgets.pop.ImagesPop;

import java.util.ArrayList;
import java.util.List;

public class AsterDetailActivity extends BaseMvpActivity<AsterDetailPresenter> implements CompoundButton.OnCheckedChangeListener, EditPop.EditListener, AsterContract.AsterDetailView, CommentViewListener {
    @BindView(R.id.include_tv)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    WebView tvContent;
    @BindView(R.id.image_aster)
    ImageView imageViewAster;
    @BindView(R.id.like_box)
    CheckBox box;
    @BindView(R.id.aster_view)
    CommentView commentView;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Image address of the object; it is used both for the header image and as the share image.
     */
    String url;

    /**
     * Album addresses for the image popup; the list is refilled in place on each detail response.
     */
    private List<String> imageList;
    private int aster_id = -1;
    private EditPop editPop;
    private ImagesPop imagesPop;
    /**
     * Comment page offset sent with every comment request; nothing in this class changes it from
     * 0.
     */
    private int offset = 0;
    /**
     * Image opened full screen by imagesBig; it is empty until the detail arrives.
     */
    private String asterBigImage="";
    private UserEntity userEntity;
    /**
     * Name used in the share title and passed on by sub; it is empty until the detail arrives.
     */
    private String asterName="";

    @Override
    protected AsterDetailPresenter createPresenter() {
        return new AsterDetailPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_aster_detail;
    }

    @Override
    public void initViews() {
        imageList = new ArrayList<>();
        userEntity = UserHelper.getUserInfo(this);
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            aster_id = bundle.getInt("aster_id", -1);
        }
        // The comment view is given the object id and the aster comment type before any data
        // arrives.
        commentView.setObjectId(aster_id, CommentActivity.ASTER_TYPE);
        commentView.setCommentViewListener(this);
        box.setOnCheckedChangeListener(this);
        getDetail();
        tvRight.setText("分享");
        // The share action gets its label here but stays invisible.
        tvRight.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is fetched again on every return to the screen, so the collect state and the
        // comments, which other screens can change, are reloaded.
        getDetail();
    }

    private void getDetail() {
        if (aster_id == -1) return;
        mPresenter.getAsterDetail(userEntity.id, aster_id);
    }

    private void getComment() {
        if (aster_id == -1) return;
        mPresenter.getAsterComment(userEntity.id, aster_id, offset);
    }

    private void setDiscussion(List<CommentViewEntity> list) {
        if (commentView == null) return;
        commentView.setData(list);
    }

    private void setAsterInfo(AsterDetailEntity entity) {
        asterName=entity.name;
        tvTitle.setText(entity.name);
        if (tvContent != null) {
            tvContent.setHorizontalScrollBarEnabled(false);//水平不显示
            tvContent.setVerticalScrollBarEnabled(false);//垂直不显示
            tvContent.getSettings().setDefaultTextEncodingName("UTF-8");
            // The HTML is read as UTF-8 text as it is, with no URL encoding.
            tvContent.loadDataWithBaseURL(null, entity.describe, "text/html", "UTF-8", null);//这种写法可以正确解码
        }
        // The box only shows the server state: its listener is off while it is set, so no collect
        // or uncollect request is sent.
        box.setOnCheckedChangeListener(null);
        box.setChecked(entity.collected == 1 ? true : false);
        box.setOnCheckedChangeListener(this);
        url=entity.src;
        GlideUtils.getInstance().loadImage(this, imageViewAster,url);
        asterBigImage=entity.src;
    }


    @OnClick(R.id.tv_right)

    public void tvRight(){
        // Opens sharing for this object, with its name in the title and its image; the returned
        // listener is kept so that onPause can call closeDis on it.
        customShareListener= Helper.getHelp().shareOpen(this,
                "http://share.example/index/share/celestial.html?id="+aster_id,
                "【趣拍星】"+asterName,
                "下载趣拍星APP，开启你的星空之旅",
                url,
                R.mipmap.ic_launcher,
                new ShareCallback() {
                    @Override
                    public void onShareType(String type) {

                    }

                    @Override
                    public void onShareResult(String platform, int action) {

                    }
                });
    }
    CustomShareListener customShareListener;
    @Override
    public void onPause()
    {
        super.onPause();
        // The listener is only set once sharing has been opened from tvRight.
        if(customShareListener!=null)
            customShareListener.closeDis();
    }

    @OnClick(R.id.image_big_aster)
    public void imagesBig(){
        WatchImageActivity.start(this,asterBigImage,true);
    }

    //图片点击
    @OnClick(R.id.image_aster)
    public void images() {
        // Nothing opens until an album with images has arrived; the popup is built on the first
        // click and reused after that.
        if (imageList == null || imageList.size() == 0) return;
        if (imagesPop == null) {
            imagesPop = new ImagesPop(this);
            imagesPop.setData(imageList);
        }
        if (!imagesPop.isShowing() && !isFinishing()) {
            imagesPop.showPopupWindow(Gravity.CENTER);
        }
    }

    @Override
    public void sendComment() {
        if(!isLogin())return;
        if (editPop == null) {
            editPop = new EditPop(this);
            editPop.setEditListener(this);
        }
        // The content is cleared on every open, so the text of an earlier post does not appear
        // again.
        editPop.setContent("");
        editPop.showPopupWindow();

    }


    @Override
    public void allComment() {
        Bundle bundle = new Bundle();
        bundle.putInt("id", aster_id);
        bundle.putInt("type", CommentActivity.ASTER_TYPE);
        startActivity(CommentActivity.class, bundle);
    }


    @OnClick(R.id.tv_image)
    public void share(){
        if(!isLogin())return;
        showToast("敬请期待");
    }

    @OnClick(R.id.tv_sub)
    public void sub(){
        if(!isLogin())return;
        Bundle bundle=new Bundle();
        // The subscription screen gets the object only once a nonzero id and its name have loaded;
        // before the detail arrives, it opens with an empty bundle.
        if(aster_id!=0&&!asterName.isEmpty())
        {
            bundle.putInt("celestial_bodyId",aster_id);
          bundle.putString("name",asterName);
        }
        startActivity(ChooseIdentityActivity.class,bundle);
    }



    @Override
    public void like(CommentViewEntity entity, int position) {
        if(!isLogin())return;
        // liked 1 means the user already likes the comment, so the tap unlikes it; position
        // travels through the presenter back to likeCommentSuccess.
        if (entity.liked == 1) {
            mPresenter.unLikeAsterComment(userEntity.id, entity.id,position);
        } else {
            mPresenter.likeAsterComment(userEntity.id, entity.id,position);
        }
    }

    @Override
    public void getDetailSuccess(AsterDetailEntity entity) {
        if (entity != null) {
            setAsterInfo(entity);

            // The list is cleared first so that the album of an earlier response is not kept when
            // the screen reloads.
            imageList.clear();
            if (entity.album != null && entity.album.size() > 0) {
                for (String temp : entity.album) {
                    imageList.add(temp);
                }
            }
            // Comments are asked for only after a detail arrives, so a failed detail request
            // leaves the comment section as it was.
            getComment();
        }
    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
    }

    @Override
    public void getCommentDataSuccess(ComCommentEntity t) {
        if (t != null) {
            commentView.setTotal(t.total);
            setDiscussion(t.list);
        }

    }

    @Override
    public void commentSuccess() {
        getComment();
    }

    @Override
    public void likeCommentSuccess(CommentLikeEntity entity,int position) {
        // The row at position takes the liked value from the server, which covers both like and
        // unlike.
        commentView.notifyAdapterItem(position,entity.liked);
    }


    @Override
    public void sure(String content, int commentID) {
        if (aster_id == -1) return;
        // Posts a top-level comment with reply id -1; commentSuccess then reloads the comment
        // list.
        mPresenter.asterComment(userEntity.id, aster_id, -1, content);

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Checked sends a collect request and unchecked sends an uncollect request for this
        // object; a failure only shows a toast, so the box keeps the state the user tapped.
        if (b) {
            if (aster_id == -1) return;
            mPresenter.scAster(userEntity.id, aster_id);
        } else {
            if (aster_id == -1) return;
            mPresenter.unScAster(userEntity.id, aster_id);
        }
    }

}

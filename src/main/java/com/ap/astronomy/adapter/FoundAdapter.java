/*
 * Binds feed posts to one of three layouts chosen per item by its media: images, video, or text
 * only. getLayoutResId picks the layout and records the choice in type, which onUpdate then reads
 * to bind either the image grid or the video view. Long post text folds to three lines behind a
 * toggle, and each post's fold state is kept in mTextStateList by post id so it survives view
 * recycling. Taps on the discussion area and the like button are passed out as positions to
 * itemClickListener and PublishLikeListener.
 */
package com.ap.astronomy.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.ap.astronomy.R;
import com.ap.astronomy.base.adapter.BaseAdapterHelper;
import com.ap.astronomy.base.adapter.CommRecyclerAdapter;
import com.ap.astronomy.base.utils.NumUtils;
import com.ap.astronomy.base.widget.FriendsCircleImageLayout;
import com.ap.astronomy.entity.FoundEntity;
import com.ap.astronomy.ui.image.VideoActivity;

/**
 * 描述：发现
 */
public class FoundAdapter extends CommRecyclerAdapter<FoundEntity> {
    private Context mContext;
    private final int MAX_LINE_COUNT = 3;// 最大显示行数
    /**
     * Means the text has not been measured yet; it is also the default returned for an id with no
     * entry.
     */
    private final int STATE_UNKNOW = -1;
    private final int STATE_NOT_OVERFLOW = 1;// 没有溢出
    private final int STATE_COLLAPSED = 2;// 折叠状态
    private final int STATE_EXPANDED = 3;// 展开状态
    /**
     * Fold state per post id; ids that are absent read as STATE_UNKNOW.
     */
    private SparseArray<Integer> mTextStateList;
    /**
     * Layout last chosen by getLayoutResId: 1 text, 2 image, 3 video.
     */
    private int type = 1;
    private PublishLikeListener publishLikeListener;

    public FoundAdapter(Context context) {
        super(context);
        this.mContext = context;
        mTextStateList = new SparseArray<>();
    }

    @Override
    public int getLayoutResId(FoundEntity foundEntity, int position) {
        // Images are checked first, so a post with both images and a video gets the image layout.
        if (foundEntity.image != null && foundEntity.image.size() > 0) {
            type = 2;
            return R.layout.layout_image;
        } else if (foundEntity.video != null && !foundEntity.video.isEmpty()) {
            type = 3;
            return R.layout.layout_video;
        } else {
            type = 1;
            return R.layout.layout_text;
        }
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, FoundEntity item, int position) {
        // State is looked up by the post's id rather than by position, so a row reused for a
        // different post does not inherit another post's fold state.
        int state = mTextStateList.get(mData.get(position).id, STATE_UNKNOW);
        helper.setImageUri(R.id.image_avatar, item.headimg, R.drawable.avatar_normal);
        helper.setText(R.id.tv_name, item.nickname);
        helper.setText(R.id.tv_like, NumUtils.getInstance().getNum(String.valueOf(item.like_total)));
        helper.setText(R.id.tv_comment, NumUtils.getInstance().getNum(String.valueOf(item.comment_total)));
        helper.setText(R.id.tv_time, item.time);
        if (item.content != null && !item.content.isEmpty()) {
            helper.setVisible(R.id.ll_text, true);
        } else {
            helper.setVisible(R.id.ll_text, false);
        }
        helper.setText(R.id.tv_content, item.content);

        // Only liked == 1 checks the like view; any other value clears it, which also resets a
        // recycled row.
        if (item.liked == 1) {
            helper.setChecked(R.id.tv_like, true);
        } else {
            helper.setChecked(R.id.tv_like, false);
        }

        TextView tvContent = helper.getView(R.id.tv_content);
        TextView expandOrFold = helper.getView(R.id.tv_expand_or_fold);

        // First bind of this post: the line count is only known after layout, so the fold decision
        // waits for the next pre-draw pass.
        if (state == STATE_UNKNOW) {
            tvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removing the listener first makes the measurement run once instead of on
                    // every frame; returning true lets the draw proceed.
                    tvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                    // Example: text wrapping to 5 lines gives 5 > 3, so it is cut to 3 lines with
                    // the 全文 toggle and stored as collapsed; text of 2 or 3 lines hides the toggle
                    // and is stored as not overflowing.
                    if (tvContent.getLineCount() > MAX_LINE_COUNT) {
                        tvContent.setMaxLines(MAX_LINE_COUNT);
                        expandOrFold.setVisibility(View.VISIBLE);
                        expandOrFold.setText("全文");
                        mTextStateList.put(mData.get(position).id, STATE_COLLAPSED);
                    } else {
                        expandOrFold.setVisibility(View.GONE);
                        mTextStateList.put(mData.get(position).id, STATE_NOT_OVERFLOW);
                    }
                    return true;
                }
            });
            // The limit is lifted before the text is set so the pre-draw line count reflects the
            // full text, not a limit left by a recycled view.
            tvContent.setMaxLines(Integer.MAX_VALUE);
            tvContent.setText(mData.get(position).content);
        } else {
            // Known state: the stored presentation is restored directly without measuring again.
            switch (state) {
                case STATE_NOT_OVERFLOW:
                    expandOrFold.setVisibility(View.GONE);
                    break;

                case STATE_COLLAPSED:
                    tvContent.setMaxLines(MAX_LINE_COUNT);
                    expandOrFold.setVisibility(View.VISIBLE);
                    expandOrFold.setText("全文");
                    break;

                case STATE_EXPANDED:
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                    expandOrFold.setVisibility(View.VISIBLE);
                    expandOrFold.setText("收起");
                    break;
            }
            tvContent.setText(mData.get(position).content);
        }


        // The toggle reads the state at click time, so it flips collapsed to expanded and back;
        // for a post that is not overflowing or not yet measured, a click changes nothing.
        expandOrFold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int state = mTextStateList.get(mData.get(position).id, STATE_UNKNOW);
                // 修改文本状态
                if (state == STATE_COLLAPSED) {
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                    expandOrFold.setText("收起");
                    mTextStateList.put(mData.get(position).id, STATE_EXPANDED);
                } else if (state == STATE_EXPANDED) {
                    tvContent.setMaxLines(MAX_LINE_COUNT);
                    expandOrFold.setText("全文");
                    mTextStateList.put(mData.get(position).id, STATE_COLLAPSED);
                }
            }
        });

        // Media binding follows type; text posts (type 1) bind no media.
        if (type == 2) {
            FriendsCircleImageLayout gridImage = helper.getView(R.id.image);
            gridImage.setImageUrls(item.image);
        } else if (type == 3) {
            // The video path is handed to setImageUri for this view and, on tap, passed to
            // VideoActivity under the "path" extra.
            helper.setImageUri(R.id.image, item.video);
            helper.setOnClickListener(R.id.image, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, VideoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("path", item.video);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }

        // A tap on the discussion area reports the adapter position to the inherited
        // itemClickListener, if one is set.
        helper.setOnClickListener(R.id.cl_discussion, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });

        // The adapter does not change liked or like_total itself; the listener receives only the
        // position.
        helper.setOnClickListener(R.id.tv_like, new View.OnClickListener() {
            @Override
            public void onClick(View view) {//点赞
                if (publishLikeListener != null) {
                    publishLikeListener.like(position);
                }
            }
        });
    }

    public interface PublishLikeListener {
        void like(int position);
    }

    public void setPublishLikeListener(PublishLikeListener publishLikeListener) {
        this.publishLikeListener = publishLikeListener;
    }
}

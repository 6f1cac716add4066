/*
 * Binds comments with an avatar, a name, like and reply counts, a time and a body, and folds long
 * bodies to three lines behind an expand/collapse toggle. The fold state of each comment is stored
 * in mTextStateList under the comment id, so it survives view recycling. The first bind of an id
 * measures the text in a pre-draw pass and records whether it overflows. Likes go to the
 * LikeListener and taps on the discussion area go to the item click listener, both with the bound
 * position.
 */
package com.ap.astronomy.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.ap.astronomy.R;
import com.ap.astronomy.base.adapter.BaseAdapterHelper;
import com.ap.astronomy.base.adapter.CommRecyclerAdapter;
import com.ap.astronomy.base.utils.NumUtils;
import com.ap.astronomy.entity.CommentViewEntity;

public class CommentViewAdapter extends CommRecyclerAdapter<CommentViewEntity> {
    private final int MAX_LINE_COUNT = 3;// 最大显示行数

    private final int STATE_UNKNOW = -1;//未知状态

    private final int STATE_NOT_OVERFLOW = 1;//文本行数不超过三行
    private final int STATE_COLLAPSED = 2;//没有展开
    private final int STATE_EXPANDED = 3;//已经展开

    /**
     * Maps each comment id to one of the STATE_ values; an id missing from the map reads as
     * STATE_UNKNOW.
     */
    private SparseArray<Integer> mTextStateList;// 存放文本展开或者关闭
    private CommentViewAdapter.LikeListener likeListener;

    public CommentViewAdapter(Context context) {
        super(context, R.layout.layout_text);
        mTextStateList = new SparseArray<>();
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, CommentViewEntity item, final int position) {
        // Looks up by the comment's id rather than by position, so a row showing a different
        // comment gets that comment's own state.
        final int mTextState = mTextStateList.get(mData.get(position).id, STATE_UNKNOW);
        if (item.liked == 1) {
            helper.setChecked(R.id.tv_like, true);
        } else {
            helper.setChecked(R.id.tv_like, false);
        }
        helper.setImageUri(R.id.image_avatar, item.user.headimg, R.drawable.avatar_normal);
        helper.setText(R.id.tv_name, item.user.name);
        helper.setText(R.id.tv_like, NumUtils.getInstance().getNum(String.valueOf(item.like.total)));
        helper.setText(R.id.tv_comment, NumUtils.getInstance().getNum(String.valueOf(item.subComment.total)));
        helper.setText(R.id.tv_time, item.time);

        helper.setText(R.id.tv_content, item.content);
        final TextView tvContent = helper.getView(R.id.tv_content);
        final TextView expandOrFold = helper.getView(R.id.tv_expand_or_fold);

        if (mTextState == STATE_UNKNOW) {
            // The line count is only known after layout, so the check waits for the next pre-draw
            // of the text view.
            tvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @SuppressWarnings("deprecation")
                @Override
                public boolean onPreDraw() {
                    // Removing the listener first makes the check run once per bind instead of on
                    // every frame.
                    tvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                    // A body laid out on five lines is cut to three and stored as collapsed. A
                    // body on three lines hides the toggle and is stored as not overflowing.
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
            // Lifting the line limit before the measure lets a recycled view that was collapsed
            // report the body's full line count.
            tvContent.setMaxLines(Integer.MAX_VALUE);
            tvContent.setText(mData.get(position).content);
        } else {
            /* 如果之前已经初始化过了，则使用保存的状态。 */
            switch (mTextState) {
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

        expandOrFold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the state again at click time, since earlier clicks may have changed it
                // after this bind.
                int mTextState = mTextStateList.get(mData.get(position).id, STATE_UNKNOW);
                // Only the collapsed and expanded states flip. A click before measuring, or on a
                // short body, changes nothing.
                if (mTextState == STATE_COLLAPSED) {
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                    expandOrFold.setText("收起");
                    mTextStateList.put(mData.get(position).id, STATE_EXPANDED);
                } else if (mTextState == STATE_EXPANDED) {
                    tvContent.setMaxLines(MAX_LINE_COUNT);
                    expandOrFold.setText("全文");
                    mTextStateList.put(mData.get(position).id, STATE_COLLAPSED);
                }
            }
        });

        helper.setOnClickListener(R.id.tv_like, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (likeListener != null) {
                    likeListener.like(position);
                }
            }
        });

        helper.setOnClickListener(R.id.cl_discussion, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    public void setLikeListener(CommentViewAdapter.LikeListener likeListener) {
        this.likeListener = likeListener;
    }

    /**
     * Called with the bound row position when the like control is tapped.
     */
    public interface LikeListener {
        void like(int positon);
    }
}

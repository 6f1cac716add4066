/*
 * Binds the replies of a comment thread into item_replay rows, labels who replied to whom with the
 * signed-in user shown as the "my" string, and folds long reply text to three lines. Fold state is
 * stored per reply id in a SparseArray, so it survives row recycling. The first bind of an
 * unmeasured reply measures it on the next pre-draw and records it as not overflowing or
 * collapsed; later binds apply the recorded state directly. The toggle view switches between
 * collapsed and expanded, and the reply button forwards the row position to the ReplayListener set
 * through setReplayListener.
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
import com.ap.astronomy.base.utils.AppUtil;
import com.ap.astronomy.entity.ReplayEntity;
import com.ap.astronomy.utils.UserHelper;

public class ReplayAdapter extends CommRecyclerAdapter<ReplayEntity> {
    /**
     * Fold states stored per reply id; STATE_UNKNOW is also the default returned for an id that
     * has never been measured.
     */
    private final int STATE_UNKNOW = -1;
    private final int STATE_NOT_OVERFLOW = 1;
    private final int STATE_COLLAPSED = 2;
    private final int STATE_EXPANDED = 3;
    private ReplayListener replayListener;

    private Context mContext;
    private final int MAX_LINE_COUNT = 3;
    /**
     * Keyed by the reply's id rather than its position, so a recorded state stays with the reply
     * even when a row view is rebound to another item.
     */
    private SparseArray<Integer> mTextStateList;

    public ReplayAdapter(Context context) {
        super(context, R.layout.item_replay);
        this.mContext = context;
        mTextStateList = new SparseArray<>();
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, ReplayEntity data, int position) {
        int mState = mTextStateList.get(mData.get(position).id, STATE_UNKNOW);
        helper.setImageUri(R.id.image_avatar, data.user.headimg, R.drawable.avatar_normal);
        //回复文案处理
        boolean isMy = false;
        // The signed-in user's id is held as a string and parsed with Integer.valueOf before the
        // compare; when it matches, the reply button is hidden, since the user is not offered a
        // reply to their own reply.
        if (data.user.id == Integer.valueOf(UserHelper.getUserInfo(mContext).id)) {
            helper.setVisible(R.id.tv_replay, false);
            isMy = true;
        } else {
            helper.setVisible(R.id.tv_replay, true);
        }
        // With a to_user, replay_name is formatted with replier and target, and the "my" string
        // replaces whichever side is the signed-in user; without one, only the replier's name (or
        // "my") is shown.
        String name = "";
        if (data.to_user != null && data.to_user.nickname != null) {
            //回复人的名字
            if (isMy) {
                name = mContext.getString(R.string.replay_name, mContext.getString(R.string.my), data.to_user.nickname);
            } else {
                //判断to_user是不是自己
                if (data.to_user.id == Integer.valueOf(UserHelper.getUserInfo(mContext).id)) {
                    name = mContext.getString(R.string.replay_name, data.user.nickname, mContext.getString(R.string.my));
                } else {
                    name = mContext.getString(R.string.replay_name, data.user.nickname, data.to_user.nickname);
                }
            }
        } else {
            //评论人的名字
            if (isMy) {
                name = mContext.getString(R.string.my);
            } else {
                name = data.user.nickname;
            }
        }
        helper.setText(R.id.tv_name, name);
        helper.setText(R.id.tv_name, AppUtil.matcherSearchTextColor(mContext.getResources().getColor(R.color.comment_name_color), name, "回复"));


        helper.setText(R.id.tv_time, data.time);
        helper.setText(R.id.tv_content, data.content);
        final TextView tvContent = helper.getView(R.id.tv_content);
        final TextView expandOrFold = helper.getView(R.id.tv_expand_or_fold);
        switch (mState) {
            case STATE_UNKNOW:
                // The listener runs once layout has happened, so getLineCount counts the full
                // text; it removes itself first so it does not run again on every frame. Example:
                // 5 lines is more than 3, so the text is clamped to 3, the toggle shows the expand
                // label and COLLAPSED is recorded; 2 lines hides the toggle and records
                // NOT_OVERFLOW.
                tvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        tvContent.getViewTreeObserver().removeOnPreDrawListener(this);

                        //对控件进行处理
                        int lineCount = tvContent.getLineCount();
                        //得到控件行数
                        if (lineCount > MAX_LINE_COUNT) {
                            //行数大于3，
                            tvContent.setMaxLines(MAX_LINE_COUNT);
                            expandOrFold.setVisibility(View.VISIBLE);
                            expandOrFold.setText("全文");
                            mTextStateList.put(mData.get(position).id, STATE_COLLAPSED);
                        } else {
                            expandOrFold.setVisibility(View.GONE);
                            mTextStateList.put(mData.get(position).id, STATE_NOT_OVERFLOW);
                        }

                        // Returning true lets this frame draw; the clamp set above is already in
                        // place when it does.
                        return true;
                    }
                });
                // Max lines are reset to unlimited before the text is set, so a recycled view that
                // an earlier row clamped does not cut the measurement short.
                tvContent.setMaxLines(Integer.MAX_VALUE);
                tvContent.setText(mData.get(position).content);
                break;
            case STATE_NOT_OVERFLOW:
                // Max lines are left as they are, because the text measured at three lines or
                // fewer and fits even under an earlier clamp.
                expandOrFold.setVisibility(View.GONE);

                tvContent.setText(mData.get(position).content);
                break;
            case STATE_COLLAPSED:
                tvContent.setMaxLines(MAX_LINE_COUNT);
                expandOrFold.setVisibility(View.VISIBLE);
                expandOrFold.setText("全文");

                tvContent.setText(mData.get(position).content);
                break;
            case STATE_EXPANDED:
                tvContent.setMaxLines(Integer.MAX_VALUE);
                expandOrFold.setVisibility(View.VISIBLE);
                expandOrFold.setText("收起");

                tvContent.setText(mData.get(position).content);
                break;
        }
        // The click reads the state again at click time. Only COLLAPSED and EXPANDED respond, so a
        // tap while the state is unknown or not overflowing does nothing.
        expandOrFold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int mState = mTextStateList.get(mData.get(position).id, STATE_UNKNOW);
                if (mState == STATE_COLLAPSED) {
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                    expandOrFold.setText("收起");
                    mTextStateList.put(mData.get(position).id, STATE_EXPANDED);

                } else if (mState == STATE_EXPANDED) {
                    tvContent.setMaxLines(MAX_LINE_COUNT);
                    expandOrFold.setText("全文");

                    mTextStateList.put(mData.get(position).id, STATE_COLLAPSED);
                }

            }
        });

        // The listener is set again on every bind, so the captured position always belongs to the
        // row as currently bound.
        helper.setOnClickListener(R.id.tv_replay, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (replayListener != null) {
                    replayListener.replay(position);
                }
            }
        });
    }


    /**
     * Callback for the reply button; it receives the adapter position of the reply that was
     * tapped.
     */
    public interface ReplayListener {
        void replay(int position);
    }

    public void setReplayListener(ReplayListener replayListener) {
        this.replayListener = replayListener;
    }
}

/*
 * Shows a short, non-scrolling preview of comments, with a header row that holds a count, a send
 * link and a show-all link. The host fills it through setData, setTotal and the refresh and
 * load-more setters. It must call setObjectId before a row is tapped, because those ids go into
 * the detail screen's extras. Send, show-all and like taps go to the CommentViewListener the host
 * sets, and do nothing if none is set. After a like request, the host calls notifyAdapterItem to
 * update that row's like state and count locally.
 */
package com.ap.astronomy.widgets;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.CommentViewAdapter;
import com.ap.astronomy.base.listener.OnItemClickListener;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.entity.CommentViewEntity;
import com.ap.astronomy.listener.CommentViewListener;
import com.ap.astronomy.ui.comment.view.CommentDetailActivity;

import java.util.List;

public class CommentView extends LinearLayout implements View.OnClickListener,
        OnItemClickListener, CommentViewAdapter.LikeListener {
    private CommRecyclerView recyclerView;
    private CommentViewAdapter adapter;
    private RelativeLayout rlTitle;
    private TextView tvSend;
    private TextView tvCount;
    private TextView tvAll;

    private CommentViewListener commentViewListener;
    private Context mContext;
    private boolean isAll;
    private boolean isComment;
    private int objectId;
    private int objectType;

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;

        LayoutInflater.from(context).inflate(R.layout.comment_view, this);
        rlTitle = findViewById(R.id.rl_discussion_title);
        recyclerView = findViewById(R.id.recycle_comment);
        tvSend = findViewById(R.id.tv_send_discussion);
        tvCount = findViewById(R.id.tv_count);
        tvAll = findViewById(R.id.tv_all_discussion);

        // isComment defaults to false and decides whether the send link is shown. It is read here,
        // before the visibility branch below uses it.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CommentView_style);
        isAll = a.getBoolean(R.styleable.CommentView_style_isAll, false);
        isComment = a.getBoolean(R.styleable.CommentView_style_isComment, false);
        a.recycle();

        // Nested scrolling, load-more and refresh are all turned off, so this list never scrolls
        // or pages by itself.
        recyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        recyclerView.setLoadMore(false);
        recyclerView.setRefresh(false);
        rlTitle.setVisibility(View.VISIBLE);
        if (isComment){
            tvSend.setVisibility(View.GONE);
        }else {
            tvSend.setVisibility(View.VISIBLE);
        }

        adapter = new CommentViewAdapter(mContext);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(this);
        adapter.setLikeListener(this);

        tvSend.setOnClickListener(this);
        tvAll.setOnClickListener(this);
    }


    /**
     * Lists longer than four are cut with subList(0, 3), so six comments show items 0 to 2. Four
     * or fewer comments are shown whole. The recycler still receives the full, untrimmed list.
     */
    public void setData(List<CommentViewEntity> dataList) {
        if (dataList.size() > 4) {
            adapter.replaceAll(dataList.subList(0, 3));
        } else {
            adapter.replaceAll(dataList);
        }

        recyclerView.loadSuccess(dataList, 2);
    }

    /**
     * Counts above 99 show the literal "99+" without the discussion_count format. For example, 120
     * shows "99+", while 42 is formatted through the string resource.
     */
    public void setTotal(int total) {
        if (total > 99) {
            tvCount.setText("99+");
        } else {
            tvCount.setText(mContext.getString(R.string.discussion_count, String.valueOf(total)));
        }
    }

    public void setRefreshData(List<CommentViewEntity> dataList) {
        adapter.replaceAll(dataList);
        recyclerView.loadSuccess(dataList, 1);
    }

    /**
     * When isFinish is true the incoming list is not appended; the recycler is only told that
     * loading has ended.
     */
    public void setLoadMoreData(List<CommentViewEntity> dataList, boolean isFinish) {
        if (isFinish) {
            recyclerView.loadMoreComplete();
        } else {
            adapter.addAll(dataList);
            recyclerView.loadSuccess(dataList, 3);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_discussion:
                if (commentViewListener != null) {
                    commentViewListener.sendComment();
                }
                break;
            case R.id.tv_all_discussion:
                if (commentViewListener != null) {
                    commentViewListener.allComment();
                }
                break;
        }
    }

    /**
     * Puts a newly posted comment at index 0, then redraws the whole list.
     */
    public void addComment(CommentViewEntity entity) {
        if (adapter != null) {
            adapter.add(entity, 0);
            adapter.notifyDataSetChanged();
        }
    }

    public void setObjectId(int objectId, int objectType) {
        this.objectId = objectId;
        this.objectType = objectType;
    }

    /**
     * The extras hold the values last passed to setObjectId, which stay 0 if it was never called,
     * plus the tapped comment's id.
     */
    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(mContext, CommentDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", objectId);
        bundle.putInt("type", objectType);
        bundle.putInt("commentId", adapter.getItem(position).id);
        intent.putExtras(bundle);
        mContext.startActivity(intent, bundle);
    }

    public void setCommentViewListener(CommentViewListener commentViewListener) {
        this.commentViewListener = commentViewListener;
    }

    /**
     * The adapter calls this on a like tap. It passes the row's entity and position, so the host
     * can later call notifyAdapterItem with the same position.
     */
    @Override
    public void like(int position) {
        CommentViewEntity entity = adapter.getItem(position);
        if (commentViewListener != null) {
            commentViewListener.like(entity,position);
        }
    }

    /**
     * Updates one row in place: liked is set to flag, and the like total drops by one when flag is
     * 0 and rises by one for any other value. For example, a total of 5 becomes 6 with flag 1, or
     * 4 with flag 0.
     */
    public void notifyAdapterItem(int position,int flag) {
        if (adapter == null) return;
        adapter.getItem(position).liked = flag;

        if (flag == 0) {
            adapter.getItem(position).like.total--;
        } else {
            adapter.getItem(position).like.total++;
        }
        adapter.notifyItemChanged(position);
    }
}

/*
 * Shows a list of found posts in one of three layouts, picked by XML attributes. One is a full,
 * pageable list with pull-to-refresh. The others are a two-item preview whose bottom bar is either
 * a share-and-subscribe row or an inline comment box. Header links, bottom-bar buttons, the send
 * button and the recycler's refresh and load-more events are forwarded to a DiscussionListener set
 * by the host, and do nothing without one. Row taps open the post detail screen directly. Data
 * arrives through setData, then setRefreshData and setLoadMoreData as paging results come back.
 */
package com.ap.astronomy.widgets;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.FoundAdapter;
import com.ap.astronomy.base.listener.OnItemClickListener;
import com.ap.astronomy.base.listener.RefreshListener;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.base.utils.AppUtil;
import com.ap.astronomy.entity.FoundEntity;
import com.ap.astronomy.ui.comment.view.PublishDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class DiscussionView extends LinearLayout implements View.OnClickListener,
        OnItemClickListener, RefreshListener {
    private CommRecyclerView recyclerView;
    private FoundAdapter adapter;
    private RelativeLayout rlTitle;
    private LinearLayout llSubBottom;
    private LinearLayout llCommentBottom;
    private TextView tvSend;
    private TextView tvCount;
    private TextView tvAll;
    private TextView tvShare;
    private TextView tvSub;
    private TextView btnSendComment;
    private EditText edComment;

    private DiscussionListener discussionListener;
    private Context mContext;
    private boolean isAll;
    private boolean isComment;

    public DiscussionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;

        LayoutInflater.from(context).inflate(R.layout.discussion_view, this);
        rlTitle = findViewById(R.id.rl_discussion_title);
        llSubBottom = findViewById(R.id.ll_sub_bottom);
        llCommentBottom = findViewById(R.id.ll_comment_bottom);
        tvShare = findViewById(R.id.tv_share);
        tvSub = findViewById(R.id.tv_sub);
        recyclerView = findViewById(R.id.recycle_discussion);
        tvSend = findViewById(R.id.tv_send_discussion);
        tvCount = findViewById(R.id.tv_count);
        tvAll = findViewById(R.id.tv_all_discussion);
        btnSendComment = findViewById(R.id.btn_send);
        edComment = findViewById(R.id.ed_comment);

        // Both flags default to false, which gives the preview layout with the share-and-subscribe
        // bar.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.DiscussionView_style);
        isAll = a.getBoolean(R.styleable.DiscussionView_style_isAll, false);
        isComment = a.getBoolean(R.styleable.DiscussionView_style_isComment, false);
        a.recycle();
        // Full-list mode: the recycler scrolls, refreshes and pages by itself, so the header and
        // both bottom bars are hidden.
        if (isAll) {
            recyclerView.getRecyclerView().setNestedScrollingEnabled(true);
            recyclerView.setLoadMore(true);
            recyclerView.setRefresh(true);
            rlTitle.setVisibility(View.GONE);
            llSubBottom.setVisibility(View.GONE);
            llCommentBottom.setVisibility(View.GONE);
        } else {
            recyclerView.getRecyclerView().setNestedScrollingEnabled(false);
            recyclerView.setLoadMore(false);
            recyclerView.setRefresh(false);
            rlTitle.setVisibility(View.VISIBLE);
            // In preview mode, isComment swaps the share-and-subscribe bar for the comment input
            // bar and hides the send link, since comments are typed inline.
            if (isComment) {
                llCommentBottom.setVisibility(View.VISIBLE);
                llSubBottom.setVisibility(View.GONE);
                tvSend.setVisibility(View.GONE);
            } else {
                llSubBottom.setVisibility(View.VISIBLE);
                llCommentBottom.setVisibility(View.GONE);
                tvSend.setVisibility(View.VISIBLE);
            }
        }

        adapter = new FoundAdapter(mContext);
        recyclerView.setAdapter(adapter);
        // Registering this view as the refresh listener routes the recycler's pull-to-refresh and
        // load-more into onRefresh and onLoadMore.
        recyclerView.setRefreshListener(this);
        adapter.setItemClickListener(this);


        tvSend.setOnClickListener(this);
        tvAll.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvSub.setOnClickListener(this);
        btnSendComment.setOnClickListener(this);
    }


    /**
     * In full-list mode the whole list replaces the contents. In preview mode the count label
     * always reads "99+" through the discussion_count format, and only the first two posts are
     * kept. For example, five posts show items 0 and 1, and one post shows just that one. This
     * path uses the single-argument loadSuccess.
     */
    public void setData(List<FoundEntity> dataList) {
        if (isAll) {
            adapter.replaceAll(dataList);
            recyclerView.loadSuccess(dataList, 2);
        } else {
            tvCount.setText(mContext.getString(R.string.discussion_count, "99+"));
            if (dataList.size() >= 2) {
                List<FoundEntity> foundDataList = new ArrayList<>();
                for (int i = 0; i < 2; i++) {
                    foundDataList.add(dataList.get(i));
                }
                adapter.replaceAll(foundDataList);
                recyclerView.loadSuccess(foundDataList);
            } else {
                adapter.replaceAll(dataList);
                recyclerView.loadSuccess(dataList);
            }
        }
    }

    public void setRefreshData(List<FoundEntity> dataList) {
        adapter.replaceAll(dataList);
        recyclerView.loadSuccess(dataList, 1);
    }

    /**
     * With isFinish true nothing is appended; the recycler is only told that paging is done.
     */
    public void setLoadMoreData(List<FoundEntity> dataList, boolean isFinish) {
        if (isFinish) {
            recyclerView.loadMoreComplete();
        } else {
            adapter.addAll(dataList);
            recyclerView.loadSuccess(dataList, 3);
        }
    }

    /**
     * Returns the trimmed input, or null when the box is empty or holds only whitespace, so "  "
     * counts as no input.
     */
    private String getEdContent() {
        if (edComment.getText().toString().trim().isEmpty()) {
            return null;
        }
        return edComment.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share:
                if (discussionListener != null) {
                    discussionListener.share();
                }
                break;
            case R.id.tv_sub:
                if (discussionListener != null) {
                    discussionListener.sub();
                }
                break;
            case R.id.tv_send_discussion:
                if (discussionListener != null) {
                    discussionListener.sendComment();
                }
                break;
            case R.id.tv_all_discussion:
                if (discussionListener != null) {
                    discussionListener.allComment();
                }
                break;
            // Blank input shows a toast and sends nothing. Otherwise the trimmed text goes to
            // btnSend, then the keyboard is hidden and the box is cleared. These last steps happen
            // only when a listener is set, so without one the typed text stays.
            case R.id.btn_send:
                if (getEdContent() == null) {
                    Toast.makeText(mContext, "请输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    if (discussionListener != null) {
                        discussionListener.btnSend(getEdContent());
                        AppUtil.hideInput(mContext, edComment);
                        edComment.setText("");
                    }
                }

                break;
        }
    }

    /**
     * Inserts a post at index 0 and redraws the whole list.
     */
    public void addComment(FoundEntity entity) {
        if (adapter != null) {
            adapter.add(entity, 0);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The tapped post's id is the only extra, stored under "foundId" as a Serializable.
     */
    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(mContext, PublishDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("foundId", adapter.getItem(position).id);
        intent.putExtras(bundle);
        mContext.startActivity(intent,bundle);
    }

    /**
     * Both paging callbacks only forward to the host, which supplies the data through
     * setRefreshData or setLoadMoreData.
     */
    @Override
    public void onRefresh() {
        if (discussionListener != null) {
            discussionListener.refresh();
        }
    }

    @Override
    public void onLoadMore() {
        if (discussionListener != null) {
            discussionListener.loadMore();
        }
    }

    public void setDiscussionListener(DiscussionListener discussionListener) {
        this.discussionListener = discussionListener;
    }

    /**
     * Callbacks the host implements. Each click handled in onClick and each recycler paging event
     * maps to one method, and btnSend receives the trimmed, non-empty comment text.
     */
    public interface DiscussionListener {
        void sendComment();

        void allComment();

        void share();

        void sub();

        void itemClick(FoundEntity entity);

        void refresh();

        void loadMore();

        void btnSend(String text);
    }
}

/*
 * Replacement for com.scwang.smartrefresh.layout.SmartRefreshLayout (v1), written for this app
 * from base/recycler/CommRecyclerView's calls: androidx SwipeRefreshLayout gives pull-to-refresh;
 * scrolling the content to its end asks for more, shown in a ClassicsFooter under the content.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    /* Views SwipeRefreshLayout adds itself (its spinner); the XML children come after them. */
    private final int mOwnChildren;
    private View mContent;
    private ClassicsFooter mFooter;
    private boolean mEnableLoadMore = true;
    private boolean mFooterFollow;
    private boolean mLoading;
    private boolean mNoMoreData;
    /* Named in full: inside this class OnRefreshListener means SwipeRefreshLayout's own. */
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mOwnChildren = getChildCount();
        super.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
    }

    /**
     * SwipeRefreshLayout handles one child, so the content and the footer go into one column.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        List<View> children = new ArrayList<>();
        while (getChildCount() > mOwnChildren) {
            children.add(getChildAt(mOwnChildren));
            removeViewAt(mOwnChildren);
        }
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        for (View child : children) {
            if (child instanceof ClassicsFooter) {
                mFooter = (ClassicsFooter) child;
            } else {
                mContent = child;
                column.addView(child, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            }
        }
        if (mFooter != null) {
            column.addView(mFooter, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        addView(column, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mContent == null) {
            return;
        }
        setOnChildScrollUpCallback(new OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
                return mContent.canScrollVertically(-1);
            }
        });
        mContent.setOnScrollChangeListener(new OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Only a downward scroll that reaches the end asks for more.
                if (scrollY > oldScrollY && !v.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    /**
     * In a scroll view (no height given) SwipeRefreshLayout would be 0 high, and at wrap_content it would take all
     * the room there is: unless its height is fixed, it takes the content's and footer's height.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && mContent != null) {
            int height = 0;
            for (View child : new View[]{mContent, mFooter}) {
                if (child != null && child.getVisibility() != GONE) {
                    child.measure(widthMeasureSpec, heightMeasureSpec);
                    height += child.getMeasuredHeight();
                }
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(resolveSize(height, heightMeasureSpec), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void loadMore() {
        if (!mEnableLoadMore || mLoading || mNoMoreData || isRefreshing() || mLoadMoreListener == null) {
            return;
        }
        mLoading = true;
        showFooter("正在加载...");
        mLoadMoreListener.onLoadMore(this);
    }

    private void showFooter(String text) {
        if (mFooter == null) {
            return;
        }
        if (text == null) {
            mFooter.setVisibility(GONE);
        } else {
            mFooter.setText(text);
            mFooter.setVisibility(VISIBLE);
        }
    }

    /**
     * The refresh spinner floats over the content and never moves it, whatever is asked.
     */
    @Override
    public RefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        setEnabled(enabled);
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        if (!enabled) {
            showFooter(null);
        }
        return this;
    }

    /**
     * When on, the footer stays showing "no more" once the last page has loaded.
     */
    @Override
    public RefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        mFooterFollow = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setRefreshing(false);
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        if (!mNoMoreData) {
            showFooter(null);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mLoading = false;
        return setNoMoreData(true);
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        showFooter(noMoreData && mFooterFollow && mEnableLoadMore ? "没有更多数据了" : null);
        return this;
    }
}

/*
 * Hosts a RecyclerView inside a SmartRefreshLayout, along with an empty view and a loading layout
 * built around the refresh layout, and configures them from XML attributes. Both constructors run
 * initViews, which reads the attributes into fields and then calls initData. initData picks the
 * layout manager and item decoration by item type and forwards pull-to-refresh and load-more
 * events to the RefreshListener. Callers then set an adapter, which is wrapped so headers and
 * footers can be added. Each load is reported through loadStart, loadSuccess, loadError or
 * loadMoreComplete, which drive the refresh, footer, empty and loading states.
 */
package com.ap.astronomy.base.recycler;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ap.astronomy.R;
import com.ap.astronomy.base.adapter.CommRecyclerAdapter;
import com.ap.astronomy.base.listener.RefreshListener;
import com.ap.astronomy.base.recycler.loading.DefaultLoadingLayout;
import com.ap.astronomy.base.recycler.loading.SmartLoadingLayout;
import com.ap.astronomy.base.utils.DisplayUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class CommRecyclerView extends LinearLayout {
    /* 是否支持加载更多  默认是支持加载更多 */
    private boolean loadMore;
    /* 是否支持刷新  默认是支持刷新 */
    private boolean enableRefresh;
    /* 列表类型  默认为 1 */
    private int itemType;
    /* 分隔线的颜色 */
    private int dividerColor;
    /* mIndex为指定滚动到哪一条*/
    private int mIndex;
    /* 刷新布局的字体颜色*/
    private int refreshTextColor;
    /* 刷新布局 */
    public RefreshLayout refreshLayout;
    /*表格布局的列数和间隔*/
    private int spanCount;
    private int spacing;
    /**
     * list的适配器
     */
    private CommRecyclerAdapter adapter;
    /*调用加载页面用的控件*/
    private DefaultLoadingLayout loadingLayout;

    /**
     * Set by initViews, which both constructors run.
     */
    public RecyclerView recyclerView;
    private ClassicsFooter classicsFooter;
    /**
     * Set only when scrollToPositionWithOffset had to jump to an item below the last visible one;
     * the scroll listener clears it on the next onScrolled and does the second, aligning scroll.
     */
    private boolean move = false;
    /*表格分割线的封装类*/
    private SpaceGridItemDecoration spaceGridItemDecoration;
    /* 是否显示分类头部 */
    private boolean isShowHeader;
    /* 分组列表和分类列表切换时，边距的切换*/
    private LineMarginDecoration lineMarginDecoration;
    private ItemMarginDecoration itemMarginDecoration;
    /*布局*/
    RecyclerView.LayoutManager layoutManager;
    /* 用来支持给RecyclerView添加hearder与footer */
    private RecyclerAdapterWithHF adapterWithHF;
    /**
     * Read each time a refresh or load-more event fires, so it can be set or replaced after
     * construction; while null those events are dropped.
     */
    public RefreshListener refreshListener;
    /**
     * Made visible by showEmpty and hidden only by a loadSuccess call that receives a non-empty
     * list.
     */
    private View mEmptyLayout;

    /* 是否显示顶部标记线 */
    private boolean shopTopLine;

    /**
     * Built in code: the child views and settings come from initViews with the default attributes.
     */
    public CommRecyclerView(Context context) {
        this(context, null);
    }

    /**
     * Used for XML inflation; with a null attrs, as the one-argument constructor passes, every
     * attribute falls back to its default.
     */
    public CommRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }


    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Returns the adapter position of the first laid-out child, counted in whatever adapter is set
     * on the RecyclerView, which is the header/footer wrapper once setAdapter has run.
     */
    public int getFirstChildPosition() {
        View firstVisibleItem = recyclerView.getChildAt(0);
        return recyclerView.getChildAdapterPosition(firstVisibleItem);
    }

    /**
     * 初始化布局并设置默认值
     *
     * @param attrs
     */
    private void initViews(Context context, AttributeSet attrs) {
        // Attaching to this view must come first, since every findViewById below looks inside the
        // inflated layout.
        LayoutInflater.from(context).inflate(R.layout.base_fragment_common_recycler,
                this, true);
        classicsFooter = findViewById(R.id.footer);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.flayout_ptr);
        loadingLayout = SmartLoadingLayout.createDefaultLayout(context, (View) refreshLayout);
        mEmptyLayout = findViewById(R.id.empty);
        recyclerView = findViewById(R.id.recycler_content);

        // All attributes are read into fields before initData runs, because initData chooses the
        // layout, decorations and listeners only from those fields.
        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                R.styleable.Comm_RecyclerView);
        /* 设置背景颜色 */
        int backgroundColor = ta.getColor(R.styleable.Comm_RecyclerView_crv_09_background,
                getResources().getColor(R.color.c_content_bg));
        recyclerView.setBackgroundColor(backgroundColor);
        /* 设置是否支持加载更多  默认是支持加载更多 */
        loadMore = ta.getBoolean(R.styleable.Comm_RecyclerView_crv_06_load_more, true);
        /* 设置是否支持刷新  默认是支持刷新 */
        enableRefresh = ta.getBoolean(R.styleable.Comm_RecyclerView_crv_02_enable_refresh, true);
        // Defaults: item type 1 (single column with a divider), 2 columns and a spacing of 10; the
        // span count is used by types 2 and 7, the spacing only by type 2.
        itemType = ta.getInt(R.styleable.Comm_RecyclerView_crv_05_item_type, 1);
        spanCount = ta.getInt(R.styleable.Comm_RecyclerView_crv_13_span_count, 2);
        spacing = ta.getInt(R.styleable.Comm_RecyclerView_crv_12_spacing, 10);
        dividerColor = ta.getColor(R.styleable.Comm_RecyclerView_crv_07_divider_color,
                getResources().getColor(R.color.c_e5));
        shopTopLine = ta.getBoolean(R.styleable.Comm_RecyclerView_crv_04_show_top_line,true);
        isShowHeader = ta.getBoolean(R.styleable.Comm_RecyclerView_crv_03_show_header, false);
        /*------设置刷新字体颜色*/
        refreshTextColor = ta.getColor(R.styleable.Comm_RecyclerView_crv_11_refresh_text_color,
                getResources().getColor(R.color.c_99));
        classicsFooter.setAccentColor(refreshTextColor);
        refreshLayout.setEnableHeaderTranslationContent(true);
        if (enableRefresh) {
            refreshLayout.setEnableRefresh(true);
        } else {
            refreshLayout.setEnableRefresh(false);
        }
        if (loadMore) {
            refreshLayout.setEnableLoadMore(true);
            // Keeps the footer following the content after a load finishes with no more data, so
            // that message stays in view.
            refreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
        // Second step of scrollToPositionWithOffset: once the jump to a far item has been laid
        // out, this scrolls again so that item sits at the top.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // move is set only in the LinearLayoutManager branch, in the same call that stores
                // layoutManager, so the cast below sees that same manager.
                if (move) {
                    move = false;
                    //获取mindex在当前屏幕中的位置
                    LinearLayoutManager m = (LinearLayoutManager) layoutManager;
                    // Child index of the target among the laid-out views; for example mIndex 20
                    // with first visible 15 gives child 5, whose top offset is then scrolled away.
                    int n = mIndex - m.findFirstVisibleItemPosition();
                    if (0 <= n && n < recyclerView.getChildCount()) {
                        //获取要置顶的项顶部离RecyclerView顶部的距离
                        int top = recyclerView.getChildAt(n).getTop();
                        //最后的移动
                        recyclerView.scrollBy(0, top);
                    }
                }
            }
        });

        initData();
        ta.recycle();

    }

    /**
     * Only stores the flag; the refresh layout and the load-more listener are configured from it
     * in initViews and initData.
     */
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void setRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    /**
     * Scrolls so item mIndex ends at the top. This only happens with a LinearLayoutManager, which
     * includes GridLayoutManager but not the staggered one, so for other managers nothing happens.
     */
    public void scrollToPositionWithOffset(int mIndex) {
        this.mIndex = mIndex;
        layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                //获取最后一个可见view的位置
                int lastItemPosition = linearManager.findLastVisibleItemPosition();
                //获取第一个可见view的位置
                int firstItemPosition = linearManager.findFirstVisibleItemPosition();

                // An item at or above the first visible one is simply scrolled into view.
                if (mIndex <= firstItemPosition) {
                    // 如果跳转位置firstItem 之前(滑出屏幕的情况)，就做滑动动作
                    recyclerView.scrollToPosition(mIndex);
                } else if (mIndex <= lastItemPosition) {
                // 跳转位置在firstItem 之后，lastItem 之间（显示在当前屏幕），移动相应的位置

                    int top = recyclerView.getChildAt(mIndex - firstItemPosition).getTop();
                    // A visible item, for example mIndex 7 with items 5 to 10 shown, is child 2;
                    // scrolling by that child's top moves it to the top edge.
                    recyclerView.scrollBy(0, top);
                } else {
                    // 如果要跳转的位置在最后显示项之后，则先让它滚动到最后一条显示的位置，然后二次滚动
                    recyclerView.scrollToPosition(mIndex);
                    // An item below the screen is first brought into view, usually at the bottom;
                    // the flag lets the scroll listener lift it to the top afterwards.
                    move = true;
                }
            }
    }

    /**
     * 初始化数据 并设置Item的间距
     */
    private void initData() {
        // A pixel size, which ItemMarginDecoration uses as its offset.
        int margin = (int) getResources().getDimension(R.dimen.item_margin);
        // Types 0 and 4 are plain vertical lists and type 6 is horizontal. A value outside 0 to 8
        // matches no case here.
        switch (itemType) {
            case 0: /*单列 padding 为0*/
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                break;
            case 1: /*单列 带分割线*/
                // Type 1 draws a 1-pixel divider below each item, in the divider colour.
                lineMarginDecoration = new LineMarginDecoration(1, getContext(), dividerColor);
                recyclerView.addItemDecoration(lineMarginDecoration);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                break;
            case 2: /*网格视图*/
                // Type 2 spreads the spacing evenly between columns; with the header flag set,
                // position 0 gets no offsets.
                itemMarginDecoration = new ItemMarginDecoration(spanCount,spacing,isShowHeader);
                recyclerView.addItemDecoration(itemMarginDecoration);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
                recyclerView.setLayoutManager(gridLayoutManager);
                break;
            case 3: /*有边距的列表*/
                // Type 3 gives each item a vertical margin from the dimension resource and adds
                // extra top space to the first item when the top-line flag is set.
                itemMarginDecoration = new ItemMarginDecoration(margin,shopTopLine);
                recyclerView.addItemDecoration(itemMarginDecoration);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                break;
            case 4:
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                break;
            case 5:
                // Type 5 uses a divider height of 0, so items get no bottom offset and no visible
                // line.
                lineMarginDecoration = new LineMarginDecoration(0, getContext(), dividerColor);
                recyclerView.addItemDecoration(lineMarginDecoration);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                break;
            case 6:/*水平滑动*/
                LinearLayoutManager liner = new LinearLayoutManager(getContext());
                liner.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(liner); //设置横向
               break;
            case 7: /*表格视图*/
                // Type 7 uses a fixed 1dp gap, converted to pixels, between grid cells.
                spaceGridItemDecoration = new SpaceGridItemDecoration((int) DisplayUtils.dipToPx(getResources(), 1));
                recyclerView.addItemDecoration(spaceGridItemDecoration);
                GridLayoutManager spaceGrid = new GridLayoutManager(getContext(), spanCount);
                recyclerView.setLayoutManager(spaceGrid);
                break;
            case 8: /*瀑布流*/
                // Type 8 always uses two columns and a spacing of 10 whatever the attributes say;
                // this decoration reads StaggeredGridLayoutManager layout params, so it must be
                // paired with that manager.
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(2,10,true));
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(staggeredGridLayoutManager);
                break;
        }
        // Declares that the RecyclerView's own size does not depend on the adapter's contents, so
        // item changes do not force this view to be re-measured.
        recyclerView.setHasFixedSize(true);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        /* 设置下拉刷新的监听 */
        if (enableRefresh) {
            // Listeners are attached only when the matching feature was enabled from the
            // attributes.
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(final RefreshLayout refreshLayout) {
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }

                }
            });
        }
        if (loadMore) {
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    if (refreshListener != null) {
                        refreshListener.onLoadMore();
                    }
                }
            });
        }
    }

    /**
     * 设置换换排列的方式
     * @param context
     * @param isList 是否是显示分组的格式
     */
    public void showList(Context context, boolean isList) {
        // Decorations are built lazily when switching, and one already built for types 2, 3 or 1
        // is reused. The grid fallback uses the single-argument constructor, which gives a
        // 10-pixel vertical margin only.
        if(itemMarginDecoration == null && !isList){
            itemMarginDecoration = new ItemMarginDecoration(10);
        }
        // Likewise the divider, built for item types other than 1 and 5 when switching to list.
        if(lineMarginDecoration == null && isList){
            lineMarginDecoration = new LineMarginDecoration(1, getContext(), dividerColor);
        }
        // Without an adapter nothing is switched, though the decorations above may still have been
        // created.
        if (adapter != null) {
            adapter.setType(isList);
            if (isList) {
                recyclerView.removeItemDecoration(itemMarginDecoration);
                // Removed first, so a decoration already in place is not added a second time.
                recyclerView.removeItemDecoration(lineMarginDecoration);
                recyclerView.addItemDecoration(lineMarginDecoration);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                recyclerView.removeItemDecoration(lineMarginDecoration);
                recyclerView.removeItemDecoration(itemMarginDecoration);
                recyclerView.addItemDecoration(itemMarginDecoration);
                // The grid branch always uses two columns, not spanCount.
                recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void setAdapter(CommRecyclerAdapter adapter) {
        this.adapter = adapter;
        // A new wrapper for each adapter, so a replaced adapter is the one shown; a new wrapper has
        // no observers yet, so its stable ids can still be set.
        adapterWithHF = new RecyclerAdapterWithHF(adapter);
        adapterWithHF.setHasStableIds(true);
        recyclerView.setAdapter(adapterWithHF);
    }

    /**
     * Before setAdapter there is no wrapper, so headers and footers added then are ignored, not
     * queued.
     */
    public void addHeader(View view) {
        if (adapterWithHF != null)
            adapterWithHF.addHeader(view);
    }

    public void addFooter(View view) {
        if (adapterWithHF != null)
            adapterWithHF.addFooter(view);
    }

    /**
     * Returns 0 until setAdapter has created the wrapper.
     */
    public int getHeaderSize() {
        if (adapterWithHF != null) {
            return adapterWithHF.getHeadSize();
        } else {
            return 0;
        }
    }

    public void removeHeader(View headerView) {
        if (adapterWithHF != null) {
            adapterWithHF.removeHeader(headerView);
        }
    }

    public void loadSuccess() {
        refreshComplete();
    }

    /**
     * Toggles the empty view from the list before finishing, so a null or empty result shows it
     * and any items hide it.
     */
    public void loadSuccess(List datas) {
        if (datas != null && datas.size() > 0) {
            mEmptyLayout.setVisibility(View.GONE);
        } else {
            showEmpty();
        }
        refreshComplete();
    }

    /**
     * loadType 3 means load more: an empty page then ends paging instead of showing the empty
     * view. The load is completed first, so its reset of the no-more-data flag comes before that.
     */
    public void loadSuccess(List datas, int loadType) {
        refreshComplete();
        if (datas != null && datas.size() > 0) {
            mEmptyLayout.setVisibility(View.GONE);
        } else {
            // 3 为加载更多
            if(loadType != 3){
                showEmpty();
            }else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * @param currentPage 当前页
     * @param pageCount   总页数
     */
    public void loadSuccess(int currentPage, int pageCount) {
        // The page numbers are not read; this behaves like loadSuccess().
        refreshComplete();
    }

    public void refreshComplete() {
        showDone();
    }

    /**
     * Ends the current load-more and marks that there is no more data, so paging stays off until
     * showDone clears the flag.
     */
    public void loadMoreComplete() {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    public void loadStart() {
        showLoading();
    }

    /**
     * The retry listener is set before onError so the error view has it when it appears.
     */
    public void loadError(View.OnClickListener listener) {
        if (loadingLayout != null) {
            loadingLayout.setErrorButtonListener(listener);
            loadingLayout.onError();
        }
    }

    public void showLoading() {
        if (loadingLayout != null) {
            loadingLayout.onLoading();
        }
    }

    /**
     * Closes the refresh header after a 1000 ms delay, clears the no-more-data flag so paging can
     * resume after a refresh, ends any pending load-more and hides the loading layout.
     */
    public void showDone() {
        refreshLayout.finishRefresh(1000);
        refreshLayout.setNoMoreData(false);
        refreshLayout.finishLoadMore();
        if (loadingLayout != null) {
            loadingLayout.onDone();
        }
    }

    /**
     * Only shows the empty view and leaves the refresh state alone; the loadSuccess overloads call
     * refreshComplete separately.
     */
    public void showEmpty() {

        mEmptyLayout.setVisibility(View.VISIBLE);
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }
}

/*
 * Builds the home page from a single server response. initViews sets up the banner, the order
 * pager and three lists with their tap handlers; initData asks the presenter for the current
 * user's home data; getHomeDataSuccess fills every section. Banner taps open a web page, list taps
 * open the matching detail screen with the item's id, and the search and "more" links start other
 * screens. bannerList is shared between the response handler and the banner click handler, and it
 * must stay in the same order as the images given to the banner.
 */
package com.ap.astronomy.ui.home.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.AsterAdapter;
import com.ap.astronomy.adapter.HomeObservatoryAdapter;
import com.ap.astronomy.adapter.InformationAdapter;
import com.ap.astronomy.adapter.MainOrderAdapter;
import com.ap.astronomy.base.BaseMvpFragment;
import com.ap.astronomy.base.listener.OnItemClickListener;
import com.ap.astronomy.base.utils.GlideUtils;
import com.ap.astronomy.entity.HomeEntity;
import com.ap.astronomy.ui.aster.view.AsterActivity;
import com.ap.astronomy.ui.aster.view.AsterDetailActivity;
import com.ap.astronomy.ui.home.HomeContract;
import com.ap.astronomy.ui.home.MainActivity;
import com.ap.astronomy.ui.home.SearchActivity;
import com.ap.astronomy.ui.home.presenter.HomePresenter;
import com.ap.astronomy.ui.observatory.view.ObservatoryDetailActivity;
import com.ap.astronomy.ui.subject.view.InForDetailActivity;
import com.ap.astronomy.ui.web.ComWebActivity;
import com.ap.astronomy.utils.GlideImageLoader;
import com.ap.astronomy.utils.UserHelper;
import com.ap.astronomy.utils.VpTranform;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：轮播图、我的订单、天文台、资讯、热门天体，顶部搜索框
 */
public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeContract.HomeView {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_order)
    View llOrder;
    @BindView(R.id.pager_order)
    ViewPager pagerOrder;
    @BindView(R.id.recycle_observatory)
    RecyclerView recycleObservatory;
    @BindView(R.id.recycle_information)
    RecyclerView recycleInformation;
    @BindView(R.id.recycle_aster)
    RecyclerView recycleAster;

    /**
     * Starts empty and is replaced by each response that has banners; positions from banner clicks
     * index into it.
     */
    private List<HomeEntity.BannerBean> bannerList = new ArrayList<>();
    private HomeObservatoryAdapter observatoryAdapter;
    private InformationAdapter informationAdapter;
    private AsterAdapter asterAdapter;

    @Override
    protected int createLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void initViews() {
        banner.setImageLoader(new GlideImageLoader());
        // 有链接的轮播图打开网页，url 为空的没有链接
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                String url = bannerList.get(position).url;
                if (url != null && !url.isEmpty()) {
                    ComWebActivity.start(getContext(), url, true);
                }
            }
        });
        // Keeps up to three order pages on each side of the current one created while swiping,
        // rather than destroyed.
        pagerOrder.setOffscreenPageLimit(3);
        // false keeps the normal child drawing order while VpTranform transforms each page as it
        // scrolls.
        pagerOrder.setPageTransformer(false, new VpTranform());

        observatoryAdapter = new HomeObservatoryAdapter(getContext());
        setList(recycleObservatory, observatoryAdapter, LinearLayoutManager.HORIZONTAL);
        observatoryAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // Each detail screen gets its id under its own key: "id" here, "inForId" for
                // information and "aster_id" for celestial bodies.
                bundle.putInt("id", observatoryAdapter.getItem(position).id);
                startActivity(ObservatoryDetailActivity.class, bundle);
            }
        });
        informationAdapter = new InformationAdapter(getContext());
        setList(recycleInformation, informationAdapter, LinearLayoutManager.VERTICAL);
        informationAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("inForId", informationAdapter.getItem(position).id);
                startActivity(InForDetailActivity.class, bundle);
            }
        });
        asterAdapter = new AsterAdapter(getContext());
        setList(recycleAster, asterAdapter, LinearLayoutManager.HORIZONTAL);
        asterAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("aster_id", asterAdapter.getItem(position).id);
                startActivity(AsterDetailActivity.class, bundle);
            }
        });
    }

    /**
     * Shared setup for the three lists: a non-reversed LinearLayoutManager in the given
     * orientation, then nested scrolling turned off so the list takes no part in its parent's
     * nested scroll, then the adapter.
     */
    private void setList(RecyclerView recyclerView, RecyclerView.Adapter adapter, int orientation) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), orientation, false));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The stored user's id is the only input to the home request.
        mPresenter.getHomeData(UserHelper.getUserInfo(getContext()).id);
    }

    @OnClick(R.id.tv_search)
    public void search() {
        startActivity(SearchActivity.class);
    }

    /**
     * The cast assumes the fragment sits in MainActivity; any other host throws
     * ClassCastException.
     */
    @OnClick(R.id.tv_more_information)
    public void moreInformation() {
        ((MainActivity) getActivity()).goToAllInformation();
    }

    @OnClick(R.id.tv_more_aster)
    public void moreAster() {
        startActivity(AsterActivity.class);
    }

    @Override
    public void getHomeDataSuccess(HomeEntity data) {
        // A response without banners leaves the previous banner images and bannerList in place.
        if (data.banner != null) {
            bannerList = data.banner;
            // Image i is bannerList[i].src, e.g. three banners give three image urls in the same
            // order, so click position i maps back to bannerList[i].
            List<String> images = new ArrayList<>();
            for (HomeEntity.BannerBean bean : bannerList) {
                images.add(bean.src);
            }
            banner.setImages(images);
            // start is called after setImages so the banner runs with the new images.
            banner.start();
        }
        // 未登录或没有订单时不显示订单栏
        if (data.order != null && !data.order.isEmpty()) {
            llOrder.setVisibility(View.VISIBLE);
            // Each response sets a new adapter built on data.order, so the pager shows the latest
            // orders.
            pagerOrder.setAdapter(new MainOrderAdapter<HomeEntity.OrderBean>(getContext(), R.layout.item_home_order, data.order) {
                @Override
                public void bindView(View view, HomeEntity.OrderBean order, int position) {
                    GlideUtils.getInstance().loadImage(getContext(), view.findViewById(R.id.image_order), order.target_src);
                    ((TextView) view.findViewById(R.id.tv_order_name)).setText(order.target_name);
                    ((TextView) view.findViewById(R.id.tv_order_time)).setText(order.view_time);
                    ((TextView) view.findViewById(R.id.tv_order_status)).setText(order.status_name);
                }
            });
        } else {
            // Hiding the whole row also hides an order pager left over from an earlier response.
            llOrder.setVisibility(View.GONE);
        }
        // The three lists are replaced outright on every response, not appended to.
        observatoryAdapter.replaceAll(data.observatory);
        informationAdapter.replaceAll(data.information);
        asterAdapter.replaceAll(data.celestial_body);
    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
    }
}

/*
 * Pages a list of orders for a ViewPager, inflating one layout per page and leaving the page
 * contents to subclasses through bindView. instantiateItem gets a view, adds it to the container,
 * wires a tap that opens OrderDetailActivity with the order's id, and then binds the data;
 * destroyItem removes that same view. The page view itself serves as the key object, which
 * isViewFromObject checks by identity.
 */
package com.ap.astronomy.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.collection.LruCache;
import androidx.viewpager.widget.PagerAdapter;

import com.ap.astronomy.entity.HomeEntity;
import com.ap.astronomy.ui.orderdetail.view.OrderDetailActivity;

import java.util.List;

/**
 * 描述：首页订单Adapter
 */
public abstract class MainOrderAdapter<T> extends PagerAdapter {

    private List<T> dataList;
    private int converId;
    private LayoutInflater layoutInflater;
    private LruCache<Integer, View> viewCache;
    private Context mContext;

    public MainOrderAdapter(Context context, @LayoutRes int converId, List<T> dataList) {
        this.mContext = context;
        this.dataList = dataList;
        this.converId = converId;
        this.layoutInflater = LayoutInflater.from(context);
        // Holds up to 20 views keyed by page position; getView looks pages up here.
        viewCache = new LruCache<>(20);
    }

    @Override
    public int getCount() {
        // The page count follows the list passed to the constructor, so changes to that list must
        // be followed by notifyDataSetChanged.
        return dataList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View convertView = getView(container, position);
        container.addView(convertView);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast means T must be HomeEntity.OrderBean; a list of any other type throws
                // when a page is tapped.
                HomeEntity.OrderBean orderBean = (HomeEntity.OrderBean) dataList.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("order_id", orderBean.id);
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        bindView(convertView, dataList.get(position), position);
        return convertView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the page view that instantiateItem added, so that view is removed.
        container.removeView((View) object);

    }

    /**
     * Returns the cached view for the position if there is one, otherwise inflates a fresh view
     * without attaching it, because instantiateItem adds it. The tag records the position.
     */
    public View getView(ViewGroup viewGroup, int position) {
        View view = viewCache.get(position);
        if (view == null) {
            view = layoutInflater.inflate(converId, viewGroup, false);
        }
        view.setTag(position);
        return view;
    }


    public abstract void bindView(View view, T object, int position);
}

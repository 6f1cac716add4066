/*
 * Fills a fixed-layout order row with the status label, order number, name, view time, real price
 * and image, without using order_status to decide what is shown. Four tap targets are wired per
 * row: three go to an OrderListener that may be set at any time, and the row container goes to the
 * inherited item click listener. Every callback gets the row's bound position and is skipped when
 * its listener is null.
 */
package com.ap.astronomy.adapter;

import android.content.Context;
import android.view.View;

import com.ap.astronomy.R;
import com.ap.astronomy.base.adapter.BaseAdapterHelper;
import com.ap.astronomy.base.adapter.CommRecyclerAdapter;
import com.ap.astronomy.entity.OrderAllEntity;
import com.ap.astronomy.listener.OrderListener;

/**
 * Fixed-layout adapter for one status, using item_order_after. Its buttons match status 7 in
 * OrderAllAdapter: look order, cancel after-sales, reorder and the row tap.
 */
public class OrderFailAdapter extends CommRecyclerAdapter<OrderAllEntity> {
    private Context mContext;
    private OrderListener orderListener;

    public OrderFailAdapter(Context context) {
        super(context, R.layout.item_order_after);
        mContext = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, OrderAllEntity item, int position) {
        helper.setText(R.id.tv_order_number, item.order_no);
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_time, item.view_time);
        helper.setText(R.id.tv_price, item.real_price);
        helper.setImageUri(R.id.image, item.src);
        helper.setText(R.id.tv_order_status_name, item.order_status_name);
        // Look order and cancel apply are the after-sales actions this layout adds; they map to
        // lookOrder and cancelApply on the listener.
        helper.setOnClickListener(R.id.tv_look_order, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) {
                    orderListener.lookOrder(position);
                }
            }
        });
        helper.setOnClickListener(R.id.tv_cancel_after, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) {
                    orderListener.cancelApply(position);
                }
            }
        });
        // The row tap uses the inherited item click listener, so it works even when no
        // OrderListener has been set.
        helper.setOnClickListener(R.id.ll_order, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        helper.setOnClickListener(R.id.tv_yue, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) {
                    orderListener.againOrder(position);
                }
            }
        });
    }

    /**
     * Read on every click, so it can be set before or after the list is filled.
     */
    public void setOrderListener(OrderListener orderListener) {
        this.orderListener = orderListener;
    }
}

/*
 * Binds each order's status label, number, name, view time, real price and image into a row with a
 * fixed layout, so an item's order_status never changes which buttons appear. Button taps are
 * routed to an OrderListener and the row tap to the inherited item click listener, each with the
 * position the row was bound with.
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
 * Fixed-layout adapter for one status, using item_order_complete. Its buttons match status 5 in
 * OrderAllAdapter: delete, after-sales, reorder and the row tap.
 */
public class OrderCompleteAdapter extends CommRecyclerAdapter<OrderAllEntity> {
    private Context mContext;
    /**
     * Null until setOrderListener is called. Each click handler reads it at that moment, so taps
     * with no listener set are ignored.
     */
    private OrderListener orderListener;

    public OrderCompleteAdapter(Context context) {
        super(context, R.layout.item_order_complete);
        mContext = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, OrderAllEntity item, int position) {
        helper.setText(R.id.tv_order_status_name, item.order_status_name);

        helper.setText(R.id.tv_order_number, item.order_no);
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_time, item.view_time);
        helper.setText(R.id.tv_price, item.real_price);

        helper.setImageUri(R.id.image, item.src);

        // Delete and after-sales are the actions specific to this layout. Reorder on tv_yue below
        // is also wired by the other order adapters except the paid one.
        helper.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) {
                    orderListener.deleteOrder(position);
                }
            }
        });
        helper.setOnClickListener(R.id.tv_after, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) {
                    orderListener.applyAfter(position);
                }
            }
        });

        // The row tap goes to the inherited item listener, not to OrderListener, so it has to be
        // registered separately on the adapter.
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
     * Replaces any earlier listener; rows already bound use the new one on their next tap.
     */
    public void setOrderListener(OrderListener orderListener) {
        this.orderListener = orderListener;
    }
}

/*
 * Shows orders in the fixed item_order_sub layout, which OrderAllAdapter uses for status 1. It
 * fills the status label, number, name, view time, price and image. The change, cancel and reorder
 * buttons go to an OrderListener and the row container to the inherited item click listener, all
 * passing the position captured at bind time.
 */
package com.ap.astronomy.adapter;

import android.content.Context;
import android.view.View;

import com.ap.astronomy.R;
import com.ap.astronomy.base.adapter.BaseAdapterHelper;
import com.ap.astronomy.base.adapter.CommRecyclerAdapter;
import com.ap.astronomy.entity.OrderAllEntity;
import com.ap.astronomy.listener.OrderListener;

public class OrderSubAdapter extends CommRecyclerAdapter<OrderAllEntity> {
    private OrderListener orderListener;

    public OrderSubAdapter(Context context) {
        super(context, R.layout.item_order_sub);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, OrderAllEntity item, int position) {
        helper.setText(R.id.tv_order_status_name, item.order_status_name);

        helper.setText(R.id.tv_order_number, item.order_no);
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_time, item.view_time);

        helper.setText(R.id.tv_price, item.real_price);

        helper.setImageUri(R.id.image, item.src);


        // Changing the booking is reported through changeSub.
        helper.setOnClickListener(R.id.tv_change_sub, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) {
                    orderListener.changeSub(position);
                }
            }
        });
        // This is the same view id as the cancel button in the paid layout, but this adapter
        // reports cancelSub, not cancelPaid.
        helper.setOnClickListener(R.id.tv_cancel_sub, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) {
                    orderListener.cancelSub(position);
                }
            }
        });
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
     * Read on every click, so it can be set after the list is shown; null leaves the three buttons
     * inert.
     */
    public void setOrderListener(OrderListener orderListener) {
        this.orderListener = orderListener;
    }
}

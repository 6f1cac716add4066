/*
 * Lists orders in the fixed item_order_cancel layout whatever each item's order_status is, filling
 * the shared order text fields and image. Delete and reorder go through an OrderListener set with
 * setOrderListener, and a row tap goes through the inherited item click listener. This matches
 * what OrderAllAdapter wires for status 6, plus its reorder button.
 */
package com.ap.astronomy.adapter;

import android.content.Context;
import android.view.View;

import com.ap.astronomy.R;
import com.ap.astronomy.base.adapter.BaseAdapterHelper;
import com.ap.astronomy.base.adapter.CommRecyclerAdapter;
import com.ap.astronomy.entity.OrderAllEntity;
import com.ap.astronomy.listener.OrderListener;

public class OrderCloseAdapter extends CommRecyclerAdapter<OrderAllEntity> {
    private OrderListener orderListener;

    public OrderCloseAdapter(Context context) {
        super(context, R.layout.item_order_cancel);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, OrderAllEntity item, int position) {
        helper.setText(R.id.tv_order_number, item.order_no);
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_time, item.view_time);
        helper.setText(R.id.tv_order_status_name, item.order_status_name);
        helper.setText(R.id.tv_price, item.real_price);

        helper.setImageUri(R.id.image, item.src);
        // Every button checks the listener at click time, so taps made before setOrderListener is
        // called are dropped.
        helper.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) {
                    orderListener.deleteOrder(position);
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
        // Reorder reports the same bound position as delete; the listener resolves which order
        // that is.
        helper.setOnClickListener(R.id.tv_yue, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) {
                    orderListener.againOrder(position);
                }
            }
        });
    }

    public void setOrderListener(OrderListener orderListener) {
        this.orderListener = orderListener;
    }
}

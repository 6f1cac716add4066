/*
 * Shows orders in the fixed item_order_paid layout, the one OrderAllAdapter uses for status 0, and
 * binds the shared order fields and image. Unlike the other order adapters, it wires no tv_yue
 * reorder button, which matches OrderAllAdapter skipping reorder for status 0.
 */
package com.ap.astronomy.adapter;

import android.content.Context;
import android.view.View;

import com.ap.astronomy.R;
import com.ap.astronomy.base.adapter.BaseAdapterHelper;
import com.ap.astronomy.base.adapter.CommRecyclerAdapter;
import com.ap.astronomy.entity.OrderAllEntity;
import com.ap.astronomy.listener.OrderListener;

public class OrderPaidAdapter extends CommRecyclerAdapter<OrderAllEntity> {
    private OrderListener orderListener;
    public OrderPaidAdapter(Context context) {
        super(context, R.layout.item_order_paid);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, OrderAllEntity item, int position) {
        helper.setText(R.id.tv_order_status_name, item.order_status_name);

        helper.setText(R.id.tv_order_number, item.order_no);
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_time, item.view_time);
        helper.setText(R.id.tv_price, item.real_price);

        helper.setImageUri(R.id.image, item.src);


        // Here tv_cancel_sub calls cancelPaid, while OrderSubAdapter binds the same id to
        // cancelSub. The meaning of this button therefore depends on which adapter binds it.
        helper.setOnClickListener(R.id.tv_cancel_sub, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) {
                    orderListener.cancelPaid(position);
                }
            }
        });
        helper.setOnClickListener(R.id.tv_paid, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) {
                    orderListener.paid(position);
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
    }

    /**
     * Null leaves the cancel and pay buttons inert; the field is read at each click.
     */
    public void setOrderListener(OrderListener orderListener) {
        this.orderListener = orderListener;
    }
}

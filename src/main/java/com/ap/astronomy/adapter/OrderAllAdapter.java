/*
 * Shows orders of every status in one list by choosing a row layout per item from its
 * order_status, then wiring only the buttons that layout carries. getLayoutResId picks the layout
 * and onUpdate repeats the same status tests, so the two must stay in step: a status given a new
 * layout in one needs matching button bindings in the other. Button taps go to an OrderListener
 * held in a field, and the row tap goes to the inherited item click listener. Each callback
 * receives the position the row was bound with.
 */
package com.ap.astronomy.adapter;

import android.content.Context;
import android.view.View;

import com.ap.astronomy.R;
import com.ap.astronomy.base.adapter.BaseAdapterHelper;
import com.ap.astronomy.base.adapter.CommRecyclerAdapter;
import com.ap.astronomy.entity.OrderAllEntity;
import com.ap.astronomy.listener.OrderListener;

public class OrderAllAdapter extends CommRecyclerAdapter<OrderAllEntity> {
    private Context mContext;
    private OrderListener orderListener;

    public OrderAllAdapter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Maps statuses 0, 1, 2, 5, 6 and 7 to the paid, sub, look, complete, cancel and after
     * layouts. Any other value, for example 3, 4 or a negative number, falls through to the
     * complete layout rather than failing.
     */
    @Override
    public int getLayoutResId(OrderAllEntity item, int pos) {
        if (item.order_status == 0) {
            return R.layout.item_order_paid;
        } else if (item.order_status == 1) {
            return R.layout.item_order_sub;
        } else if (item.order_status == 2) {
            return R.layout.item_order_look;
        } else if (item.order_status == 5) {
            return R.layout.item_order_complete;
        } else if (item.order_status == 6) {
            return R.layout.item_order_cancel;
        } else if (item.order_status == 7) {
            return R.layout.item_order_after;
        }
        return R.layout.item_order_complete;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, OrderAllEntity item, int position) {
        helper.setText(R.id.tv_order_number, item.order_no);
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_time, item.view_time);
        helper.setText(R.id.tv_price, item.real_price);

        helper.setImageUri(R.id.image, item.src);
        helper.setText(R.id.tv_order_status_name, item.order_status_name);

        // Each branch binds only the buttons found in that status's layout. A status missing from
        // this chain gets the fallback complete layout, and is bound as the complete branch.
        if (item.order_status == 0) {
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

        } else if (item.order_status == 1) {
            helper.setOnClickListener(R.id.tv_change_sub, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderListener != null) {
                        orderListener.changeSub(position);
                    }
                }
            });
            helper.setOnClickListener(R.id.tv_cancel_sub, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderListener != null) {
                        orderListener.cancelSub(position);
                    }
                }
            });
        } else if (item.order_status == 2) {
            helper.setOnClickListener(R.id.tv_look, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderListener != null) {
                        orderListener.goLook(position);
                    }
                }
            });
        } else if (getLayoutResId(item, position) == R.layout.item_order_complete) {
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
        } else if (item.order_status == 6) {
            helper.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderListener != null) {
                        orderListener.deleteOrder(position);
                    }
                }
            });
        } else if (item.order_status == 7) {
            // After-sales orders offer viewing the order and withdrawing the application, through
            // lookOrder and cancelApply.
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
        }

        // Reorder is wired for every status except 0, including unmapped statuses that use the
        // complete layout. Status 0 rows get no tv_yue listener from this adapter.
        if (item.order_status != 0) {
            helper.setOnClickListener(R.id.tv_yue, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderListener != null) {
                        orderListener.againOrder(position);
                    }
                }
            });
        }
        // The row container tap is bound for every status, after the status-specific buttons.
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
     * Can be set at any time, because each button reads the field when clicked. With none set, the
     * buttons do nothing.
     */
    public void setOrderListener(OrderListener orderListener) {
        this.orderListener = orderListener;
    }
}

/*
 * Binds the recyclerView field of OrderPaidFragment to its layout's CommRecyclerView, and clears
 * it again in unbind.
 */
package com.ap.astronomy.ui.order.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.recycler.CommRecyclerView;

public class OrderPaidFragment_ViewBinding implements Unbinder {
  private OrderPaidFragment target;

  public OrderPaidFragment_ViewBinding(OrderPaidFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_order_paid, "field 'recyclerView'", CommRecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderPaidFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line, unbind cannot run again without throwing, since target is gone.
    this.target = null;

    target.recyclerView = null;
  }
}

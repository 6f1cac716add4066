/*
 * Looks up OrderCompleteFragment's CommRecyclerView in the source view and stores it in
 * recyclerView. unbind nulls that field again.
 */
package com.ap.astronomy.ui.order.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.recycler.CommRecyclerView;

public class OrderCompleteFragment_ViewBinding implements Unbinder {
  private OrderCompleteFragment target;

  public OrderCompleteFragment_ViewBinding(OrderCompleteFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_order_complete, "field 'recyclerView'", CommRecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderCompleteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The null target marks the binding as released, and any further unbind call throws
    // IllegalStateException.
    this.target = null;

    target.recyclerView = null;
  }
}

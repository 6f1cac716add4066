/*
 * Binds OrderAllFragment's recyclerView field to the CommRecyclerView in its layout, and unbind
 * releases that field again.
 */
package com.ap.astronomy.ui.order.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.recycler.CommRecyclerView;

public class OrderAllFragment_ViewBinding implements Unbinder {
  private OrderAllFragment target;

  public OrderAllFragment_ViewBinding(OrderAllFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_order_all, "field 'recyclerView'", CommRecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target becomes null before the field is cleared, so this binding can be undone only once.
    this.target = null;

    target.recyclerView = null;
  }
}

/*
 * Stores the CommRecyclerView found in OrderFailFragment's source view in its recyclerView field,
 * and removes it on unbind.
 */
package com.ap.astronomy.ui.order.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.recycler.CommRecyclerView;

public class OrderFailFragment_ViewBinding implements Unbinder {
  private OrderFailFragment target;

  public OrderFailFragment_ViewBinding(OrderFailFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_order_after, "field 'recyclerView'", CommRecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderFailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // unbind works only once: the cleared target makes a second call throw.
    this.target = null;

    target.recyclerView = null;
  }
}

/*
 * Looks up OrderActivity's tab layout and pager in the layout when bound, failing if either view
 * is absent, and clears both fields in unbind.
 */
package com.ap.astronomy.ui.order.view;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;

public class OrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderActivity target;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    // The window's decor view is the root searched for both views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    super(target, source);

    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator_order, "field 'indicator'", XTabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager_order, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    OrderActivity target = this.target;
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.indicator = null;
    target.pager = null;

    super.unbind();
  }
}

/*
 * ButterKnife binding for OrderDetailActivity. The constructors look up ll_reason and tv_reason in
 * the given view, using the window decor view by default, and fail if either is missing or has the
 * wrong type. unbind nulls both fields, then lets the base binding clear its own.
 */
package com.ap.astronomy.ui.orderdetail.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;

public class OrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderDetailActivity target;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.llReason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'llReason'", LinearLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llReason = null;
    target.tvReason = null;

    super.unbind();
  }
}

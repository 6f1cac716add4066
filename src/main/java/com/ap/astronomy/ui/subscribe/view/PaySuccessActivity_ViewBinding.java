/*
 * Wires PaySuccessActivity's two buttons to debounced click listeners: the order button calls
 * toOrder() and the finish button calls close(). unbind() detaches both once and then hands over
 * to the base binding.
 */
package com.ap.astronomy.ui.subscribe.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;

public class PaySuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PaySuccessActivity target;

  private View viewTvOrder;

  private View viewTvFinish;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Searches the ids in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'toOrder'");
    viewTvOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'close'");
    viewTvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    // unbind() runs once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The activity has no bound fields here, so only the listeners need clearing.
    viewTvOrder.setOnClickListener(null);
    viewTvOrder = null;
    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;

    super.unbind();
  }
}

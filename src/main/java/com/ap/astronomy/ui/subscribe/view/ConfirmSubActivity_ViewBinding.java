/*
 * Connects ConfirmSubActivity to its layout. The constructor looks up twelve views by id and
 * stores them in the activity's fields, then wires two debounced click listeners: the pay button
 * calls pay() and the coupon row calls chooseCoupon(). unbind() reverses all of this and may run
 * only once per binding. The base binding is set up first and torn down last, so its own views
 * stay valid while this class works.
 */
package com.ap.astronomy.ui.subscribe.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;

public class ConfirmSubActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind(); null afterwards marks the binding as spent.
   */
  private ConfirmSubActivity target;

  /**
   * Kept only so unbind() can detach the pay listener.
   */
  private View viewTvPay;

  private View viewLlCoupon;

  @UiThread
  public ConfirmSubActivity_ViewBinding(ConfirmSubActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole content of the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmSubActivity_ViewBinding(final ConfirmSubActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another type, so a layout edit fails here rather than later.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvObservatory = Utils.findRequiredViewAsType(source, R.id.tv_observatory, "field 'tvObservatory'", TextView.class);
    target.tvTelescope = Utils.findRequiredViewAsType(source, R.id.tv_telescope, "field 'tvTelescope'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAster = Utils.findRequiredViewAsType(source, R.id.tv_aster, "field 'tvAster'", TextView.class);
    target.tvAuto = Utils.findRequiredViewAsType(source, R.id.tv_auto, "field 'tvAuto'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_parameter, "field 'recyclerView'", RecyclerView.class);
    target.llAster = Utils.findRequiredViewAsType(source, R.id.ll_aster, "field 'llAster'", LinearLayout.class);
    target.llMajor = Utils.findRequiredViewAsType(source, R.id.ll_major, "field 'llMajor'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'pay'");
    viewTvPay = view;
    // The listener holds the final target, which is why unbind() must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'chooseCoupon'");
    viewLlCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCoupon();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmSubActivity target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNo = null;
    target.tvObservatory = null;
    target.tvTelescope = null;
    target.tvTime = null;
    target.tvAster = null;
    target.tvAuto = null;
    target.tvCoupon = null;
    target.tvPrice = null;
    target.tvState = null;
    target.recyclerView = null;
    target.llAster = null;
    target.llMajor = null;

    // Detaching the listeners drops the views' references to the activity.
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
    viewLlCoupon.setOnClickListener(null);
    viewLlCoupon = null;

    super.unbind();
  }
}

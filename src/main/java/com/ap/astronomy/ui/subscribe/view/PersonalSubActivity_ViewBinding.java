/*
 * Connects PersonalSubActivity to its layout. Seven views found by id fill the activity's fields,
 * and five debounced click listeners send taps on the submit button and the aster, observatory,
 * telescope and time rows to the matching activity methods. Each listener keeps the target, so
 * unbind() must clear the fields and detach every listener; it runs once and calls the base unbind
 * last.
 */
package com.ap.astronomy.ui.subscribe.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;

public class PersonalSubActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind(); null marks a spent binding.
   */
  private PersonalSubActivity target;

  /**
   * The five view fields exist only so unbind() can remove their listeners.
   */
  private View viewTvSub;

  private View viewLlAster;

  private View viewLlObservatory;

  private View viewLlTelescope;

  private View viewLlTime;

  @UiThread
  public PersonalSubActivity_ViewBinding(PersonalSubActivity target) {
    // Uses the decor view as the search root, covering the activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalSubActivity_ViewBinding(final PersonalSubActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id, or a view of another type, throws here with the field name in the message.
    target.tvAster = Utils.findRequiredViewAsType(source, R.id.tv_aster, "field 'tvAster'", TextView.class);
    target.tvObservatory = Utils.findRequiredViewAsType(source, R.id.tv_observatory, "field 'tvObservatory'", TextView.class);
    target.tvTelescope = Utils.findRequiredViewAsType(source, R.id.tv_telescope, "field 'tvTelescope'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.flCalendar = Utils.findRequiredViewAsType(source, R.id.fl_calendar, "field 'flCalendar'", FrameLayout.class);
    // From here on, view is reused for each clickable row; the field copy keeps each one reachable
    // for unbind().
    view = Utils.findRequiredView(source, R.id.tv_sub, "method 'sub'");
    viewTvSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sub();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aster, "method 'chooseAster'");
    viewLlAster = view;
    // A tap that arrives before the debouncing listener re-enables itself is dropped, so a fast
    // double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAster();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_observatory, "method 'chooseObservatory'");
    viewLlObservatory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseObservatory();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_telescope, "method 'chooseTelescope'");
    viewLlTelescope = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseTelescope();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'chooseTime'");
    viewLlTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseTime();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalSubActivity target = this.target;
    // A second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAster = null;
    target.tvObservatory = null;
    target.tvTelescope = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.tvCoupon = null;
    target.flCalendar = null;

    viewTvSub.setOnClickListener(null);
    viewTvSub = null;
    viewLlAster.setOnClickListener(null);
    viewLlAster = null;
    viewLlObservatory.setOnClickListener(null);
    viewLlObservatory = null;
    viewLlTelescope.setOnClickListener(null);
    viewLlTelescope = null;
    viewLlTime.setOnClickListener(null);
    viewLlTime = null;

    // Base teardown goes last, after this class is done with its own views.
    super.unbind();
  }
}

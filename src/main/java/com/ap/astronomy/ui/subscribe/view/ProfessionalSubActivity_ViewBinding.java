/*
 * Binds a ProfessionalSubActivity to its layout. The constructor finds each required view under
 * the source root, stores the typed views in the activity's fields, and attaches debounced click
 * listeners that call the activity's handlers. Every clickable view is also kept in a private
 * field so that unbind can remove its listener. unbind may run only once: it nulls the activity's
 * view fields, detaches every listener and then clears the base binding.
 */
package com.ap.astronomy.ui.subscribe.view;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;
import com.ap.astronomy.widgets.ShowTelescopeTimeView;

public class ProfessionalSubActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind. A null value here marks the bindings as already
   * cleared.
   */
  private ProfessionalSubActivity target;

  /**
   * This field and the seven like it below exist only so that unbind can remove the click listener
   * that was set on each view.
   */
  private View viewTvYes;

  private View viewTvNo;

  private View viewTvSub;

  private View viewLlObservatory;

  private View viewLlTelescope;

  private View viewLlStart;

  private View viewLlDuration;

  private View viewTvAdd;

  @UiThread
  public ProfessionalSubActivity_ViewBinding(ProfessionalSubActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfessionalSubActivity_ViewBinding(final ProfessionalSubActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView. The quoted
    // text names the field in that error.
    target.tvObservatory = Utils.findRequiredViewAsType(source, R.id.tv_observatory, "field 'tvObservatory'", TextView.class);
    target.tvTelescope = Utils.findRequiredViewAsType(source, R.id.tv_telescope, "field 'tvTelescope'", TextView.class);
    target.tvTimeZone = Utils.findRequiredViewAsType(source, R.id.tv_time_zone, "field 'tvTimeZone'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    // tv_yes is both a field and a click target. It is found once as a plain View, cast to
    // CheckedTextView for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_yes, "field 'tvYes' and method 'autoYes'");
    target.tvYes = Utils.castView(view, R.id.tv_yes, "field 'tvYes'", CheckedTextView.class);
    viewTvYes = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks until its shared re-enable task runs,
    // so a fast double tap calls autoYes only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.autoYes();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no, "field 'tvNo' and method 'autoNo'");
    target.tvNo = Utils.castView(view, R.id.tv_no, "field 'tvNo'", CheckedTextView.class);
    viewTvNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.autoNo();
      }
    });
    target.showView = Utils.findRequiredViewAsType(source, R.id.show_view, "field 'showView'", ShowTelescopeTimeView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_target, "field 'recyclerView'", RecyclerView.class);
    target.flCalendar = Utils.findRequiredViewAsType(source, R.id.fl_calendar, "field 'flCalendar'", FrameLayout.class);
    // tv_sub has no field on the activity. Only its listener is bound, and the view is kept solely
    // so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_sub, "method 'sub'");
    viewTvSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sub();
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
    view = Utils.findRequiredView(source, R.id.ll_start, "method 'chooseStart'");
    viewLlStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseStart();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_duration, "method 'chooseDuration'");
    viewLlDuration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseDuration();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'addTarget'");
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTarget();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local and clears the field first, so a second unbind call hits the
    // null check.
    ProfessionalSubActivity target = this.target;
    // A repeated unbind fails here instead of touching views whose listeners are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvObservatory = null;
    target.tvTelescope = null;
    target.tvTimeZone = null;
    target.tvDate = null;
    target.tvStart = null;
    target.tvDuration = null;
    target.tvPrice = null;
    target.tvCoupon = null;
    target.tvYes = null;
    target.tvNo = null;
    target.showView = null;
    target.recyclerView = null;
    target.flCalendar = null;

    // The anonymous listeners capture the activity. Removing them stops a view that outlives the
    // screen from keeping the activity reachable.
    viewTvYes.setOnClickListener(null);
    viewTvYes = null;
    viewTvNo.setOnClickListener(null);
    viewTvNo = null;
    viewTvSub.setOnClickListener(null);
    viewTvSub = null;
    viewLlObservatory.setOnClickListener(null);
    viewLlObservatory = null;
    viewLlTelescope.setOnClickListener(null);
    viewLlTelescope = null;
    viewLlStart.setOnClickListener(null);
    viewLlStart = null;
    viewLlDuration.setOnClickListener(null);
    viewLlDuration = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;

    // The base binding is cleared last, after this class has released its own views.
    super.unbind();
  }
}

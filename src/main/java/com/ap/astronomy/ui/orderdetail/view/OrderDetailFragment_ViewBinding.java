/*
 * ButterKnife binding for OrderDetailFragment. The constructor looks up each bound id in the given
 * root view and assigns it to the fragment's field, failing if a view is missing or has the wrong
 * type. tv_detail is found once and used twice: as the tvGcJd field, and as the click source that
 * calls detail() through a DebouncingOnClickListener. unbind clears every field, removes that
 * listener, and may run only once.
 */
package com.ap.astronomy.ui.orderdetail.view;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.recycler.CommRecyclerView;

public class OrderDetailFragment_ViewBinding implements Unbinder {
  private OrderDetailFragment target;

  /**
   * Held apart from target.tvGcJd so that unbind can still remove the listener after that field
   * has been nulled.
   */
  private View tvDetailView;

  public OrderDetailFragment_ViewBinding(final OrderDetailFragment target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAster = Utils.findRequiredViewAsType(source, R.id.tv_aster, "field 'tvAster'", TextView.class);
    target.llAster = Utils.findRequiredViewAsType(source, R.id.ll_aster, "field 'llAster'", LinearLayout.class);
    target.tvTelescope = Utils.findRequiredViewAsType(source, R.id.tv_telescope, "field 'tvTelescope'", TextView.class);
    target.tvObservationTime = Utils.findRequiredViewAsType(source, R.id.tv_observation_time, "field 'tvObservationTime'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderOfTime = Utils.findRequiredViewAsType(source, R.id.tv_order_of_time, "field 'tvOrderOfTime'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_parameter, "field 'recyclerView'", CommRecyclerView.class);
    target.tvYes = Utils.findRequiredViewAsType(source, R.id.tv_yes, "field 'tvYes'", CheckedTextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", CheckedTextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.llAuto = Utils.findRequiredViewAsType(source, R.id.ll_auto, "field 'llAuto'", LinearLayout.class);
    // view_tab and view_auto are fields of type View, so no type check is made for them.
    target.viewTab = Utils.findRequiredView(source, R.id.view_tab, "field 'viewTab'");
    target.viewAuto = Utils.findRequiredView(source, R.id.view_auto, "field 'viewAuto'");
    // The description names both the field and the method, so a lookup failure reports both uses
    // of tv_detail.
    View view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvGcJd' and method 'detail'");
    target.tvGcJd = Utils.castView(view, R.id.tv_detail, "field 'tvGcJd'", TextView.class);
    tvDetailView = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap does not run detail()
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detail();
      }
    });
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailFragment target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAster = null;
    target.llAster = null;
    target.tvTelescope = null;
    target.tvObservationTime = null;
    target.tvOrderNum = null;
    target.tvOrderOfTime = null;
    target.recyclerView = null;
    target.tvYes = null;
    target.tvNo = null;
    target.tv1 = null;
    target.llTab = null;
    target.llAuto = null;
    target.viewTab = null;
    target.viewAuto = null;
    target.tvGcJd = null;
    target.llFilter = null;

    // Removing the listener drops the view's reference back to the fragment once its fields are
    // cleared.
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
  }
}

/*
 * Connects FoundFragment to its layout by looking up the feed list and wiring the top bar and
 * floating button clicks to tolBar and sendFound. It keeps those two views so unbind can detach
 * their listeners. unbind may run only once, because a second call throws IllegalStateException.
 */
package com.ap.astronomy.ui.home.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.recycler.CommRecyclerView;

public class FoundFragment_ViewBinding implements Unbinder {
  private FoundFragment target;

  private View topBarView;
  private View floatBtnView;

  public FoundFragment_ViewBinding(final FoundFragment target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing from source, and the text passed names
    // the field or method it was for.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_found, "field 'recyclerView'", CommRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.top_bar, "method 'tolBar'");
    topBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tolBar();
      }
    });
    view = Utils.findRequiredView(source, R.id.float_btn, "method 'sendFound'");
    floatBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendFound();
      }
    });
  }

  @Override
  public void unbind() {
    FoundFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before releasing the views makes any repeated unbind hit the exception
    // above.
    this.target = null;

    target.recyclerView = null;

    topBarView.setOnClickListener(null);
    topBarView = null;
    floatBtnView.setOnClickListener(null);
    floatBtnView = null;
  }
}

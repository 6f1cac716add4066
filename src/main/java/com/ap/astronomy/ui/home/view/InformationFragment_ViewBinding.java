package com.ap.astronomy.ui.home.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.recycler.CommRecyclerView;

/**
 * Binds only recyclerView. unbind nulls it, and a second unbind throws IllegalStateException.
 */
public class InformationFragment_ViewBinding implements Unbinder {
  private InformationFragment target;

  public InformationFragment_ViewBinding(InformationFragment target, View source) {
    this.target = target;

    // Throws if recycle_information is missing from the layout or is not a CommRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_information, "field 'recyclerView'", CommRecyclerView.class);
  }

  @Override
  public void unbind() {
    InformationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

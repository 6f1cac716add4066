/*
 * Gives ScAsterFragment the CommRecyclerView from its source view as recyclerView, and drops that
 * reference when unbind is called.
 */
package com.ap.astronomy.ui.sc.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.recycler.CommRecyclerView;

public class ScAsterFragment_ViewBinding implements Unbinder {
  private ScAsterFragment target;

  public ScAsterFragment_ViewBinding(ScAsterFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_sc_aster, "field 'recyclerView'", CommRecyclerView.class);
  }

  @Override
  public void unbind() {
    ScAsterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so the binding can be released only once; a later
    // call throws.
    this.target = null;

    target.recyclerView = null;
  }
}

/*
 * Binds OrdinaryFragment's data list, the CommRecyclerView with id recycle_data, onto its
 * recyclerView field and clears it on unbind; a missing or mistyped view throws while binding, and
 * unbinding twice throws IllegalStateException.
 */
package com.ap.astronomy.ui.data;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.recycler.CommRecyclerView;

public class OrdinaryFragment_ViewBinding implements Unbinder {
  private OrdinaryFragment target;

  public OrdinaryFragment_ViewBinding(OrdinaryFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_data, "field 'recyclerView'", CommRecyclerView.class);
  }

  @Override
  public void unbind() {
    OrdinaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

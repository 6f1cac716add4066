/*
 * Binds MajorFragment's data list, the CommRecyclerView with id recycle_data, onto its
 * recyclerView field and clears that field on unbind; a missing view throws while binding, and a
 * second unbind throws IllegalStateException.
 */
package com.ap.astronomy.ui.data;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.recycler.CommRecyclerView;

public class MajorFragment_ViewBinding implements Unbinder {
  private MajorFragment target;

  public MajorFragment_ViewBinding(MajorFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_data, "field 'recyclerView'", CommRecyclerView.class);
  }

  @Override
  public void unbind() {
    MajorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

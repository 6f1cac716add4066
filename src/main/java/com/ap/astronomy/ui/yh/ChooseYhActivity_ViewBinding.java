/*
 * Binds ChooseYhActivity's recyclerView field to the view with id recycle_yh, and nulls it on
 * unbind. findRequiredViewAsType fails immediately if the layout lacks that view or it is not a
 * CommRecyclerView.
 */
package com.ap.astronomy.ui.yh;

import android.view.View;

import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;
import com.ap.astronomy.base.recycler.CommRecyclerView;

public class ChooseYhActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChooseYhActivity target;

  public ChooseYhActivity_ViewBinding(ChooseYhActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseYhActivity_ViewBinding(ChooseYhActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_yh, "field 'recyclerView'", CommRecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseYhActivity target = this.target;
    // Clearing target makes unbind callable once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}

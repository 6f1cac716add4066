/*
 * Binds ChooseObservatoryActivity's recyclerView to the required recycle_choose view, found by
 * default under the window's decor view. unbind clears that field and the target once, throws
 * IllegalStateException if it is called again, and then runs the base unbind.
 */
package com.ap.astronomy.ui.subscribe.view;

import android.view.View;

import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;
import com.ap.astronomy.base.recycler.CommRecyclerView;

public class ChooseObservatoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChooseObservatoryActivity target;

  public ChooseObservatoryActivity_ViewBinding(ChooseObservatoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseObservatoryActivity_ViewBinding(ChooseObservatoryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_choose, "field 'recyclerView'", CommRecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseObservatoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeat call fail the check above.
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}

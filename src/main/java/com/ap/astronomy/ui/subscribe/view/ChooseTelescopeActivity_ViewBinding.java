/*
 * Binds ChooseTelescopeActivity's recyclerView to the required recycle_telescope view, found by
 * default under the window's decor view. unbind clears that field and the target once, throws
 * IllegalStateException if it is called again, and then runs the base unbind.
 */
package com.ap.astronomy.ui.subscribe.view;

import android.view.View;

import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;
import com.ap.astronomy.base.recycler.CommRecyclerView;

public class ChooseTelescopeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChooseTelescopeActivity target;

  public ChooseTelescopeActivity_ViewBinding(ChooseTelescopeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseTelescopeActivity_ViewBinding(ChooseTelescopeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_telescope, "field 'recyclerView'", CommRecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseTelescopeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeat call fail the check above.
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}

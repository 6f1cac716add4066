/*
 * Binds MyActivity's recyclerView field to the view with id recycle_activity, and clears that
 * field again on unbind. The view is looked up under the window's decor view unless a source view
 * is passed in.
 */
package com.ap.astronomy.ui.myactivity;

import android.view.View;

import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;
import com.ap.astronomy.base.recycler.CommRecyclerView;

public class MyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyActivity target;

  public MyActivity_ViewBinding(MyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyActivity_ViewBinding(MyActivity target, View source) {
    super(target, source);

    this.target = target;

    // Butterknife's findRequiredViewAsType throws if the view is missing or is not a
    // CommRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_activity, "field 'recyclerView'", CommRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyActivity target = this.target;
    // The first unbind nulls target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}

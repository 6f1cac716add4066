/*
 * Binds the activity's single CommRecyclerView on construction and nulls it on unbind. The base
 * binding is set up first and cleared last.
 */
package com.ap.astronomy.ui.subscribe.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;
import com.ap.astronomy.base.recycler.CommRecyclerView;

public class TelescopeDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TelescopeDetailActivity target;

  @UiThread
  public TelescopeDetailActivity_ViewBinding(TelescopeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TelescopeDetailActivity_ViewBinding(TelescopeDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_telescope_detail, "field 'recyclerView'", CommRecyclerView.class);
  }

  @Override
  public void unbind() {
    TelescopeDetailActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}

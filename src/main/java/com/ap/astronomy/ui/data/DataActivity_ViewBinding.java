/*
 * Binds the data screen's tab bar and view pager onto DataActivity, and unbind() clears them
 * before calling the base unbind. Both views are required, so a missing id or wrong type fails
 * while binding. A second unbind() throws.
 */
package com.ap.astronomy.ui.data;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;

public class DataActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DataActivity target;

  @UiThread
  public DataActivity_ViewBinding(DataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataActivity_ViewBinding(DataActivity target, View source) {
    super(target, source);

    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator_order, "field 'indicator'", XTabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager_order, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DataActivity target = this.target;
    // The null target works as the "already cleared" flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.pager = null;

    super.unbind();
  }
}

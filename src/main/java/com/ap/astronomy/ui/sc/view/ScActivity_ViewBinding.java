/*
 * Connects ScActivity's rg field to the rg_sc view, failing at bind time if the layout lacks it.
 * On unbind it clears the field before the base binding clears its own.
 */
package com.ap.astronomy.ui.sc.view;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;

public class ScActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ScActivity target;

  @UiThread
  public ScActivity_ViewBinding(ScActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScActivity_ViewBinding(ScActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rg = Utils.findRequiredViewAsType(source, R.id.rg_sc, "field 'rg'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    ScActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg = null;

    super.unbind();
  }
}

/*
 * Binds ChooseIdentityActivity's two text views and two option rows, and wires a click on each row
 * to chooseNormal or chooseMajor. unbind undoes each of these steps.
 */
package com.ap.astronomy.ui.account.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;

public class ChooseIdentityActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChooseIdentityActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View viewLlNormal;

  private View viewLlMajor;

  @UiThread
  public ChooseIdentityActivity_ViewBinding(ChooseIdentityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseIdentityActivity_ViewBinding(final ChooseIdentityActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvNormal = Utils.findRequiredViewAsType(source, R.id.tv_normal, "field 'tvNormal'", TextView.class);
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tv_major, "field 'tvMajor'", TextView.class);
    // Looked up once as a plain View so it can be cast into the field and also given the listener.
    // The description names the field and method in the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_normal, "field 'llNormal' and method 'chooseNormal'");
    target.llNormal = Utils.castView(view, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
    viewLlNormal = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a double tap does not open the booking screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseNormal();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_major, "field 'llMajor' and method 'chooseMajor'");
    target.llMajor = Utils.castView(view, R.id.ll_major, "field 'llMajor'", LinearLayout.class);
    viewLlMajor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseMajor();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseIdentityActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNormal = null;
    target.tvMajor = null;
    target.llNormal = null;
    target.llMajor = null;

    // The listeners capture the activity, so they are removed; left on the views, they would keep
    // it reachable.
    viewLlNormal.setOnClickListener(null);
    viewLlNormal = null;
    viewLlMajor.setOnClickListener(null);
    viewLlMajor = null;

    super.unbind();
  }
}

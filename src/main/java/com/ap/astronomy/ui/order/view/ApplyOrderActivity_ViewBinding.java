/*
 * Connects ApplyOrderActivity's reason field and its commit click handler to views in the layout,
 * and detaches them again in unbind.
 */
package com.ap.astronomy.ui.order.view;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;

public class ApplyOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ApplyOrderActivity target;

  private View tvCommit;

  @UiThread
  public ApplyOrderActivity_ViewBinding(ApplyOrderActivity target) {
    // The window's decor view is the root searched for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyOrderActivity_ViewBinding(final ApplyOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    target.edReason = Utils.findRequiredViewAsType(source, R.id.ed_reason, "field 'edReason'", EditText.class);
    View view;
    // findRequiredView fails at bind time if the layout has no commit view.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'commit'");
    tvCommit = view;
    // Butter Knife's debouncing listener ignores a repeat click that arrives before the previous
    // one has settled, so one tap gives one commit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    ApplyOrderActivity target = this.target;
    this.target = null;

    target.edReason = null;

    // Removing the listener drops the view's reference to the activity.
    tvCommit.setOnClickListener(null);
    tvCommit = null;

    super.unbind();
  }
}

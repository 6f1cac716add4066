/*
 * Binds the cooperation screen's email field, phone field and type list onto the activity, and
 * sends taps on tv_commit to commit(). Every lookup is required, so a layout without one of these
 * ids fails at binding time. unbind() nulls the fields, detaches the commit listener and then
 * calls the base unbind.
 */
package com.ap.astronomy.ui.cooperation;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.base.widget.ClearEditText;

public class CooperationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CooperationActivity target;

  /**
   * Kept so unbind() can remove the commit click listener.
   */
  private View commitView;

  @UiThread
  public CooperationActivity_ViewBinding(CooperationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CooperationActivity_ViewBinding(final CooperationActivity target, View source) {
    super(target, source);

    this.target = target;

    target.edEmail = Utils.findRequiredViewAsType(source, R.id.ed_email, "field 'edEmail'", ClearEditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", ClearEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_cooperation, "field 'recyclerView'", CommRecyclerView.class);
    View view;
    // tv_commit has no field of its own. It is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'commit'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    CooperationActivity target = this.target;
    // Calling unbind() twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edEmail = null;
    target.edPhone = null;
    target.recyclerView = null;

    // The listener is removed before the reference is dropped, so a later tap no longer reaches
    // the unbound activity.
    commitView.setOnClickListener(null);
    commitView = null;

    super.unbind();
  }
}

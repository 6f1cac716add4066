/*
 * Binds SetNewPsd to its layout. It assigns the new-password and confirm-password inputs to the
 * activity's fields and routes debounced taps on btn_confirm and tv_back to confirm and back.
 * unbind may run once: it nulls those fields, detaches both listeners and then runs the base
 * unbind.
 */
package com.ap.astronomy.ui.account.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;
import com.ap.astronomy.base.widget.ClearEditText;

public class SetNewPsd_ViewBinding extends BaseActivity_ViewBinding {
  private SetNewPsd target;

  private View viewBtnConfirm;
  private View viewTvBack;

  public SetNewPsd_ViewBinding(SetNewPsd target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SetNewPsd_ViewBinding(final SetNewPsd target, View source) {
    super(target, source);

    this.target = target;

    target.edSetPsd = Utils.findRequiredViewAsType(source, R.id.ed_new_psd, "field 'edSetPsd'", ClearEditText.class);
    target.edConfirmPsd = Utils.findRequiredViewAsType(source, R.id.ed_confirm_psd, "field 'edConfirmPsd'", ClearEditText.class);
    View view;
    // btn_confirm has no field on the activity, so this view is kept only here, to remove its
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    SetNewPsd target = this.target;
    // Throws on a second call, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edSetPsd = null;
    target.edConfirmPsd = null;

    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;

    super.unbind();
  }
}

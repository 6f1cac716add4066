/*
 * Connects PrivacyDlg to its layout. The constructor looks up the content TextView and the two
 * clickable views and routes both clicks to onViewClicked; unbind releases them again. The
 * one-argument constructor searches the dialog window's decor view, so the dialog's content must
 * already be set.
 */
package com.ap.astronomy.utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;

public class PrivacyDlg_ViewBinding implements Unbinder {
  private PrivacyDlg target;

  private View view7f0902f1;

  private View view7f09010b;

  @UiThread
  public PrivacyDlg_ViewBinding(PrivacyDlg target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyDlg_ViewBinding(final PrivacyDlg target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the type does not match, so a layout mismatch
    // shows up at bind time.
    target.tvPrivacyContent = Utils.findRequiredViewAsType(source, R.id.tv_privacy_content, "field 'tvPrivacyContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_privacy_yes, "method 'onViewClicked'");
    view7f0902f1 = view;
    // DebouncingOnClickListener ignores clicks that follow one another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dlg_close, "method 'onViewClicked'");
    view7f09010b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyDlg target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrivacyContent = null;

    view7f0902f1.setOnClickListener(null);
    view7f0902f1 = null;
    view7f09010b.setOnClickListener(null);
    view7f09010b = null;
  }
}

/*
 * Binds ScheduleFragment's webView field to the ComWebView with id web_com in its layout, and
 * clears that field on unbind.
 */
package com.ap.astronomy.ui.orderdetail.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.widget.web.ComWebView;

public class ScheduleFragment_ViewBinding implements Unbinder {
  private ScheduleFragment target;

  public ScheduleFragment_ViewBinding(ScheduleFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_com, "field 'webView'", ComWebView.class);
  }

  @Override
  public void unbind() {
    ScheduleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared, calling unbind a second time throws, not clearing the field twice.
    this.target = null;

    target.webView = null;
  }
}

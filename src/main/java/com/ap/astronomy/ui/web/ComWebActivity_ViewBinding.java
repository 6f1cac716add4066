/*
 * Binds ComWebActivity's webView field to the layout view with id web_com, and clears the field on
 * unbind. The one-argument constructor searches from the window's decor view, so the content view
 * must already be set.
 */
package com.ap.astronomy.ui.web;

import android.view.View;

import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;
import com.ap.astronomy.base.widget.web.ComWebView;

public class ComWebActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ComWebActivity target;

  public ComWebActivity_ViewBinding(ComWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComWebActivity_ViewBinding(ComWebActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_com, "field 'webView'", ComWebView.class);
  }

  @Override
  public void unbind() {
    ComWebActivity target = this.target;
    // The nulled target makes unbind one-shot: a second call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}

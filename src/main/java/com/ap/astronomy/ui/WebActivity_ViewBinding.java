/*
 * Fills WebActivity's webView field from the layout after the base class's bindings, and clears it
 * again on unbind.
 */
package com.ap.astronomy.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;
import com.ap.astronomy.base.widget.web.ComWebView;

public class WebActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if web_view is missing from the layout or is not a ComWebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", ComWebView.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind throws instead of clearing the fields twice.
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}

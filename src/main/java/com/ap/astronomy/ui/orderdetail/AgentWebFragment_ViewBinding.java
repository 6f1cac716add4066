/*
 * Binds the fl FrameLayout of an AgentWebFragment for ButterKnife: the constructor finds the view
 * with id linearLayout under the given root, and unbind clears that field and the held fragment.
 */
package com.ap.astronomy.ui.orderdetail;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ap.astronomy.R;

public class AgentWebFragment_ViewBinding implements Unbinder {
  private AgentWebFragment target;

  public AgentWebFragment_ViewBinding(AgentWebFragment target, View source) {
    this.target = target;

    target.fl = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'fl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AgentWebFragment target = this.target;
    // Clearing target on the first unbind makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl = null;
  }
}

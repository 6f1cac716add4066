/*
 * Binds the detail screen's three text views to their layout views, and clears them on unbind
 * before the base class releases its own bindings.
 */
package com.ap.astronomy.ui.message;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;

public class MessageDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MessageDetailActivity target;

  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The layout's tv_introduce view backs the tvContent field, which shows the message content.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind call fails here, because target was already cleared.
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;

    super.unbind();
  }
}

/*
 * Binds InForDetailActivity's annotated fields to views found under a source view, and wires three
 * clicks to imageBig, share and btnSendComment. The one-argument constructor uses the window's
 * decor view as the source. Every lookup is required, so a layout without one of these ids fails
 * at bind time. unbind works once: it nulls the target's fields, removes the click listeners and
 * then runs the base unbind, and a second call throws IllegalStateException.
 */
package com.ap.astronomy.ui.subject.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;
import com.ap.astronomy.widgets.CommentView;

public class InForDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind; a null value means the binding was already released.
   */
  private InForDetailActivity target;

  /**
   * view2131296472, view2131296465 and view2131296336 keep the image, share and send views so that
   * unbind can remove their listeners.
   */
  private View view2131296472;

  private View view2131296465;

  private View view2131296336;

  public InForDetailActivity_ViewBinding(InForDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InForDetailActivity_ViewBinding(final InForDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
    target.box = Utils.findRequiredViewAsType(source, R.id.box_like, "field 'box'", CheckBox.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", WebView.class);
    // image1 is looked up once and serves both as the imageView1 field and as the click source for
    // imageBig.
    view = Utils.findRequiredView(source, R.id.image1, "field 'imageView1' and method 'imageBig'");
    target.imageView1 = Utils.castView(view, R.id.image1, "field 'imageView1'", ImageView.class);
    view2131296472 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before it calls the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageBig();
      }
    });
    target.discussionView = Utils.findRequiredViewAsType(source, R.id.comment_information, "field 'discussionView'", CommentView.class);
    target.edComment = Utils.findRequiredViewAsType(source, R.id.ed_comment, "field 'edComment'", EditText.class);
    // The share and send views are only click sources, and no activity field keeps them.
    view = Utils.findRequiredView(source, R.id.iamge_share, "method 'share'");
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'btnSendComment'");
    view2131296336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSendComment();
      }
    });
  }

  @Override
  public void unbind() {
    InForDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvView = null;
    target.box = null;
    target.tvContent1 = null;
    target.tvContent = null;
    target.imageView1 = null;
    target.discussionView = null;
    target.edComment = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131296472.setOnClickListener(null);
    view2131296472 = null;
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;

    // The base unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}

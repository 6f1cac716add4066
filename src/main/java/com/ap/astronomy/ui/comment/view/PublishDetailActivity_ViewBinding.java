/*
 * Binds the comment-detail activity's two lists, comment total, input box and the image_zd view
 * onto the activity's fields, and routes taps on image_zd and the send button to zd() and
 * sendComment(). The constructor looks up every view by id under the source root, so a missing id
 * or a wrong view type fails while binding. unbind() reverses the work: it nulls the fields,
 * detaches both click listeners, then lets the base class clear its own bindings. A binding can be
 * cleared only once.
 */
package com.ap.astronomy.ui.comment.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;
import com.ap.astronomy.base.recycler.CommRecyclerView;

public class PublishDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity until unbind(); a null here means the bindings were already cleared.
   */
  private PublishDetailActivity target;

  /**
   * Kept only so unbind() can detach the click listener that was set in the constructor.
   */
  private View imageZdView;

  private View btnSendView;

  @UiThread
  public PublishDetailActivity_ViewBinding(PublishDetailActivity target) {
    // With no explicit root, lookups search the whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishDetailActivity_ViewBinding(final PublishDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_comment_detail, "field 'recyclerView'", CommRecyclerView.class);
    target.recyclerViewReplay = Utils.findRequiredViewAsType(source, R.id.recycle_replay, "field 'recyclerViewReplay'", CommRecyclerView.class);
    target.tvCommentTotal = Utils.findRequiredViewAsType(source, R.id.tv_comment_total, "field 'tvCommentTotal'", TextView.class);
    target.edComment = Utils.findRequiredViewAsType(source, R.id.ed_comment, "field 'edComment'", EditText.class);
    View view;
    // The view is found once and used twice: it is cast into the imageZd field and given the zd()
    // click handler.
    view = Utils.findRequiredView(source, R.id.image_zd, "field 'imageZd' and method 'zd'");
    target.imageZd = Utils.castView(view, R.id.image_zd, "field 'imageZd'", ImageView.class);
    imageZdView = view;
    // ButterKnife's debouncing listener drops a second tap that arrives before the first one is
    // handled, so zd() is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zd();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'sendComment'");
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendComment();
      }
    });
  }

  @Override
  public void unbind() {
    PublishDetailActivity target = this.target;
    // A second unbind() throws here instead of clearing state that is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerViewReplay = null;
    target.tvCommentTotal = null;
    target.edComment = null;
    target.imageZd = null;

    imageZdView.setOnClickListener(null);
    imageZdView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;

    // The base unbind runs last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}

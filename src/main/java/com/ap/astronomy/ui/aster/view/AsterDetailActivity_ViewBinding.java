/*
 * Binds views from an AsterDetailActivity layout to that activity's fields and sends clicks on
 * five views to its methods, using ButterKnife's helpers. The constructor looks up each required
 * view under the source view and casts it when a field is assigned. It also keeps its own
 * reference to each clickable view, so unbind can remove that view's listener later. unbind clears
 * the activity's fields and listeners, then hands over to BaseActivity_ViewBinding.unbind; it can
 * succeed only once per binding.
 */
package com.ap.astronomy.ui.aster.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;
import com.ap.astronomy.widgets.CommentView;

public class AsterDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a null value here is how a second unbind call is detected.
   */
  private AsterDetailActivity target;

  /**
   * This field and the four below hold the clickable views only so unbind can detach their
   * listeners.
   */
  private View view7f0900db;

  private View view7f0902f5;

  private View view7f0900e6;

  private View view7f0902fa;

  private View view7f0902fd;

  public AsterDetailActivity_ViewBinding(AsterDetailActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public AsterDetailActivity_ViewBinding(final AsterDetailActivity target, View source) {
    // The base binding runs first and binds whatever it owns before this class binds the detail
    // views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and puts the quoted description into the error
    // message.
    view = Utils.findRequiredView(source, R.id.image_aster, "field 'imageViewAster' and method 'imagesBig'");
    target.imageViewAster = Utils.castView(view, R.id.image_aster, "field 'imageViewAster'", ImageView.class);
    view7f0900db = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks, so imagesBig is not called
    // twice for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imagesBig();
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", WebView.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.aster_view, "field 'commentView'", CommentView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.include_tv, "field 'tvTitle'", TextView.class);
    target.box = Utils.findRequiredViewAsType(source, R.id.like_box, "field 'box'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'tvRight'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view7f0902f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvRight();
      }
    });
    // These three views are bound for clicks only and are never stored in activity fields.
    view = Utils.findRequiredView(source, R.id.image_more, "method 'images'");
    view7f0900e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.images();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'share'");
    view7f0902fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sub, "method 'sub'");
    view7f0902fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sub();
      }
    });
  }

  @Override
  public void unbind() {
    AsterDetailActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewAster = null;
    target.tvContent = null;
    target.commentView = null;
    target.tvTitle = null;
    target.box = null;
    target.tvRight = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity, so it is no
    // longer reachable through these views.
    view7f0900db.setOnClickListener(null);
    view7f0900db = null;
    view7f0902f5.setOnClickListener(null);
    view7f0902f5 = null;
    view7f0900e6.setOnClickListener(null);
    view7f0900e6 = null;
    view7f0902fa.setOnClickListener(null);
    view7f0902fa = null;
    view7f0902fd.setOnClickListener(null);
    view7f0902fd = null;

    // The base class is unbound last, after this class has released its own views.
    super.unbind();
  }
}

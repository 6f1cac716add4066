/*
 * Binds WatchImageActivity's full-screen image: the view with id image_watch becomes its imageView
 * field, and a tap on it calls close. unbind clears the field, detaches the listener and then
 * unbinds the base, and it throws if run twice.
 */
package com.ap.astronomy.ui.data;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;

public class WatchImageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WatchImageActivity target;

  private View viewImageWatch;

  @UiThread
  public WatchImageActivity_ViewBinding(WatchImageActivity target) {
    // Without an explicit root, the whole window is searched through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchImageActivity_ViewBinding(final WatchImageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; castView throws if the view found is
    // not an ImageView.
    view = Utils.findRequiredView(source, R.id.image_watch, "field 'imageView' and method 'close'");
    target.imageView = Utils.castView(view, R.id.image_watch, "field 'imageView'", ImageView.class);
    viewImageWatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    WatchImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    viewImageWatch.setOnClickListener(null);
    viewImageWatch = null;

    super.unbind();
  }
}

/*
 * Binds the activity's video view and start image by id and routes clicks on the start image to
 * its video() method; unbind drops both fields and the listener.
 */
package com.ap.astronomy.ui.image;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;

public class VideoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VideoActivity target;

  /**
   * Held so unbind can remove the click listener from the start image.
   */
  private View imageStartView;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    View view;
    // One lookup serves both the imageView field and the click handler, since they share the id
    // image_start.
    view = Utils.findRequiredView(source, R.id.image_start, "field 'imageView' and method 'video'");
    target.imageView = Utils.castView(view, R.id.image_start, "field 'imageView'", ImageView.class);
    imageStartView = view;
    // The debouncing listener drops repeated taps that arrive within a short window, so a burst of
    // taps starts playback once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.video();
      }
    });
  }

  @Override
  public void unbind() {
    VideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.imageView = null;

    imageStartView.setOnClickListener(null);
    imageStartView = null;

    super.unbind();
  }
}

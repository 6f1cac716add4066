/*
 * Connects ObservatoryDetailActivity to its layout on top of the base activity's bindings. Six
 * views are stored in the activity's fields. Two of them also get click listeners: the image calls
 * imageBig and the collect box calls sc. unbind clears these fields and listeners first, then
 * hands over to the base class.
 */
package com.ap.astronomy.ui.observatory.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;
import com.ap.astronomy.widgets.CommentView;

public class ObservatoryDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ObservatoryDetailActivity target;

  private View viewImageObservatory;

  private View viewLikeBox;

  @UiThread
  public ObservatoryDetailActivity_ViewBinding(ObservatoryDetailActivity target) {
    // With only an activity given, the window's decor view is used as the root of the search, so
    // every lookup covers the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ObservatoryDetailActivity_ViewBinding(final ObservatoryDetailActivity target, View source) {
    // The base class binds its own fields first, and then this class binds the ones declared in
    // ObservatoryDetailActivity.
    super(target, source);

    this.target = target;

    View view;
    // The image is looked up once and serves both as the imageObservatory field and as the click
    // target for imageBig.
    view = Utils.findRequiredView(source, R.id.image_observatory, "field 'imageObservatory' and method 'imageBig'");
    target.imageObservatory = Utils.castView(view, R.id.image_observatory, "field 'imageObservatory'", ImageView.class);
    viewImageObservatory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageBig();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", WebView.class);
    // The like_box view becomes the box field and also the click target for sc. Its click toggles
    // the box before sc reads isChecked.
    view = Utils.findRequiredView(source, R.id.like_box, "field 'box' and method 'sc'");
    target.box = Utils.castView(view, R.id.like_box, "field 'box'", CheckBox.class);
    viewLikeBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sc();
      }
    });
    target.commentView = Utils.findRequiredViewAsType(source, R.id.observatory_view, "field 'commentView'", CommentView.class);
  }

  @Override
  public void unbind() {
    ObservatoryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws once target has been cleared. super.unbind is then never reached
    // twice.
    this.target = null;

    target.imageObservatory = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvContent = null;
    target.box = null;
    target.commentView = null;

    // Both listeners hold the activity, so they are removed before the views are dropped.
    viewImageObservatory.setOnClickListener(null);
    viewImageObservatory = null;
    viewLikeBox.setOnClickListener(null);
    viewLikeBox = null;

    // The base class's bindings are released last, after this class has cleared its own.
    super.unbind();
  }
}

/*
 * Binds KfActivity's QR image and save text to their layout views, and routes taps on the save
 * text to save(). unbind undoes this in reverse order, then the base class releases its own
 * bindings.
 */
package com.ap.astronomy.ui.kf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;

public class KfActivity_ViewBinding extends BaseActivity_ViewBinding {
  private KfActivity target;

  private View tvSaveView;

  public KfActivity_ViewBinding(KfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KfActivity_ViewBinding(final KfActivity target, View source) {
    super(target, source);

    this.target = target;

    target.imageQR = Utils.findRequiredViewAsType(source, R.id.image_qr, "field 'imageQR'", ImageView.class);
    View view;
    // The save view is looked up once, then both cast into the field and kept in tvSaveView, so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'save'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not save two files.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    KfActivity target = this.target;
    // A second unbind call fails here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageQR = null;
    target.tvSave = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;

    super.unbind();
  }
}

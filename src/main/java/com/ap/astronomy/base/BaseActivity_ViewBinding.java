/*
 * Wires the optional back view in a BaseActivity's layout to its back() method, looking it up in
 * the window's decor view by default, and removes that listener again on unbind.
 */
package com.ap.astronomy.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.ap.astronomy.R;

/**
 * Binds BaseActivity's optional back button (tv_back of the title bar) to back(); screens
 * without a title bar bind nothing here.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  private View tvBackView;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    View view;
    // A null result leaves the screen without a back binding instead of failing.
    view = source.findViewById(R.id.tv_back);
    if (view != null) {
      tvBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.back();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    if (tvBackView != null) {
      tvBackView.setOnClickListener(null);
      tvBackView = null;
    }
  }
}

/*
 * Connects SearchActivity1 to its layout: the constructor looks up the grid and the search box by
 * id, stores them in the activity's fields, and wires the back label to back() through a
 * debouncing click listener. unbind reverses this and may run only once.
 */
package com.ap.astronomy.ui.home;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.base.widget.ClearEditText;

public class SearchActivity1_ViewBinding extends BaseActivity_ViewBinding {
  private SearchActivity1 target;

  private View tvBackView;

  @UiThread
  public SearchActivity1_ViewBinding(SearchActivity1 target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity1_ViewBinding(final SearchActivity1 target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_search, "field 'recyclerView'", CommRecyclerView.class);
    target.ed = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'ed'", ClearEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity1 target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ed = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;

    super.unbind();
  }
}

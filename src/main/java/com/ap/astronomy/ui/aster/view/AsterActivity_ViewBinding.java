/*
 * Connects AsterActivity to its layout. It looks up the four annotated views by id, stores them in
 * the activity's fields, and attaches click listeners that call tolBar, defaultSort and allAster.
 * It keeps the three clickable views so that unbind can detach their listeners and clear every
 * field; unbind can run only once.
 */
package com.ap.astronomy.ui.aster.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.base.widget.ClearEditText;

public class AsterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AsterActivity target;

  private View topBarView;
  private View llDefaultView;
  private View llAllView;

  public AsterActivity_ViewBinding(AsterActivity target) {
    // With no root given, the window's decor view is searched, so views anywhere in the activity's
    // layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public AsterActivity_ViewBinding(final AsterActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails at once if an id is missing or its view is of another type, and
    // names the field in its message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_aster, "field 'recyclerView'", CommRecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'editText'", ClearEditText.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.include_tv = Utils.findRequiredViewAsType(source, R.id.include_tv, "field 'include_tv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.top_bar, "method 'tolBar'");
    topBarView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tolBar();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_default, "method 'defaultSort'");
    llDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.defaultSort();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all, "method 'allAster'");
    llAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allAster();
      }
    });
  }

  @Override
  public void unbind() {
    AsterActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.editText = null;
    target.llTitle = null;
    target.include_tv = null;

    // The listeners are removed before the view references are dropped, so a late click cannot
    // reach the cleared activity.
    topBarView.setOnClickListener(null);
    topBarView = null;
    llDefaultView.setOnClickListener(null);
    llDefaultView = null;
    llAllView.setOnClickListener(null);
    llAllView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}

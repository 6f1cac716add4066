/*
 * Connects SearchActivity to its layout: four grids, four section title labels and the search box
 * are looked up by id and assigned to the activity's fields, and the back label is wired to
 * back(). unbind clears each of those fields and the listener, then lets the base binding release
 * its own state, and may run only once.
 */
package com.ap.astronomy.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.base.widget.ClearEditText;

public class SearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchActivity target;

  private View tvBackView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root when no view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view has another type, so every id bound here must exist in the inflated layout.
    target.recyclerViewAster = Utils.findRequiredViewAsType(source, R.id.recycle_aster, "field 'recyclerViewAster'", CommRecyclerView.class);
    target.recyclerViewObservatory = Utils.findRequiredViewAsType(source, R.id.recycle_observatory, "field 'recyclerViewObservatory'", CommRecyclerView.class);
    target.recyclerViewSubject = Utils.findRequiredViewAsType(source, R.id.recycle_subject, "field 'recyclerViewSubject'", CommRecyclerView.class);
    target.recyclerViewSubject2 = Utils.findRequiredViewAsType(source, R.id.recycle_subject2, "field 'recyclerViewSubject2'", CommRecyclerView.class);
    target.ed = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'ed'", ClearEditText.class);
    target.tvAsterTitle = Utils.findRequiredViewAsType(source, R.id.tv_aster_title, "field 'tvAsterTitle'", TextView.class);
    target.tvObservatoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_observatory, "field 'tvObservatoryTitle'", TextView.class);
    target.tvSubjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_subject, "field 'tvSubjectTitle'", TextView.class);
    target.tvSubjectTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_subject2, "field 'tvSubjectTitle2'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    tvBackView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind finds target null and throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewAster = null;
    target.recyclerViewObservatory = null;
    target.recyclerViewSubject = null;
    target.recyclerViewSubject2 = null;
    target.ed = null;
    target.tvAsterTitle = null;
    target.tvObservatoryTitle = null;
    target.tvSubjectTitle = null;
    target.tvSubjectTitle2 = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;

    super.unbind();
  }
}

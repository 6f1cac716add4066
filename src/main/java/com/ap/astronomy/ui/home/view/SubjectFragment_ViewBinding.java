/*
 * Connects SubjectFragment to its layout. The pager and the tab indicator are stored in the
 * fragment's fields, and the title view gets a click listener that calls subjectTitle. unbind
 * clears both fields and removes the listener.
 */
package com.ap.astronomy.ui.home.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.ap.astronomy.R;

public class SubjectFragment_ViewBinding implements Unbinder {
  private SubjectFragment target;

  private View viewTvSubjectTitle;

  public SubjectFragment_ViewBinding(final SubjectFragment target, View source) {
    this.target = target;

    View view;
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager_subject, "field 'pager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator_subject, "field 'indicator'", XTabLayout.class);
    // The title view is only a click target, so it is kept in this class and not in the fragment.
    view = Utils.findRequiredView(source, R.id.tv_subject_title, "method 'subjectTitle'");
    viewTvSubjectTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subjectTitle();
      }
    });
  }

  @Override
  public void unbind() {
    SubjectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws and does not try to clear the fields
    // again.
    this.target = null;

    target.pager = null;
    target.indicator = null;

    // The listener holds the fragment, so it is removed before the view reference is dropped.
    viewTvSubjectTitle.setOnClickListener(null);
    viewTvSubjectTitle = null;
  }
}

/*
 * Binds the issue screen's list and text field by id and routes taps on the back and commit views
 * to back() and add(); unbind releases all of them and refuses a second call.
 */
package com.ap.astronomy.ui.issue;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;

public class IssueActivity_ViewBinding extends BaseActivity_ViewBinding {
  private IssueActivity target;

  /**
   * The two clickable views are kept only so unbind can detach their listeners.
   */
  private View tvBackView;

  private View tvCommitView;

  @UiThread
  public IssueActivity_ViewBinding(IssueActivity target) {
    // With no source given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IssueActivity_ViewBinding(final IssueActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
    View view;
    // These views get only click handlers and no field, so the message names just the method.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'add'");
    tvCommitView = view;
    // Debounced, so a quick double tap on commit calls add() once rather than publishing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override
  public void unbind() {
    IssueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.edContent = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;

    super.unbind();
  }
}

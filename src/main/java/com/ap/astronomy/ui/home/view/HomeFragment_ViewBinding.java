/*
 * Wires HomeFragment to its layout. The constructor finds the banner, order row, order pager and
 * three lists by id and stores them on the fragment, then attaches click handlers that call
 * search, moreInformation and moreAster. unbind clears those fields and detaches the handlers so
 * the views no longer reach the fragment. Unlike the activity bindings, there is no base binding
 * to set up or release.
 */
package com.ap.astronomy.ui.home.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Held only so unbind can detach the listeners; these three views have no field on the fragment.
   */
  private View viewTvSearch;

  private View viewTvMoreInformation;

  private View viewTvMoreAster;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws IllegalStateException naming the quoted field.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.llOrder = Utils.findRequiredView(source, R.id.ll_order, "field 'llOrder'");
    target.pagerOrder = Utils.findRequiredViewAsType(source, R.id.pager_order, "field 'pagerOrder'", ViewPager.class);
    target.recycleObservatory = Utils.findRequiredViewAsType(source, R.id.recycle_observatory, "field 'recycleObservatory'", RecyclerView.class);
    target.recycleInformation = Utils.findRequiredViewAsType(source, R.id.recycle_information, "field 'recycleInformation'", RecyclerView.class);
    target.recycleAster = Utils.findRequiredViewAsType(source, R.id.recycle_aster, "field 'recycleAster'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'search'");
    viewTvSearch = view;
    // Debouncing ignores a second tap that arrives before the first has been handled, so a double
    // tap opens one search screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_information, "method 'moreInformation'");
    viewTvMoreInformation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreInformation();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_aster, "method 'moreAster'");
    viewTvMoreAster = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreAster();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Calling unbind twice throws, rather than failing later on the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.llOrder = null;
    target.pagerOrder = null;
    target.recycleObservatory = null;
    target.recycleInformation = null;
    target.recycleAster = null;

    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewTvMoreInformation.setOnClickListener(null);
    viewTvMoreInformation = null;
    viewTvMoreAster.setOnClickListener(null);
    viewTvMoreAster = null;
  }
}

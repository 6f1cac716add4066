package com.ap.astronomy.base;

import android.os.Bundle;
import android.view.View;

/**
 * Fragment for a ViewPager with FragmentPagerAdapter(fm): lazyLoad() runs once, the first time the
 * fragment is visible and its view (initViews) is ready; onUserVisible() on each later time it
 * becomes visible.
 */
public abstract class BaseLazyFragment<T extends BasePresenter> extends BaseMvpFragment<T> {
    private boolean isViewCreated;
    private boolean isFirstVisible = true;

    protected abstract void lazyLoad();

    public void onUserVisible() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // If the view is ready and already visible, load now. Otherwise setUserVisibleHint loads
        // later, once the fragment becomes visible.
        if (getUserVisibleHint()) {
            firstLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            return;
        }
        if (isFirstVisible) {
            // The visibility hint can arrive before the view exists. In that case onViewCreated
            // does the first load.
            if (isViewCreated) {
                firstLoad();
            }
        } else {
            onUserVisible();
        }
    }

    private void firstLoad() {
        // Both paths can call this method, and the flag keeps lazyLoad to a single run.
        if (isFirstVisible) {
            isFirstVisible = false;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // isFirstVisible is not reset, so a recreated view does not run lazyLoad again.
        isViewCreated = false;
    }
}

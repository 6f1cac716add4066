/*
 * Contract for handing a key code and its KeyEvent to a fragment.
 */
package com.ap.astronomy.ui.orderdetail;

import android.view.KeyEvent;

/**
 * 返回键
 */
public interface FragmentKeyDown {

    boolean onFragmentKeyDown(int keyCode, KeyEvent event);
}

/*
 * Callbacks for using or sharing the item at a given list position.
 */
package com.ap.astronomy.listener;

public interface YhListener {
    void onUse(int position);
    void onShare(int position);
}

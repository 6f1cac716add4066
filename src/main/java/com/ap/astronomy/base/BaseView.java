/*
 * Loading-indicator calls a view exposes to its presenter.
 */
package com.ap.astronomy.base;

public interface BaseView {

    void showLoading();

    void hideLoading();
}

/*
 * Callback that runs when the user accepts the privacy dialog.
 */
package com.ap.astronomy.utils;

public interface PrivacyAgreeListener {
    public void ok();
}

/*
 * Stand-in for com.umeng.socialize.utils.SocializeUtils (UMeng share, a host service not rebuilt
 * here): shows or closes the share progress dialog only when that changes anything.
 */
package com.umeng.socialize.utils;

import android.app.Dialog;

public class SocializeUtils {

    public static void safeShowDialog(Dialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void safeCloseDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

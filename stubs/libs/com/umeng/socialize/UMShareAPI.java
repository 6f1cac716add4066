/*
 * Stand-in for com.umeng.socialize.UMShareAPI (UMeng share, a host service not rebuilt here): no
 * share app is opened, so no share answer comes back through onActivityResult.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

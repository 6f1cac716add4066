/*
 * Stand-in for cn.jpush.android.api.JPushInterface (JPush push service, a host that is not rebuilt
 * here): no push service is reached, so the device has no registration id and "" is returned.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static String getRegistrationID(Context context) {
        // Always "" here, whatever the device; JPush itself returns the device's id once it has
        // registered.
        return "";
    }
}

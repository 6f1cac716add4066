package com.ap.astronomy;

import android.app.Application;

import cn.leancloud.AVOSCloud;

/**
 * Application: keeps the single instance and points LeanCloud at the server set in
 * config.xml (leancloud_server_url).
 */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first in onCreate. getInstance() returns null until the application's onCreate has
        // run.
        instance = this;
        AVOSCloud.initialize(this, "PLACEHOLDER_APP_ID", "PLACEHOLDER_APP_KEY",
                getString(R.string.leancloud_server_url));
    }

    /**
     * 包名，权限设置页用
     */
    public String getPackage() {
        return getPackageName();
    }
}

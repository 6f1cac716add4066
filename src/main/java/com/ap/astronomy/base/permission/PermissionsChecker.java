/*
 * Shows a dialog telling the user that a permission is missing. Its settings button opens this
 * app's details page in the system settings, where permissions can be granted.
 */
package com.ap.astronomy.base.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Tells the user that a permission is missing and leads to the app's settings page.
 */
public class PermissionsChecker {
    private final Activity activity;
    private final String packageName;

    public PermissionsChecker(Activity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    /**
     * 显示缺失权限提示
     */
    public void showMissingPermissionDialog(Activity activity) {
        // The dialog is built on the activity passed in here, while the settings page is started
        // from the one given to the constructor.
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("当前应用缺少必要权限，请点击“设置”-“权限”打开所需权限。")
                .setNegativeButton("取消", null)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                })
                .show();
    }

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: scheme URI picks which app's details page opens.
        intent.setData(Uri.parse("package:" + packageName));
        activity.startActivity(intent);
    }
}

/*
 * Base activity for the presenter/view split: onCreate gets a presenter from createPresenter and
 * attaches this activity to it, and onDestroy detaches it. Loading calls forward to the base
 * activity's loading indicator. A dialog can send the user to this app's details page in system
 * settings to grant a permission.
 */
package com.ap.astronomy.base;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

public abstract class BaseMvpActivity<T extends BasePresenter> extends BaseActivity {
    public T mPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null presenter is allowed; attach and detach are then skipped.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy clears the presenter's view reference and pending
        // subscriptions while the activity still exists.
        if (mPresenter != null) {
            mPresenter.detachView();
        }

        super.onDestroy();
    }

    public void showLoading() {
        showBaseLoading();
    }

    public void hideLoading() {
        hideBaseLoading();
    }


    protected abstract T createPresenter();


    @TargetApi(Build.VERSION_CODES.M)
    public void startAlertDiaLog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("说明");
        builder.setMessage("需要相机权限 去拍照");
        builder.setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startSetting();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create();
        builder.show();
    }

    /***
     * 启动应用的设置
     * */
    @TargetApi(Build.VERSION_CODES.M)
    public void startSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        // Request code 10 comes back to onActivityResult when the user returns from the settings
        // screen.
        startActivityForResult(intent, 10);
    }
}

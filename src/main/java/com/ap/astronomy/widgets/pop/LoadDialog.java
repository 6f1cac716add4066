/*
 * Shows a SpinKitView loading indicator in a centered dialog using the BottomDialog style, sized
 * to 90% of the screen width. Outside touches do not close it. Its layout and sizing are applied
 * in onCreate, when the dialog is first created.
 */
package com.ap.astronomy.widgets.pop;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.ap.astronomy.R;
import com.ap.astronomy.base.utils.DisplayUtils;
import com.github.ybq.android.spinkit.SpinKitView;

public class LoadDialog extends Dialog {

    SpinKitView spinKitView;

    public LoadDialog(Context context) {
        super(context, R.style.BottomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.load_dlg);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        spinKitView= findViewById(R.id.spin_kit);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Uses the same sizing as EditDialog: 0.9 times the screen width, cast to an int. For
        // example, 720 px becomes 648 px.
        layoutParams.width = (int) (DisplayUtils.getScreenWidth(getContext()) * 0.9);
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

}

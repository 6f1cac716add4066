/*
 * Asks for an email address in a centered dialog using the BottomDialog style, sized to 90% of the
 * screen width. Outside touches do not close it. Views and click handlers are set up in onCreate,
 * which the platform runs when the dialog is first created, normally on its first show. Cancel
 * dismisses the dialog and notifies the listener. Confirm needs non-blank text and passes the
 * trimmed value after dismissing.
 */
package com.ap.astronomy.widgets.pop;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ap.astronomy.R;
import com.ap.astronomy.base.utils.DisplayUtils;

public class EditDialog extends Dialog {
    private EditText ed_email;
    private TextView tv_cancel, tv_confirm;

    public interface OnSelectionFrameClickListener {
        void cancelClick();

        void confirmClick(String email);
    }

    /**
     * Optional. When it is null, both buttons still dismiss the dialog; confirm does so only after
     * its check passes.
     */
    private OnSelectionFrameClickListener mOnSelectionFrameClickListener;

    public void setmOnSelectionFrameClickListener(OnSelectionFrameClickListener mOnSelectionFrameClickListener) {
        this.mOnSelectionFrameClickListener = mOnSelectionFrameClickListener;
    }

    public EditDialog(Context context) {
        super(context, R.style.BottomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same pop_email layout as EmailPop, so both depend on the ids ed_email,
        // tv_cancel and tv_confirm.
        setContentView(R.layout.pop_email);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        ed_email = findViewById(R.id.ed_email);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is 90% of the screen width, truncated to an int. For example, a 1080 px wide
        // screen gives 972 px.
        layoutParams.width = (int) (DisplayUtils.getScreenWidth(getContext()) * 0.9);
        layoutParams.gravity = Gravity.CENTER;
        // The attributes are read, changed and written back; the new width and gravity apply only
        // once setAttributes runs.
        window.setAttributes(layoutParams);
        initEvent();
    }

    private void initEvent() {
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before cancelClick is called on the listener.
                dismiss();
                if (mOnSelectionFrameClickListener != null) {
                    mOnSelectionFrameClickListener.cancelClick();
                }
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty entry shows the hint and keeps the dialog open; nothing is passed on.
                if (ed_email.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getContext(), getContext().getString(R.string.email_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                dismiss();
                if (mOnSelectionFrameClickListener != null) {
                    // The text is read and trimmed again, which gives the listener the same
                    // non-empty value that was just checked.
                    mOnSelectionFrameClickListener.confirmClick(ed_email.getText().toString().trim());
                }
            }
        });
    }
}

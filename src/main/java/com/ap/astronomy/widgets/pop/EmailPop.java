/*
 * Collects an email address in a centered popup that outside touches do not dismiss. Cancel clears
 * the field, calls AppUtil.hideInput and dismisses. Confirm rejects blank input with a toast.
 * Otherwise it hands the trimmed address to EmailListener, clears the field and dismisses. It
 * inflates the same pop_email layout as EditDialog.
 */
package com.ap.astronomy.widgets.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ap.astronomy.R;
import com.ap.astronomy.base.utils.AppUtil;

import razerdp.basepopup.BasePopupWindow;

public class EmailPop extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;
    private EditText edEmail;
    private TextView tvCancel, tvConfirm;
    private EmailListener emailListener;

    public interface EmailListener {
        void email(String email);
    }

    public EmailPop(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        setOutSideDismiss(false);
        mContext = context;
        init();
    }

    private void init() {
        edEmail = findViewById(R.id.ed_email);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    private String getEmail() {
        String s = edEmail.getText().toString().trim();
        return s.isEmpty() ? null : s;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_email);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_cancel) {
            edEmail.setText("");
            AppUtil.hideInput(mContext, edEmail);
            dismiss();
        } else if (i == R.id.tv_confirm) {
            if (getEmail() == null) {
                Toast.makeText(mContext, mContext.getString(R.string.email_hint), Toast.LENGTH_SHORT).show();
                return;
            }
            // The field is cleared and hideInput is called only when a listener is set. The
            // dismiss below runs either way, so without a listener the typed text remains for the
            // next show.
            if (emailListener != null) {
                // getEmail is read again, so the listener gets the trimmed, non-null value that
                // was just checked.
                emailListener.email(getEmail());
                edEmail.setText("");
                AppUtil.hideInput(mContext, edEmail);
            }
            dismiss();
        }
    }


    public void setEmailListener(EmailListener emailListener) {
        this.emailListener = emailListener;
    }
}

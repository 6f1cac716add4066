/*
 * Collects a name, a phone and a third value called num in a centered popup, then hands them to an
 * ApplyListener. Outside touches neither dismiss the popup nor pass through, so only its two
 * buttons close it. Confirm checks each field in turn and stops at the first blank one with a
 * toast. Only when all three are filled and a listener is set does it call the listener, clear the
 * fields, call AppUtil.hideInput and dismiss. Cancel clears the fields and dismisses without
 * calling the listener.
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

public class ApplyPop extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;
    private EditText edName, edPhone, edNum;
    private TextView btnCancel, btnConfirm;
    private ApplyPop.ApplyListener applyListener;

    public interface ApplyListener {
        void apply(String name, String phone, String num);
    }

    public ApplyPop(Context context) {
        super(context);
        setOutSideTouchable(false);
        setOutSideDismiss(false);
        setPopupGravity(Gravity.CENTER);
        mContext = context;
        init();
    }

    private void init() {
        edName = findViewById(R.id.ed_name);
        edPhone = findViewById(R.id.ed_phone);
        edNum = findViewById(R.id.ed_num);
        btnCancel = findViewById(R.id.tv_cancel);
        btnConfirm = findViewById(R.id.tv_confirm);
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    /**
     * Returns the trimmed text, or null when the field is empty or only whitespace. For example "
     * " gives null and " abc " gives "abc". getPhone and getNum follow the same rule.
     */
    private String getName() {
        String name = edName.getText().toString().trim();
        return name.isEmpty() ? null : name;
    }

    private String getPhone() {
        String phone = edPhone.getText().toString().trim();
        return phone.isEmpty() ? null : phone;
    }

    private String getNum() {
        String num = edNum.getText().toString().trim();
        return num.isEmpty() ? null : num;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_apply);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_cancel) {
            clearContent();
            AppUtil.hideInput(mContext, edName);
            dismiss();
        } else if (i == R.id.tv_confirm) {
            // The checks run name, then phone, then num, so with two blank fields only the first
            // one's message is shown.
            if (getName() == null) {
                Toast.makeText(mContext, mContext.getString(R.string.input_name), Toast.LENGTH_SHORT).show();
                return;
            }
            if (getPhone() == null) {
                Toast.makeText(mContext, mContext.getString(R.string.input_phone), Toast.LENGTH_SHORT).show();
                return;
            }
            if (getNum() == null) {
                Toast.makeText(mContext, mContext.getString(R.string.input_num), Toast.LENGTH_SHORT).show();
                return;
            }
            // Without a listener a valid confirm does nothing: the fields stay filled and the
            // popup stays open.
            if (applyListener != null) {
                // The getters are called again here, so the listener receives the trimmed,
                // non-null values that were just checked.
                applyListener.apply(getName(), getPhone(), getNum());
                clearContent();
                AppUtil.hideInput(mContext, edName);
                dismiss();
            }
        }
    }

    /**
     * Resets all three inputs, so the next time the popup is shown it starts blank.
     */
    private void clearContent() {
        edName.setText("");
        edPhone.setText("");
        edNum.setText("");
    }

    public void setApplyListener(ApplyPop.ApplyListener applyListener) {
        this.applyListener = applyListener;
    }
}

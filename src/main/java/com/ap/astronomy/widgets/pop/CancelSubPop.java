/*
 * Asks the user to confirm cancelling the entry at a stored list position, in a centered popup
 * that outside touches cannot close. Tapping tv_gz opens or closes the ll_gz section. Cancel only
 * dismisses. Confirm dismisses and reports the position, but only if setPosition was called and a
 * listener is set.
 */
package com.ap.astronomy.widgets.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ap.astronomy.R;

import razerdp.basepopup.BasePopupWindow;

public class CancelSubPop extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;
    private TextView tvGz, tvCancel, tvConfirm;
    private LinearLayout llGz;
    private CancelSubListener cancelSubListener;
    /**
     * -1 means no position has been set, and confirm then closes without notifying. The value is
     * not reset after confirm, so a reused popup reports the last position set.
     */
    private int position = -1;
    private TextView tvTips;

    public interface CancelSubListener {
        void cancel(int position);
    }

    public CancelSubPop(Context context) {
        super(context);
        this.mContext = context;
        setPopupGravity(Gravity.CENTER);
        setOutSideDismiss(false);
        setOutSideTouchable(false);
        init();
    }

    private void init() {
        tvGz = findViewById(R.id.tv_gz);
        llGz = findViewById(R.id.ll_gz);
        tvTips = findViewById(R.id.tv_tips);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvGz.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTips(String tips) {
        // The text shown always comes from the cancel_sub_tips string resource.
        tvTips.setText(mContext.getString(R.string.cancel_sub_tips));
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_cancel_sub);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_gz:
                // Each tap switches ll_gz between GONE and VISIBLE. Any other visibility, such as
                // INVISIBLE, counts as shown and becomes GONE.
                if (llGz.getVisibility() == View.GONE) {
                    llGz.setVisibility(View.VISIBLE);
                } else {
                    llGz.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // The popup is dismissed before the position check, so confirm always closes it,
                // even when nothing is reported.
                dismiss();
                if (position == -1) return;
                if (cancelSubListener != null) {
                    cancelSubListener.cancel(position);
                }
                break;
        }
    }

    public void setCancelSubListener(CancelSubListener cancelSubListener) {
        this.cancelSubListener = cancelSubListener;
    }
}

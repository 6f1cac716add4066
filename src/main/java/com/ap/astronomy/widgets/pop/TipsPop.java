/*
 * A centred confirm/cancel dialog whose message the caller sets. It reports a confirmation to
 * TipsListener as (position, type). Outside touches neither dismiss it nor pass through to views
 * behind it. Both buttons close it. Confirm calls the listener only when a position other than -1
 * has been set. DELETE and CANCEL_SERVICE are type values that are passed along unchanged and are
 * never checked here.
 */
package com.ap.astronomy.widgets.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ap.astronomy.R;

import razerdp.basepopup.BasePopupWindow;

public class TipsPop extends BasePopupWindow implements View.OnClickListener {
    public static final int DELETE = 1;
    public static final int CANCEL_SERVICE = 2;
    private TextView tvTips;
    private TextView tvCancel;
    private TextView tvConfirm;
    /**
     * -1 means no item chosen. It is never reset, so a reused dialog keeps the last position.
     */
    private int position = -1;
    /**
     * Forwarded as is, so an unset type reaches the listener as -1.
     */
    private int type = -1;
    private TipsListener tipsListener;

    public TipsPop(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        setOutSideDismiss(false);
        setOutSideTouchable(false);
        init();
    }


    private void init() {
        tvTips = findViewById(R.id.tv_tips);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

    }


    public void setPosition(int position) {
        this.position = position;
    }


    public void setType(int type) {
        this.type = type;
    }

    public void setTips(String tips) {
        tvTips.setText(tips);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_tips);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                dismiss();
                // With no setPosition call, or setPosition(-1), confirm just closes the dialog and
                // reports nothing.
                if ( position == -1) {
                    return;
                }
                if (tipsListener != null) {
                    tipsListener.confirm(position, type);
                }
                break;
        }
    }

    public void setTipsListener(TipsListener tipsListener) {
        this.tipsListener = tipsListener;
    }

    public interface TipsListener {
        void confirm(int position, int type);
    }


}

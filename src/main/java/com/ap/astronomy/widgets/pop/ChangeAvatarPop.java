/*
 * Offers a bottom sheet with three choices (take a photo, pick from the album, or cancel) and
 * forwards the first two to an AvatarListener. Each button dismisses the popup first and then
 * calls the matching listener method, if one is set. Outside touches do not close it.
 */
package com.ap.astronomy.widgets.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.ap.astronomy.R;

import razerdp.basepopup.BasePopupWindow;

public class ChangeAvatarPop extends BasePopupWindow implements View.OnClickListener {

    private TextView tvPhoto, tvAlbum, tvCancel;
    private AvatarListener avatarListener;

    public interface AvatarListener {
        void takePhoto();

        void takeAlbum();
    }

    public ChangeAvatarPop(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        setOutSideDismiss(false);
        setOutSideTouchable(false);
        init();
    }

    private void init() {
        tvPhoto = findViewById(R.id.tv_photo);
        tvAlbum = findViewById(R.id.tv_album);
        tvCancel = findViewById(R.id.tv_cancel);
        tvPhoto.setOnClickListener(this);
        tvAlbum.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides vertically from offset fraction 1f to 0f over 500 ms. The dismiss animation runs
        // the same path in reverse.
        return getTranslateVerticalAnimation(1f, 0f, 500);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0f, 1f, 500);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_change_avatar);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_photo:
                // The popup closes whether or not a listener is set, and the callback follows the
                // dismiss.
                dismiss();
                if (avatarListener != null) {
                    avatarListener.takePhoto();
                }
                break;
            case R.id.tv_album:
                dismiss();
                if (avatarListener != null) {
                    avatarListener.takeAlbum();
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    public void setAvatarListener(AvatarListener avatarListener) {
        this.avatarListener = avatarListener;
    }
}

/*
 * Shows a single text field at the bottom of the screen, with the keyboard opened automatically.
 * The popup slides up on show and down on dismiss. Tapping the sure image rejects blank input with
 * a toast. Otherwise it passes the trimmed text and the stored position to EditListener, then
 * dismisses. setContent and setPosition prepare the field and the index before the popup is shown.
 */
package com.ap.astronomy.widgets.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.Toast;

import com.ap.astronomy.R;

import razerdp.basepopup.BasePopupWindow;

public class EditPop extends BasePopupWindow {

    private EditListener editListener;
    private EditText mEditText;
    private Context mContext;
    /**
     * Defaults to 0, so without a call to setPosition the listener receives 0.
     */
    private int position = 0;

    public void setPosition(int position) {
        this.position = position;
    }

    public interface EditListener {
        void sure(String data, int position);
    }

    public EditPop(Context context) {
        super(context);
        this.mContext = context;
        // Views are looked up directly in the constructor after super(context), so mEditText is
        // ready for setContent right after construction.
        mEditText = findViewById(R.id.ed);
        findViewById(R.id.image_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEditText.getText().toString().trim().isEmpty()) {
                    Toast.makeText(mContext, mContext.getString(R.string.content_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (editListener != null) {
                    // The listener runs before dismiss, and the popup closes even when no listener
                    // is set.
                    editListener.sure(mEditText.getText().toString().trim(),position);
                }
                dismiss();
            }
        });
        // Passing true asks the popup library to open the soft keyboard for mEditText when the
        // popup appears.
        setAutoShowInputMethod(mEditText, true);
        setPopupGravity(Gravity.BOTTOM);
    }

    public void setContent(String content) {
        // Skips the call when the ed view was not found. Otherwise the existing text is replaced,
        // not appended to.
        if (mEditText != null) {
            mEditText.setText(content);
        }
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_edit);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(1f, 0f, 350);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0f, 1f, 350);
    }

    public void setEditListener(EditListener editListener) {
        this.editListener = editListener;
    }
}

/*
 * A bottom-anchored popup that collects one line of text and returns it through EditListener,
 * together with a position and a time flag that the caller sets. Callers configure it with the
 * setters before showing it. The confirm button trims the input and rejects blank text with a
 * toast. Otherwise it calls sure and dismisses the popup. Touching outside does not close it.
 */
package com.ap.astronomy.widgets.pop;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.Toast;

import com.ap.astronomy.R;

import razerdp.basepopup.BasePopupWindow;

public class TargetEditPop extends BasePopupWindow {
    private Context mContext;
    private boolean isTime;
    private int position;
    private EditListener editListener;
    private EditText mEditText;

    public TargetEditPop(Context context) {
        super(context);
        mContext = context;
        setAllowDismissWhenTouchOutside(false);
        // The base class builds the content view from onCreateContentView during super, so this
        // lookup finds the field in pop_target.
        mEditText =findViewById(R.id.ed);
        findViewById(R.id.image_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty: the toast shows, the listener is not
                // called and the popup stays open.
                if (mEditText.getText().toString().trim().isEmpty()){
                    Toast.makeText(mContext,mContext.getString(R.string.content_empty),Toast.LENGTH_SHORT).show();
                    return;
                }
                if (editListener!=null){
                    // The listener gets the trimmed text, so "  12 " arrives as "12", along with
                    // whatever position and flag were last set.
                    editListener.sure(mEditText.getText().toString().trim(),position,isTime);
                }
                dismiss();
            }
        });
        // Focuses the field and raises the soft keyboard each time the popup shows.
        setAutoShowInputMethod(mEditText,true);
        setPopupGravity(Gravity.BOTTOM);
    }

    public void setInputTypeForNumber(){
        // Nothing in this class restores a text input type, so an instance switched to digits
        // stays numeric for later uses.
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }


    public void setIsTime(boolean isTime){
        this.isTime = isTime;
    }

    public void setPosition(int position){
        this.position = position;
    }

    public void setContent(String text){
        if (mEditText!=null){
            mEditText.setText(text);
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_target);
    }


    @Override
    protected Animation onCreateShowAnimation() {
        // Slides up from one full popup height below its resting place over 350 ms; dismissal runs
        // the reverse.
        return getTranslateVerticalAnimation(1, 0, 350);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 350);
    }

    public void setEditListener(EditListener editListener) {
        this.editListener = editListener;
    }

    public interface EditListener{
        void sure(String target,int position, boolean isTime);
    }
}

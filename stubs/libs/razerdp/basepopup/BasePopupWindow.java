/*
 * Replacement for razerdp's BasePopupWindow (v2 API), written for this app from the calls in
 * widgets/pop/*. Not the library: a full-screen android.widget.PopupWindow with a dimmed layer that
 * holds the subclass's content view at the chosen gravity, or below an anchor view.
 */
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    private static final int DIM_COLOR = 0x99000000;

    private final Context mContext;
    private final FrameLayout mBackground;
    private final View mContentView;
    private final PopupWindow mPopupWindow;
    private int mGravity = Gravity.CENTER;
    private boolean mOutSideDismiss = true;
    private View mInputView;

    public BasePopupWindow(Context context) {
        mContext = context;
        mBackground = new FrameLayout(context);
        mBackground.setBackgroundColor(DIM_COLOR);
        mBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOutSideDismiss) {
                    dismiss();
                }
            }
        });
        mContentView = onCreateContentView();
        // Taps on the content itself must not reach the dimmed layer behind it.
        mContentView.setClickable(true);
        mBackground.addView(mContentView);
        mPopupWindow = new PopupWindow(mBackground, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public abstract View onCreateContentView();

    /**
     * Inflates the layout against the popup's own container, so its layout_width/height apply.
     */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, mBackground, false);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) mContentView.findViewById(id);
    }

    public Context getContext() {
        return mContext;
    }

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /**
     * Vertical slide measured in heights of the content, e.g. 1 to 0 comes up from just below it.
     */
    public Animation getTranslateVerticalAnimation(float fromY, float toY, int duration) {
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        anim.setDuration(duration);
        return anim;
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public BasePopupWindow setOutSideDismiss(boolean dismiss) {
        mOutSideDismiss = dismiss;
        return this;
    }

    public BasePopupWindow setAllowDismissWhenTouchOutside(boolean dismiss) {
        return setOutSideDismiss(dismiss);
    }

    /**
     * The dimmed layer covers the whole window, so touches outside the content never reach the
     * screen below; that is what every caller asks for (false).
     */
    public BasePopupWindow setOutSideTouchable(boolean touchable) {
        return this;
    }

    /**
     * Shown at an anchor, the popup window starts at the anchor's bottom edge, so the dimmed
     * layer always lines up with the anchor; that is what the only caller asks for (true).
     */
    public BasePopupWindow setAlignBackground(boolean align) {
        return this;
    }

    /**
     * Focuses the view and opens the soft keyboard each time the popup is shown.
     */
    public BasePopupWindow setAutoShowInputMethod(View view, boolean show) {
        mInputView = show ? view : null;
        return this;
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void showPopupWindow() {
        setContentGravity(mGravity);
        mPopupWindow.showAtLocation(hostActivity().getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        afterShow();
    }

    /**
     * Shows the content directly below the anchor, aligned horizontally by the popup gravity.
     */
    public void showPopupWindow(View anchor) {
        setContentGravity(Gravity.TOP | (mGravity & Gravity.HORIZONTAL_GRAVITY_MASK));
        mPopupWindow.showAsDropDown(anchor, 0, 0);
        afterShow();
    }

    /**
     * Anchors to the activity's view with this id; when there is none, shows like
     * showPopupWindow().
     */
    public void showPopupWindow(int anchorViewId) {
        View anchor = hostActivity().findViewById(anchorViewId);
        if (anchor == null) {
            showPopupWindow();
        } else {
            showPopupWindow(anchor);
        }
    }

    public void dismiss() {
        if (!mPopupWindow.isShowing()) {
            return;
        }
        Animation anim = onCreateDismissAnimation();
        if (anim == null) {
            mPopupWindow.dismiss();
            return;
        }
        mContentView.startAnimation(anim);
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPopupWindow.dismiss();
            }
        }, anim.getDuration());
    }

    private void afterShow() {
        Animation anim = onCreateShowAnimation();
        if (anim != null) {
            mContentView.startAnimation(anim);
        }
        if (mInputView != null) {
            final View view = mInputView;
            view.requestFocus();
            view.post(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
            });
        }
    }

    private void setContentGravity(int gravity) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mContentView.getLayoutParams();
        lp.gravity = gravity;
        mContentView.setLayoutParams(lp);
    }

    private Activity hostActivity() {
        Context context = mContext;
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}

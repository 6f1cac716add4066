/*
 * Shows the privacy text in a centred dialog and turns each 《…》 title in it into a coloured link.
 * onCreate inflates the layout, binds the views through PrivacyDlg_ViewBinding, sizes the window,
 * opens SharedUtil's preferences and hands the string resource to layoutContent, which builds the
 * spans. Clicks on the accept and close views arrive at onViewClicked. A click on the 隐私协议 title
 * opens WebActivity with a local HTML page.
 */
package com.ap.astronomy.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.ui.WebActivity;

/**
 * Privacy agreement dialog; accepting calls PrivacyAgreeListener.ok, closing finishes the host activity.
 */
public class PrivacyDlg extends Dialog {

    @BindView(R.id.tv_privacy_content)
    TextView tvPrivacyContent;
    Context context;
    SharedUtil sharedUtil;
    public static int mScreenWidth;
    public static int mScreenHeight;

    public PrivacyDlg(Context context) {
        super(context, R.style.bottom_dialog2);
        this.context = context;
        sharedUtil = new SharedUtil();
    }

    /**
     * The listener may be null, in which case accepting just dismisses.
     */
    public PrivacyDlg(Context context,PrivacyAgreeListener agreeListener) {
        super(context, R.style.bottom_dialog2);
        this.context = context;
        sharedUtil = new SharedUtil();
        this.agreeListener=agreeListener;
    }

    private void getScreen() {
        WindowManager wm = (WindowManager)  context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        Log.e("TAG", "mScreenWidth: >>" + mScreenWidth + "mScreenHeight" + mScreenHeight);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_privacy);
        // Binding has to follow setContentView, because the views are looked up in the window's
        // decor view and each one is required.
        ButterKnife.bind(this);
        getWindow().setGravity(Gravity.CENTER);
        // This is a fixed size in pixels, 1000 wide and 1200 high, whatever the screen density.
        getWindow().setLayout(1000, 1200);
        // Initializes SharedUtil's static preferences so that its static getters and setters work
        // from here on.
        SharedUtil.user(context);
        layoutContent(tvPrivacyContent, context.getString(R.string.privacy_txt_agreess));
    }

    PrivacyAgreeListener agreeListener;
    @OnClick({R.id.tv_privacy_yes, R.id.iv_dlg_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_privacy_yes:
                // The dialog is dismissed before the listener is called, so ok runs with the
                // dialog already closing.
                dismiss();
                if(agreeListener!=null){
                    agreeListener.ok();
                }
                break;
            // Closing needs the context to be an Activity, because it is cast and finished.
            case R.id.iv_dlg_close:
                ((Activity) context).finish();
                break;
        }
    }

    /**
     * For 请阅读《隐私协议》 the 《 is at index 3 and the 》 at index 8, so the span covers 3 up to 9 and
     * includes both brackets. Each search resumes from the previous 》, so titles are handled from
     * left to right.
     */
    private void layoutContent(TextView textView, String content) {
        // Text with no 《 is set as plain text, with no spans and no link movement method.
        if (!content.contains("《")) {
            textView.setText(content);
            return;
        }
        SpannableStringBuilder spannable = new SpannableStringBuilder(content);
        int endIndex = 0;
        while (content.indexOf("《", endIndex) != -1) {
            final int atIndex = content.indexOf("《", endIndex);
            endIndex = content.indexOf("》", atIndex);
            if (endIndex < atIndex) {
                continue;
            }
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    if (view instanceof TextView) {
                        String tv = ((TextView) view).getText().toString();
                        // The title is read back from the view's text at click time, starting from
                        // the index captured for this span. The displayed text must therefore keep
                        // the same positions as content.
                        int end = tv.indexOf("》", atIndex);
                        String tab = tv.substring(atIndex + 1, end);
                        // Only this title has an action; other titles are styled as links, but
                        // clicking them does nothing.
                        switch (tab) {
                            case "隐私协议":
                                Intent intent = new Intent(context, WebActivity.class);
                                intent.putExtra("url", "file:///android_asset/user_agger.html");
                                context.startActivity(intent);
                                break;
                            default:
                        }
                    }
                }
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(context, R.color.bg_headblue));
                    // Links use the app's blue colour, with no underline and no shadow.
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }
            }, atIndex, endIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Without LinkMovementMethod the ClickableSpans would still be drawn but would not receive
        // taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannable);
    }
}

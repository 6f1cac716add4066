/*
 * Static helpers for the soft keyboard, which go through the system InputMethodManager, and for
 * colouring every match of a keyword in a text with spans.
 */
package com.ap.astronomy.base.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard helpers and keyword colouring.
 */
public class AppUtil {

    /**
     * 隐藏软键盘
     */
    public static void hideInput(Context context, View view) {
        // Any view in the keyboard's window will do, since only its window token is used.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 显示软键盘
     */
    public static void showInput(Context context, EditText editText) {
        // The field is made focusable first because requestFocus has no effect on a view that
        // cannot take focus, and the keyboard is shown only for the focused field.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 关键字变色: every occurrence of keyword in text gets the colour.
     */
    public static SpannableString matcherSearchTextColor(int color, String text, String keyword) {
        SpannableString s = new SpannableString(text);
        int start = text.indexOf(keyword);
        // An empty keyword would match at every index without moving forward, so the length check
        // stops the loop at once and the text comes back uncoloured.
        while (start >= 0 && keyword.length() > 0) {
            s.setSpan(new ForegroundColorSpan(color), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the whole match, so overlapping matches are skipped: in
            // "aaaa" with "aa" the spans cover 0-2 and 2-4, and in "aaa" only 0-2.
            start = text.indexOf(keyword, start + keyword.length());
        }
        return s;
    }
}

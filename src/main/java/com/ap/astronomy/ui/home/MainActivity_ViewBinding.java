/*
 * Connects MainActivity's three bound fields to views found by id in the layout and routes clicks
 * on image_sub to sub(). Unbinding sets those fields to null again and removes the click listener,
 * and a second unbind throws.
 */
package com.ap.astronomy.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MainActivity target;

    /**
     * Kept so unbind can take the listener off the same view it was set on.
     */
    private View view2131296498;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // With no source view given, views are looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        super(target, source);

        this.target = target;

        target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
        target.rg = Utils.findRequiredViewAsType(source, R.id.main_rg, "field 'rg'", RadioGroup.class);
        target.rbSubject = Utils.findRequiredViewAsType(source, R.id.rb_subject, "field 'rbSubject'", RadioButton.class);
        view2131296498 = Utils.findRequiredView(source, R.id.image_sub, "method 'sub'");
        // The debouncing listener drops clicks that come in too fast after one another, so sub()
        // is not called twice for a double tap.
        view2131296498.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sub();
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind fails here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flMain = null;
        target.rg = null;
        target.rbSubject = null;

        view2131296498.setOnClickListener(null);
        view2131296498 = null;

        super.unbind();
    }
}

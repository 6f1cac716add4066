/*
 * Connects InputObjActivity's annotated fields and click methods to views found under a root view.
 * The constructor looks up each required view by id, casts it and stores it in the activity's
 * field. It then attaches debounced click listeners that call back and confirm. unbind reverses
 * this: it clears the fields, detaches the listeners and then calls the parent's unbind.
 */
package com.ap.astronomy.ui.subscribe.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;
import com.ap.astronomy.base.widget.ClearEditText;

public class InputObjActivity_ViewBinding extends BaseActivity_ViewBinding {
    private InputObjActivity target;

    /**
     * These hold the views that received click listeners, so that unbind can detach them.
     */
    private View view7f090293;
    private View view7f0902a4;

    public InputObjActivity_ViewBinding(InputObjActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // for the lookups to succeed.
        this(target, target.getWindow().getDecorView());
    }

    public InputObjActivity_ViewBinding(final InputObjActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each required lookup fails with an exception if the id is absent or the view is not of
        // the given class. The quoted text names the field or method in that message.
        target.edH = Utils.findRequiredViewAsType(source, R.id.ed_h, "field 'edH'", EditText.class);
        target.edM = Utils.findRequiredViewAsType(source, R.id.ed_m, "field 'edM'", EditText.class);
        target.edS = Utils.findRequiredViewAsType(source, R.id.ed_s, "field 'edS'", EditText.class);
        target.ed1 = Utils.findRequiredViewAsType(source, R.id.ed_1, "field 'ed1'", EditText.class);
        target.ed2 = Utils.findRequiredViewAsType(source, R.id.ed_2, "field 'ed2'", EditText.class);
        target.ed3 = Utils.findRequiredViewAsType(source, R.id.ed_3, "field 'ed3'", EditText.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
        target.ivObjSearch = Utils.findRequiredViewAsType(source, R.id.iv_obj_search, "field 'ivObjSearch'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
        view7f090293 = view;
        // The debouncing listener filters out rapid repeat clicks before calling the activity's
        // method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
        view7f0902a4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
    }

    @Override
    public void unbind() {
        InputObjActivity target = this.target;
        // A second unbind finds target null and throws, so unbind must run at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edH = null;
        target.edM = null;
        target.edS = null;
        target.ed1 = null;
        target.ed2 = null;
        target.ed3 = null;
        target.etSearch = null;
        target.ivObjSearch = null;

        view7f090293.setOnClickListener(null);
        view7f090293 = null;
        view7f0902a4.setOnClickListener(null);
        view7f0902a4 = null;

        // The parent's bindings are cleared last, after this class's own fields and listeners.
        super.unbind();
    }
}

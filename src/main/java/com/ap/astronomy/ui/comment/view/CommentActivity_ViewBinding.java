/*
 * Connects CommentActivity to its layout: the constructor finds the comment list view by id and
 * stores it in recyclerView, and unbind clears that field. The one-argument constructor searches
 * from the window's decor view.
 */
package com.ap.astronomy.ui.comment.view;

import android.view.View;

import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;
import com.ap.astronomy.base.recycler.CommRecyclerView;

public class CommentActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CommentActivity target;

    public CommentActivity_ViewBinding(CommentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CommentActivity_ViewBinding(CommentActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_all_comment, "field 'recyclerView'", CommRecyclerView.class);
    }

    @Override
    public void unbind() {
        CommentActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        super.unbind();
    }
}

/*
 * Connects CommentDetailActivity to its layout. The constructor finds the two lists, the count
 * label and the input field by id, and wires the send button to sendComment through a ButterKnife
 * debouncing listener that drops rapid repeat taps. unbind clears these fields and removes the
 * listener; the button is kept in btnSend so that unbind can reach it.
 */
package com.ap.astronomy.ui.comment.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;
import com.ap.astronomy.base.recycler.CommRecyclerView;

public class CommentDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CommentDetailActivity target;

    /**
     * Held only so unbind can detach its click listener.
     */
    private View btnSend;

    public CommentDetailActivity_ViewBinding(CommentDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CommentDetailActivity_ViewBinding(final CommentDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_comment_detail, "field 'recyclerView'", CommRecyclerView.class);
        target.recyclerViewReplay = Utils.findRequiredViewAsType(source, R.id.recycle_replay, "field 'recyclerViewReplay'", CommRecyclerView.class);
        target.tvCommentTotal = Utils.findRequiredViewAsType(source, R.id.tv_comment_total, "field 'tvCommentTotal'", TextView.class);
        target.edComment = Utils.findRequiredViewAsType(source, R.id.ed_comment, "field 'edComment'", EditText.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_send, "method 'sendComment'");
        btnSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendComment();
            }
        });
    }

    @Override
    public void unbind() {
        CommentDetailActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.recyclerViewReplay = null;
        target.tvCommentTotal = null;
        target.edComment = null;

        // Detaching the listener stops a late tap from calling sendComment on an unbound activity.
        btnSend.setOnClickListener(null);
        btnSend = null;

        super.unbind();
    }
}

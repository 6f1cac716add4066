/*
 * Lists plain strings in item_bin rows. A tap on a row's text hands that string itself, not its
 * position, to the ResultListener.
 */
package com.ap.astronomy.adapter;

import android.content.Context;
import android.view.View;

import com.ap.astronomy.R;
import com.ap.astronomy.base.adapter.BaseAdapterHelper;
import com.ap.astronomy.base.adapter.CommRecyclerAdapter;

public class BinAdapter extends CommRecyclerAdapter<String> {
    /**
     * Can be set directly or through setResultListener; while it is null, taps are ignored.
     */
    public ResultListener resultListener;

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public BinAdapter(Context context) {
        super(context, R.layout.item_bin);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, String item, final int position) {
        helper.setText(R.id.tv_content, item);
        helper.setOnClickListener(R.id.tv_content, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (resultListener != null) {
                    // The string is captured when the row is bound, so a recycled row reports the
                    // item it shows now.
                    resultListener.result(item);
                }
            }
        });
    }

    /**
     * Receives the text of the tapped row.
     */
    public interface ResultListener {
        void result(String text);
    }
}

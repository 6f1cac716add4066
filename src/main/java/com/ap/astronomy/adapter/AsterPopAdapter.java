/*
 * Shows a single-choice list of names in which one row is highlighted with the main color and a
 * check image. The chosen position lives in list, which starts as 0, so the first row is selected
 * before any tap. A tap replaces that position, redraws all rows, then reports the position.
 */
package com.ap.astronomy.adapter;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ap.astronomy.R;
import com.ap.astronomy.base.adapter.BaseAdapterHelper;
import com.ap.astronomy.base.adapter.CommRecyclerAdapter;
import com.ap.astronomy.entity.AsterPopEntity;

import java.util.ArrayList;
import java.util.List;

public class AsterPopAdapter extends CommRecyclerAdapter<AsterPopEntity> {
    /**
     * Holds at most one position, the selected row.
     */
    private List<Integer> list;
    private Context context;

    public AsterPopAdapter(Context context) {
        super(context, R.layout.item_pop_aster);
        this.context = context;
        list = new ArrayList<>();
        list.add(0);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, AsterPopEntity item, final int position) {
        helper.setText(R.id.tv_title, item.name);

        if (list.contains(position)) {
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(context, R.color.c_main));
            helper.setVisible(R.id.image_select, true);
        } else {
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(context, R.color.c_33));
            helper.setVisible(R.id.image_select, false);
        }

        helper.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the row that is already selected keeps the selection, but it still
                // rebinds every row and notifies the listener.
                if (!list.contains(position)) {
                    list.clear();
                    list.add(position);
                    helper.setTextColor(R.id.tv_title, ContextCompat.getColor(context, R.color.c_main));
                    helper.setVisible(R.id.image_select, true);
                }
                // Rebinding every row is what removes the highlight from the previously selected
                // row, whose view is not touched in this handler.
                notifyDataSetChanged();

                if (null != itemClickListener) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }
}

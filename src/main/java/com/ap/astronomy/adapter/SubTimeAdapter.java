/*
 * Binds the names of calendar time entries (CtimeBean) into item_bin rows. Tapping the text
 * forwards the row position to the inherited itemClickListener if one is set, and the click
 * listener is replaced on each bind so the position stays current.
 */
package com.ap.astronomy.adapter;

import android.content.Context;
import android.view.View;

import com.ap.astronomy.R;
import com.ap.astronomy.base.adapter.BaseAdapterHelper;
import com.ap.astronomy.base.adapter.CommRecyclerAdapter;
import com.ldf.calendar.model.NormalTimeEntity;

public class SubTimeAdapter extends CommRecyclerAdapter<NormalTimeEntity.ListBean.CtimeBean> {
    public SubTimeAdapter(Context context) {
        super(context, R.layout.item_bin);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, NormalTimeEntity.ListBean.CtimeBean data, final int position) {
        helper.setText(R.id.tv_content, data.name);
        helper.setOnClickListener(R.id.tv_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }
}

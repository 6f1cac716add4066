/*
 * Binds information rows with title, subtitle, a view count passed as a string through NumUtils,
 * time and a rounded image. A tap anywhere on the ll_sj container forwards the row position to the
 * inherited itemClickListener, and nothing is forwarded while no listener is set.
 */
package com.ap.astronomy.adapter;

import android.content.Context;
import android.view.View;

import com.ap.astronomy.R;
import com.ap.astronomy.base.adapter.BaseAdapterHelper;
import com.ap.astronomy.base.adapter.CommRecyclerAdapter;
import com.ap.astronomy.base.utils.NumUtils;
import com.ap.astronomy.entity.InformationEntity;

public class SjInformationAdapter extends CommRecyclerAdapter<InformationEntity> {
    public SjInformationAdapter(Context context) {
        super(context, R.layout.item_sj_infomation);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, InformationEntity data, final int position) {
        helper.setText(R.id.tv_title, data.title);
        helper.setText(R.id.tv_content, data.subtitle);
        helper.setText(R.id.tv_view, NumUtils.getInstance().getNum(String.valueOf(data.view_count)));
        helper.setText(R.id.tv_time, data.time);
        helper.setRounderImageUri(R.id.image, data.src);
        helper.setOnClickListener(R.id.ll_sj, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }
}

/*
 * Shows observatories as rows of one fixed layout, each with an image loaded from src and its
 * name. A tap on the row's ll_observatory container reports the row position to itemClickListener
 * and is ignored while no listener is set.
 */
package com.ap.astronomy.adapter;

import android.content.Context;
import android.view.View;

import com.ap.astronomy.R;
import com.ap.astronomy.base.adapter.BaseAdapterHelper;
import com.ap.astronomy.base.adapter.CommRecyclerAdapter;
import com.ap.astronomy.entity.ObservatoryEntity;

/**
 * 描述：首页天文台
 */
public class HomeObservatoryAdapter extends CommRecyclerAdapter<ObservatoryEntity> {

    public HomeObservatoryAdapter(Context context) {
        super(context, R.layout.item_home_observatory);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, ObservatoryEntity item, int position) {
        helper.setImageUri(R.id.image_observatory, item.src);
        helper.setText(R.id.tv_observatory, item.name);
        helper.setOnClickListener(R.id.ll_observatory, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }
}

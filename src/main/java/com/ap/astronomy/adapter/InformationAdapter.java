/*
 * Shows news items in one fixed layout with a title, a subtitle and an image from src. A tap on
 * the ll_information container passes the row position to itemClickListener when one is set.
 */
package com.ap.astronomy.adapter;

import android.content.Context;
import android.view.View;

import com.ap.astronomy.R;
import com.ap.astronomy.base.adapter.BaseAdapterHelper;
import com.ap.astronomy.base.adapter.CommRecyclerAdapter;
import com.ap.astronomy.entity.InformationEntity;

/**
 * 描述：资讯
 */
public class InformationAdapter extends CommRecyclerAdapter<InformationEntity> {

    public InformationAdapter(Context context) {
        super(context, R.layout.item_information);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, InformationEntity item, int position) {
        helper.setText(R.id.tv_title, item.title);
        // The subtitle fills the tv_content view.
        helper.setText(R.id.tv_content, item.subtitle);
        helper.setImageUri(R.id.image, item.src);
        helper.setOnClickListener(R.id.ll_information, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }
}

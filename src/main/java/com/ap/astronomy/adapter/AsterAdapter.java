/*
 * Fills item_hot rows with an image and a name for each entry. Only a tap on the image, not on the
 * name, is passed to the item click listener with the bound position.
 */
package com.ap.astronomy.adapter;

import android.content.Context;
import android.view.View;

import com.ap.astronomy.R;
import com.ap.astronomy.base.adapter.BaseAdapterHelper;
import com.ap.astronomy.base.adapter.CommRecyclerAdapter;
import com.ap.astronomy.entity.AsterEntity;

public class AsterAdapter extends CommRecyclerAdapter<AsterEntity> {
    public AsterAdapter(Context context) {
        super(context, R.layout.item_hot);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, AsterEntity item, final int position) {
        helper.setImageUri(R.id.image_hot, item.src);
        helper.setText(R.id.tv_hot, item.name);

        helper.setOnClickListener(R.id.image_hot, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on the image do nothing.
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }
}

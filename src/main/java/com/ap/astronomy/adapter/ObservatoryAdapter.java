/*
 * Binds observatory entries into list rows built from item_observatory. Each row gets the entry's
 * src as its image, plus its name and address. A tap on the row container is forwarded to the
 * inherited item click listener with the row's position.
 */
package com.ap.astronomy.adapter;

import android.content.Context;
import android.view.View;

import com.ap.astronomy.R;
import com.ap.astronomy.base.adapter.BaseAdapterHelper;
import com.ap.astronomy.base.adapter.CommRecyclerAdapter;
import com.ap.astronomy.entity.ObservatoryEntity;

public class ObservatoryAdapter extends CommRecyclerAdapter<ObservatoryEntity> {
    public ObservatoryAdapter(Context context) {
        super(context, R.layout.item_observatory);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, ObservatoryEntity item, int position) {
        helper.setImageUri(R.id.image_observatory, item.src);
        helper.setText(R.id.tv_observatory, item.name);

        helper.setText(R.id.tv_observatory_address, item.address);

        helper.setOnClickListener(R.id.ll_observatory, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, and with none set the tap does nothing. The position
                // passed is the one this row was bound with.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }
}

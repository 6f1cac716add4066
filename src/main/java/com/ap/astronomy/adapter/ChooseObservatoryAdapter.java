/*
 * Shows observatories in item_choose_observator rows with an image, a name and an address. A tap
 * anywhere on the ll_choose container goes to the item click listener with the row's bound
 * position.
 */
package com.ap.astronomy.adapter;

import android.content.Context;
import android.view.View;

import com.ap.astronomy.R;
import com.ap.astronomy.base.adapter.BaseAdapterHelper;
import com.ap.astronomy.base.adapter.CommRecyclerAdapter;
import com.ap.astronomy.entity.ObservatoryEntity;

public class ChooseObservatoryAdapter extends CommRecyclerAdapter<ObservatoryEntity> {
    public ChooseObservatoryAdapter(Context context) {
        super(context, R.layout.item_choose_observator);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, ObservatoryEntity item, final int position) {
        helper.setImageUri(R.id.image_observatory, item.src);
        helper.setText(R.id.tv_observatory, item.name);
        helper.setText(R.id.tv_observatory_address, item.address);

        helper.setOnClickListener(R.id.ll_choose, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens on a tap until a listener is set on the adapter.
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }
}

/*
 * Binds each activity entry to an item_activity row, showing its title and its image from src. A
 * tap on the row's item_fl container goes to the shared item click listener, along with the
 * position the row was bound at.
 */
package com.ap.astronomy.adapter;

import android.content.Context;
import android.view.View;

import com.ap.astronomy.R;
import com.ap.astronomy.base.adapter.BaseAdapterHelper;
import com.ap.astronomy.base.adapter.CommRecyclerAdapter;
import com.ap.astronomy.entity.ActivityEntity;

public class ActivityAdapter extends CommRecyclerAdapter<ActivityEntity> {
    public ActivityAdapter(Context context) {
        super(context, R.layout.item_activity);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, ActivityEntity item,
                         final int position) {
        helper.setText(R.id.tv_title, item.title);
        helper.setImageUri(R.id.image, item.src);
        helper.setOnClickListener(R.id.item_fl, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be unset, and the tap is then ignored.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }
}

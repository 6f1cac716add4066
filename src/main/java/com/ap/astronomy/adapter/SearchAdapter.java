/*
 * Binds hot-search entries, showing each one's name and image. Tapping the image forwards the row
 * position to the inherited itemClickListener when one is set; the listener is replaced on every
 * bind, so the position matches the current row.
 */
package com.ap.astronomy.adapter;

import android.content.Context;
import android.view.View;

import com.ap.astronomy.R;
import com.ap.astronomy.base.adapter.BaseAdapterHelper;
import com.ap.astronomy.base.adapter.CommRecyclerAdapter;
import com.ap.astronomy.entity.SearchEntity;

public class SearchAdapter extends CommRecyclerAdapter<SearchEntity> {
    public SearchAdapter(Context context) {
        super(context, R.layout.item_search);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, SearchEntity data, final int position) {
        helper.setText(R.id.tv_hot, data.name);
        helper.setImageUri(R.id.image_hot, data.src);
        helper.setOnClickListener(R.id.image_hot, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }
}

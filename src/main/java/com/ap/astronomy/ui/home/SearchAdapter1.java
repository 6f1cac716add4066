/*
 * Adapts the flat search list to grid rows: entries with type 0 render as section titles, all
 * others as image-and-name results whose image click is reported to itemClickListener with the row
 * position.
 */
package com.ap.astronomy.ui.home;

import android.content.Context;
import android.view.View;

import com.ap.astronomy.R;
import com.ap.astronomy.base.adapter.BaseAdapterHelper;
import com.ap.astronomy.base.adapter.CommRecyclerAdapter;
import com.ap.astronomy.entity.SearchEntity;

public class SearchAdapter1 extends CommRecyclerAdapter<SearchEntity> {

    public SearchAdapter1(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type, which the activity's span lookup compares
        // against item_text_title; getLayoutResId must return the same id for the same item.
        if (mData.get(position).type == 0) {
            return R.layout.item_text_title;
        } else
            return R.layout.item_search;
    }

    @Override
    public int getLayoutResId(SearchEntity item, int position) {
        if (item.type == 0) {
            return R.layout.item_text_title;
        } else
            return R.layout.item_search;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, SearchEntity item, int position) {
        if (item.type == 0) {
            helper.setText(R.id.text_tv, item.name);
        } else {
            helper.setText(R.id.tv_hot, item.name);
            helper.setImageUri(R.id.image_hot,item.src);
            // The listener captures the position at bind time, and only the image, not the whole
            // row, reacts to taps.
            helper.setOnClickListener(R.id.image_hot,new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    if (itemClickListener!=null){
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }
}

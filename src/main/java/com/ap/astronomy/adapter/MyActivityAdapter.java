/*
 * Lists the user's activities with their title, hold time and address in one fixed layout, and
 * marks some of them as over. A tap on the ll_content area is reported as its position to
 * itemClickListener, if one is set.
 */
package com.ap.astronomy.adapter;

import android.content.Context;
import android.view.View;

import com.ap.astronomy.R;
import com.ap.astronomy.base.adapter.BaseAdapterHelper;
import com.ap.astronomy.base.adapter.CommRecyclerAdapter;
import com.ap.astronomy.entity.MyActivityEntity;

/**
 * 描述：我的活动
 */
public class MyActivityAdapter extends CommRecyclerAdapter<MyActivityEntity.Entity> {

    public MyActivityAdapter(Context context) {
        super(context, R.layout.item_my_activity);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, MyActivityEntity.Entity item, int position) {
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_time, item.hold_time);
        helper.setText(R.id.tv_address, item.address);
        // Status 2 shows the image_over mark; every other status hides it, which also clears the
        // mark from a recycled row.
        if (item.status == 2) {
            helper.setVisible(R.id.image_over, true);
        } else {
            helper.setVisible(R.id.image_over, false);
        }

        helper.setOnClickListener(R.id.ll_content, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }
}

/*
 * Lists telescopes with a name and a price whose unit depends on the mode set through setType.
 * Each row has three actions. Choose forwards the position to the inherited itemClickListener.
 * Detail opens ComWebActivity with the item's describe field. Look-time starts
 * TelescopeDetailActivity with the telescope id in its extras.
 */
package com.ap.astronomy.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ap.astronomy.R;
import com.ap.astronomy.base.adapter.BaseAdapterHelper;
import com.ap.astronomy.base.adapter.CommRecyclerAdapter;
import com.ap.astronomy.entity.TelescopeEntity;
import com.ap.astronomy.ui.subscribe.view.TelescopeDetailActivity;
import com.ap.astronomy.ui.web.ComWebActivity;

public class TelescopeAdapter extends CommRecyclerAdapter<TelescopeEntity.ListBean> {
    private Context mContext;
    /**
     * Pricing mode: 1 is per use and 2 is per hour. Any other value, including the default 0 when
     * setType is never called, skips the price text in onUpdate.
     */
    private int type;


    public TelescopeAdapter(Context context) {
        super(context, R.layout.item_choose_tele);
        this.mContext = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final TelescopeEntity.ListBean data, final int position) {
        helper.setText(R.id.tv_title, data.name);
        // Example: price 50 with type 1 reads "￥50/次", and with type 2 it reads "￥50/小时".
        if (this.type == 1) {
            //按次
            helper.setText(R.id.tv_price, "￥" + data.price + "/次");
        } else if (this.type == 2) {
            //按时
            helper.setText(R.id.tv_price, "￥" + data.price + "/小时");
        }

        helper.setOnClickListener(R.id.tv_choose, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        helper.setOnClickListener(R.id.tv_detail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComWebActivity.start(mContext, data.describe, false);
            }
        });
        helper.setOnClickListener(R.id.tv_look_time, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id travels under the key "telescopeId", which is the key the detail screen
                // reads it by.
                Bundle bundle = new Bundle();
                bundle.putInt("telescopeId", data.id);
                Intent intent = new Intent(mContext, TelescopeDetailActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

    }
}

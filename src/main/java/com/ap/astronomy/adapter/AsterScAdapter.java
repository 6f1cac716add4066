/*
 * Binds saved entries to item_sc rows with a name, a time and an image, and splits taps between
 * two callbacks. The image_sc control goes to the ScListener and the content_sc area goes to the
 * shared item click listener, each receiving the position the row was bound at.
 */
package com.ap.astronomy.adapter;

import android.content.Context;
import android.view.View;

import com.ap.astronomy.R;
import com.ap.astronomy.base.adapter.BaseAdapterHelper;
import com.ap.astronomy.base.adapter.CommRecyclerAdapter;
import com.ap.astronomy.entity.AsterScEntity;

public class AsterScAdapter extends CommRecyclerAdapter<AsterScEntity> {
    private ScListener scListener;

    public AsterScAdapter(Context context) {
        super(context, R.layout.item_sc);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, AsterScEntity item, final int position) {
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_time, item.time);
        helper.setImageUri(R.id.image, item.src);

        // Either listener may be null, and a tap on its target is then dropped.
        helper.setOnClickListener(R.id.image_sc, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != scListener) {
                    scListener.sc(position);
                }
            }
        });
        helper.setOnClickListener(R.id.content_sc, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    public void setScListener(ScListener scListener) {
        this.scListener = scListener;
    }


    /**
     * Callback for taps on a row's image_sc control, given the row position.
     */
    public interface ScListener {
        void sc(int posi);
    }
}

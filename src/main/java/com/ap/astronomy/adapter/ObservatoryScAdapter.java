/*
 * Binds entries with a name, time and image into item_sc rows, each with two tap targets. A tap on
 * image_sc goes to a separate ScListener set through setScListener, and a tap on content_sc goes
 * to the inherited item click listener. Both report the row position captured when the row was
 * bound, and either listener may be left unset.
 */
package com.ap.astronomy.adapter;

import android.content.Context;
import android.view.View;

import com.ap.astronomy.R;
import com.ap.astronomy.base.adapter.BaseAdapterHelper;
import com.ap.astronomy.base.adapter.CommRecyclerAdapter;
import com.ap.astronomy.entity.ObservatoryScEntity;

public class ObservatoryScAdapter extends CommRecyclerAdapter<ObservatoryScEntity> {

    public void setScListener(ScListener scListener) {
        this.scListener = scListener;
    }

    public ObservatoryScAdapter(Context context) {
        super(context, R.layout.item_sc);
    }
    /**
     * The click handler reads this field at click time, so setting it after rows are bound still
     * takes effect on the next tap.
     */
    private ScListener scListener;
    @Override
    public void onUpdate(BaseAdapterHelper helper, ObservatoryScEntity item, int position) {
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_time, item.time);
        helper.setImageUri(R.id.image, item.src);
        helper.setOnClickListener(R.id.image_sc, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scListener != null) {
                    scListener.sc(position);
                }
            }
        });
        helper.setOnClickListener(R.id.content_sc, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });

    }


    /**
     * Callback for the image_sc tap; pos is the position of the tapped row.
     */
    public interface ScListener {
        void sc(int pos);
    }
}

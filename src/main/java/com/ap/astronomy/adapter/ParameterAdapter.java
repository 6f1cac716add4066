/*
 * Lists observation parameters from each TargetEntity: a two-line RA and DEC text built from its
 * parts, plus filter, exposure time, count and bin. Tapping the coordinate text opens one shared
 * alert dialog showing the same coordinates. A flag keeps a second dialog from opening until the
 * first is dismissed with its button.
 */
package com.ap.astronomy.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ap.astronomy.R;
import com.ap.astronomy.base.adapter.BaseAdapterHelper;
import com.ap.astronomy.base.adapter.CommRecyclerAdapter;
import com.ap.astronomy.entity.TargetEntity;

public class ParameterAdapter extends CommRecyclerAdapter<TargetEntity> {
    private Context mContext;

    public ParameterAdapter(Context context) {
        super(context, R.layout.item_parameter);
        mContext = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, TargetEntity item, int position) {
        // RA is shown as hours, minutes and seconds, and DEC as three parts joined with degree and
        // minute marks. The parts are concatenated exactly as stored, with no padding or rounding.
        helper.setText(R.id.tv_obj, "RA:" + item.ra_h + "h" + item.ra_m + "m" + item.ra_s + "s\n" +
                "DEC:" + item.dec1 + "°" + item.dec2 + "‘" + item.dec3 + "''");
        helper.setText(R.id.tv_filter, item.filter);
        helper.setText(R.id.tv_exposure_time, item.exposure_time);
        helper.setText(R.id.tv_num, String.valueOf(item.number));
        helper.setText(R.id.tv_bin, item.bin);

        helper.setOnClickListener(R.id.tv_obj, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The builder is created once, on the first tap in any row, and then reused.
                // setCancelable(false) means the dialog closes only through the positive button,
                // which is also the only place isShow is reset.
                if (builder == null) {
                    builder = new AlertDialog.Builder(mContext).setCancelable(false).setPositiveButton(mContext.getString(R.string.know), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            isShow = false;
                        }
                    });
                }
                // The message is reset on every tap, so the shared builder shows the coordinates
                // of the row tapped last.
                builder.setMessage("RA:" + item.ra_h + "h" + item.ra_m + "m" + item.ra_s + "s" + "\n" +
                        "DEC:" + item.dec1 + "°" + item.dec2 + "‘" + item.dec3 + "''");
                builder.create();
                // The cast requires the adapter's context to be an Activity. No dialog is shown
                // while the activity is finishing or while one is already open.
                if (!((Activity) mContext).isFinishing() && !isShow) {
                    builder.show();
                    isShow = true;
                }
            }
        });
    }

    /**
     * Shared by all rows and kept for the adapter's lifetime once the first tap creates it.
     */
    private AlertDialog.Builder builder;
    /**
     * True from show until the positive button is pressed; while true, further taps only update
     * the builder's message.
     */
    private boolean isShow = false;
}

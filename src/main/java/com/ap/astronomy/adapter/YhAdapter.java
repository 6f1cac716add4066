/*
 * Binds coupon rows with the discount amount, the spend threshold, the name and the end time.
 * getText shows both amounts without their fractional part.
 */
package com.ap.astronomy.adapter;

import android.content.Context;

import com.ap.astronomy.R;
import com.ap.astronomy.base.adapter.BaseAdapterHelper;
import com.ap.astronomy.base.adapter.CommRecyclerAdapter;
import com.ap.astronomy.entity.YhEntity;

public class YhAdapter extends CommRecyclerAdapter<YhEntity.Yh> {
    public YhAdapter(Context context) {
        super(context, R.layout.item_yh);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, YhEntity.Yh data, int position) {
        helper.setText(R.id.tv_price, "￥" + getText(data.discount_price));
        helper.setText(R.id.tv_introduce, "满" + getText(data.target_price) + "可用");
        helper.setText(R.id.tv_title, data.name);
        helper.setText(R.id.tv_validity, data.end_time);
    }

    /**
     * Keeps only the text before the first dot, so "20.00" becomes "20" and "15" stays "15". A
     * value such as "20.50" is cut to "20", not rounded.
     */
    private String getText(String data) {
        if (data.contains(".")) {
            String[] s = data.split("\\.");
            return s[0];
        }
        return data;
    }
}

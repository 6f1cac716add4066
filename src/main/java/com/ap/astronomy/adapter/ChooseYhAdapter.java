/*
 * Renders coupons with a discount amount, a minimum spend, a name, an end time and an action
 * button whose label depends on is_own. Prices are cut to their whole part by getText before
 * display. A tap on the button reports the row position to the item click listener.
 */
package com.ap.astronomy.adapter;

import android.content.Context;
import android.view.View;

import com.ap.astronomy.R;
import com.ap.astronomy.base.adapter.BaseAdapterHelper;
import com.ap.astronomy.base.adapter.CommRecyclerAdapter;
import com.ap.astronomy.entity.YhEntity;

public class ChooseYhAdapter extends CommRecyclerAdapter<YhEntity.Yh> {
    private Context mContext;

    public ChooseYhAdapter(Context context) {
        super(context, R.layout.item_yh_choose);
        mContext = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, YhEntity.Yh item, final int position) {
        // For a discount_price of "20.00", the row shows the currency sign followed by "20".
        helper.setText(R.id.tv_price, "￥" + getText(item.discount_price));
        helper.setText(R.id.tv_introduce, "满" + getText(item.target_price) + "可用");
        helper.setText(R.id.tv_title, item.name);
        helper.setText(R.id.tv_validity, item.end_time);
        // An is_own value other than 0 or 1 hides the button, so no label of a recycled view is
        // offered.
        helper.setVisible(R.id.tv_choose, true);
        if (item.is_own == 1) {//使用
            helper.setText(R.id.tv_choose, mContext.getString(R.string.use_now));
        } else if (item.is_own == 0) {
            helper.setText(R.id.tv_choose, mContext.getString(R.string.get_now));
        } else {
            helper.setVisible(R.id.tv_choose, false);
        }

        helper.setOnClickListener(R.id.tv_choose, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Keeps the part before the first dot, so "100.50" becomes "100" and "50" comes back
     * unchanged. The dot is escaped because split takes a regular expression.
     */
    private String getText(String string) {
        if (string.contains(".")) {
            String[] temp = string.split("\\.");
            return temp[0];
        } else {
            return string;
        }
    }
}

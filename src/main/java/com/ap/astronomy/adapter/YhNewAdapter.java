/*
 * Binds coupon rows in one of two modes fixed by the constructor's type. In type 1 the ry_use
 * section is hidden and a tap on the row goes to itemClickListener; any other type shows that
 * section. Each coupon shows its amount as a fixed value or a percentage, depending on the
 * coupon's own type. Its expiry reads "今日到期" with a highlight when end_time equals today's date in
 * yyyy-MM-dd form. Share and use taps are forwarded by position to the YhListener set through
 * setYhListener.
 */
package com.ap.astronomy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ap.astronomy.R;
import com.ap.astronomy.base.adapter.BaseAdapterHelper;
import com.ap.astronomy.base.adapter.CommRecyclerAdapter;
import com.ap.astronomy.base.utils.GlideUtils;
import com.ap.astronomy.entity.YhEntity;
import com.ap.astronomy.listener.YhListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class YhNewAdapter extends CommRecyclerAdapter<YhEntity.Yh> {
    Context context;
    /**
     * These view fields are overwritten on every bind and refer only to the row bound most
     * recently; onUpdate uses them straight away.
     */
    RelativeLayout ryUse;
    int type;
    TextView tvItemTime;
    ImageView tvItemHead;
    private YhListener yhListener;

    public YhNewAdapter(Context context, int type) {
        super(context, R.layout.item_yh_new);
        this.context = context;
        this.type = type;
    }


    @Override
    public void onUpdate(BaseAdapterHelper helper, YhEntity.Yh data, final int position) {
        tvItemTime = helper.getView(R.id.tv_item_time);
        tvItemHead = helper.getView(R.id.tv_item_head);
        ryUse = helper.getView(R.id.ry_use);
        if (type == 1) {
            ryUse.setVisibility(View.GONE);
        } else {
            ryUse.setVisibility(View.VISIBLE);
        }
        GlideUtils.getInstance().loadImageRoundYH(context, tvItemHead, data.src);
        // Coupon type 1 shows the plain amount with the tv_item_q marker; any other type appends
        // "%" and shows tv_item_j, so a discount_price of "10" reads "10%".
        if (data.type == 1) {
            helper.getView(R.id.tv_item_q).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_item_j).setVisibility(View.GONE);
            helper.setText(R.id.tv_item_money, data.discount_price);
        } else {
            helper.getView(R.id.tv_item_q).setVisibility(View.GONE);
            helper.getView(R.id.tv_item_j).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_item_money, data.discount_price + "%");
        }
        helper.setText(R.id.tv_item_mj, "满" + data.target_price + "元可用");
        // Exact string compare, so only an end_time in the same yyyy-MM-dd form as dateToStr can
        // match; a value with a time part is never shown as expiring today.
        if (data.end_time.equals(dateToStr())) {
            tvItemTime.setText("今日到期");
            tvItemTime.setTextColor(Color.parseColor("#FF4B34"));
            tvItemTime.setBackgroundResource(R.drawable.shape_yellow_10);
        } else {
            tvItemTime.setText(data.end_time + "到期");
            tvItemTime.setTextColor(Color.parseColor("#616161"));
            tvItemTime.setBackgroundResource(R.color.transparent);
        }
        helper.setText(R.id.tv_item_title, data.name);
        if (data.is_share == 1) {
            helper.getView(R.id.tv_item_share).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_item_share).setVisibility(View.GONE);
        }
        helper.setOnClickListener(R.id.tv_item_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yhListener != null) {
                    yhListener.onShare(position);
                }

            }
        });//去使用
        helper.setOnClickListener(R.id.tv_item_use, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yhListener != null) {
                    yhListener.onUse(position);
                }
            }
        });
        // Only in type 1 does the adapter attach a row click on ly_yh; in other modes the row
        // forwards nothing to itemClickListener.
        if (type == 1) {
            helper.setOnClickListener(R.id.ly_yh, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }

    }

    public void setYhListener(YhListener yhListener) {
        this.yhListener = yhListener;
    }

    private String getText(String data) {
        if (data.contains("\\.")) {
            String[] s = data.split("\\.");
            return s[0];
        }
        return data;
    }

    //日期字符串转时间戳
    public long dateToStamp(String s) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        long ts = 0;
        try {
            date = simpleDateFormat.parse(s);
            ts = date.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return ts;
    }

    //获取当前日期
    public String dateToStr() {
        // A formatter is built on every call. It uses the default time zone, so "today" is the
        // device's local date.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date(System.currentTimeMillis()));
    }
}

/*
 * Binds observation orders to item_data rows with a target, an observatory and a time, and fills
 * the ll_downAddress container with one view per result string. For order_type 1, each result
 * becomes an image loaded through Glide that opens WatchImageActivity on tap. For order_type 2, it
 * becomes a text line that copies itself to the clipboard on tap. The type passed at construction
 * decides whether the share control is shown, and share taps go to the YhListener with the row
 * position.
 */
package com.ap.astronomy.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ap.astronomy.R;
import com.ap.astronomy.base.adapter.BaseAdapterHelper;
import com.ap.astronomy.base.adapter.CommRecyclerAdapter;
import com.ap.astronomy.entity.DataEntity;
import com.ap.astronomy.listener.YhListener;
import com.ap.astronomy.ui.data.WatchImageActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class DataAdapter extends CommRecyclerAdapter<DataEntity> {
    private YhListener yhListener;
    /**
     * lyShare and tvItemAddress hold the views of the row bound most recently and are reassigned
     * on every bind.
     */
    LinearLayout lyShare;
    private Context mContext;
    /**
     * Fetched once in the constructor and reused for every copy tap.
     */
    private ClipboardManager cm;
    private ClipData mClipData;
    TextView tvItemAddress;
    /**
     * A value of 1 hides the share control on every row; any other value shows it.
     */
    int type;

    public DataAdapter(Context context, int type) {
        super(context, R.layout.item_data);
        this.mContext = context;
        this.type = type;
        cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public void setYhListener(YhListener yhListener) {
        this.yhListener = yhListener;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, DataEntity item, final int position) {
        helper.setText(R.id.tv_object, item.target_name);
        helper.setText(R.id.tv_address, item.observatory_name);
        tvItemAddress = helper.getView(R.id.tv_item_address);
        lyShare = helper.getView(R.id.ly_share);
        lyShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yhListener.onShare(position);
            }
        });
        // Visibility is set in both branches because a recycled row may carry either state.
        if (type == 1) {//type为1时不显示分享按钮
            lyShare.setVisibility(View.GONE);
        } else {
            lyShare.setVisibility(View.VISIBLE);
        }

        LinearLayout downAddress = helper.getView(R.id.ll_downAddress);
        // Tags the container with the entry id, which the image branch compares before adding a
        // view.
        downAddress.setTag(item.id);
        // Clears views left by the recycled row before the results are added again; the address
        // hidden for a photo row shows again.
        downAddress.removeAllViews();
        tvItemAddress.setVisibility(View.VISIBLE);
        if (null != item.result && item.result.size() > 0) {
            // A result whose order_type is neither 1 nor 2 adds no view.
            for (final String s : item.result) {

                // Each photo result hides the address line and adds a full-width image 600 pixels
                // tall. The image is center-cropped, has its corners rounded by 20 pixels, and is
                // requested at high priority.
                if (item.order_type == 1) {//照片模式
                    tvItemAddress.setVisibility(View.GONE);
                    ImageView image = new ImageView(mContext);
                    LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 600);
                    image.setLayoutParams(imageLayoutParams);

                    RequestOptions options = new RequestOptions()
                            .centerCrop()
                            .transform(new RoundedCorners(20))
                            .priority(Priority.HIGH);
                    Glide.with(mContext).load(s).apply(options).into(image);
                    if ((Integer) downAddress.getTag() == item.id) {
                        downAddress.addView(image);
                        image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //打开图片查看页
                                WatchImageActivity.start(mContext, s, true);
                            }
                        });
                    }
                } else if (item.order_type == 2) {//生数据模式
                    // Raw data results become full-width text lines in the c_99 color at 14sp,
                    // with 10-pixel margins on the top, right and bottom.
                    TextView textView = new TextView(mContext);
                    LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    textView.setLayoutParams(textLayoutParams);
                    textView.setText(s);
                    textView.setTextColor(mContext.getResources().getColor(R.color.c_99));
                    textView.setTextSize(14);
                    LinearLayout.LayoutParams textlp = (LinearLayout.LayoutParams) textView.getLayoutParams();
                    textlp.setMargins(0, 10, 10, 10);
                    textView.setLayoutParams(textlp);

                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //复制路径
                            mClipData = ClipData.newPlainText("Url", s);
                            // Copies only s, the tapped result, as a plain-text clip, then
                            // confirms with a short toast.
                            cm.setPrimaryClip(mClipData);
                            Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                    downAddress.addView(textView);
                }
            }
        }
        helper.setText(R.id.tv_time, item.view_time);

    }
}

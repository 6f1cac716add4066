/*
 * Edits a list of capture entries, each shown as a numbered OBJ card with time, filter, bin and zs
 * fields. Time, filter and bin are picked from one shared BinFilterPop: a click sets clickType and
 * the row position on the popup, and the popup's callback writes the chosen string into the
 * matching field of mData and rebinds that row. Zs, the capture object and removal are not handled
 * here but passed as positions to ObjDetailListener. isLook, fixed at construction, hides the
 * remove button and leaves filter and bin without click handlers, while setTelescope_id decides
 * whether the filter row shows and which telescope the popup is built for.
 */
package com.ap.astronomy.adapter;

import android.content.Context;
import android.view.View;

import com.ap.astronomy.R;
import com.ap.astronomy.base.adapter.BaseAdapterHelper;
import com.ap.astronomy.base.adapter.CommRecyclerAdapter;
import com.ap.astronomy.entity.ObjDetailEntity;
import com.ap.astronomy.listener.ObjDetailListener;
import com.ap.astronomy.widgets.pop.BinFilterPop;

/**
 * 描述：OBJ详情
 */
public class ObjDetailAdapter extends CommRecyclerAdapter<ObjDetailEntity> {

    private Context mContext;
    private ObjDetailListener objDetailListener;
    private boolean isFilter;
    private int telescope_id;
    /**
     * Set just before the popup opens so its callback knows which field the chosen string belongs
     * to.
     */
    private int clickType = 1;// 1:滤镜 2:bin 3:time
    /**
     * Created on the first click and reused afterwards; it keeps the telescope_id that was in
     * effect at creation.
     */
    private BinFilterPop pop;
    private boolean isLook;

    public ObjDetailAdapter(Context context, boolean isLook) {
        super(context, R.layout.item_obj_detail);
        this.mContext = context;
        this.isLook = isLook;
    }

    /**
     * isFilter takes effect on the next bind; telescope_id reaches the popup only if this is
     * called before the popup is first created.
     */
    public void setTelescope_id(int telescope_id, boolean isFilter) {
        this.isFilter = isFilter;
        this.telescope_id = telescope_id;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, ObjDetailEntity item, int position) {
        // The filter row and its divider are shown or hidden together.
        if (isFilter) {
            helper.setVisible(R.id.ll_filter, true);
            helper.setVisible(R.id.view_filter, true);
        } else {
            helper.setVisible(R.id.ll_filter, false);
            helper.setVisible(R.id.view_filter, false);
        }
        // In look mode the remove button is hidden and no filter or bin handlers are attached, but
        // time, zs and the capture object stay clickable.
        if (isLook) {
            helper.setVisible(R.id.image_remove, false);
        } else {
            helper.setVisible(R.id.image_remove, true);
            helper.setOnClickListener(R.id.ll_filter, new View.OnClickListener() {
                @Override
                public void onClick(View view) {//滤镜
                    initPop();
                    clickType = 1;
                    pop.setType(1, position);
                    pop.showPopupWindow();
                }
            });
            helper.setOnClickListener(R.id.ll_bin, new View.OnClickListener() {
                @Override
                public void onClick(View view) {//bin
                    initPop();
                    clickType = 2;
                    pop.setType(2, position);
                    pop.showPopupWindow();
                }
            });
        }

        // Cards are numbered from 1: position 0 fills the R.string.obj format with 1.
        helper.setText(R.id.tv_obj_title, mContext.getString(R.string.obj, position + 1));
        helper.setText(R.id.tv_time_content, item.time);
        helper.setText(R.id.tv_filter_content, item.filter);
        helper.setText(R.id.tv_bin_content, item.bin);
        // The zs text is only displayed here; a tap hands editing to the listener's zs callback.
        helper.setText(R.id.ed_zs, item.zs);
        helper.setOnClickListener(R.id.tv_time_content, new View.OnClickListener() {
            @Override
            public void onClick(View view) {//time
                initPop();
                clickType = 3;
                pop.setType(3, position);
                pop.showPopupWindow();
            }
        });

        helper.setOnClickListener(R.id.ed_zs, new View.OnClickListener() {
            @Override
            public void onClick(View view) {//zs
                if (objDetailListener != null) {
                    objDetailListener.zs(position);
                }
            }
        });

        helper.setOnClickListener(R.id.tv_obj, new View.OnClickListener() {
            @Override
            public void onClick(View view) {//拍摄对象
                if (objDetailListener != null) {
                    objDetailListener.inputObj(position);
                }
            }
        });

        helper.setOnClickListener(R.id.image_remove, new View.OnClickListener() {
            @Override
            public void onClick(View view) {//删除
                if (objDetailListener != null) {
                    objDetailListener.removeObj(position);
                }
            }
        });

    }

    public void setObjDetailListener(ObjDetailListener objDetailListener) {
        this.objDetailListener = objDetailListener;
    }

    /**
     * Builds the popup and its callback only once; later calls keep the same instance.
     */
    private void initPop() {
        if (pop == null) {
            pop = new BinFilterPop(mContext, telescope_id);
            pop.setContentListener(new BinFilterPop.ContentListener() {
                @Override
                public void content(String str, int position) {
                    // Example: after a bin click, clickType is 2, so if the popup reports position
                    // 2 the string is stored in mData.get(2).bin and row 2 is redrawn with it.
                    if (clickType == 1) {// 滤镜
                        mData.get(position).filter = str;
                        notifyItemChanged(position);
                    } else if (clickType == 2) {//bin
                        mData.get(position).bin = str;
                        notifyItemChanged(position);
                    } else if (clickType == 3) {// 时间
                        mData.get(position).time = str;
                        notifyItemChanged(position);
                    }
                }
            });
        }
    }
}

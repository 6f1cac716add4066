/*
 * Presents cooperation types as a single-choice checkbox list. The selected position is kept in
 * list, which starts empty, so nothing is checked at first. Tapping a row makes it the only
 * selection and rebinds all rows, and getSelectorId later turns the selection into that entry's
 * id.
 */
package com.ap.astronomy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.ap.astronomy.R;
import com.ap.astronomy.base.adapter.BaseAdapterHelper;
import com.ap.astronomy.base.adapter.CommRecyclerAdapter;
import com.ap.astronomy.entity.CooperateEntity;

import java.util.ArrayList;

public class CooperationAdapter extends CommRecyclerAdapter<CooperateEntity.ListBean> {
    private ArrayList<Integer> list =new ArrayList<>();

    public CooperationAdapter( Context context) {
        super(context, R.layout.item_cooperation_type);

    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, CooperateEntity.ListBean item, final int position) {
        helper.setText(R.id.tv_cooperation,item.name);
        final CheckBox checkBox = helper.getView(R.id.box_cooperation);

        // The checked state comes only from list, so a recycled checkbox never keeps a stale tick.
        if (list.contains(position)){
            helper.setChecked(R.id.box_cooperation,true);
        }else {
            helper.setChecked(R.id.box_cooperation,false);
        }

        helper.setOnClickListener(R.id.ll_cooperation_type, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!list.contains(position)){
                    list.clear();
                    list.add(position);
                    checkBox.setChecked(true);
                }else {
                    checkBox.setClickable(false);
                }

                notifyDataSetChanged();
            }
        });

    }

    /**
     * Returns the id of the selected entry, or null when no row has been tapped.
     */
    public String getSelectorId(){
        if (list!=null&&list.size()>0){
            return mData.get(list.get(0)).id;
        }
        return null;
    }
}

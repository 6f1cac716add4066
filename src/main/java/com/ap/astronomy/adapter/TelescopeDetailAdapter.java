/*
 * Binds one row per day, showing the weekday and date, each holding a nested list of time slots.
 * On every bind the slot container is emptied and one sub-layout is inflated per slot in ti. Each
 * slot shows a title and start and end times, and its ShowTelescopeTimeView receives the used and
 * checked data.
 */
package com.ap.astronomy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ap.astronomy.R;
import com.ap.astronomy.base.adapter.BaseAdapterHelper;
import com.ap.astronomy.base.adapter.CommRecyclerAdapter;
import com.ap.astronomy.entity.TelescopeDataEntity;
import com.ap.astronomy.widgets.ShowTelescopeTimeView;

public class TelescopeDetailAdapter extends CommRecyclerAdapter<TelescopeDataEntity.ListBean> {
    private Context mContext;

    public TelescopeDetailAdapter(Context context) {
        super(context, R.layout.item_telescope_detail);
        this.mContext = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, TelescopeDataEntity.ListBean data, int position) {
        helper.setText(R.id.tv_title, data.cweek);
        helper.setText(R.id.tv_time, data.cdate);
        LinearLayout linearLayout = helper.getView(R.id.ll_data);
        // Rows are recycled, so without this clear the slot views of an earlier binding would stay
        // and pile up under the new ones.
        linearLayout.removeAllViews();
        for (TelescopeDataEntity.ListBean.TiBean tiBean : data.ti) {
            // Inflated with a null parent, so the inflater applies none of the sub-layout root's
            // layout parameters, and addView gives the view the container's default parameters. An
            // empty ti leaves the container empty.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_item_telescope_detail1, null);
            ((TextView)view.findViewById(R.id.tv_title)).setText(tiBean.title);
            ((TextView)view.findViewById(R.id.tv_time1)).setText(tiBean.start);
            ((TextView)view.findViewById(R.id.tv_time2)).setText(tiBean.end);
            ShowTelescopeTimeView showTelescopeTimeView = view.findViewById(R.id.show_view);
            showTelescopeTimeView.setData(tiBean.used);
            showTelescopeTimeView.setUserData(tiBean.checked);
            linearLayout.addView(view);
        }
    }
}

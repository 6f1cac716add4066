/*
 * A centred popup that lists time entries and returns the tapped entry through ContentListener.
 * The constructor runs init, which binds a SubTimeAdapter to the recycle view in pop_bin. setData
 * replaces the adapter's whole list. A tap dismisses the popup and then passes that row's item to
 * the listener.
 */
package com.ap.astronomy.widgets.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.SubTimeAdapter;
import com.ap.astronomy.base.listener.OnItemClickListener;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ldf.calendar.model.NormalTimeEntity;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class TimePop extends BasePopupWindow {
    private Context mContext;
    private CommRecyclerView recyclerView;
    private SubTimeAdapter adapter;
    private ContentListener contentListener;

    public void setContentListener(ContentListener contentListener) {
        this.contentListener = contentListener;
    }

    /**
     * Only swaps the field. The adapter stays attached to the view found in init, and setData
     * keeps feeding that adapter.
     */
    public void setRecyclerView(CommRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public TimePop(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        mContext = context;
        init();
    }

    public void setData(List<NormalTimeEntity.ListBean.CtimeBean> data) {
        if (adapter != null) {
            // Replaces rather than appends, so each call shows exactly the given list.
            adapter.replaceAll(data);
        }
    }

    private void init() {
        recyclerView = findViewById(R.id.recycle);
        adapter = new SubTimeAdapter(mContext);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Dismissing first is harmless to the lookup below, because the adapter still
                // holds its data after the popup closes.
                dismiss();
                if (contentListener != null) {
                    contentListener.content(adapter.getItem(position));
                }
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_bin);
    }


    public interface ContentListener {
        void content(NormalTimeEntity.ListBean.CtimeBean ctimeBean);
    }

}

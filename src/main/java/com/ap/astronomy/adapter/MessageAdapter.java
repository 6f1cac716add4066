/*
 * Lists messages by title and ctime in one fixed layout, and reports a tap on the ll_message row
 * as its position to itemClickListener, doing nothing when no listener is set.
 */
package com.ap.astronomy.adapter;

import android.content.Context;
import android.view.View;

import com.ap.astronomy.R;
import com.ap.astronomy.base.adapter.BaseAdapterHelper;
import com.ap.astronomy.base.adapter.CommRecyclerAdapter;
import com.ap.astronomy.entity.MessageEntity;

/**
 * 描述：消息
 */
public class MessageAdapter extends CommRecyclerAdapter<MessageEntity> {

    public MessageAdapter(Context context) {
        super(context, R.layout.item_message);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, MessageEntity item, int position) {
        helper.setText(R.id.tv_title, item.title);
        // ctime is shown as given, without formatting.
        helper.setText(R.id.tv_time, item.ctime);
        helper.setOnClickListener(R.id.ll_message, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }
}

/*
 * Shows a single message's title, time and content, taken from the MessageEntity that the message
 * list put into the intent extras under "message".
 */
package com.ap.astronomy.ui.message;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.entity.MessageEntity;

/**
 * 消息详情
 */
public class MessageDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_time) TextView tvTime;
    @BindView(R.id.tv_introduce) TextView tvContent;

    @Override
    protected int createLayout() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void initViews() {
        Bundle bundle = getIntent().getExtras();
        // With no extras the fields keep their layout text; when extras exist, the "message" entry
        // is assumed to be present and a MessageEntity.
        if(null != bundle) {
            MessageEntity messageEntity = (MessageEntity) bundle.getSerializable("message");
            tvTitle.setText(messageEntity.title);
            tvTime.setText(messageEntity.ctime);
            tvContent.setText(messageEntity.content);
        }
    }
}

/*
 * Screen where the user types feedback. The back button closes it. The confirm button checks that
 * the text box is not empty, then shows a success toast and closes; if the box is empty it shows a
 * prompt and stays open.
 */
package com.ap.astronomy.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ap.astronomy.R;

public class FeedbackActivity extends Activity implements View.OnClickListener {
    private ImageView back_bt_id;
    private TextView btn_confirm;
    private EditText edit_content;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feedback);
        this.init();
    }
    /**
     * Both buttons share this activity as their click listener, so onClick tells them apart by
     * view id.
     */
    private void init() {
        this.edit_content = findViewById(R.id.edit_content);

        this.btn_confirm = this.findViewById(R.id.btn_confirm);
        this.btn_confirm.setOnClickListener(this);

        this.back_bt_id = this.findViewById(R.id.back_bt_id);

        this.back_bt_id.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_bt_id:
                this.finish();
                break;
            case R.id.btn_confirm:
                // TextUtils.isEmpty only catches zero-length text, so input of just spaces counts
                // as filled in and is accepted.
                if ( TextUtils.isEmpty( this.edit_content.getText().toString() )){
                    Toast.makeText(this, "请输入您的意见", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
                    this.finish();
                }
                break;
        }
    }
}

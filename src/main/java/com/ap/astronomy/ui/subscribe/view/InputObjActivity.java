/*
 * Screen for entering or reviewing a target as six numeric fields: hours, minutes and seconds,
 * plus three dec fields. initViews reads optional extras (position, isLook, obj) to prefill the
 * fields and to hide confirm in look-only mode. A name search, started from the icon or the
 * keyboard search action, asks searchInput for values and overwrites all six fields on success.
 * confirm checks that every field is filled and within range, then returns a new Obj together with
 * the original position as the activity result before finishing.
 */
package com.ap.astronomy.ui.subscribe.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.api.ComApi;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.base.utils.AppUtil;
import com.ap.astronomy.base.widget.ClearEditText;
import com.ap.astronomy.entity.InputBean;
import com.ap.astronomy.entity.Obj;
import com.ap.astronomy.widgets.pop.LoadDialog;

import java.util.HashMap;

public class InputObjActivity extends BaseActivity {
    @BindView(R.id.ed_h)
    EditText edH;
    @BindView(R.id.ed_m)
    EditText edM;
    @BindView(R.id.ed_s)
    EditText edS;
    @BindView(R.id.ed_1)
    EditText ed1;
    @BindView(R.id.ed_2)
    EditText ed2;
    @BindView(R.id.ed_3)
    EditText ed3;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.iv_obj_search)
    ImageView ivObjSearch;

    /**
     * Received from the caller and sent back unchanged with the result, so the caller can tell
     * which item was edited.
     */
    private int     position  =0;
    private Obj entity = null;
    /**
     * When true, the confirm button is hidden and the screen can only show values.
     */
    private boolean isLook =  false;
    @OnClick(R.id.tv_back)
    public void back() {
        AppUtil.hideInput(InputObjActivity.this,edH);
        finish();
    }


    @Override
    public void initViews() {
        etSearch.setClearDrawable(R.drawable.ic_search_clear);
        // Extras are optional. Without them the fields start empty and position stays 0.
        Bundle bundle =  getIntent().getExtras();
        if(bundle!=null){
              position=  bundle.getInt("position");
            isLook  =   bundle.getBoolean("isLook",false);
            entity  =(Obj)bundle.getSerializable("obj");
            if(isLook){
                findViewById(R.id.tv_confirm).setVisibility(View.GONE);
            }else{
                findViewById(R.id.tv_confirm).setVisibility(View.VISIBLE);
            }
            if(entity!=null){
                edM.setText(entity.ram);
                edH.setText(entity.rah);
                edS.setText(entity.ras);
                ed1.setText(entity.dec1);
                ed2.setText(entity.dec2);
                ed3.setText(entity.dec3);
            }
        }
        // Wires the keyboard search action. The icon listener below is the other path into
        // searchData.
        search();
        ivObjSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emptiness check uses the untrimmed text, while the query that is sent is
                // trimmed.
                if(!etSearch.getText().toString().isEmpty()){
                    searchData(etSearch.getText().toString().trim());
                    AppUtil.hideInput(InputObjActivity.this, etSearch);
                }else{
                    showToast("请输入搜索内容");
                }
            }
        });
    }

    /**
     * Each of these getters returns the trimmed text, or null when the field is blank, so confirm
     * can treat null as a missing value.
     */
    private String getRah(){
        if(edH.getText().toString().trim().isEmpty()){
            return null;
        }
        return edH.getText().toString().trim();
    }

    private String getRam(){
        if(edM.getText().toString().trim().isEmpty()){
            return null;
        }
        return edM.getText().toString().trim();
    }
    private String getRas(){
        if(edS.getText().toString().trim().isEmpty()){
            return null;
        }
        return edS.getText().toString().trim();
    }

    private String getDec1(){
        if(ed1.getText().toString().trim().isEmpty()){
            return null;
        }
        return ed1.getText().toString().trim();
    }

    private String getDec2(){
        if(ed2.getText().toString().trim().isEmpty()){
            return null;
        }
        return ed2.getText().toString().trim();
    }

    private String getDec3(){
        if(ed3.getText().toString().trim().isEmpty()){
            return null;
        }
        return ed3.getText().toString().trim();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_input_obj;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppUtil.hideInput(InputObjActivity.this,edH);
        finish();
    }

    @OnClick(R.id.tv_confirm)
    public void confirm() {
        // Validation runs in two passes and stops at the first failure. First, every field must be
        // non-blank, each failure showing the same message. Then the numeric limits are checked in
        // this order: hours, dec1, minutes, seconds, dec2, dec3.
        AppUtil.hideInput(InputObjActivity.this,edH);
        if(getRah()==null){
            showToast(getString(R.string.please_input_sub_content));
            return;
        }
        if(getRam()==null){
            showToast(getString(R.string.please_input_sub_content));
            return;
        }
        if(getRas()==null){
            showToast(getString(R.string.please_input_sub_content));
            return;
        }if(getDec1()==null){
            showToast(getString(R.string.please_input_sub_content));
            return;
        }if(getDec2()==null){
            showToast(getString(R.string.please_input_sub_content));
            return;
        }
        if(getDec3()==null){
            showToast(getString(R.string.please_input_sub_content));
            return;
        }
        if(Integer.valueOf(getRah())>23){
            showToast(getString(R.string.input_error1));
            return;
        }
        // dec1 may be negative, but its magnitude must be at most 89; for example, -89 passes and
        // -90 shows input_error2.
        if(Math.abs(Integer.valueOf(getDec1()))>89){
            showToast(getString(R.string.input_error2));
            return;
        }
        if(Integer.valueOf(getRam())>59){
            showToast(getString(R.string.input_error3));
            return;
        }
        if(Integer.valueOf(getRas())>59){
            showToast(getString(R.string.input_error4));
            return;
        }
        if(Integer.valueOf(getDec2())>59){
            showToast(getString(R.string.input_error5));
            return;
        }
        if(Integer.valueOf(getDec3())>59){
            showToast(getString(R.string.input_error6));
            return;
        }
      // The Obj stores the trimmed strings, not the parsed integers, so leading zeros such as "05"
      // are kept.
      Obj obj = new Obj();
        obj.rah = getRah();
        obj.ram = getRam();
        obj.ras = getRas();

        obj.dec1 =getDec1();
        obj.dec2 =getDec2();
        obj.dec3 =getDec3();
        Intent intent = new Intent();
        intent.putExtra("position",position);
        intent.putExtra("obj",obj);
        // The calling screen receives result code 101 together with the position and the new Obj,
        // and finish then returns control to it.
        setResult(101,intent);
        finish();
    }

    private void searchData(String str ) {
        // Shows a loading dialog, which both the success and the failure callbacks dismiss.
        LoadDialog loadDialog = new LoadDialog(this);
        loadDialog.show();
        HashMap<String,Object> hs = new HashMap<>();
          hs.put("name",str);
        // Sends the query under the key "name" through searchInput, with the body built by
        // createAesBody. The subscription is registered through addSubscriber.
        addSubscriber(RetrofitHelper.createApi(ComApi.class).searchInput(createAesBody(hs)), new BaseSubscriber<HttpResult<InputBean>>() {
            @Override
            protected void onSuccess(HttpResult<InputBean> result, int status) {
                loadDialog.dismiss();
                // Null data leaves the fields untouched. Otherwise all six fields are overwritten,
                // with string concatenation turning each value into text; decd, decm and decs fill
                // ed1, ed2 and ed3.
                if (result.data != null) {
                    edM.setText(""+result.data.ram);
                    edH.setText(""+result.data.rah);
                    edS.setText(""+result.data.ras);
                    ed1.setText(""+result.data.decd);
                    ed2.setText(""+result.data.decm);
                    ed3.setText(""+result.data.decs);
                }
            }

            @Override
            protected void onFail(String message, int status, Object data) {
                showToast(message);
                loadDialog.dismiss();
            }
        });
    }

    /**
     * Of the listeners registered here, only the editor action does any work. It sends the trimmed
     * text when the keyboard's search key is pressed and consumes that event.
     */
    public void search() {
        //搜索对象的监听
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchData(etSearch.getText().toString().trim());
                    AppUtil.hideInput(InputObjActivity.this, etSearch);
                    return true;
                }
                // Returning false leaves every other editor action to its default handling.
                return false;
            }
        });

    }

}

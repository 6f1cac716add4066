/*
 * Loads one option list (filter, bin or time) for a given telescope from the server and shows it
 * in a centered popup. Tapping an entry dismisses the popup and reports the chosen string together
 * with the caller's row index. The constructor sets up the adapter and its result callback.
 * setType records the list kind and row, then starts the request, whose success handler fills the
 * adapter on the main thread. Every setType call sends the request again.
 */
package com.ap.astronomy.widgets.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.BinAdapter;
import com.ap.astronomy.api.SubApi;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.BinEntity;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.utils.UserHelper;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import razerdp.basepopup.BasePopupWindow;

public class BinFilterPop extends BasePopupWindow {

    private Context mContext;
    private CommRecyclerView recyclerView;
    private BinAdapter adapter;
    /**
     * telescope_id is fixed at construction. type and position are overwritten by each setType
     * call and read later by the callbacks.
     */
    private int telescope_id, type, position;
    private ContentListener contentListener;

    public interface ContentListener {
        void content(String content, int position);
    }

    public void setContentListener(ContentListener contentListener) {
        this.contentListener = contentListener;
    }

    public void setRecyclerView(CommRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public BinFilterPop(Context context, int telescope_id) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        this.mContext = context;
        this.telescope_id = telescope_id;
        init();
    }

    /**
     * @param type     1 滤镜 2 bin 3 曝光时间
     * @param position 第几个item
     */
    public void setType(int type, int position) {
        // type and position are stored before getData runs, so the asynchronous response and any
        // later click see this call's values.
        this.type = type;
        this.position = position;
        getData();
    }

    private void init() {
        recyclerView = findViewById(R.id.recycle);
        adapter = new BinAdapter(mContext);
        recyclerView.setAdapter(adapter);
        adapter.setResultListener(new BinAdapter.ResultListener() {
            @Override
            public void result(String content) {
                // Dismisses only when the popup is showing, so a result that arrives while it is
                // already closed still reaches the listener.
                if (isShowing()) {
                    dismiss();
                }
                if (contentListener != null) {
                    // position is read from the field at click time, which means the row from the
                    // most recent setType call.
                    contentListener.content(content, position);
                }
            }
        });
    }


    /**
     * Serializes the map to a JSON string with Gson, for example {"user_id":…,"telescope_id":…}.
     * getData passes this string as the body of getBin.
     */
    public String createAesBody(HashMap map) {
        return new Gson().toJson(map);
    }

    private void getData() {
        UserEntity userEntity = UserHelper.getUserInfo(mContext);
        // The request carries the logged-in user's id from UserHelper and the telescope id given
        // to the constructor.
        HashMap map = new HashMap();
        map.put("user_id", userEntity.id);
        map.put("telescope_id", telescope_id);

        // The call runs on the io scheduler and its results are observed on the Android main
        // thread, because onSuccess updates the adapter.
        RetrofitHelper.createApi(SubApi.class)
                .getBin(createAesBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult<BinEntity>>() {
                    @Override
                    protected void onSuccess(HttpResult<BinEntity> t, int status) {
                        // type picks which list of the response to show: 1 uses filter, 2 uses bin
                        // and 3 uses time. Any other value leaves the adapter unchanged.
                        if (type == 1) {
                            adapter.replaceAll(t.data.filter);
                        } else if (type == 2) {
                            adapter.replaceAll(t.data.bin);
                        } else if (type == 3) {
                            adapter.replaceAll(t.data.time);
                        }
                    }

                    @Override
                    protected void onFail(String message, int status, Object data) {

                    }
                });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_bin);
    }
}

/*
 * Presenter base that holds the view weakly and a model made by createModel, and gathers Rx
 * subscriptions so detachView can cancel them. attachView must run before the model or view is
 * used. Helpers build request bodies: JSON from a map, or a multipart form with an encrypted JSON
 * string and an image file.
 */
package com.ap.astronomy.base;

import android.text.TextUtils;

import com.ap.astronomy.base.utils.AesUtils;
import com.google.gson.Gson;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BasePresenter<T, E> {

    //View接口类型的弱引用
    private WeakReference<T> mViewRef;


    protected E mModel;
    /**
     * Shared by addDisposable and detachView; after detachView it is null and later additions are
     * dropped.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    /**
     * 建立连接
     */
    public void attachView(T view) {
        mViewRef = new WeakReference<T>(view);
        // A new model is created on every attach.
        mModel = createModel();
    }

    /**
     * 解除连接
     */
    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.clear();
            disposable = null;
        }
    }

    public void addDisposable(Disposable disposable) {
        if (this.disposable != null && disposable != null) {
            this.disposable.add(disposable);
        }
    }

    /**
     * The method's type parameter T is separate from the class's view type T; the returned
     * subscriber is added so detachView can dispose it.
     */
    public <T> void addSubscriber(Flowable<T> flowable, BaseSubscriber<T> subscriber) {
        addDisposable(flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber));
    }

    public T getView() {
        // Returns null before attachView, after detachView, or once the view has been garbage
        // collected.
        if (mViewRef != null) return mViewRef.get();
        return null;
    }

    public RequestBody createBody(HashMap map) {
        String json = new Gson().toJson(map);
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
    }


    public RequestBody createImageBody(int id, File file) {
        HashMap hashMap = new HashMap();
        hashMap.put("id", id);
        // For id 5 this is {"id":5}, which becomes {"id":5,"view_time":<millis>} once the current
        // epoch milliseconds are added.
        String json = createAesBody(hashMap);
        RequestBody data;

        try {
            // The empty branch is reached only when an override of createAesBody returns null or
            // an empty string; Gson writes at least {} for a map.
            if (TextUtils.isEmpty(json)) {
                json = new JSONObject().
                        put("view_time", System.
                                currentTimeMillis()).
                        toString();
            } else {
                JSONObject jsonObject = new JSONObject(json);
                json = jsonObject.
                        put("view_time", System.
                                currentTimeMillis()).
                        toString();
            }
            // Removes every space, including any inside string values, before encryption.
            json = json.replace(" ", "");
            json = AesUtils.encrypt(json, "PLACEHOLDER_KEY_", "PLACEHOLDER_IV__");
            data = new MultipartBody.Builder()

                    //设置表单类型为 MultipartBody.FORM
                    .setType(MultipartBody.FORM)

                    //key 为 code，value 为加密后的 json
                    .addFormDataPart("code", json)

                    //key 为 headimg ,  value 为 file的内容
                    .addFormDataPart(
                            "headimg",
                            file.getName(),
                            RequestBody.create(MediaType.parse("image/*"), file))
                    .build();


        } catch (JSONException e) {
            // A JSON error returns null instead of a body, so callers must check.
            data = null;
            e.printStackTrace();
        }
        return data;

    }

    public File createImageFile(String path) {
        //创建文件file对象
        return new File(path);
    }

    public String createAesBody(HashMap map) {
        return new Gson().toJson(map);
    }

    protected abstract E createModel();
}

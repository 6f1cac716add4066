/*
 * Fetches a customer-service QR image from the server and shows it in imageQR, then lets the user
 * save that image to the device gallery by tapping the save text. initData sends the request and
 * hands the returned image reference to Glide. save snapshots whatever the ImageView currently
 * draws through getBitmap, then passes that bitmap to saveImageToGallery. That method writes a
 * JPEG under external storage, inserts it into the media store and broadcasts a media-scan
 * request.
 */
package com.ap.astronomy.ui.kf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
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
import com.ap.astronomy.base.utils.GlideUtils;
import com.ap.astronomy.entity.KfEntity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 联系客服
 */
public class KfActivity extends BaseActivity {

    @BindView(R.id.image_qr) ImageView imageQR;
    @BindView(R.id.tv_save) TextView tvSave;

    @Override
    protected int createLayout() {
        return R.layout.activity_kf;
    }

    @Override
    public void initData() {
        showBaseLoading();
        // The request body is built from an empty parameter map, so no client values are sent.
        Map<String, Object> map = new HashMap<>();
        addSubscriber(RetrofitHelper.createApi(ComApi.class).getCustomerService(createAesBody(map))
                , new BaseSubscriber<HttpResult<KfEntity>>() {
                    @Override
                    protected void onSuccess(HttpResult<KfEntity> result, int status) {
                        hideBaseLoading();
                        // The loading indicator is hidden before the image load starts, so Glide's
                        // own loading is not covered by it.
                        GlideUtils.getInstance().loadImage(KfActivity.this, imageQR, result.data.img);
                    }

                    @Override
                    protected void onFail(String msg, int status, Object data) {
                        hideBaseLoading();
                        showToast(msg);
                    }
                });
    }

    @OnClick(R.id.tv_save) public void save() {
        // Saves the view's current rendering, not the downloaded source, so the saved image has
        // the view's size and shows whatever is on screen at the moment of the tap.
        saveImageToGallery(this, getBitmap(imageQR));
    }

    /**
     * Renders the view through its drawing cache and returns an independent copy, leaving the
     * cache disabled as it was before.
     */
    private Bitmap getBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        // The copy must be taken before destroyDrawingCache, because the cache bitmap is released
        // by that call.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * 保存图片到相册并提示
     * @param context Context
     * @param bmp Bitmap
     */
    public void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        if(null == bmp){
            showToast(context.getString(R.string.creating_qr_code));
            return;
        }
        // Files go into an "image" folder at the external storage root, which is created on the
        // first save.
        File appDir = new File(Environment.getExternalStorageDirectory(), "image");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // A millisecond timestamp name keeps repeated saves from overwriting each other, unless
        // two saves land in the same millisecond.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        // The stream is closed whether or not the write succeeds; a failed write is reported and
        // nothing is added to the gallery.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // 100 is the highest JPEG quality.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            showToast(context.getString(R.string.save_failed));
            return;
        }
        //把文件插入到系统图库
        try {
            // The media store gets its own copy of the file, with fileName as its title; the
            // success toast shows only if this call does not throw.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
            showToast(context.getString(R.string.tip_saved_qr_code));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        //通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
    }
}

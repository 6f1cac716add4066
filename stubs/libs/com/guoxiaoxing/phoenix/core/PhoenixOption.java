/*
 * Replacement for com.guoxiaoxing.phoenix.core.PhoenixOption (Phoenix picker), written for this
 * app from IssueActivity's calls: the options of one pick, started through the system's own
 * content picker (type 1) or as a preview of the picked media (type 3).
 */
package com.guoxiaoxing.phoenix.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhoenixOption {

    public static final int THEME_DEFAULT = 0;

    private static final int TYPE_PREVIEW = 3;

    private int fileType = MimeType.ofImage();
    private int maxPickNumber = 1;
    private List<MediaEntity> pickedMediaList = new ArrayList<>();

    public PhoenixOption fileType(int fileType) {
        this.fileType = fileType;
        return this;
    }

    public PhoenixOption maxPickNumber(int maxPickNumber) {
        this.maxPickNumber = maxPickNumber;
        return this;
    }

    /**
     * Media picked before; a new pick adds to those of the same kind.
     */
    public PhoenixOption pickedMediaList(List<MediaEntity> pickedMediaList) {
        this.pickedMediaList = new ArrayList<>(pickedMediaList);
        return this;
    }

    public int getFileType() {
        return fileType;
    }

    public int getMaxPickNumber() {
        return maxPickNumber;
    }

    public List<MediaEntity> getPickedMediaList() {
        return pickedMediaList;
    }

    // The library's own picker screen takes these; the system picker has no such settings, so
    // they change nothing here.

    public PhoenixOption theme(int theme) {
        return this;
    }

    public PhoenixOption minPickNumber(int minPickNumber) {
        return this;
    }

    public PhoenixOption spanCount(int spanCount) {
        return this;
    }

    public PhoenixOption recordVideoTime(int seconds) {
        return this;
    }

    public PhoenixOption enablePreview(boolean enable) {
        return this;
    }

    public PhoenixOption enableCamera(boolean enable) {
        return this;
    }

    public PhoenixOption enableAnimation(boolean enable) {
        return this;
    }

    public PhoenixOption enableCompress(boolean enable) {
        return this;
    }

    public PhoenixOption compressPictureFilterSize(int kb) {
        return this;
    }

    public PhoenixOption thumbnailHeight(int height) {
        return this;
    }

    public PhoenixOption thumbnailWidth(int width) {
        return this;
    }

    public PhoenixOption enableClickSound(boolean enable) {
        return this;
    }

    public PhoenixOption videoFilterTime(int seconds) {
        return this;
    }

    /**
     * Type 3 shows the picked media one under another in a full-screen dialog (a tap closes it);
     * any other type opens the system picker, whose answer Phoenix.result reads in
     * onActivityResult.
     */
    public void start(Activity activity, int type, int requestCode) {
        if (type == TYPE_PREVIEW) {
            preview(activity);
            return;
        }
        Phoenix.remember(activity, this);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(fileType == MimeType.ofVideo() ? "video/*" : "image/*");
        // This only decides whether several items may be chosen. The system picker sets no upper
        // limit, unlike the library's picker, which stops at the maximum, so Phoenix.result trims
        // the list afterwards.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxPickNumber > 1);
        activity.startActivityForResult(intent, requestCode);
    }

    private void preview(Activity activity) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        for (MediaEntity media : pickedMediaList) {
            ImageView image = new ImageView(activity);
            image.setAdjustViewBounds(true);
            if (media.getFileType() == MimeType.ofVideo()) {
                Bitmap thumb = ThumbnailUtils.createVideoThumbnail(media.getFinalPath(), MediaStore.Images.Thumbnails.MINI_KIND);
                image.setImageBitmap(thumb);
            } else {
                image.setImageURI(Uri.fromFile(new File(media.getFinalPath())));
            }
            column.addView(image);
        }
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(column);
        column.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(scroll);
        dialog.show();
    }
}

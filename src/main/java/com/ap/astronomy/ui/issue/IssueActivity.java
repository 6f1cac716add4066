/*
 * Lets the user write a post with text and either up to nine images or one video, then publishes
 * it through IssuePresenter. Asking to add media opens a choice dialog, and the choice goes
 * through a camera and storage permission check before the image or video picker opens. The
 * picker's result fills MediaAdapter and sets sendVideo. Submitting sends the text with image
 * files directly, or first compresses the single video on a worker thread and publishes it from
 * the UI thread. Success or back clears the app cache and closes the screen.
 */
package com.ap.astronomy.ui.issue;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.App;
import com.ap.astronomy.R;
import com.ap.astronomy.adapter.MediaAdapter;
import com.ap.astronomy.base.BaseMvpActivity;
import com.ap.astronomy.base.permission.PermissionsChecker;
import com.ap.astronomy.base.utils.DataCleanManager;
import com.ap.astronomy.base.utils.FileUtil;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.event.UpDataFoundEvent;
import com.ap.astronomy.utils.UserHelper;
import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.iceteck.silicompressorr.SiliCompressor;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IssueActivity extends BaseMvpActivity<IssuePresenter> implements IssueContract.View, MediaAdapter.OnAddMediaListener {
    /**
     * Only the camera is requested through RxPermissions; storage is checked, but it is asked for
     * through the platform request with code 100.
     */
    private static final String[] NEEDED_PERMISSIONS = new String[]{Manifest.permission.CAMERA};
    private static final int CHOOSE_Video = 1;
    /**
     * Passed as the last argument to both picker start calls and matched in onActivityResult to
     * read the picked media.
     */
    private static final int CHOOSE_PHOTO = 2;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ed_content)
    EditText edContent;

    private MediaAdapter mMediaAdapter;
    private RxPermissions rxPermissions;
    /**
     * Holds the latest permission subscription so onDestroy can dispose it; each new request
     * overwrites it.
     */
    private Disposable disposable;
    private UserEntity userEntity;
    /**
     * True when the adapter holds video entries, which makes add() compress and upload the first
     * entry as a video instead of sending images.
     */
    private boolean sendVideo = false;
    /**
     * Index picked in the choice dialog (0 images, 1 video), kept in a field because the
     * permission answer may arrive later in another callback.
     */
    private int positionnub = 0;

    @Override
    protected IssuePresenter createPresenter() {
        return new IssuePresenter();
    }

    @Override
    public void initViews() {
        // Read once here; add() and the compression thread use its id for every publish.
        userEntity = UserHelper.getUserInfo(this);
        rxPermissions = new RxPermissions(this);
        // Four columns, laid out vertically.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false));
        mMediaAdapter = new MediaAdapter(this);
        recyclerView.setAdapter(mMediaAdapter);
        mMediaAdapter.setOnItemClickListener(new MediaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Tapping any item opens the picker's preview of the whole current list; with an
                // empty list nothing happens.
                if (mMediaAdapter.getData().size() > 0) {
                    Phoenix.with().pickedMediaList(mMediaAdapter.getData())
                            .start(IssueActivity.this, 3, 0);
                }
            }
        });
    }

    //动态申请权限
    private void permissions(int position) {
        // Stored before any check so whichever callback finishes the permission flow knows which
        // picker to open.
        positionnub = position;
        // Both already granted: the camera is requested through RxPermissions and, when the result
        // is granted, the stored index opens the album (0) or the video picker (1); any other
        // index opens nothing.
        if (ContextCompat.checkSelfPermission(IssueActivity.this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(IssueActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            disposable = rxPermissions.request(NEEDED_PERMISSIONS)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                switch (positionnub) {
                                    case 0:
                                        album();
                                        break;
                                    case 1:
                                        video();
                                        break;
                                    default:
                                }
                            } else {
                                // 未获取权限
                                PermissionsChecker permissionsChecker = new PermissionsChecker(IssueActivity.this, App.getInstance().getPackage());
                                permissionsChecker.showMissingPermissionDialog(IssueActivity.this);
                            }
                        }
                    });
        } else {
            // Otherwise both permissions are asked for with request code 100, and the flow resumes
            // in onRequestPermissionsResult.
            String[] Array = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(this, Array, 100);
        }
    }

    @OnClick(R.id.tv_back)
    public void back() {
        // Back from the title bar also clears the cache before closing, matching the system back
        // key and a successful publish.
        DataCleanManager.clearAllCache(this);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //我们定义的是100
        if (requestCode == 100) {
            //permissions:这些权限请求回调会返回你刚刚同意或拒绝的权限 数组
            //grantResults:而这个就是刚刚这些权限请求结果的对应的回调集合了
            //PERMISSION_GRANTED:结果：成功
            if (permissions.length > 0 && grantResults.length > 0
                    && permissions[0].equals(Manifest.permission.CAMERA)) {
                // Only the first result is read, and only when it is the camera; the storage
                // answer at index 1 does not decide whether a picker opens here.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Granted: the same camera request as in permissions() runs, so the picker
                    // opens from the index stored there.
                    disposable = rxPermissions.request(NEEDED_PERMISSIONS)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) throws Exception {
                                    if (granted) {
                                        switch (positionnub) {
                                            case 0:
                                                album();
                                                break;
                                            case 1:
                                                video();
                                                break;
                                            default:
                                        }
                                    } else {
                                        // 未获取权限
                                        PermissionsChecker permissionsChecker = new PermissionsChecker(IssueActivity.this, App.getInstance().getPackage());
                                        permissionsChecker.showMissingPermissionDialog(IssueActivity.this);
                                    }
                                }
                            });

                } else {
                    // A denied camera opens no picker.
                    startAlertDiaLog();
                }
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        DataCleanManager.clearAllCache(this);
        finish();
    }

    @OnClick(R.id.tv_commit)
    public void add() {
        // The array always has nine slots, matching the album's pick limit; slots past the picked
        // count stay null, and IssueModel skips null entries when building the request.
        File[] files = new File[9];
        if (mMediaAdapter.getData().size() > 0) {
            for (int i = 0; i < mMediaAdapter.getData().size(); i++) {
                files[i] = new File(mMediaAdapter.getData().get(i).getFinalPath());
            }
            // With a video selection only entry 0 is sent; it is compressed first and published
            // from the compression thread.
            if (sendVideo) {
                if (files.length > 0) {
                    comPressVideo(mMediaAdapter.getData().get(0).getFinalPath());
                }
            } else {
                if (files.length > 0) {
                    // Images are sent with a null video; the trimmed text may be empty when images
                    // are present.
                    mPresenter.publish(userEntity.id, edContent.getText().toString().trim(), files, null);
                }
            }

        } else {
            // With no media, an empty trimmed text is refused with a toast and nothing is sent.
            if (edContent.getText().toString().trim().isEmpty()) {
                showToast("内容不能为空");
            } else {
                // Text only: both file arguments are null, so the presenter shows no loading
                // indicator.
                mPresenter.publish(userEntity.id, edContent.getText().toString().trim(), null, null);
            }
        }
    }


    //压缩视频
    private void comPressVideo(final String path) {
        // The loading shown here covers compression; the presenter shows none for a video-only
        // publish because its image array is null.
        showBaseLoading();
        // Compression blocks, so it runs on a plain thread; every view or presenter call is posted
        // back with runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                try {

                    // The output directory is created if missing; mkdir makes only the last level
                    // of the path.
                    File appDir = new File(FileUtil.APP_DIR);
                    if (!appDir.exists()) {
                        appDir.mkdir();
                    }
                    media.setDataSource(path);
                    // Integer.valueOf throws NumberFormatException when metadata is missing; it is
                    // caught below with a failed compression.
                    int width = Integer.valueOf(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    int height = Integer.valueOf(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    // Width, height and rotation read from the source are handed to the compressor
                    // unchanged.
                    int rotation = Integer.valueOf(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                    // compressVideo returns the path of the new file written under APP_DIR, which
                    // becomes the video part of the publish.
                    final String comPressPath = SiliCompressor.with(IssueActivity.this).
                            compressVideo(path, FileUtil.APP_DIR, width, height, rotation);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The text is read when this runs on the UI thread, so edits made
                            // during compression are included.
                            mPresenter.publish(userEntity.id, edContent.getText().toString().trim(), null, new File(comPressPath));
                        }
                    });
                } catch (URISyntaxException | NumberFormatException e) {
                    e.printStackTrace();
                    // Nothing is published: the loading ends and the user is told.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideBaseLoading();
                            showToast(getString(R.string.video_compress_failed));
                        }
                    });
                } finally {
                    try {
                        // The retriever is released whether or not compression succeeded.
                        media.release();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * Offers two entries; the tapped index (0 or 1) goes to permissions() and the dialog closes.
     * Entry 0 is preselected, but picking it still takes a tap.
     */
    private void showSelectPictureDialog() {
        final String[] items = {getString(R.string.item2), getString(R.string.item3)};
        new AlertDialog.Builder(IssueActivity.this)
                .setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        permissions(which);
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * The result comes back through onActivityResult under CHOOSE_PHOTO, the same code that
     * album() uses, and is told apart there by file type.
     */
    private void video() {
        Phoenix.with()
                .theme(PhoenixOption.THEME_DEFAULT)// 主题
                .fileType(MimeType.ofVideo())//显示的文件类型图片、视频、图片视频
                .maxPickNumber(1)// 最大选择数量
                .minPickNumber(1)// 最小选择数量
                .spanCount(4)// 每行显示个数
                .recordVideoTime(10)// 录制视频秒数 10s
                .enablePreview(true)// 是否打开预览功能
                .enableCamera(true)// 是否显示拍照按钮
                .enableAnimation(false)// 选择界面图片点击效果
                .enableCompress(true)// 是否压缩
                .thumbnailHeight(160)// 缩略图高度 160
                .thumbnailWidth(160)// 缩略图宽度 160
                .enableClickSound(false)// 是否打开点击声音
                .pickedMediaList(mMediaAdapter.getData())// 已选图片
                .videoFilterTime(11)// 显示多少秒以内的视频
                .start(IssueActivity.this, 1, CHOOSE_PHOTO);
    }


    /**
     * The result comes back under CHOOSE_PHOTO and replaces the adapter's list.
     */
    private void album() {
        Phoenix.with()
                .theme(PhoenixOption.THEME_DEFAULT)// 主题
                .fileType(MimeType.ofImage())// 显示文件类型 图片、视频、图片视频
                .maxPickNumber(9)// 最大选择数量 为9
                .minPickNumber(1)// 最小选择数量 为1
                .enableCamera(true)// 是否启用拍照
                .recordVideoTime(30)// 视频秒数
                .spanCount(4)// 每行显示个数
                .enablePreview(true)// 是否启用预览
                .enableAnimation(true)// 动画效果
                .enableCompress(true)// 开启压缩
                .compressPictureFilterSize(1)// 多少kb以内的图片不压缩
                .thumbnailHeight(160)// 缩略图高度
                .thumbnailWidth(160)// 缩略图宽度
                .enableClickSound(false)// 是否开启点击声音
                .pickedMediaList(mMediaAdapter.getData())// 已选图片
                .start(IssueActivity.this, 1, CHOOSE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 is not used by the pickers above; on OK with the camera already granted,
        // it reruns the camera request and opens the picker for the stored index.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            // Ask for camera permission
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                disposable = rxPermissions.request(NEEDED_PERMISSIONS)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    switch (positionnub) {
                                        case 0:
                                            album();
                                            break;
                                        case 1:
                                            video();
                                            break;
                                        default:
                                    }
                                } else {
                                    // 未获取权限
                                    PermissionsChecker permissionsChecker = new PermissionsChecker(IssueActivity.this, App.getInstance().getPackage());
                                    permissionsChecker.showMissingPermissionDialog(IssueActivity.this);
                                }
                            }
                        });
            }
        }
        // If the result holds any video, only the videos are kept and sendVideo is set; otherwise
        // every entry is kept. Example: two images and one video give a list holding just the one
        // video.
        if (requestCode == CHOOSE_PHOTO && resultCode == RESULT_OK) {
            List<MediaEntity> mediaEntityList = Phoenix.result(data);
            boolean hasVideo = false;
            List<MediaEntity> videoEntityList = new ArrayList<>();
            for (MediaEntity item : mediaEntityList) {
                if (item.getFileType() == MimeType.ofVideo()) {
                    videoEntityList.add(item);
                    hasVideo = true;
                }
            }
            if (!hasVideo) {
                sendVideo = false;
                mMediaAdapter.setData(mediaEntityList);
            } else {
                sendVideo = true;
                mMediaAdapter.setData(videoEntityList);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the last permission subscription stops a late result from opening a picker on
        // a destroyed activity.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_issue;
    }

    @Override
    public void onAddMedia() {
        // Called by MediaAdapter through its add-media callback; it begins the dialog, permission
        // and picker sequence.
        showSelectPictureDialog();
    }

    @Override
    public void publishSuccess() {
        //刷新列表
        EventBus.getDefault().post(new UpDataFoundEvent());
        // After the refresh event the cache is cleared and the screen closes, as on back.
        DataCleanManager.clearAllCache(this);
        finish();
    }

    @Override
    public void showFails(String msg) {
        // Failures from the presenter only show the message; the text and picked media stay in
        // place for another try.
        showToast(msg);
    }

}

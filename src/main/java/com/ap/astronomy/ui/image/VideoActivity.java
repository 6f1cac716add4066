/*
 * Plays one video whose URI string comes from the "path" extra, with a start image laid over the
 * video view. Playback starts by itself once the player is prepared, which hides the image. At
 * completion the video rewinds, stops and the image returns, and tapping the image reloads the
 * same path and plays again. Back and destroy both stop any playback still running.
 */
package com.ap.astronomy.ui.image;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity;

public class VideoActivity extends BaseActivity {

    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.image_start)
    ImageView imageView;
    /**
     * Kept from the intent so the start image can reload the video after playback was stopped.
     */
    String path;

    @Override
    public void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            path = bundle.getString("path");
            // Setting the URI begins preparing the player; the prepared listener below then starts
            // it.
            videoView.setVideoURI(Uri.parse(path));
            //创建MediaController对象
            MediaController mediaController = new MediaController(this);
            mediaController.setPadding(20, 0, 20, 20);
            //VideoView与MediaController

            videoView.setMediaController(mediaController);
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    imageView.setVisibility(View.GONE);
                    videoView.start();
                }
            });
            //videoView播放完成监听事件
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    videoView.seekTo(0);
                    // stopPlayback releases the player, which is why video() must set the URI
                    // again before calling start.
                    videoView.stopPlayback();
                    imageView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @OnClick(R.id.image_start)
    public void video() {
        videoView.setVideoURI(Uri.parse(path));
        videoView.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (videoView.isPlaying()) {
            videoView.stopPlayback();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null && videoView.isPlaying()) {
            videoView.stopPlayback();
        }
        finish();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_video;
    }

}

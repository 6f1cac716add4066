package com.ap.astronomy.base.utils;

import com.ap.astronomy.App;

/**
 * Where the app writes its own files (compressed videos).
 */
public class FileUtil {
    /* 压缩视频的输出目录, its parent (the app's files dir) always exists */
    public static final String APP_DIR = App.getInstance().getFilesDir().getPath() + "/video";
}

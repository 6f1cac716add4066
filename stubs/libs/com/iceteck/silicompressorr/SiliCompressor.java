/*
 * Replacement for com.iceteck.silicompressorr.SiliCompressor, written for this app from
 * IssueActivity's call: no video encoder is used here, so "compressing" copies the video into the
 * destination folder unchanged and returns the copy's path.
 */
package com.iceteck.silicompressorr;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;

public class SiliCompressor {

    private SiliCompressor() {
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor();
    }

    /**
     * The size and rotation are ignored, as the copy keeps the source as it is. A file that can't
     * be read or written is reported as the URISyntaxException the callers catch.
     */
    public String compressVideo(String videoFilePath, String destinationDir, int outWidth, int outHeight, int rotation)
            throws URISyntaxException {
        File source = new File(videoFilePath);
        File target = new File(destinationDir, "VIDEO_" + System.currentTimeMillis() + "_" + source.getName());
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new URISyntaxException(videoFilePath, "cannot copy the video: " + e.getMessage());
        }
        return target.getAbsolutePath();
    }
}

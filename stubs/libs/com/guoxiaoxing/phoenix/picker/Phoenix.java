/*
 * Replacement for com.guoxiaoxing.phoenix.picker.Phoenix (Phoenix picker), written for this app
 * from IssueActivity's calls: with() starts the options of a pick, and result(data) turns the
 * system picker's answer into MediaEntity items, each a local file copied into the app's cache.
 */
package com.guoxiaoxing.phoenix.picker;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Phoenix {

    /* The pick in progress: result(data) has only the answer's Intent to go on. */
    private static Context sContext;
    private static PhoenixOption sOption;

    public static PhoenixOption with() {
        return new PhoenixOption();
    }

    /**
     * Called by PhoenixOption.start when it opens the system picker.
     */
    public static void remember(Context context, PhoenixOption option) {
        sContext = context.getApplicationContext();
        sOption = option;
    }

    /**
     * The earlier picks of the same kind followed by the new ones, the oldest dropped beyond the
     * pick's maximum. A picked item that can't be read is left out.
     */
    public static List<MediaEntity> result(Intent data) {
        // Unlike the library, which reads the picks from the Intent, this needs the option saved
        // by start(); before any start() sOption is null and this throws.
        List<MediaEntity> result = new ArrayList<>();
        for (MediaEntity media : sOption.getPickedMediaList()) {
            if (media.getFileType() == sOption.getFileType()) {
                result.add(media);
            }
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (int i = 0; i < uris.size(); i++) {
            MediaEntity media = toMedia(uris.get(i), i);
            if (media != null) {
                result.add(media);
            }
        }
        while (result.size() > sOption.getMaxPickNumber()) {
            result.remove(0);
        }
        return result;
    }

    private static MediaEntity toMedia(Uri uri, int index) {
        ContentResolver resolver = sContext.getContentResolver();
        String mimeType = resolver.getType(uri);
        if (mimeType == null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        int fileType = mimeType != null && mimeType.startsWith("video") ? MimeType.ofVideo() : MimeType.ofImage();
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new MediaEntity(uri.getPath(), fileType);
        }
        String extension = mimeType == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        File file = new File(sContext.getCacheDir(), "pick_" + System.currentTimeMillis() + "_" + index
                + (extension == null ? "" : "." + extension));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return null;
        }
        return new MediaEntity(file.getAbsolutePath(), fileType);
    }
}

/*
 * Replacement for com.guoxiaoxing.phoenix.core.model.MediaEntity (Phoenix picker), written for
 * this app: one picked image or video, as a local file path with its kind and MIME type.
 */
package com.guoxiaoxing.phoenix.core.model;

public class MediaEntity {

    private final String localPath;
    private final int fileType;
    private final String mimeType;

    public MediaEntity(String localPath, int fileType, String mimeType) {
        this.localPath = localPath;
        this.fileType = fileType;
        this.mimeType = mimeType;
    }

    public String getLocalPath() {
        return localPath;
    }

    /**
     * The file to upload; nothing is compressed here, so it is the picked file itself.
     */
    public String getFinalPath() {
        return localPath;
    }

    /**
     * MimeType.ofImage() or MimeType.ofVideo().
     */
    public int getFileType() {
        return fileType;
    }

    public String getMimeType() {
        return mimeType;
    }
}

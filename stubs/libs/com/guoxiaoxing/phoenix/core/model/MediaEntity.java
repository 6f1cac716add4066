/*
 * Replacement for com.guoxiaoxing.phoenix.core.model.MediaEntity (Phoenix picker), written for
 * this app: one picked image or video, as a local file path with its kind.
 */
package com.guoxiaoxing.phoenix.core.model;

public class MediaEntity {

    private final String finalPath;
    private final int fileType;

    public MediaEntity(String finalPath, int fileType) {
        this.finalPath = finalPath;
        this.fileType = fileType;
    }

    /**
     * The file to upload; nothing is compressed here, so it is the picked file itself.
     */
    public String getFinalPath() {
        return finalPath;
    }

    /**
     * MimeType.ofImage() or MimeType.ofVideo().
     */
    public int getFileType() {
        return fileType;
    }
}

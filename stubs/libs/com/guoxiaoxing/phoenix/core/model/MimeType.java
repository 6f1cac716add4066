/*
 * Replacement for com.guoxiaoxing.phoenix.core.model.MimeType (Phoenix picker), written for this
 * app: the two kinds of media IssueActivity picks, as the ints MediaEntity.getFileType() returns.
 */
package com.guoxiaoxing.phoenix.core.model;

public class MimeType {

    private static final int IMAGE = 1;
    private static final int VIDEO = 2;

    public static int ofImage() {
        return IMAGE;
    }

    public static int ofVideo() {
        return VIDEO;
    }
}

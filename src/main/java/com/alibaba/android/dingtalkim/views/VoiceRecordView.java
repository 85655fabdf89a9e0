package com.alibaba.android.dingtalkim.views;

import java.net.URLConnection;

/** The chat input's record view; the media statistics read a file's type from it. */
public class VoiceRecordView {

    /** The mime type that the file's name tells, or null when it tells none. */
    public static String getMimeType(String path) {
        return path == null ? null : URLConnection.guessContentTypeFromName(path);
    }
}

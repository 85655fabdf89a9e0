/*
 * Stand-in for the framework's media id helper (MediaIdManagerWrapper): tells media ids from
 * addresses and gives the address a media id is served at, as the app's own MediaIdUtils does.
 */
package com.alibaba.doraemon.impl;

import com.laiwang.protocol.media.MediaIdEncodingException;

import unnamed.MediaIdUtils;

public final class MediaIdManagerWrapper {
    private MediaIdManagerWrapper() {
    }

    public static boolean isMediaIdUri(String text) {
        return MediaIdUtils.isMediaId(text);
    }

    public static String transferToHttpUrl(String mediaId) throws MediaIdEncodingException {
        return MediaIdUtils.convert(mediaId);
    }
}

package com.taobao.tixel.api.mediafw;

/**
 * Stands in for the media kit's source of audio buffers fed from outside.
 */
public interface ExternalByteBufferSource {
}

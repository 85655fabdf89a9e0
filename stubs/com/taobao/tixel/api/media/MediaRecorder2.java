package com.taobao.tixel.api.media;

/**
 * Stands in for the media kit's recorder base class (media engines are plain stand-ins here).
 */
public abstract class MediaRecorder2 {
}

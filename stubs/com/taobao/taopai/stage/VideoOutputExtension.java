package com.taobao.taopai.stage;

/**
 * Stands in for the camera stage's video output, the video source of a recorder.
 */
public interface VideoOutputExtension {
}

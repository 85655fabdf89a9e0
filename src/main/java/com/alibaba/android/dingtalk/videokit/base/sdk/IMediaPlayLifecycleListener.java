/*
 * Each callback reports one playback event of a video kit; most pass the media player so a
 * listener can read its video size, while the seek and progress callbacks carry only positions,
 * progress giving milliseconds played and in total plus a percent.
 */
package com.alibaba.android.dingtalk.videokit.base.sdk;

/** Told how a video kit's playback goes. */
public interface IMediaPlayLifecycleListener {
    void onMediaStart(IMediaPlayer mediaPlayer);

    void onMediaPlay(IMediaPlayer mediaPlayer);

    void onMediaPause(IMediaPlayer mediaPlayer, boolean isAddPause);

    void onMediaSeekTo(int position);

    void onMediaPrepared(IMediaPlayer mediaPlayer);

    void onMediaError(IMediaPlayer mediaPlayer, int what, int extra);

    void onMediaComplete(IMediaPlayer mediaPlayer);

    void onMediaClose();

    void onMediaInfo(IMediaPlayer mediaPlayer, long what, long extra1, long extra2, Object extra3);

    void onMediaSeekComplete(IMediaPlayer mediaPlayer);

    void onMediaProgressChanged(int currentPositionMS, int totalPositionMS, int percent);
}

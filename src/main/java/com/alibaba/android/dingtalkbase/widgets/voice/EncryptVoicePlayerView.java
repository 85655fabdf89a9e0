/*
 * Adds an on-demand download to the voice player row. bindVoice records the voice id, local path,
 * space object and volumes and passes them on through setVoiceData. togglePlay plays at once when
 * the local file exists or no download is possible. Otherwise it starts at most one download,
 * keeps the result only if the view is still bound to the same voice id, and then starts playback.
 * Rebinding to a different id cancels a running download.
 */
package com.alibaba.android.dingtalkbase.widgets.voice;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Plays an encrypted voice recording kept in the cloud space. The recording is played from its
 * local file; while that file is missing, a tap first has the downloader fetch it.
 */
public class EncryptVoicePlayerView extends VoicePlayerView {
    /** Fetches the recording's file; the listener gets the local path. */
    public interface VoiceFileDownloader {
        void downLoadFile(SpaceDo spaceDo, ApiEventListener<String> listener);

        void cancel(SpaceDo spaceDo);
    }

    private VoiceFileDownloader mDownloader;
    private SpaceDo mSpaceDo;
    private String mVoiceId;
    private String mLocalPath;
    private List<Integer> mVolumes;
    /**
     * True from downLoadFile until its listener reports data or an exception, or until bindVoice
     * cancels it. While true, no second download starts.
     */
    private boolean mDownloading;

    public EncryptVoicePlayerView(Context context) {
        super(context);
    }

    public EncryptVoicePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVoiceFileDownloader(VoiceFileDownloader downloader) {
        mDownloader = downloader;
    }

    /** Binds the recording {@code voiceId}, kept at {@code localPath} once downloaded. */
    public void bindVoice(String voiceId, String localPath, SpaceDo spaceDo, List<Integer> volumes, long durationMillis,
                          Object imageOptions, Object authOptions, Map<String, String> trackParams) {
        // Only a download for a different voice id is cancelled; rebinding the same id lets it
        // finish.
        if (mDownloading && mDownloader != null && mSpaceDo != null && !TextUtils.equals(mVoiceId, voiceId)) {
            mDownloader.cancel(mSpaceDo);
            mDownloading = false;
        }
        mVoiceId = voiceId;
        mLocalPath = localPath;
        mSpaceDo = spaceDo;
        mVolumes = volumes;
        setVoiceData(voiceId, localPath, volumes, durationMillis, imageOptions, authOptions, trackParams);
    }

    public void setEncryptVoiceData(String voiceId, String localPath, SpaceDo spaceDo, List<Integer> volumes,
                                    long durationMillis, Object imageOptions, Object authOptions,
                                    Map<String, String> trackParams) {
        bindVoice(voiceId, localPath, spaceDo, volumes, durationMillis, imageOptions, authOptions, trackParams);
    }

    @Override
    protected void togglePlay() {
        // && binds before ||. The parent's togglePlay runs when the file exists, or when no
        // downloader or no space object is set.
        if (mLocalPath != null && new File(mLocalPath).isFile() || mDownloader == null || mSpaceDo == null) {
            super.togglePlay();
            return;
        }
        if (mDownloading) {
            // A tap during a download is ignored, with no play or stop.
            return;
        }
        mDownloading = true;
        // Captures the id at request time. The view may be rebound meanwhile, so the result is
        // used only if the view still shows that id.
        final String voiceId = mVoiceId;
        mDownloader.downLoadFile(mSpaceDo, new ApiEventListener<String>() {
            @Override
            public void onDataReceived(String path) {
                mDownloading = false;
                if (TextUtils.equals(voiceId, mVoiceId) && !TextUtils.isEmpty(path)) {
                    // The downloaded path replaces mLocalPath, so later taps play the file
                    // directly.
                    mLocalPath = path;
                    setVoiceData(voiceId, path, mVolumes, mDurationMillis, null, null);
                    // The tap that started the download now plays, through the parent, skipping
                    // this class's file check.
                    EncryptVoicePlayerView.super.togglePlay();
                }
            }

            @Override
            public void onException(String code, String reason) {
                // Only clears the flag, so the next tap tries the download again; nothing is
                // shown.
                mDownloading = false;
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        });
    }
}

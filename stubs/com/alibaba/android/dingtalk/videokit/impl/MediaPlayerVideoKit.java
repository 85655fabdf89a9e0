/*
 * Stand-in for the video module's player: the system's MediaPlayer, drawing into a TextureView,
 * with the module's listeners told of its start, pauses, progress, errors and completion.
 */
package com.alibaba.android.dingtalk.videokit.impl;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.view.ViewGroup;
import android.view.View;

import com.alibaba.android.dingtalk.videokit.base.IVideoKit;
import com.alibaba.android.dingtalk.videokit.base.sdk.IMediaLoopCompletionListener;
import com.alibaba.android.dingtalk.videokit.base.sdk.IMediaPlayLifecycleListener;
import com.alibaba.android.dingtalk.videokit.base.sdk.IMediaPlayer;
import com.alibaba.android.dingtalk.videokit.base.sdk.LogAdapter;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.PlayerConfig;

public class MediaPlayerVideoKit implements IVideoKit, IMediaPlayer {
    private static final String TAG = "MediaPlayerVideoKit";

    private final TextureView mView;
    /** The container handed out as the kit's view; it holds the texture the video is drawn on. */
    private final FrameLayout mContainer;
    private final List<IMediaPlayLifecycleListener> mListeners = new CopyOnWriteArrayList<>();
    private final List<IMediaLoopCompletionListener> mLoopListeners = new CopyOnWriteArrayList<>();
    private MediaPlayer mPlayer;
    private LogAdapter mLog;
    private String mPath;
    private boolean mPrepared;
    private boolean mStartWhenPrepared;
    private boolean mLooping;
    private boolean mMuted;
    private float mRate = 1f;

    public MediaPlayerVideoKit(Context context) {
        mView = new TextureView(context);
        mContainer = new FrameLayout(context);
        mContainer.addView(mView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                if (mPlayer != null) {
                    mPlayer.setSurface(new Surface(surface));
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    @Override
    public void initConfig(PlayerConfig config) {
        if (config != null && config.videoUrl != null) {
            mPath = config.videoUrl;
        }
    }

    @Override
    public void setVideoPath(String path) {
        mPath = path;
    }

    @Override
    public void setup() {
        releasePlayer();
        if (mPath == null) {
            return;
        }
        final MediaPlayer player = new MediaPlayer();
        mPlayer = player;
        mPrepared = false;
        player.setLooping(mLooping);
        applyVolume();
        player.setOnPreparedListener(mp -> {
            mPrepared = true;
            applyRate();
            for (IMediaPlayLifecycleListener listener : mListeners) {
                listener.onMediaPrepared(this);
            }
            if (mStartWhenPrepared) {
                start();
            }
        });
        player.setOnCompletionListener(mp -> {
            for (IMediaPlayLifecycleListener listener : mListeners) {
                listener.onMediaComplete(this);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            log("error what: " + what + ", extra: " + extra);
            for (IMediaPlayLifecycleListener listener : mListeners) {
                listener.onMediaError(this, what, extra);
            }
            return true;
        });
        player.setOnSeekCompleteListener(mp -> {
            for (IMediaPlayLifecycleListener listener : mListeners) {
                listener.onMediaSeekComplete(this);
            }
        });
        player.setOnInfoListener((mp, what, extra) -> {
            for (IMediaPlayLifecycleListener listener : mListeners) {
                listener.onMediaInfo(this, what, extra, 0, null);
            }
            return false;
        });
        SurfaceTexture texture = mView.getSurfaceTexture();
        if (texture != null) {
            player.setSurface(new Surface(texture));
        }
        try {
            player.setDataSource(mPath);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            log("setup failed: " + e.getMessage());
            for (IMediaPlayLifecycleListener listener : mListeners) {
                listener.onMediaError(this, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    @Override
    public void start() {
        if (mPlayer == null || !mPrepared) {
            mStartWhenPrepared = true;
            return;
        }
        mStartWhenPrepared = false;
        boolean first = mPlayer.getCurrentPosition() == 0;
        mPlayer.start();
        for (IMediaPlayLifecycleListener listener : mListeners) {
            if (first) {
                listener.onMediaStart(this);
            }
            listener.onMediaPlay(this);
        }
    }

    @Override
    public void pause() {
        mStartWhenPrepared = false;
        if (mPlayer == null || !mPrepared || !mPlayer.isPlaying()) {
            return;
        }
        mPlayer.pause();
        for (IMediaPlayLifecycleListener listener : mListeners) {
            listener.onMediaPause(this, false);
        }
    }

    @Override
    public boolean isPlaying() {
        return mPlayer != null && mPrepared && mPlayer.isPlaying();
    }

    @Override
    public void seekTo(int percent) {
        if (mPlayer == null || !mPrepared) {
            return;
        }
        int position = (int) ((long) mPlayer.getDuration() * Math.max(0, Math.min(100, percent)) / 100);
        mPlayer.seekTo(position);
        for (IMediaPlayLifecycleListener listener : mListeners) {
            listener.onMediaSeekTo(position);
        }
    }

    @Override
    public void setMuted(boolean muted) {
        mMuted = muted;
        applyVolume();
    }

    @Override
    public void setPlayRate(float rate) {
        mRate = rate;
        applyRate();
    }

    @Override
    public void setLooping(boolean looping) {
        mLooping = looping;
        if (mPlayer != null) {
            mPlayer.setLooping(looping);
        }
    }

    @Override
    public void setLogAdapter(LogAdapter logAdapter) {
        mLog = logAdapter;
    }

    @Override
    public void registerMediaLifecycleListener(IMediaPlayLifecycleListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void unregisterMediaLifecycleListener(IMediaPlayLifecycleListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void registerMediaLoopCompletionListener(IMediaLoopCompletionListener listener) {
        mLoopListeners.add(listener);
    }

    @Override
    public void unregisterMediaLoopCompletionListener(IMediaLoopCompletionListener listener) {
        mLoopListeners.remove(listener);
    }

    @Override
    public int getCurrentPosition() {
        return mPlayer == null || !mPrepared ? 0 : mPlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return mPlayer == null || !mPrepared ? 0 : mPlayer.getDuration();
    }

    @Override
    public int getVideoWidth() {
        return mPlayer == null || !mPrepared ? 0 : mPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mPlayer == null || !mPrepared ? 0 : mPlayer.getVideoHeight();
    }

    @Override
    public ViewGroup getView() {
        return mContainer;
    }

    @Override
    public void release() {
        release(false);
    }

    @Override
    public void release(boolean async) {
        if (mPlayer != null) {
            releasePlayer();
            for (IMediaPlayLifecycleListener listener : mListeners) {
                listener.onMediaClose();
            }
        }
    }

    @Override
    public void destroy() {
        releasePlayer();
        mListeners.clear();
        mLoopListeners.clear();
    }

    private void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mPrepared = false;
    }

    private void applyVolume() {
        if (mPlayer != null) {
            float volume = mMuted ? 0f : 1f;
            mPlayer.setVolume(volume, volume);
        }
    }

    private void applyRate() {
        if (mPlayer != null && mPrepared && mRate > 0) {
            try {
                boolean playing = mPlayer.isPlaying();
                mPlayer.setPlaybackParams(new PlaybackParams().setSpeed(mRate));
                if (!playing) {
                    mPlayer.pause();
                }
            } catch (RuntimeException e) {
                log("setPlayRate failed: " + e.getMessage());
            }
        }
    }

    private void log(String message) {
        if (mLog != null) {
            mLog.onLogw(TAG, message);
        }
    }
}

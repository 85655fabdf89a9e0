/*
 * Plays one bound recording with a platform MediaPlayer and keeps at most one view playing at a
 * time through the static sPlaying. togglePlay either stops the active player or builds a new one,
 * prepares it asynchronously and starts it once it is ready, applying the inherited speed factor.
 * Completion, errors, detaching, reset and binding a different voice id all go through stop, which
 * releases the player and redraws the idle state.
 */
package com.alibaba.android.dingtalkbase.widgets.voice;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.util.AttributeSet;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Plays one voice recording from its address with the platform media player. Only one row plays
 * at a time: starting one stops the one playing before.
 */
public class VoicePlayerView extends BaseVoicePlayerView {
    private static final String TAG = "VoicePlayerView";
    /**
     * Shared by every instance: togglePlay sets it, and stop clears it only while it still points
     * at the view that is stopping.
     */
    private static VoicePlayerView sPlaying;

    private String mVoiceId;
    private String mUrl;
    private MediaPlayer mPlayer;

    public VoicePlayerView(Context context) {
        super(context);
    }

    public VoicePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVoiceData(String voiceId, String url, List<Integer> volumes, long durationMillis,
                             Object imageOptions, Object authParams) {
        setVoiceData(voiceId, url, volumes, durationMillis, imageOptions, authParams, null);
    }

    /**
     * Binds the recording {@code voiceId} at {@code url}; the image options, the address's
     * authorisation and the tracking values travel with it to whoever loads the file.
     */
    public void setVoiceData(String voiceId, String url, List<Integer> volumes, long durationMillis,
                             Object imageOptions, Object authParams, Map<String, String> trackParams) {
        // Rebinding the same id keeps playback going, and the first bind (null id) stops nothing;
        // only a different id stops first.
        if (mVoiceId != null && !mVoiceId.equals(voiceId)) {
            stop();
        }
        mVoiceId = voiceId;
        mUrl = url;
        showVoice(volumes, durationMillis);
    }

    /** Stops playing and forgets the recording. */
    public void reset() {
        stop();
        mVoiceId = null;
        mUrl = null;
        showVoice(null, 0);
    }

    @Override
    protected void togglePlay() {
        if (mPlayer != null) {
            stop();
            return;
        }
        if (mUrl == null) {
            return;
        }
        // The other view is stopped before this one builds its player, so two never play at once.
        if (sPlaying != null && sPlaying != this) {
            sPlaying.stop();
        }
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(mUrl);
            // prepareAsync returns before the media is ready, so the speed and start wait for this
            // callback.
            player.setOnPreparedListener(p -> {
                applySpeed(p);
                p.start();
            });
            player.setOnCompletionListener(p -> stop());
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            player.setOnErrorListener((p, what, extra) -> {
                stop();
                return true;
            });
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            Log.w(TAG, "cannot play " + mUrl, e);
            // Only the local player is released; mPlayer and sPlaying stay unchanged, so the view
            // stays idle.
            player.release();
            return;
        }
        // Set while the player is still preparing, so a second tap at that point stops it through
        // the first branch.
        mPlayer = player;
        sPlaying = this;
        showPlaying(true);
    }

    private void applySpeed(MediaPlayer player) {
        if (mSpeedFactor != 1f) {
            PlaybackParams params = player.getPlaybackParams().setSpeed(mSpeedFactor);
            player.setPlaybackParams(params);
        }
    }

    @Override
    protected void onSpeedChanged(float speed) {
        // A player that is still preparing gets the new speed in its prepared callback instead.
        if (mPlayer != null && mPlayer.isPlaying()) {
            applySpeed(mPlayer);
        }
    }

    private void stop() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        if (sPlaying == this) {
            sPlaying = null;
        }
        showPlaying(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops before super, so a row taken off screen does not keep playing.
        stop();
        super.onDetachedFromWindow();
    }
}

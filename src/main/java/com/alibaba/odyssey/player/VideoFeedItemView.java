/*
 * Shows one feed video: a FrameLayout that stacks a cover image, a centred play icon and a delayed
 * loading animation, and borrows a video surface from a VideoPlayerManager while it holds focus.
 * play or playInternal hands this view to the manager through playUrl, and the manager then drives
 * it through the IVideoViewContainer callbacks for focus, render start, buffering, progress,
 * completion and errors. Those callbacks update the shared flags mPlaying, mRenderStarted,
 * mVideoHasFocus and mPlayRequested, and refreshViewState recomputes cover, icon, loading and
 * keep-screen-on from them. Loop and retry counters decide whether completion replays and whether
 * an early failure retries once, while mStats gathers timing, buffering and error figures that are
 * reported on completion, error, focus loss and release.
 */
package com.alibaba.odyssey.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.image.ImageDrawableRequest;
import com.alibaba.doraemon.image.ImageMagician;
import com.alibaba.doraemon.utils.NetworkUtils;
import com.alibaba.odyssey.player.interfaces.IVideoViewContainer;
import com.alibaba.odyssey.player.managers.VideoPlayerManager;

import unnamed.ResourceUtils;
import unnamed.FeedDrawableRes;
import unnamed.OdysseyGrayConfig;
import unnamed.MainHandler;
import unnamed.ToastUtils;
import unnamed.JsonUtils;
import unnamed.DebugLogger;
import unnamed.FeedStringRes;
import unnamed.VideoFeedItem;
import unnamed.TraceLogger;
import unnamed.VideoMuteManager;
import unnamed.ErrorReporter;
import unnamed.VideoStatsReporter;
import unnamed.VideoPlayStats;

public class VideoFeedItemView extends FrameLayout implements IVideoViewContainer {
    /**
     * mPlaying is set by resume and playInternal and cleared by pause, errors and focus loss.
     * mRenderStarted turns true only in onVideoRenderStart, and mPlayRequested only in
     * playInternal; bindFeedItemInternal clears both.
     */
    public boolean mPlaying, mHidePlayIconBeforePlay,
            mVideoHasFocus, mRenderStarted, mPlayRequested;

    /**
     * Looping and cropping are on by default. mHidePlayIcon outranks every other rule in
     * updatePlayIconVisibility.
     */
    public boolean mHidePlayIcon, mCanLoop = true, mCanVideoCrop = true;
    public boolean mMatchVideoToParent;
    public boolean mKeepScreenOnWhilePlaying;
    public boolean mSameUrl;

    /**
     * -1 marks an unknown video size. getRequestedLayoutParams falls back to match-parent while
     * either value is not positive, and focus loss resets both to -1.
     */
    public int mVideoWidth = -1, mVideoHeight = -1;
    public boolean mShowController;
    /**
     * Counts automatic replays after an error that came before render start. It is capped at one
     * and reset only by plays with fromUser true.
     */
    public int mErrorRetryCount;
    public boolean mHasError;
    /**
     * Counts automatic replays since the last user play. It is checked against getMaxLoopCount,
     * passed to canRetry, and the render listener fires only while it is 0.
     */
    public int mLoopCount;

    public int mDuration;

    /**
     * The borrowed surface. Focus loss sets it to null, which makes updateVideoLayoutParams skip.
     */
    public ViewGroup mVideoView;
    public VideoRenderListener mRenderListener;
    public ImageView mCoverImage;
    public ImageView mPlayIcon;
    public VideoFeedLoadingView mLoadingView;
    public VideoPlayerManager mVideoPlayerManager;
    public VideoFeedItem mVideoFeedItem;
    /**
     * Taken in playInternal; onVideoRenderStart subtracts it from the current time to get
     * firstRenderTime.
     */
    public long mPlayStartTime;
    /**
     * 0 means no buffering interval is open; onVideoBufferingEnd ignores ends while it is 0.
     */
    public long mBufferingStartTime;
    public long mTotalBufferingTime;
    public ProgressChangeListener mProgressChangeListener;
    /**
     * Reset at the start of every play attempt, including loops and retries, so each report covers
     * a single attempt.
     */
    public final VideoPlayStats mStats = new VideoPlayStats();

    public interface ProgressChangeListener {
        /**
         * 播放完成回调
         */
        void onComplete();

        /**
         * 循环播放完成回调时触发
         */
        void onLoopComplete();

        /**
         * 进度改变回调
         */
        void onProgress(int percent, int progress, int duration);
    }

    public interface VideoRenderListener {
        void onRenderStarted();
    }

    /**
     * initViews creates the cover, icon and loading view here, so every later method can use them
     * without null checks.
     */
    public VideoFeedItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void setKeepScreenOnWhilePlaying(boolean flag) {
        log("setKeepScreenOnWhilePlaying, keepScreenOnWhilePlaying:", String.valueOf(flag));
        mKeepScreenOnWhilePlaying = flag;
    }

    public void setCanLoop(boolean canLoop) {
        log("setCanLoop, canLoop:", String.valueOf(canLoop));
        mCanLoop = canLoop;
    }

    public void setCanVideoCrop(boolean canVideoCrop) {
        log("setCanVideoCrop, canVideoCrop:", String.valueOf(canVideoCrop));
        mCanVideoCrop = canVideoCrop;
    }

    public void setHidePlayIconBeforePlay(boolean hidePlayIconBeforePlay) {
        log("setHidePlayIconBeforePlay, hidePlayIconBeforePlay:",
                String.valueOf(hidePlayIconBeforePlay));
        mHidePlayIconBeforePlay = hidePlayIconBeforePlay;
    }

    /**
     * Applies immediately, unlike the other flag setters, which take effect at the next refresh.
     */
    public void setHidePlayIcon(boolean hide) {
        log("setHidePlayIcon, hide:", String.valueOf(hide));
        mHidePlayIcon = hide;
        mPlayIcon.setVisibility(hide ? View.GONE : VISIBLE);
    }

    /**
     * Not stored: it only reaches the manager while focused. Loops and retries reuse
     * mShowController from the last playInternal instead.
     */
    public void setShowController(boolean show) {
        log("setShowController, show:", String.valueOf(show));
        if (mVideoPlayerManager != null && mVideoHasFocus) {
            mVideoPlayerManager.setShowController(show);
        }
    }

    public void setMatchVideoToParent(boolean match) {
        log("setMatchVideoToParent, matchVideoToParent:", String.valueOf(match));
        mMatchVideoToParent = match;
    }

    // Fits the video view into the parent, cropping or letterboxing by aspect ratio.
    private ViewGroup.LayoutParams getRequestedLayoutParams() {
        // Returns plain match-parent params when the parent is not a View or has no measured width
        // yet.
        ViewParent parent = getParent();
        if (!(parent instanceof View)) {
            return new FrameLayout.LayoutParams(-1, -1);
        }
        View pView = (View)parent;
        float pWidth = pView.getWidth(), pHeight = pView.getHeight();
        if (pWidth <= 0) {
            return new FrameLayout.LayoutParams(-1, -1);
        }
        FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(-1, -1);
        if (mVideoWidth <= 0 || mVideoHeight <= 0 || pHeight <= 0) {
            return lps;
        }
        // Height-over-width of the video, compared against the same ratio for the parent.
        float vAspectRatio = (float)mVideoHeight / mVideoWidth;
        if (mCanVideoCrop && vAspectRatio > (pHeight / pWidth)) {
            float vHeight = pWidth * mVideoHeight / mVideoWidth + 1;
            // Crops top and bottom when the overflow is under a quarter of the scaled height. For
            // a 1080x1920 parent and 720x1600 video: vHeight=1080*1600/720+1=2401, and
            // (2401-1920)*4=1924<2401, so the params are 1080x2401 with topMargin -240.
            if ((vHeight - pHeight) * 4 < vHeight) {
                lps = new FrameLayout.LayoutParams((int)pWidth, (int)vHeight);
                lps.topMargin = (int)((pHeight - vHeight) / 2);
            } else {
                // Fits the height otherwise. For the same parent and a 720x2400 video:
                // vHeight=3601 and 1681*4=6724 is not below 3601, so vWidth=1920*720/2400+1=577
                // and leftMargin=(1080-577)/2=251.
                float vWidth = pHeight * mVideoWidth / mVideoHeight + 1;
                lps = new FrameLayout.LayoutParams((int)vWidth, (int)pHeight);
                lps.leftMargin = (int)((pWidth - vWidth) / 2);
            }
        } else if (vAspectRatio > 1.5f) {
            float vWidth = pHeight * mVideoWidth / mVideoHeight + 1;
            lps = new FrameLayout.LayoutParams((int)vWidth, (int)pHeight);
            lps.leftMargin = (int)((pWidth - vWidth) / 2);
        }
        return lps;
    }

    private void hideCoverImage() {
        // Restores full alpha after the fade-out, so the next time the cover is shown it is
        // opaque.
        mCoverImage.setAlpha(1);
        mCoverImage.setVisibility(GONE);
    }

    /**
     * The rules are checked in order, and the first match hides the icon. The icon shows only when
     * none applies.
     */
    public final void updatePlayIconVisibility() {
        if (mHidePlayIcon) {
            mPlayIcon.setVisibility(GONE);
        } else if(mPlaying) {
            mPlayIcon.setVisibility(GONE);
        } else if(!mVideoHasFocus && mSameUrl) {
            mPlayIcon.setVisibility(GONE);
        } else if(!mPlayRequested && mHidePlayIconBeforePlay) {
            mPlayIcon.setVisibility(GONE);
        } else {
            mPlayIcon.setVisibility(VISIBLE);
        }
    }

    public final void updateLoadingVisibility() {
        // Cancels any pending post first so repeated refreshes never stack. The spinner appears
        // only if the view is still playing without a rendered frame 1000 ms later.
        MainHandler.get().removeCallbacks(mLoadingRunnable);
        if (mPlaying && !mRenderStarted) {
            MainHandler.get().postDelayed(mLoadingRunnable, 1000);
        } else {
            mLoadingView.setVisibility(GONE);
        }
    }

    public final Runnable mLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            // Skips the delayed work once ToastUtils reports the context as no longer valid.
            if(!ToastUtils.isContextValid(getContext())) {
                return;
            }
            log("tryShowLoading, isPlaying:", String.valueOf(mPlaying),
                    ", isRenderStarted:", String.valueOf(mRenderStarted));
            // Rechecks the flags because playback may have rendered or stopped during the delay.
            if (mPlaying && !mRenderStarted) {
                mLoadingView.setVisibility(VISIBLE);
            }
        }
    };

    /**
     * fromRenderStart selects the fade-out path for the cover. Keep-screen-on follows mPlaying
     * only when enabled; otherwise it is left untouched.
     */
    public final void refreshViewState(boolean fromRenderStart) {
        updateCoverVisibility(false, fromRenderStart);
        updatePlayIconVisibility();
        updateLoadingVisibility();
        if (mKeepScreenOnWhilePlaying) {
            setKeepScreenOn(mPlaying);
        }
    }

    public final void updateVideoLayoutParams() {
        // Needs the opt-in flag, focus and an attached surface. Without them the surface keeps the
        // match-parent params from attachVideoView.
        if (mMatchVideoToParent && mVideoHasFocus && mVideoView != null) {
            ViewGroup.LayoutParams vlps = getRequestedLayoutParams();
            mVideoView.setLayoutParams(vlps);
        }
    }

    @Override
    public void attachVideoView(ViewGroup videoView) {
        log("attachVideoView");
        // Index 0 puts the surface beneath the cover, icon and spinner, so the cover can hide it
        // until the first frame.
        addView(videoView, 0, new FrameLayout.LayoutParams(-1, -1));
        mVideoView = videoView;
    }

    public final void bindFeedItemInternal(VideoFeedItem feedItem) {
        if (OdysseyGrayConfig.isInfoLevelTraceEnable()) {
            log("bindSingleMediaInternal items:", JsonUtils.toJson(feedItem));
        }
        // Pauses and refreshes first; pause does nothing without a manager or focus. Clearing the
        // two flags below makes the cover show again and re-arms the before-play icon rule.
        pauseWithUi();

        mRenderStarted = false;
        mPlayRequested = false;

        // An empty cover URL clears the drawable so the previous item's cover does not linger.
        ImageMagician im = (ImageMagician) Doraemon.getArtifact("IMAGE");
        if (!TextUtils.isEmpty(feedItem.getCoverUrl()))
            im.setImageDrawable(mCoverImage, feedItem.getCoverUrl(), null);
        else
            mCoverImage.setImageDrawable(null);

        refreshState();
    }

    public void bindVideoFeedItem(VideoFeedItem feedItem) {
        log("bindVideoFeedItem: ", JsonUtils.toJson(feedItem));
        // Null items are logged and ignored, so the earlier item stays bound.
        if (feedItem == null) {
            return;
        }
        mVideoFeedItem = feedItem;
        bindFeedItemInternal(feedItem);
    }

    public VideoFeedItem getVideoFeedItem() {
        return mVideoFeedItem;
    }

    public void setVideoPlayerManager(@Nullable VideoPlayerManager playerManager) {
        mVideoPlayerManager = playerManager;
    }

    /**
     * Ready only when focused, bound to a non-empty video URL, and the manager reports ready.
     */
    public boolean isVideoReady() {
        if (!mVideoHasFocus) {
            return false;
        }
        if (mVideoFeedItem == null || TextUtils.isEmpty(mVideoFeedItem.getVideoUrl())) {
            return false;
        }
        return mVideoPlayerManager != null && mVideoPlayerManager.isReady();
    }

    public int getMaxLoopCount() {
        // Upper bound used by shouldLoop; subclasses may override it.
        return 20;
    }

    public final boolean shouldLoop() {
        if (!mCanLoop) {
            return false;
        }
        if (mVideoPlayerManager == null) {
            return false;
        }
        // Looping stops in the background, at the loop cap, or without a video URL.
        if (mVideoPlayerManager.isInBackground()) {
            log("loop disable by background");
            return false;
        }

        int maxLoopCount = getMaxLoopCount();
        if (mLoopCount >= maxLoopCount) {
            log("loop disable by max loop count");
            return false;
        }

        boolean maybeLoop = mVideoFeedItem != null
                && !TextUtils.isEmpty(mVideoFeedItem.getVideoUrl());
        if (!maybeLoop) {
            return false;
        }

        // A cached file permits looping on any network, and Wi-Fi permits it uncached. Otherwise
        // canRetry decides from the current loop count.
        if (mVideoPlayerManager.hasFileCache(mVideoFeedItem.getVideoUrl())) {
            return true;
        }

        if (NetworkUtils.isWifi(getContext())) {
            return true;
        }

        boolean can = mVideoPlayerManager != null && mVideoPlayerManager.canRetry(mLoopCount);
        if (!can) {
            log("loop disable by not wifi max loop count");
        }
        return can;
    }

    /**
     * Cancels the pending spinner, sends the final stats and drops the listener so progress
     * callbacks stop reaching it. The manager itself is not touched.
     */
    public void release() {
        log("onRelease");
        MainHandler.get().removeCallbacks(mLoadingRunnable);
        VideoStatsReporter.getInstance().report(mStats);
        mCoverImage.setImageDrawable(null);
        mProgressChangeListener = null;
    }

    public void seekTo(int position) {
        log("seekTo, position:", String.valueOf(position));
        // Negative positions are ignored.
        if (mVideoPlayerManager != null && position >= 0) {
            mVideoPlayerManager.seekTo(position);
        }
    }

    /**
     * Continues the current stream without calling playUrl, so stats and counters are untouched.
     * It needs both a manager and focus.
     */
    public void resume() {
        log("play");
        if (mVideoPlayerManager == null) {
            log("play failed, mVideoPlayerManager is null");
            return;
        }
        if (!mVideoHasFocus) {
            log("play failed, mVideoHasFocus is false");
            return;
        }

        mVideoPlayerManager.play();

        mPlaying = true;
        refreshState();
    }

    /**
     * Without a manager or focus nothing changes, not even mStats. Passing false lets deselect
     * refresh once after its own flag changes.
     */
    public void pause(boolean refreshViewState) {
        log("pause, updatePlayerUI:", String.valueOf(refreshViewState));

        if (mVideoPlayerManager == null) {
            return;
        }
        if (!mVideoHasFocus) {
            return;
        }

        mVideoPlayerManager.pause();
        mPlaying = false;
        if (refreshViewState) {
            refreshState();
        }
        mStats.state = 3;
    }

    public void play(boolean showController, boolean mute) {
        log("play, showController:", String.valueOf(showController),
                ", mute:", String.valueOf(mute));

        // Gives the cover a black backdrop for user-started plays.
        mCoverImage.setBackgroundColor(Color.BLACK);

        playInternal(showController, mute, true);
    }

    public final void playInternal(boolean showController, boolean mute, boolean fromUser) {
        log("playInternal, showController:", String.valueOf(showController),
                ", mute:", String.valueOf(mute),
                ", restart:", String.valueOf(fromUser));
        if (mVideoPlayerManager == null) {
            log("playInternal, mVideoPlayerManager is null");
            return;
        }

        // mPlayRequested and mShowController are recorded before the background and URL checks, so
        // a blocked request still counts as requested for the icon rule.
        mPlayRequested = true;
        // Only user plays reset the counters. Loops and error retries pass false so their counts
        // accumulate.
        if (fromUser) {
            mLoopCount = 0;
            mErrorRetryCount = 0;
        }

        mShowController = showController;
        if (mVideoPlayerManager.isInBackground()) {
            log("playInternal, isAppBackground");
            return;
        }
        if (mVideoFeedItem == null || TextUtils.isEmpty(mVideoFeedItem.getVideoUrl())) {
            log("playInternal, mVideoFeedItem invalid: ",
                    JsonUtils.toJson(mVideoFeedItem));
            return;
        }
        mPlayStartTime = ToastUtils.now();
        resetPlayStats();
        mVideoPlayerManager.playUrl(this, mVideoFeedItem.getVideoUrl(), showController, mute);
        mPlaying = true;
        mHasError = false;
        // For a user play whose URL differs from the manager's current one, render state is
        // cleared so the cover stays until the new first frame. A matching URL keeps the flag that
        // focus change set.
        if (fromUser && !TextUtils.equals(mVideoFeedItem.getVideoUrl(), mVideoPlayerManager.getCurrentUrl())) {
            mRenderStarted = false;
        }
        refreshState();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        super.onSizeChanged(w, h, oldWidth, oldHeight);
        log("onSizeChanged, w:", String.valueOf(w),
                ", h:", String.valueOf(h),
                ", oldWidth:", String.valueOf(oldWidth),
                ", oldHeight:", String.valueOf(oldHeight));
        // A resize refetches the cover and refits the surface to the new parent size.
        updateCoverImage();
        updateVideoLayoutParams();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        log("onAttachedToWindow, mPlaying:", String.valueOf(mPlaying));
        // When idle, cover visibility is reapplied on attach.
        if (!mPlaying) {
            updateCoverVisibility(false, false);
        }
    }

    public final void updateCoverImage() {
        // No-op without a bound item or cover URL.
        if (mVideoFeedItem == null || TextUtils.isEmpty(mVideoFeedItem.getCoverUrl())) {
            return;
        }
        ImageMagician im = (ImageMagician) Doraemon.getArtifact("IMAGE");
        im.setImageDrawable(mCoverImage, new ImageDrawableRequest(mVideoFeedItem.getCoverUrl()));
    }

    @Override
    public void onVideoLoopCompletion() {
        log("onVideoLoopCompletion");

        // Only forwards to the listener; counters and stats are left unchanged.
        if (mProgressChangeListener != null) {
            mProgressChangeListener.onLoopComplete();
        }
    }

    @Override
    public void onVideoComplete() {
        log("onVideoComplete");

        // Reports the finished attempt before deciding whether to loop.
        mStats.state = 5;
        VideoStatsReporter.getInstance().report(mStats);

        // Looping bumps the count, rebinds (which pauses and shows the cover again), replays with
        // the current mute state, then force-hides the cover. onComplete fires whether or not it
        // loops.
        if (shouldLoop()) {
            mLoopCount++;
            bindFeedItemInternal(mVideoFeedItem);
            playInternal(mShowController, VideoMuteManager.getInstance().isMute(), false);
            updateCoverVisibility(true, false);
        } else {
            pauseWithUi();
        }

        if (mProgressChangeListener != null) {
            mProgressChangeListener.onComplete();
        }
    }

    public void pauseWithUi() {
        pause(true);
    }

    public void deselect() {
        log("onUnSelected");

        // Rewinds, pauses without a refresh, then clears render state so the single refresh shows
        // the cover.
        seekTo(0);
        pause(false);
        mRenderStarted = false;
        refreshState();
    }

    @Override
    public void onVideoRenderStart(int videoWidth, int videoHeight) {
        log("onVideoRenderStart, videoWidth:", String.valueOf(videoWidth),
                ", videoHeight:", String.valueOf(videoHeight));
        // Stores the size, refits the surface and fades the cover out. Buffering counters reset so
        // stalls before the first frame are not counted.
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
        mRenderStarted = true;
        updateVideoLayoutParams();
        refreshViewState(true);

        mBufferingStartTime = 0;
        mTotalBufferingTime = 0;
        mStats.state = 1;
        mStats.firstRenderTime = ToastUtils.now() - mPlayStartTime;

        // The render listener hears only the first render after a user play, not those of
        // automatic loops.
        if (mRenderListener != null && mLoopCount == 0) {
            mRenderListener.onRenderStarted();
        }
    }

    @Override
    public void onVideoBufferingStart() {
        log("onVideoBufferingStart");
        // Buffering is timed only after the first frame, so initial loading is not counted.
        if (mRenderStarted) {
            mBufferingStartTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onVideoBufferingEnd() {
        log("onVideoBufferingEnd");
        if (mBufferingStartTime <= 0) {
            return;
        }
        mStats.bufferingCount++;
        long now = SystemClock.elapsedRealtime();
        mTotalBufferingTime += (now - mBufferingStartTime);
        mBufferingStartTime = 0;
        if (mStats.bufferingCount > 0) {
            // Running mean: stalls of 300 ms and 500 ms give 800/2=400.
            mStats.avgBufferingTime = mTotalBufferingTime / mStats.bufferingCount;
        }
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onVideoPlayError(int what, int extra) {
        log("onVideoPlayError, what:", String.valueOf(what),
                ", extra:", String.valueOf(extra));
        // The render flag is saved before clearing, to tell early failures from mid-play ones.
        boolean wasRenderStarted = mRenderStarted;
        mPlaying = false;
        mRenderStarted = false;

        refreshState();

        // An error before any frame triggers one silent replay. A second early error, or any error
        // after render, shows a tip, marks mHasError and reports. mErrorRetryCount resets only on
        // a user play.
        if (!wasRenderStarted && mErrorRetryCount < 1) {
            mErrorRetryCount++;
            playInternal(mShowController, VideoMuteManager.getInstance().isMute(), false);
        } else {
            showPlayErrorTips(what);
            mHasError = true;
            mStats.errorCount++;
            mStats.errorMessage = String.format("err_code:%d,err_msg:%d", what, extra);
            mStats.state = 4;
            VideoStatsReporter.getInstance().report(mStats);

            TraceLogger.logError("VideoFeedItemView", StringUtils.concat("video play error, what:",
                    String.valueOf(what), ", extra:", String.valueOf(extra),
                    ", videoUrl:", mVideoFeedItem.getVideoUrl()));
            ErrorReporter.report("video play error", String.valueOf(what), String.valueOf(extra));
        }
    }

    @Override
    public void onVideoProgress(int progress, int bufferPercentage, int duration) {
        mDuration = duration;
        if (mProgressChangeListener != null && duration != 0) {
            // Integer percentage: progress 15000 of duration 60000 gives 25. The duration check
            // avoids division by zero.
            int percent = (int)((float)progress / duration * 100f);
            mProgressChangeListener.onProgress(percent, progress, duration);
        }
        // The stats duration is updated even without a listener.
        mStats.duration = mDuration;
    }

    public void setProgressChangeListener(ProgressChangeListener progressChangeListener) {
        mProgressChangeListener = progressChangeListener;
    }

    public void setVideoRenderListener(VideoRenderListener renderListener) {
        mRenderListener = renderListener;
    }

    @Override
    public boolean needCache() {
        // Requests caching whenever an item is bound.
        return mVideoFeedItem != null;
    }

    @Override
    public void onVideoFocusChanged(boolean hasFocus,
                                    boolean isSameUrl,
                                    boolean renderStarted,
                                    boolean fromException) {
        log("onVideoFocusChanged, hasFocus:", String.valueOf(hasFocus),
                ", isSameUrl:", String.valueOf(isSameUrl),
                ", renderStarted:", String.valueOf(renderStarted),
                ", fromException:", String.valueOf(fromException));
        mVideoHasFocus = hasFocus;
        mSameUrl = isSameUrl;
        // Losing focus clears the surface reference, size and play flags, and reports stats unless
        // fromException is set. Gaining focus takes renderStarted from the caller. No view refresh
        // happens here.
        if (!hasFocus) {
            mVideoView = null;
            mVideoWidth = mVideoHeight = -1;
            mPlaying = false;
            mRenderStarted = false;
            if (!fromException) {
                mStats.state = 3;
                VideoStatsReporter.getInstance().report(mStats);
            }
        } else {
            mRenderStarted = renderStarted;
        }
    }

    public boolean hasLooped() {
        // True after at least one automatic replay since the last user play.
        return mLoopCount >= 1;
    }

    public String getVideoUrl() {
        return mVideoFeedItem == null ? null : mVideoFeedItem.getVideoUrl();
    }

    public int getDuration() {
        // Both getters return -1 when no manager is set.
        return mVideoPlayerManager == null ? -1 : mVideoPlayerManager.getDuration();
    }

    public int getProgress() {
        return mVideoPlayerManager == null ? -1 : mVideoPlayerManager.getCurrentPosition();
    }

    public final void log(String... messages) {
        DebugLogger.log("VideoFeedItemView", messages);
    }

    public final void initViews() {
        // The order of addView sets stacking: cover, then icon, then spinner. The cover starts
        // hidden, and the icon is a fixed 100dp square.
        mCoverImage = new ImageView(getContext(), null);
        mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mCoverImage.setBackgroundColor(Color.BLACK);
        mCoverImage.setVisibility(GONE);
        addView(mCoverImage, new FrameLayout.LayoutParams(-1, -1));

        mPlayIcon = new ImageView(getContext());
        FrameLayout.LayoutParams lps =
                new FrameLayout.LayoutParams(ToastUtils.dp2px(getContext(), 100),
                        ToastUtils.dp2px(getContext(), 100));
        lps.gravity = Gravity.CENTER;
        mPlayIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        mPlayIcon.setImageDrawable(
                ResourceUtils.getDrawable(getContext(), FeedDrawableRes.feed_ic_play));
        addView(mPlayIcon, lps);

        mLoadingView = new VideoFeedLoadingView(getContext());
        mLoadingView.setAnimation("lottie/feed_video_loading.json");
        // A repeat count of -1 repeats the loading animation without end.
        mLoadingView.setRepeatCount(-1);
        lps = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lps.gravity = Gravity.CENTER;
        addView(mLoadingView, lps);
    }

    public final void resetPlayStats() {
        // Expects a non-null manager, which playInternal guarantees before calling it. cacheHit is
        // stored as 1 or 0.
        mStats.reset();
        mStats.cacheHit = (byte)(mVideoPlayerManager.hitCache(getVideoUrl()) ? 1 : 0);
        mStats.state = 2;
    }

    public void showPlayErrorTips(int what) {
        log("showPlayErrorTips, what:", String.valueOf(what));
        // Chooses the network tip or the generic error tip from isNetworkError.
        ToastUtils.showToast(isNetworkError(what)
                ? FeedStringRes.dt_odyssey_video_error_by_net_tips : FeedStringRes.and_video_play_error);
    }

    // Any error counts as a network error unless the network is available and the code is not -541478725.
    public final boolean isNetworkError(long what) {
        // Reads the manager without a null check, so it must be set when this is called.
        return !(mVideoPlayerManager.isNetworkAvailable() && what != -541478725L);
    }

    public final void refreshState() {
        refreshViewState(false);
    }

    public final void updateCoverVisibility(boolean forceGone, boolean fromRenderStart) {
        log("updateCoverVisibility forceGone:", String.valueOf(forceGone),
                ", fromRenderStart:", String.valueOf(fromRenderStart),
                ", coverImage:", mVideoFeedItem == null ? null : mVideoFeedItem.getCoverUrl());
        // Order: forced hide; shown before the first frame; shown without focus. Once focused and
        // rendered, an already-hidden cover stays hidden, a render start fades it out over 100 ms,
        // and any other refresh hides it at once.
        if (forceGone) {
            mCoverImage.setVisibility(GONE);
        } else if (!mRenderStarted) {
            mCoverImage.setVisibility(VISIBLE);
        } else if (!mVideoHasFocus) {
            mCoverImage.setVisibility(VISIBLE);
        } else {
            if (mCoverImage.getVisibility() == GONE) {
                return;
            }
            if (fromRenderStart) {
                mCoverImage.setAlpha(1.0f);
                mCoverImage.setVisibility(View.VISIBLE);
                mCoverImage.animate()
                        .alpha(0f)
                        .setDuration(100)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                hideCoverImage();
                            }
                        });
            } else {
                mCoverImage.setVisibility(GONE);
            }
        }
    }
}

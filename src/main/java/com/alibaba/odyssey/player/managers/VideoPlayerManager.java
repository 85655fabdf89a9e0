/*
 * Plays a video URL inside an IVideoViewContainer and keeps two VideoKitWrapper players: one
 * current, which does all playback, and one spare. playUrl loads the URL and moves the current
 * kit's view into the given container. On a new URL it first swaps the two kits, so the previous
 * player is paused and released but kept for reuse. Kit callbacks reach the container through one
 * shared event notifier, posted to the main handler. App, network and phone listeners change the
 * shared flags or pause playback. release() unregisters the listeners and destroys both kits, and
 * is the last call expected on an instance.
 */
package com.alibaba.odyssey.player.managers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalk.videokit.base.IVideoKit;
import com.alibaba.android.dingtalk.videokit.base.VideoKitInterface;
import com.alibaba.android.dingtalk.videokit.base.sdk.LogAdapter;
import com.alibaba.doraemon.lifecycle.APPStateListener;
import com.alibaba.doraemon.utils.AppUtil;
import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.doraemon.utils.UrlUtil;
import com.alibaba.odyssey.player.VideoKitWrapper;
import com.alibaba.odyssey.player.interfaces.IVideoKitCreator;
import com.alibaba.odyssey.player.interfaces.IVideoViewContainer;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.MainHandler;
import unnamed.OdysseyGrayConfig;
import unnamed.PlayerLogger;
import unnamed.ResourceUtils;
import unnamed.SystemStateUtils;

/**
 * 视频播放管理器
 * 封装 VideoKit 创建、播放、销毁逻辑，对外通过 interface 机制完成播放效果处理
 */
public class VideoPlayerManager {
    /**
     * Hook read at the top of every method: when AndroidInstantRuntime.support returns true for it
     * and the method's key, the receiver and arguments are handed to ipc$dispatch, and the
     * method's own body is skipped.
     */
    private static transient IpChange $ipChange;
    /**
     * Passed, with subBizType, to every VideoKitWrapper this class builds, including the fresh one
     * made in resetVideoKit.
     */
    public final String bizId;
    /**
     * Also passed to createVideoKit, so every IVideoKit is created for this sub-business type.
     */
    public final String subBizType;
    /**
     * Both registerNetworkReceiver and unregisterNetworkReceiver go through this one context, and
     * Android requires the unregister call to use the context the receiver was registered on.
     */
    public final Context appContext;
    /**
     * Method reference to createVideoKit, given to each wrapper so that the wrapper builds its own
     * IVideoKit through VideoKitInterface.
     */
    public final IVideoKitCreator videoKitCreator;

    /**
     * The wrapper that playback, controls and queries act on, and the only one holding
     * eventNotifier; swapVideoKit and resetVideoKit replace it.
     */
    public VideoKitWrapper currentKit;
    /**
     * Idle second wrapper with no event notifier; swapVideoKit makes it current when playUrl gets
     * a new URL, and the old current becomes the spare.
     */
    public VideoKitWrapper spareKit;
    /**
     * Compared with each playUrl URL to choose between reusing the loaded video and swapping kits;
     * null before the first play and after resetVideoKit.
     */
    public String currentUrl;
    /**
     * Set true on the UI thread when rendering starts, and false on a new URL, a play error or a
     * reset. While it is true, playUrl replays the render-start notice to the container.
     */
    public boolean renderStarted;
    /**
     * Starts from AppUtil's background state and then follows the app state listener; when true,
     * playUrl pauses right after starting, and the end of a call does not resume playback.
     */
    public boolean inBackground;
    /**
     * Set only by the phone listener, when a ringing or off-hook state stops active playback;
     * cleared on the next idle state.
     */
    public boolean pausedByCall;
    /**
     * Written only by updateNetworkStatus and read only by isNetworkAvailable; no playback
     * decision in this class uses it.
     */
    public boolean networkAvailable;

    /**
     * Each listener field is non-null exactly while it is registered: the register methods do
     * nothing when it is set, and the unregister methods null it.
     */
    public APPStateListener appStateListener;
    public BroadcastReceiver networkReceiver;
    public PhoneStateListener phoneStateListener;
    public VideoKitWrapper.IVideoEventNotifier eventNotifier;

    /**
     * 最大重试次数，默认为10次
     */
    public int maxRetryCount = 10;

    /**
     * Order matters here: eventNotifier must exist before it is attached to currentKit, and the
     * spare kit is given a null notifier so only the current kit reports events. The network flag
     * is read once before the receiver goes in, so isNetworkAvailable has a value before the first
     * broadcast.
     */
    public VideoPlayerManager(String bizId, String subBizType) {
        log("VideoFeedKit, new, bizId:", bizId, "subBizType:", subBizType);

        this.bizId = bizId;
        this.subBizType = subBizType;
        this.appContext = ResourceUtils.getContext().getApplicationContext();
        this.inBackground = AppUtil.isAppBackgroundCompat();
        this.videoKitCreator = this::createVideoKit;

        this.currentKit = new VideoKitWrapper(appContext, this.videoKitCreator, bizId, subBizType);
        createEventNotifier();
        this.currentKit.setEventNotifier(eventNotifier);
        this.spareKit = new VideoKitWrapper(appContext, this.videoKitCreator, bizId, subBizType);
        this.spareKit.setEventNotifier(null);

        updateNetworkStatus();
        registerAppStateListener();
        registerNetworkReceiver();
        registerPhoneStateListener();
    }

    /**
     * Returns the URL loaded into currentKit; null before the first playUrl and after a play error
     * reset the kit.
     */
    public CharSequence getCurrentUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1507374719")) {
            return (CharSequence) ipChange.ipc$dispatch("1507374719", new Object[]{this});
        }
        return currentUrl;
    }

    public boolean isInBackground() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1106090950")) {
            return ((Boolean) ipChange.ipc$dispatch("1106090950", new Object[]{this})).booleanValue();
        }
        return inBackground;
    }

    /**
     * Strict comparison against maxRetryCount: with the default 10, a count of 9 returns true and
     * 10 or more returns false. The caller keeps the count; this class does no retrying itself.
     */
    public boolean canRetry(int retryCount) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "421565212")) {
            return ((Boolean) ipChange.ipc$dispatch("421565212", new Object[]{this, Integer.valueOf(retryCount)})).booleanValue();
        } else if (retryCount >= maxRetryCount) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isNetworkAvailable() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "355627778")) {
            return ((Boolean) ipChange.ipc$dispatch("355627778", new Object[]{this})).booleanValue();
        }
        return networkAvailable;
    }

    /**
     * Means "playing" on the current kit only; a loaded but paused video reports false.
     */
    public boolean isReady() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2036015719")) {
            return ((Boolean) ipChange.ipc$dispatch("2036015719", new Object[]{this})).booleanValue();
        }
        return currentKit.isPlaying();
    }

    /**
     * Both position and duration read the current kit, so after a swap they describe the newly
     * loaded URL.
     */
    public int getCurrentPosition() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-15677065")) {
            return ((Integer) ipChange.ipc$dispatch("-15677065", new Object[]{this})).intValue();
        }
        return currentKit.getCurrentPosition();
    }

    public int getDuration() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1625280336")) {
            return ((Integer) ipChange.ipc$dispatch("-1625280336", new Object[]{this})).intValue();
        }
        return currentKit.getDuration();
    }

    /**
     * Builds a new IVideoKit on every call, from the VideoKitInterface implementation, using the
     * application context.
     */
    private IVideoKit createVideoKit() {
        return VideoKitInterface.getInterfaceImpl().createVideoKit(appContext, subBizType);
    }

    /**
     * Called once from the constructor and again on each connectivity broadcast; it overwrites the
     * flag each time and does not compare it with the old value.
     */
    public final void updateNetworkStatus() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "101930288")) {
            ipChange.ipc$dispatch("101930288", new Object[]{this});
            return;
        }
        this.networkAvailable = SystemStateUtils.isNetworkAvailable();
        log("updateNetworkStatus, isNetworkAvailable:", String.valueOf(this.networkAvailable));
    }

    /**
     * Going to the background sets inBackground and pauses the current kit. Coming back only
     * clears the flag, so playback resumes only on a later play or playUrl call.
     */
    public final void registerAppStateListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1369044540")) {
            ipChange.ipc$dispatch("1369044540", new Object[]{this});
        } else if (this.appStateListener != null) {
        } else {
            this.appStateListener = new APPStateListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onEnterBackground() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1713871022")) {
                        ipChange.ipc$dispatch("1713871022", new Object[]{this});
                        return;
                    }
                    VideoPlayerManager.this.log("onEnterBackground");
                    VideoPlayerManager.this.inBackground = true;
                    VideoPlayerManager.this.pause();
                }

                @Override
                public void onEnterForeground() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1952935815")) {
                        ipChange.ipc$dispatch("-1952935815", new Object[]{this});
                        return;
                    }
                    VideoPlayerManager.this.log("onEnterForeground");
                    VideoPlayerManager.this.inBackground = false;
                }
            };
            SystemStateUtils.registerAppStateListener(this.appStateListener);
        }
    }

    /**
     * The filter and the action check in onReceive both use the connectivity-change action, so
     * each matching broadcast refreshes networkAvailable through updateNetworkStatus.
     */
    public final void registerNetworkReceiver() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "680110653")) {
            ipChange.ipc$dispatch("680110653", new Object[]{this});
        } else if (this.networkReceiver != null) {
        } else {
            this.networkReceiver = new BroadcastReceiver() {
                private static transient IpChange $ipChange;

                @Override
                public void onReceive(Context context, Intent intent) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-886778445")) {
                        ipChange.ipc$dispatch("-886778445", new Object[]{this, context, intent});
                    } else if (intent != null) {
                        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                            VideoPlayerManager.this.log("onNetworkChange");
                            VideoPlayerManager.this.updateNetworkStatus();
                        }
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            this.appContext.registerReceiver(this.networkReceiver, filter);
        }
    }

    /**
     * Registers through SystemStateUtils; the listener reads and writes the outer manager's
     * currentKit, pausedByCall and inBackground.
     */
    public final void registerPhoneStateListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1466865463")) {
            ipChange.ipc$dispatch("-1466865463", new Object[]{this});
        } else if (this.phoneStateListener != null) {
        } else {
            this.phoneStateListener = new PhoneStateListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onCallStateChanged(int state, String incomingNumber) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-712180422")) {
                        ipChange.ipc$dispatch("-712180422", new Object[]{this, Integer.valueOf(state), incomingNumber});
                        return;
                    }
                    VideoPlayerManager.this.log("onCallStateChanged, state:", String.valueOf(state));
                    // pausedByCall is set only when a call stopped active playback. On idle, only
                    // that playback resumes, and a video the user paused stays paused.
                    if (state != TelephonyManager.CALL_STATE_IDLE) {
                        // For RINGING followed by OFFHOOK, the first event pauses playback and
                        // sets the flag. The second finds the kit not playing and leaves the flag
                        // set, so the final IDLE resumes playback once.
                        if (state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK) {
                            if (VideoPlayerManager.this.currentKit.isPlaying()) {
                                VideoPlayerManager.this.pausedByCall = true;
                                VideoPlayerManager.this.currentKit.pause();
                            }
                        }
                    } else if (VideoPlayerManager.this.pausedByCall) {
                        VideoPlayerManager.this.pausedByCall = false;
                        // The flag is cleared even when playback stays paused because the app is
                        // in the background, so a later return to the foreground does not resume
                        // it either.
                        if (!VideoPlayerManager.this.currentKit.isPlaying() && !VideoPlayerManager.this.inBackground) {
                            VideoPlayerManager.this.currentKit.startPlayback();
                        }
                    }
                }
            };
            SystemStateUtils.registerPhoneStateListener(this.phoneStateListener);
        }
    }

    /**
     * Like the other two unregister methods, calling this twice is a no-op the second time because
     * the field is nulled.
     */
    public final void unregisterAppStateListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "384631907")) {
            ipChange.ipc$dispatch("384631907", new Object[]{this});
        } else if (this.appStateListener == null) {
        } else {
            SystemStateUtils.unregisterAppStateListener(this.appStateListener);
            this.appStateListener = null;
        }
    }

    public final void unregisterNetworkReceiver() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2092721485")) {
            ipChange.ipc$dispatch("-2092721485", new Object[]{this});
        } else if (this.networkReceiver == null) {
        } else {
            // unregisterReceiver is called only when a receiver is held, since Android throws for
            // a receiver that was never registered.
            this.appContext.unregisterReceiver(this.networkReceiver);
            this.networkReceiver = null;
        }
    }

    public final void unregisterPhoneStateListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1890182832")) {
            ipChange.ipc$dispatch("-1890182832", new Object[]{this});
        } else if (this.phoneStateListener == null) {
        } else {
            SystemStateUtils.unregisterPhoneStateListener(this.phoneStateListener);
            this.phoneStateListener = null;
        }
    }

    /**
     * Builds the single notifier instance that swapVideoKit and resetVideoKit hand to each new
     * current kit. Calling this again replaces the field, but kits already holding the old
     * instance keep it until setEventNotifier is called on them.
     */
    public final void createEventNotifier() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1679375534")) {
            ipChange.ipc$dispatch("1679375534", new Object[]{this});
        } else {
            // Every callback does its view work in a Runnable posted to the main handler, so it
            // runs on the UI thread. Each Runnable reads currentKit when it runs, not when it was
            // posted, so after a swap it reaches the container of the kit that is now current. A
            // play error is the exception: it is dropped when its kit is no longer current.
            this.eventNotifier = new VideoKitWrapper.IVideoEventNotifier() {
                private static transient IpChange $ipChange;

                @Override
                public void notifyVideoRenderStart(final int videoWidth, final int videoHeight) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "188960764")) {
                        ipChange.ipc$dispatch("188960764", new Object[]{this, Integer.valueOf(videoWidth), Integer.valueOf(videoHeight)});
                        return;
                    }
                    VideoPlayerManager.this.log("notifyVideoRenderStart, videoWidth:", String.valueOf(videoWidth), ", videoHeight", String.valueOf(videoHeight));
                    MainHandler.getHandler().post(new Runnable() {
                        public void run() {
                            // The flag is set before the view check, so it turns true even when
                            // the current kit has no view yet, and a later playUrl will replay the
                            // notice.
                            VideoPlayerManager.this.renderStarted = true;
                            View view = VideoPlayerManager.this.currentKit.getVideoView();
                            if (view == null) {
                                return;
                            }
                            ViewParent parent = view.getParent();
                            if (parent instanceof IVideoViewContainer) {
                                ((IVideoViewContainer) parent).onVideoRenderStart(videoWidth, videoHeight);
                            }
                            // Refreshes the controller after the container has heard of the start,
                            // so controller state follows the rendered video.
                            VideoPlayerManager.this.currentKit.refreshController();
                        }
                    });
                }

                @Override
                public void notifyVideoComplete() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-783208087")) {
                        ipChange.ipc$dispatch("-783208087", new Object[]{this});
                        return;
                    }
                    // Like the other callbacks below, it only forwards to the container when the
                    // current kit's view is attached directly to an IVideoViewContainer; any other
                    // parent gets nothing.
                    VideoPlayerManager.this.log("notifyVideoComplete");
                    MainHandler.getHandler().post(new Runnable() {
                        public void run() {
                            View view = VideoPlayerManager.this.currentKit.getVideoView();
                            if (view == null) {
                                return;
                            }
                            ViewParent parent = view.getParent();
                            if (parent instanceof IVideoViewContainer) {
                                ((IVideoViewContainer) parent).onVideoComplete();
                            }
                        }
                    });
                }

                @Override
                public void notifyVideoLoopCompletion() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1280073186")) {
                        ipChange.ipc$dispatch("1280073186", new Object[]{this});
                        return;
                    }
                    VideoPlayerManager.this.log("notifyVideoLoopCompletion");
                    MainHandler.getHandler().post(new Runnable() {
                        public void run() {
                            View view = VideoPlayerManager.this.currentKit.getVideoView();
                            if (view == null) {
                                return;
                            }
                            ViewParent parent = view.getParent();
                            if (parent instanceof IVideoViewContainer) {
                                ((IVideoViewContainer) parent).onVideoLoopCompletion();
                            }
                        }
                    });
                }

                @Override
                public void notifyVideoBufferingStart() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1150987870")) {
                        ipChange.ipc$dispatch("-1150987870", new Object[]{this});
                        return;
                    }
                    VideoPlayerManager.this.log("notifyVideoBufferingStart");
                    MainHandler.getHandler().post(new Runnable() {
                        public void run() {
                            View view = VideoPlayerManager.this.currentKit.getVideoView();
                            if (view == null) {
                                return;
                            }
                            ViewParent parent = view.getParent();
                            if (parent instanceof IVideoViewContainer) {
                                ((IVideoViewContainer) parent).onVideoBufferingStart();
                            }
                        }
                    });
                }

                @Override
                public void notifyVideoBufferingEnd() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1800287817")) {
                        ipChange.ipc$dispatch("1800287817", new Object[]{this});
                        return;
                    }
                    VideoPlayerManager.this.log("notifyVideoBufferingEnd");
                    MainHandler.getHandler().post(new Runnable() {
                        public void run() {
                            View view = VideoPlayerManager.this.currentKit.getVideoView();
                            if (view == null) {
                                return;
                            }
                            ViewParent parent = view.getParent();
                            if (parent instanceof IVideoViewContainer) {
                                ((IVideoViewContainer) parent).onVideoBufferingEnd();
                            }
                        }
                    });
                }

                @Override
                public void notifyVideoPlayError(final int what, final int extra) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "330215156")) {
                        ipChange.ipc$dispatch("330215156", new Object[]{this, Integer.valueOf(what), Integer.valueOf(extra)});
                        return;
                    }
                    VideoPlayerManager.this.log("notifyVideoPlayError, what:", String.valueOf(what), ", extra", String.valueOf(extra));
                    // Captured on the calling thread when the error arrives, so a swap or reset
                    // that runs before the Runnable turns this error into a no-op.
                    final VideoKitWrapper errorKit = VideoPlayerManager.this.currentKit;
                    MainHandler.getHandler().post(new Runnable() {
                        public void run() {
                            if (errorKit != VideoPlayerManager.this.currentKit) {
                                return;
                            }
                            // Cleared before the view check, so even a kit without a view stops
                            // counting as rendered.
                            VideoPlayerManager.this.renderStarted = false;
                            View view = VideoPlayerManager.this.currentKit.getVideoView();
                            if (view == null) {
                                return;
                            }
                            // The parent is read before resetVideoKit, because the reset removes
                            // the view and leaves getParent null. The container is then told of
                            // the error after the failed kit is destroyed, a fresh wrapper is
                            // installed and currentUrl is null, so replaying the same URL loads it
                            // again.
                            ViewParent parent = view.getParent();
                            VideoPlayerManager.this.resetVideoKit(true);
                            if (parent instanceof IVideoViewContainer) {
                                ((IVideoViewContainer) parent).onVideoPlayError(what, extra);
                            }
                        }
                    });
                }

                @Override
                public void notifyProgressChanged(final int progress, final int secondary, final int duration) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "860788045")) {
                        ipChange.ipc$dispatch("860788045", new Object[]{this, Integer.valueOf(progress), Integer.valueOf(secondary), Integer.valueOf(duration)});
                        return;
                    }
                    // Unlike the other callbacks this one writes no log line; values pass through
                    // unchanged to onVideoProgress.
                    MainHandler.getHandler().post(new Runnable() {
                        public void run() {
                            View view = VideoPlayerManager.this.currentKit.getVideoView();
                            if (view == null) {
                                return;
                            }
                            ViewParent parent = view.getParent();
                            if (parent instanceof IVideoViewContainer) {
                                ((IVideoViewContainer) parent).onVideoProgress(progress, secondary, duration);
                            }
                        }
                    });
                }
            };
        }
    }

    /**
     * Only the current kit is muted; the spare kit gets its mute state later, from the muted
     * argument of playUrl after a swap.
     */
    public void setMute(boolean mute) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1237063992")) {
            ipChange.ipc$dispatch("-1237063992", new Object[]{this, Boolean.valueOf(mute)});
            return;
        }
        log("setMute, mute:", String.valueOf(mute));
        currentKit.setMuted(mute);
    }

    /**
     * Sets both kits, so the kit that the next swap makes current already has the same controller
     * setting.
     */
    public void setShowController(boolean show) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "137194280")) {
            ipChange.ipc$dispatch("137194280", new Object[]{this, Boolean.valueOf(show)});
            return;
        }
        log("setShowController, show:", String.valueOf(show));
        currentKit.setShowController(show);
        spareKit.setShowController(show);
    }

    /**
     * Checks the raw URL first. If that is false or throws, it checks the form built by
     * addTrackingParams and returns that result; an exception there gives false. An empty URL
     * returns false without asking VideoKitInterface.
     */
    public boolean hasFileCache(String url) {
        boolean cached = false;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1674577467")) {
            return ((Boolean) ipChange.ipc$dispatch("-1674577467", new Object[]{this, url})).booleanValue();
        } else if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            try {
                cached = VideoKitInterface.getInterfaceImpl().hasFileCache(url);
            } catch (Throwable e) {
                log("VideoKitInterface hasFileCache exception:", CommonUtils.getStackMsg(e));
            }
            if (!cached) {
                try {
                    // addTrackingParams reads the current kit's play token, so this second lookup
                    // can answer differently after a swap or reset.
                    String monitorUrl = addTrackingParams(url);
                    if (!TextUtils.isEmpty(monitorUrl)) {
                        return VideoKitInterface.getInterfaceImpl().hasFileCache(monitorUrl);
                    }
                    return cached;
                } catch (Throwable e) {
                    log("VideoKitInterface hasFileCache by monitorUrl exception:", CommonUtils.getStackMsg(e));
                    return cached;
                }
            } else {
                return cached;
            }
        }
    }

    /**
     * Any exception from VideoKitInterface is logged and reported as a miss.
     */
    public boolean hitCache(String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1932772192")) {
            return ((Boolean) ipChange.ipc$dispatch("-1932772192", new Object[]{this, url})).booleanValue();
        } else if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            try {
                return VideoKitInterface.getInterfaceImpl().hitCache(url);
            } catch (Throwable e) {
                log("hit cache exception:", CommonUtils.getStackMsg(e));
                return false;
            }
        }
    }

    /**
     * For the first URL, or the first after a reset, currentUrl is null: the current kit loads it
     * without a swap. For a different URL, swapVideoKit runs first and the new current kit loads
     * it. For the same URL, nothing is reloaded and only controller, attachment, mute and render
     * state are refreshed. An empty URL does nothing.
     */
    public void playUrl(@NonNull IVideoViewContainer container, String url, boolean showController, boolean muted) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-230618223")) {
            ipChange.ipc$dispatch("-230618223", new Object[]{this, container, url, Boolean.valueOf(showController), Boolean.valueOf(muted)});
            return;
        }
        log("play, url:", url, ", showController:", String.valueOf(showController), ", mute:", String.valueOf(muted));
        if (!TextUtils.isEmpty(url)) {
            boolean isSmaleUrl = TextUtils.equals(this.currentUrl, url);
            log("play isSmaleUrl:", String.valueOf(isSmaleUrl));
            if (!isSmaleUrl) {
                this.renderStarted = false;
                // No swap when nothing was loaded, since the current kit is then unused, either
                // fresh from construction or just rebuilt by resetVideoKit.
                if (!TextUtils.isEmpty(this.currentUrl)) {
                    swapVideoKit();
                }
                this.currentUrl = url;
                // The container's needCache answer decides whether this load uses the cache.
                this.currentKit.setVideoPathWithCache(url, container.needCache());
            }
            setShowController(showController);
            // When the view is null the method returns here, after the path may already be set, so
            // nothing starts playing and mute is not applied.
            ViewGroup videoView = this.currentKit.getVideoView();
            if (videoView == null) {
                log("play videoView is null");
                return;
            }
            ViewParent parent = videoView.getParent();
            // Detach comes first because attachToContainer refuses a view that still has a parent.
            // With the same URL, the move lets the video follow into a new container without
            // reloading.
            if (parent != container) {
                if (parent != null) {
                    detachFromParent(videoView, isSmaleUrl, false);
                }
                log("play reAttach");
                attachToContainer(videoView, container, isSmaleUrl);
            }
            // Setup and start run only when the kit is not already playing, so repeating the call
            // with the same URL does not restart playback.
            if (!this.currentKit.isPlaying()) {
                this.currentKit.setupKit();
                this.currentKit.startPlayback();
            }
            this.currentKit.setMuted(muted);
            // With the same URL and a video already rendered, this replays render start through
            // the notifier. The new container then sizes itself without waiting for another render
            // event; for a new URL the flag is false here.
            if (this.renderStarted && this.eventNotifier != null) {
                this.eventNotifier.notifyVideoRenderStart(this.currentKit.getVideoWidth(), this.currentKit.getVideoHeight());
            }
            this.currentKit.refreshController();
            // Playback is started and then paused at once, so a play in the background still loads
            // the video but does not run.
            if (this.inBackground) {
                log("play, isBackground pause");
                pause();
            }
        }
    }

    /**
     * The container attaches the view and then gets onVideoFocusChanged(true, ...) with the
     * current renderStarted, which is false right after a URL change.
     */
    public final void attachToContainer(ViewGroup videoView, IVideoViewContainer container, boolean isSmaleUrl) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-684067914")) {
            ipChange.ipc$dispatch("-684067914", new Object[]{this, videoView, container, Boolean.valueOf(isSmaleUrl)});
            return;
        }
        log("attachToParent, isSameUrl:", String.valueOf(isSmaleUrl));
        // A null container, or a view that is still attached elsewhere, is only logged, and the
        // view stays where it is.
        if (container == null) {
            log("attachToParent, but parent is null");
        } else if (videoView.getParent() != null) {
            log("attachToParent, but videoView parent is not null");
        } else {
            container.attachVideoView(videoView);
            container.onVideoFocusChanged(true, isSmaleUrl, this.renderStarted, false);
        }
    }

    /**
     * Only a ViewGroup parent is handled. The view is removed before the container hears
     * onVideoFocusChanged(false, ...), and that call always passes false for render state,
     * whatever renderStarted holds.
     */
    public final void detachFromParent(ViewGroup videoView, boolean isSmaleUrl, boolean fromException) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1997058085")) {
            ipChange.ipc$dispatch("-1997058085", new Object[]{this, videoView, Boolean.valueOf(isSmaleUrl), Boolean.valueOf(fromException)});
            return;
        }
        log("detachFromParent, isSameUrl:", String.valueOf(isSmaleUrl), ", fromException:", String.valueOf(fromException));
        ViewParent parent = videoView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(videoView);
            if (parent instanceof IVideoViewContainer) {
                ((IVideoViewContainer) parent).onVideoFocusChanged(false, isSmaleUrl, false, fromException);
            }
        }
    }

    /**
     * Returns null for an empty URL. The token comes from the current kit, and the cache key comes
     * from the original URL, not the tokened one. With token t and key k the result is url plus
     * playTokenId=t and then videoCacheId=k; with neither, the URL comes back unchanged.
     */
    public final String addTrackingParams(String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-975284177")) {
            return (String) ipChange.ipc$dispatch("-975284177", new Object[]{this, url});
        } else if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            String token = this.currentKit.getPlayToken();
            String monitorUrl = url;
            if (!TextUtils.isEmpty(token)) {
                monitorUrl = UrlUtil.addParam(monitorUrl, "playTokenId", token);
            }
            String cacheKey = SystemStateUtils.toCacheKey(url);
            if (TextUtils.isEmpty(cacheKey)) {
                return monitorUrl;
            }
            return UrlUtil.addParam(monitorUrl, "videoCacheId", cacheKey);
        }
    }

    /**
     * The outgoing kit is paused, released and unhooked from the notifier before it is detached,
     * so late events from it reach no container. It then becomes the spare and is not destroyed,
     * and the former spare becomes current and gets the notifier. playUrl loads the new path after
     * this returns.
     */
    public final void swapVideoKit() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "62785365")) {
            ipChange.ipc$dispatch("62785365", new Object[]{this});
            return;
        }
        log("swapVideoKit");
        this.currentKit.pause();
        this.currentKit.release(false);
        this.currentKit.setEventNotifier(null);
        ViewGroup videoView = this.currentKit.getVideoView();
        ViewParent parent = null;
        if (videoView != null) {
            parent = videoView.getParent();
        }
        if (parent != null) {
            detachFromParent(videoView, false, false);
        }
        VideoKitWrapper temp = this.currentKit;
        VideoKitWrapper next = this.spareKit;
        this.currentKit = next;
        this.spareKit = temp;
        next.setEventNotifier(this.eventNotifier);
    }

    /**
     * Only the current kit is destroyed and replaced by a new wrapper; the spare is kept. Clearing
     * currentUrl makes the next playUrl load straight into the fresh kit without a swap.
     */
    public final void resetVideoKit(boolean fromException) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1629075959")) {
            ipChange.ipc$dispatch("1629075959", new Object[]{this, Boolean.valueOf(fromException)});
            return;
        }
        log("resetVideoKit, fromException:", String.valueOf(fromException));
        ViewGroup videoView = this.currentKit.getVideoView();
        if (videoView != null) {
            detachFromParent(videoView, false, fromException);
        }
        this.renderStarted = false;
        this.currentUrl = null;
        this.currentKit.destroy();
        this.currentKit = new VideoKitWrapper(this.appContext, this.videoKitCreator, this.bizId, this.subBizType);
        this.currentKit.setEventNotifier(this.eventNotifier);
    }

    /**
     * Acts on the current kit only; the app state listener and playUrl call it as well.
     */
    public void pause() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-859638831")) {
            ipChange.ipc$dispatch("-859638831", new Object[]{this});
            return;
        }
        log("pause");
        this.currentKit.pause();
    }

    /**
     * Starts the current kit without setupKit, unlike playUrl, so it expects a kit that playUrl
     * has already set up.
     */
    public void play() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "961576815")) {
            ipChange.ipc$dispatch("961576815", new Object[]{this});
            return;
        }
        log("play");
        this.currentKit.startPlayback();
    }

    public void seekTo(int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1755042477")) {
            ipChange.ipc$dispatch("-1755042477", new Object[]{this, Integer.valueOf(position)});
            return;
        }
        log("seekTo, position:", String.valueOf(position));
        this.currentKit.seekTo(position);
    }

    public void setPlayRate(float rate) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-571326897")) {
            ipChange.ipc$dispatch("-571326897", new Object[]{this, Float.valueOf(rate)});
            return;
        }
        log("setPlayRate:", String.valueOf(rate));
        this.currentKit.setPlayRate(rate);
    }

    /**
     * Listeners go first so that no background, network or call event reaches a kit after it is
     * destroyed. Both fields still point at destroyed wrappers afterwards, and no method here
     * rebuilds them or registers the listeners again.
     */
    public void release() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1836772980")) {
            ipChange.ipc$dispatch("-1836772980", new Object[]{this});
            return;
        }
        log("onDestroy");
        unregisterAppStateListener();
        unregisterNetworkReceiver();
        unregisterPhoneStateListener();
        this.currentKit.destroy();
        this.spareKit.destroy();
    }

    /**
     * Passes every message part to PlayerLogger under the VideoPlayerManager tag.
     */
    public final void log(String... msg) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "719145917")) {
            PlayerLogger.log("VideoPlayerManager", msg);
        } else {
            ipChange.ipc$dispatch("719145917", new Object[]{this, msg});
        }
    }

    /**
     * Sends the video kit's log calls to PlayerLogger, with a level letter in the prefix and the
     * tag and content joined by a space. Debug, info, warning and verbose lines are written only
     * when OdysseyGrayConfig enables info-level tracing; error lines are always written.
     */
    public static class VideoFeedLogAdapter implements LogAdapter {
        private static transient IpChange $ipChange;

        @Override
        public void onLogd(String tag, String content) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "564322423")) {
                ipChange.ipc$dispatch("564322423", new Object[]{this, tag, content});
            } else if (OdysseyGrayConfig.isInfoLevelTraceEnable()) {
                PlayerLogger.log("[VideoFeedKitPlayer]D:", tag + " " + content);
            }
        }

        @Override
        public void onLogi(String tag, String content) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-717712174")) {
                ipChange.ipc$dispatch("-717712174", new Object[]{this, tag, content});
            } else if (OdysseyGrayConfig.isInfoLevelTraceEnable()) {
                PlayerLogger.log("[VideoFeedKitPlayer]I:", tag + " " + content);
            }
        }

        @Override
        public void onLogw(String tag, String content) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1730428668")) {
                ipChange.ipc$dispatch("-1730428668", new Object[]{this, tag, content});
            } else if (OdysseyGrayConfig.isInfoLevelTraceEnable()) {
                PlayerLogger.log("[VideoFeedKitPlayer]W:", tag + " " + content);
            }
        }

        @Override
        public void onLoge(String tag, String content) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "2025902422")) {
                ipChange.ipc$dispatch("2025902422", new Object[]{this, tag, content});
            } else {
                // No config check here, so error lines are written even when info-level tracing is
                // off.
                PlayerLogger.log("[VideoFeedKitPlayer]E:", tag + " " + content);
            }
        }

        @Override
        public void onLogv(String tag, String content) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1102958629")) {
                ipChange.ipc$dispatch("1102958629", new Object[]{this, tag, content});
            } else if (OdysseyGrayConfig.isInfoLevelTraceEnable()) {
                PlayerLogger.log("[VideoFeedKitPlayer]V:", tag + " " + content);
            }
        }
    }
}

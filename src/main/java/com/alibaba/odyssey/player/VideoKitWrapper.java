/*
 * Wraps an IVideoKit obtained from an IVideoKitCreator and exposes playback, configuration,
 * controller and listener operations, each forwarding to the kit and doing nothing, or returning a
 * fixed default, when the creator gave null. When a kit exists, the constructor builds a
 * PlayerConfig, attaches a player controller and sets a log adapter, in that order. Callers then
 * set a path, call setupKit and startPlayback, and attach an IVideoEventNotifier whose presence
 * decides whether lifecycle and loop-completion listeners are registered on the kit. Kit callbacks
 * are turned into notifier calls, and loop completion is first reposted to a main handler. destroy
 * tears down the controller, the listeners and the kit.
 */
package com.alibaba.odyssey.player;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalk.videokit.base.IVideoKit;
import com.alibaba.android.dingtalk.videokit.base.VideoKitInterface;
import com.alibaba.android.dingtalk.videokit.base.sdk.BasePlayerController;
import com.alibaba.android.dingtalk.videokit.base.sdk.IMediaLoopCompletionListener;
import com.alibaba.android.dingtalk.videokit.base.sdk.IMediaPlayLifecycleListener;
import com.alibaba.android.dingtalk.videokit.base.sdk.IMediaPlayer;
import com.alibaba.odyssey.player.interfaces.IVideoKitCreator;
import com.alibaba.odyssey.player.managers.VideoPlayerManager;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.reflect.Field;

import unnamed.PlayerConfig;
import unnamed.ToastUtils;
import unnamed.MainHandler4;
import unnamed.AppContextHolder2;
import unnamed.Logger8;
import unnamed.SystemStateUtils;

/**
 * 播放器管理类
 */
public class VideoKitWrapper {
    /**
     * Shared by the methods of this class. At the start of each, when
     * AndroidInstantRuntime.support accepts this object and the method's key string, the call goes
     * to ipc$dispatch with the arguments packed in an array, and the rest of the body is skipped.
     * Methods that return a value cast the dispatched result.
     */
    private static transient IpChange $ipChange;
    public IMediaLoopCompletionListener loopCompletionListener;
    public IMediaPlayLifecycleListener lifecycleListener;
    /**
     * Built only by createConfig, which the constructor calls only when a kit exists, so this
     * stays null without a kit. setVideoPathWithCache relies on its kit null check to avoid
     * touching it then.
     */
    public PlayerConfig playerConfig;
    @NonNull
    public final Context context;
    /**
     * May be null. Each method that uses it checks first, so a wrapper with no kit accepts calls
     * without effect.
     */
    public final IVideoKit videoKit;
    public final String bizId;
    public final String scene;
    /**
     * Read at callback time rather than captured, so listener callbacks see the latest notifier.
     * It is set through setEventNotifier, which also registers or unregisters the kit listeners,
     * and destroy clears it.
     */
    public IVideoEventNotifier eventNotifier;
    /**
     * Holds the last value applied by setShowController while a controller existed.
     * refreshController refreshes only when it is true.
     */
    public boolean controllerShown;
    public BasePlayerController playerController;

    public VideoKitWrapper(
        @NonNull Context context, @NonNull IVideoKitCreator creator, String bizId, String scene) {
        this.context = context;
        videoKit = creator.createVideoKit();
        this.bizId = bizId;
        this.scene = scene;
        // Returning here leaves playerConfig and playerController null and installs no log
        // adapter.
        if (videoKit == null) {
            log("videoKit is null");
            return;
        }

        // The config goes to the kit before the controller is created from that kit, and the log
        // adapter is set last.
        createConfig();

        initController();

        initLogAdapter();
    }

    /**
     * Runs on the handler reached through postLoopCompletion, not directly from the kit's loop
     * callback.
     */
    private void handleLoopCompletion() {
        log("onLoopCompletion");
        if (eventNotifier != null) {
            eventNotifier.notifyVideoLoopCompletion();
        }
    }

    /**
     * 设置播放路径和是否播放缓存
     */
    public void setVideoPathWithCache(String url, boolean isCache) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1318275428")) {
            change.ipc$dispatch("1318275428", new Object[] {this, url, isCache});
            return;
        }
        if (videoKit == null) {
            return;
        }
        log("setVideoPath, url:", url, ", needCache:", String.valueOf(isCache));
        // With isCache false, any earlier cacheKey is cleared to null. With true, the key comes
        // from the url through SystemStateUtils.toCacheKey. The url is also stored, and the config
        // is pushed to the kit again before the path is set, so the kit gets the updated cache key
        // together with the new path.
        playerConfig.cacheKey = isCache ? SystemStateUtils.toCacheKey(url) : null;
        playerConfig.videoUrl = url;
        videoKit.initConfig(playerConfig);
        videoKit.setVideoPath(url);
    }

    /**
     * 初始化
     */
    public void setupKit() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-500276919")) {
            change.ipc$dispatch("-500276919", new Object[] {this});
            return;
        }
        if (videoKit == null) {
            return;
        }
        log("setup");
        videoKit.setup();
    }

    /**
     * 开始播放
     */
    public void startPlayback() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-619228860")) {
            change.ipc$dispatch("-619228860", new Object[] {this});
            return;
        }
        if (videoKit == null) {
            return;
        }
        log("start");
        videoKit.start();
    }

    /**
     * 注销监听
     */
    public final void unregisterListeners() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1615130259")) {
            change.ipc$dispatch("1615130259", new Object[] {this});
            return;
        }
        if (videoKit == null) {
            return;
        }
        if (lifecycleListener != null) {
            // Each listener is unregistered and then nulled, so the next registerListeners builds
            // fresh instances.
            videoKit.unregisterMediaLifecycleListener(lifecycleListener);
            lifecycleListener = null;
        }
        if (loopCompletionListener != null) {
            videoKit.unregisterMediaLoopCompletionListener(loopCompletionListener);
            loopCompletionListener = null;
        }
    }

    public int getCurrentPosition() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "94047883")) {
            return (Integer) change.ipc$dispatch("94047883", new Object[] {this});
        }
        // Returns -1 when there is no kit, while width and height report 0 in that case.
        return videoKit == null ? -1 : videoKit.getCurrentPosition();
    }

    public int getDuration() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1970499377")) {
            return (Integer) change.ipc$dispatch("-1970499377", new Object[] {this});
        }
        return videoKit == null ? -1 : videoKit.getDuration();
    }

    public String getPlayToken() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-931153570")) {
            return (String) change.ipc$dispatch("-931153570", new Object[] {this});
        }
        if (videoKit == null) {
            return null;
        }
        try {
            // The private field is looked up on the direct superclass of the kit's runtime class,
            // and mPlayToken on the declared type of that field, so the lookup works only while
            // that class layout holds.
            Field mediaContextField =
                videoKit.getClass().getSuperclass().getDeclaredField("mMediaContext");
            mediaContextField.setAccessible(true);
            Field playTokenField =
                mediaContextField.getType().getDeclaredField("mPlayToken");
            playTokenField.setAccessible(true);
            return (String)playTokenField.get(mediaContextField.get(videoKit));
        } catch (Throwable ignore) {
            return null;
        }
    }

    public int getVideoHeight() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "748157259")) {
            return (Integer) change.ipc$dispatch("748157259", new Object[] {this});
        }
        // Returns 0 when there is no kit.
        return videoKit == null ? 0 : videoKit.getVideoHeight();
    }

    public int getVideoWidth() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1310964168")) {
            return (Integer) change.ipc$dispatch("-1310964168", new Object[] {this});
        }
        return videoKit == null ? 0 : videoKit.getVideoWidth();
    }

    @Nullable
    public ViewGroup getVideoView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1258354186")) {
            return (ViewGroup) change.ipc$dispatch("1258354186", new Object[] {this});
        }
        // Returns null when there is no kit, which is why the method is marked @Nullable.
        return videoKit == null ? null : videoKit.getView();
    }

    /**
     * 初始化视频日志
     */
    public final void initLogAdapter() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "205841065")) {
            change.ipc$dispatch("205841065", new Object[] {this});
            return;
        }
        if (videoKit == null) {
            return;
        }
        // Each wrapper installs its own new adapter instance.
        videoKit.setLogAdapter(new VideoPlayerManager.VideoFeedLogAdapter());
    }

    /**
     * 初始化控件
     */
    public final void initController() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1247205431")) {
            change.ipc$dispatch("1247205431", new Object[] {this});
            return;
        }
        if (videoKit == null) {
            return;
        }
        // May return null. The wrapper then runs without a controller, and the controller methods
        // do nothing.
        playerController = VideoKitInterface.getInterfaceImpl().createPlayerController(context, videoKit);
        if (playerController != null) {
            // The controller is attached before its style is set. The style value 2 is passed
            // through as it stands.
            playerController.attach();
            playerController.setStyle(2);
        }
    }

    public final void createConfig() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "985420788")) {
            change.ipc$dispatch("985420788", new Object[] {this});
            return;
        }
        // The second argument is the current account uid converted to a string.
        playerConfig = new PlayerConfig(bizId,
            String.valueOf(AppContextHolder2.getInstance().getAccountService().getCurrentUid()));
        playerConfig.preloadType = 2;
        playerConfig.playerType = 2;
        playerConfig.screenOrientation = 1;
        // mobileNetType becomes 1 when ToastUtils.isEnabled() is false and 0 when it is true.
        playerConfig.mobileNetType = !ToastUtils.isEnabled() ? 1 : 0;
        playerConfig.scene = scene;
        playerConfig.featureEnabled = true;

        // Only with a kit is the config pushed and looping turned off.
        if (videoKit != null) {
            videoKit.initConfig(playerConfig);
            videoKit.setLooping(false);
        }
    }

    public boolean isPlaying() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-766575034")) {
            return (Boolean) change.ipc$dispatch("-766575034", new Object[] {this});
        }
        // Returns false when there is no kit.
        return videoKit != null && videoKit.isPlaying();
    }

    /**
     * 销毁
     */
    public void destroy() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-344396437")) {
            change.ipc$dispatch("-344396437", new Object[] {this});
            return;
        }
        // Teardown runs in order: the controller first, then the listeners while the kit is still
        // present, then the kit is released and destroyed. The kit field is final, so the
        // reference stays and calls made after destroy are still forwarded to it.
        log("onDestroy");

        if (playerController != null) {
            playerController.release();
            playerController = null;
        }
        unregisterListeners();

        if (videoKit != null) {
            videoKit.release();
            videoKit.destroy();
        }

        // With the notifier cleared, a loop-completion post still queued on the handler finds null
        // and does nothing.
        eventNotifier = null;
    }

    /**
     * 暂停播放
     */
    public void pause() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-662333648")) {
            change.ipc$dispatch("-662333648", new Object[] {this});
            return;
        }
        if (videoKit == null) {
            return;
        }
        log("pause");
        videoKit.pause();
    }

    /**
     * 刷新播放控制器
     */
    public void refreshController() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1037736145")) {
            change.ipc$dispatch("-1037736145", new Object[] {this});
            return;
        }
        log("refreshController");
        // Does nothing unless setShowController(true) ran while a controller existed.
        if (controllerShown && playerController != null) {
            playerController.refresh();
        }
    }

    /**
     * 注册播放生命周期监听器
     */
    public final void registerListeners() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1055514900")) {
            change.ipc$dispatch("-1055514900", new Object[] {this});
            return;
        }
        if (videoKit == null) {
            return;
        }
        // Listener objects are created once and reused. Calling registerListeners again hands the
        // same instances to the kit, and whether that adds a second registration is up to the kit.
        if (lifecycleListener == null) {
            lifecycleListener = new IMediaPlayLifecycleListener() {
                private static transient IpChange $ipChange;

                public void onMediaStart(final IMediaPlayer mediaPlayer) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "139241416")) {
                        change.ipc$dispatch("139241416", new Object[] {this, mediaPlayer});
                        return;
                    }
                    log("onMediaStart");
                }

                public void onMediaPlay(final IMediaPlayer mediaPlayer) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "-1627417976")) {
                        change.ipc$dispatch("-1627417976", new Object[] {this, mediaPlayer});
                        return;
                    }
                    log("onMediaPlay");
                }

                public void onMediaPause(final IMediaPlayer mediaPlayer, final boolean isAddPause) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "1227519224")) {
                        change.ipc$dispatch("1227519224", new Object[] {this, mediaPlayer, isAddPause});
                        return;
                    }
                    log("onMediaPause, auto:", String.valueOf(isAddPause));
                }

                public void onMediaSeekTo(final int postion) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "-755593496")) {
                        change.ipc$dispatch("-755593496", new Object[] {this, postion});
                        return;
                    }
                    log("onMediaSeekTo, position:", String.valueOf(postion));
                }

                public void onMediaPrepared(final IMediaPlayer mediaPlayer) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "854935569")) {
                        change.ipc$dispatch("854935569", new Object[] {this, mediaPlayer});
                        return;
                    }
                    log("onMediaPrepared");
                }

                public void onMediaError(final IMediaPlayer mediaPlayer, final int what, final int extra) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "-1018609074")) {
                        change.ipc$dispatch("-1018609074", new Object[] {this, mediaPlayer, what, extra});
                        return;
                    }
                    // The kit's what and extra codes are passed unchanged to notifyVideoPlayError.
                    log("onMediaError, what:", String.valueOf(what), ", extra:", String.valueOf(extra));
                    if (eventNotifier != null) {
                        eventNotifier.notifyVideoPlayError(what, extra);
                    }
                }

                public void onMediaComplete(final IMediaPlayer mediaPlayer) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "-921107187")) {
                        change.ipc$dispatch("-921107187", new Object[] {this, mediaPlayer});
                        return;
                    }
                    log("onMediaComplete");
                    if (eventNotifier != null) {
                        eventNotifier.notifyVideoComplete();
                    }
                }

                public void onMediaClose() {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "-1133320348")) {
                        change.ipc$dispatch("-1133320348", new Object[] {this});
                    }
                }

                public void onMediaInfo(final IMediaPlayer mediaPlayer, final long what, final long extra1,
                                        final long extra2, final Object ext) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "-478908834")) {
                        change.ipc$dispatch("-478908834",
                            new Object[] {this, mediaPlayer, what, extra1, extra2, ext});
                        return;
                    }
                    // 3: rendering start, 701: buffering start, 702: buffering end
                    if (what == 3L) {
                        log("onMediaRenderingStart");
                        // A null player gives -1 for both sizes. For example, what 3 with a player
                        // reporting 1280 by 720 leads to notifyVideoRenderStart(1280, 720). Values
                        // other than 3, 701 and 702, such as 700, are ignored and not logged.
                        int videoWidth = mediaPlayer == null ? -1 : mediaPlayer.getVideoWidth();
                        int videoHeight = mediaPlayer == null ? -1 : mediaPlayer.getVideoHeight();
                        if (eventNotifier != null) {
                            eventNotifier.notifyVideoRenderStart(videoWidth, videoHeight);
                        }
                    }
                    else if (what == 701L) {
                        log("onMediaBufferingStart");
                        if (eventNotifier != null) {
                            eventNotifier.notifyVideoBufferingStart();
                        }
                    }
                    else if (what == 702L) {
                        log("onMediaBufferingEnd");
                        if (eventNotifier != null) {
                            eventNotifier.notifyVideoBufferingEnd();
                        }
                    }
                }

                public void onMediaSeekComplete(final IMediaPlayer mediaPlayer) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "-1977895899")) {
                        change.ipc$dispatch("-1977895899", new Object[] {this, mediaPlayer});
                        return;
                    }
                    log("onMediaSeekComplete");
                }

                @Override
                public void onMediaProgressChanged(int currentPositionMS, int totalPositionMS, int percent) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "-1351983090")) {
                        change.ipc$dispatch("-1351983090",
                            new Object[] {this, currentPositionMS, totalPositionMS, percent});
                        return;
                    }
                    // Forwarded without logging, unlike the other callbacks, on whatever thread
                    // the kit delivers progress.
                    if (eventNotifier != null) {
                        eventNotifier.notifyProgressChanged(currentPositionMS, totalPositionMS, percent);
                    }
                }
            };
        }

        videoKit.registerMediaLifecycleListener(lifecycleListener);

        if (loopCompletionListener == null) {
            // Loop completion does not reach the notifier directly. The method reference posts
            // handleLoopCompletion to the handler from MainHandler4, and notifyVideoLoopCompletion
            // runs there.
            loopCompletionListener = this::postLoopCompletion;
        }
        videoKit.registerMediaLoopCompletionListener(loopCompletionListener);
    }

    /**
     * 释放
     */
    public void release(boolean async) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1477958795")) {
            change.ipc$dispatch("-1477958795", new Object[] {this, async});
            return;
        }
        if (videoKit == null) {
            return;
        }
        log("release");
        // Only forwards the flag. Listeners, controller and notifier stay in place, unlike in
        // destroy.
        videoKit.release(async);
    }

    /**
     * 位置跳转
     */
    public void seekTo(int percent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1123322638")) {
            change.ipc$dispatch("-1123322638", new Object[] {this, percent});
            return;
        }
        if (videoKit == null) {
            return;
        }
        // The value is logged as a position and passed to the kit unchanged, with no range check
        // here.
        log("seekTo, position:", String.valueOf(percent));
        videoKit.seekTo(percent);
    }

    /**
     * 静音
     */
    public void setMuted(boolean mute) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1852065945")) {
            change.ipc$dispatch("1852065945", new Object[] {this, mute});
            return;
        }
        if (videoKit == null) {
            return;
        }
        log("setMuted, mute:", String.valueOf(mute));
        videoKit.setMuted(mute);
    }

    /**
     * 改变播放速率
     */
    public void setPlayRate(float rate) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1611784720")) {
            change.ipc$dispatch("1611784720", new Object[] {this, rate});
            return;
        }
        if (videoKit == null) {
            return;
        }
        log("setPlayRate:", String.valueOf(rate));
        videoKit.setPlayRate(rate);
    }

    /**
     * 是否显示控制器
     */
    public void setShowController(boolean isShowController) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1336313303")) {
            change.ipc$dispatch("-1336313303", new Object[] {this, isShowController});
            return;
        }
        log("setShowController, show:", String.valueOf(isShowController));
        // With no controller, controllerShown is left unchanged, so a later refreshController
        // still does nothing.
        if (playerController == null) {
            return;
        }
        controllerShown = isShowController;
        if (controllerShown) {
            playerController.show();
        }
        else {
            playerController.hide();
        }
    }

    /**
     * 视频事件通知
     */
    public void setEventNotifier(IVideoEventNotifier eventNotifier) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1289848446")) {
            change.ipc$dispatch("-1289848446", new Object[] {this, eventNotifier});
            return;
        }
        // A non-null notifier registers both kit listeners, creating them if needed. Null
        // unregisters and drops them. Replacing one notifier with another re-registers the
        // existing listener objects.
        this.eventNotifier = eventNotifier;
        if (eventNotifier != null) {
            registerListeners();
        }
        else {
            unregisterListeners();
        }
    }

    private void postLoopCompletion() {
        // Posting puts the notifier call on the handler's thread instead of the kit's callback
        // thread. The post can therefore run after destroy has cleared eventNotifier, and
        // handleLoopCompletion then skips the call.
        MainHandler4.getHandler().post(this::handleLoopCompletion);
    }

    public final void log(String... logs) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1268230658")) {
            change.ipc$dispatch("-1268230658", new Object[] {this, logs});
            return;
        }
        // Each call passes the class tag and the given pieces to Logger8.log.
        Logger8.log("[VideoKitWrapper]", logs);
    }

    /**
     * Callback contract for whoever uses a wrapper. The kit listeners above invoke these methods.
     * Every method except notifyVideoLoopCompletion runs on whatever thread the kit delivers
     * callbacks, and notifyVideoLoopCompletion runs on the posted handler.
     */
    public interface IVideoEventNotifier {
        /**
         * 视频播放完毕
         */
        void notifyVideoComplete();

        /**
         * 视频播放出错
         */
        void notifyVideoPlayError(int errorCode, int subCode);

        /**
         * 视频renderingStart
         */
        void notifyVideoRenderStart(int videoWidth, int videoHeight);

        /**
         * 视频bufferStart
         */
        void notifyVideoBufferingStart();

        /**
         * 视频bufferEnd
         */
        void notifyVideoBufferingEnd();

        /**
         * 视频进度变化
         */
        void notifyProgressChanged(int currentTime, int totalTime, int percent);

        /**
         * 循环播放完成
         */
        void notifyVideoLoopCompletion();
    }
}

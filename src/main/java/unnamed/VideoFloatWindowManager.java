/*
 * Keeps one shared video player, its floating window, and the listeners and receivers bound to
 * them, and pauses or resumes playback as audio focus changes. A focus loss pauses playback and
 * marks it as paused by focus loss, so that a later focus gain restarts only what this class
 * paused. When media completes, audio focus is given up. release() tears the player, focus,
 * receivers, phone listener and window down in that order, and nulls each one so that a second
 * call does nothing.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.media.AudioManager;
import android.telephony.PhoneStateListener;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.videokit.base.IFloatWindowController;
import com.alibaba.android.dingtalk.videokit.base.IVideoKit;
import com.alibaba.android.dingtalk.videokit.base.sdk.IMediaPlayLifecycleListener;
import com.alibaba.android.dingtalk.videokit.base.sdk.IMediaPlayer;
import com.alibaba.doraemon.utils.CommonUtils;

/**
 * 视频浮窗管理器
 */

public class VideoFloatWindowManager{
    public boolean active;
    public IVideoKit videoKit;
    public String currentUrl;
    public boolean keepPlaying;
    public BroadcastReceiver systemReceiver;
    public BroadcastReceiver localReceiver;
    /**
     * 是否因为失去焦点被暂停的
     */
    public boolean pausedByFocusLoss;
    public IFloatWindowController floatWindow;
    /**
     * Built once, so that release() can pass this same object to removeCallbacks; a new method
     * reference would not match one already posted.
     */
    public final Runnable releaseRunnable = this::release;

    // When set, the next audio focus loss is ignored once instead of pausing playback
    public boolean skipNextFocusLoss;
    public boolean released;
    public PhoneStateListener phoneStateListener;

    /**
     * Created eagerly; the private constructor leaves getInstance() as the only way to reach it.
     */
    private static final VideoFloatWindowManager INSTANCE = new VideoFloatWindowManager();

    private VideoFloatWindowManager() {
    }

    public static VideoFloatWindowManager getInstance() {
        return INSTANCE;
    }

    // Accessors of the manager's state for its screen, network and call receivers.

    public static void logMessages(VideoFloatWindowManager manager, String... msg) {
        manager.log(msg);
    }

    public static IVideoKit getVideoKit(VideoFloatWindowManager manager) {
        return manager.videoKit;
    }

    public static boolean isReleased(VideoFloatWindowManager manager) {
        return manager.released;
    }

    public static void setReleased(VideoFloatWindowManager manager, boolean released) {
        manager.released = released;
    }

    public static void setSkipNextFocusLoss(VideoFloatWindowManager manager, boolean skip) {
        manager.skipNextFocusLoss = skip;
    }

    public static boolean isKeepPlaying(VideoFloatWindowManager manager) {
        return manager.keepPlaying;
    }

    public static void setKeepPlaying(VideoFloatWindowManager manager, boolean keepPlaying) {
        manager.keepPlaying = keepPlaying;
    }

    /**
     * Kept as one final object, because abandonAudioFocus must receive the same listener that was
     * registered.
     */
    public final AudioManager.OnAudioFocusChangeListener audioFocusListener = this::handleFocusChange;

    /**
     * Transient and permanent loss are handled alike; focus codes not listed here, such as
     * ducking, are ignored. Example: skipNextFocusLoss is true and a loss arrives, so the flag
     * clears and playback continues; the next loss pauses.
     */
    private void handleFocusChange(int focusChange) {
        log("onFocusChange:", String.valueOf(focusChange));
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                if (skipNextFocusLoss) {
                    skipNextFocusLoss = false;
                } else {
                    pauseOrResume(false);
                }
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                pauseOrResume(true);
                break;
            default:
                break;
        }
    }
    /**
     * After the adapter's own handling, focus is abandoned, since finished media no longer needs
     * audio.
     */
    public final IMediaPlayLifecycleListener lifecycleListener = new MediaPlayLifecycleListenerAdapter() {
        @Override
        public void onMediaComplete(IMediaPlayer mp) {
            log("onMediaComplete");
            super.onMediaComplete(mp);
            abandonAudioFocus();
        }
    };

    public final void abandonAudioFocus(){
        final AudioManager audioManager = (AudioManager) AppContext.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // Any Throwable is logged and swallowed, so release() still goes on to unregister
            // receivers and the window.
            try{
                audioManager.abandonAudioFocus(audioFocusListener);
            }catch (Throwable throwable){
                log("abandonAudioFocus exception:", CommonUtils.getStackMsg(throwable));
            }
        }
    }

    /**
     * Does nothing without a player. Example: the user paused, so isPlaying() is false on loss,
     * the flag stays false, and a later gain starts nothing.
     */
    public final void pauseOrResume(boolean isResume) {
        if (videoKit == null) {
            return;
        }
        if (isResume) {
            if (pausedByFocusLoss) {
                pausedByFocusLoss = false;
                if(!videoKit.isPlaying()){
                    videoKit.start();
                }
            }
        } else {
            if (videoKit.isPlaying()) {
                pausedByFocusLoss = true;
                videoKit.pause();
            }
        }
    }

    public void release() {
        log("release");
        if(videoKit != null){
            // The lifecycle listener is detached before release and destroy, and the field is
            // nulled so that later focus callbacks return early.
            videoKit.pause();
            videoKit.unregisterMediaLifecycleListener(lifecycleListener);
            videoKit.release();
            videoKit.destroy();
            videoKit = null;
        }
        // These steps run even when no player existed, so a partly set-up state is still cleared.
        currentUrl = null;
        active = false;
        abandonAudioFocus();
        unregisterReceivers();
        unregisterPhoneListener();
        if (floatWindow != null) {
            floatWindow.release();
            floatWindow = null;
        }
        // Drops any delayed release still pending on the main handler, so it cannot fire after
        // this call.
        MainHandler.getHandler().removeCallbacks(releaseRunnable);
    }

    public final void unregisterPhoneListener() {
        if (phoneStateListener == null) return;
        SystemStateUtils.unregisterPhoneStateListener(phoneStateListener);
        phoneStateListener = null;
    }


    public final void unregisterReceivers() {
        Context context = AppContext.getInstance().getContext();
        // Each receiver is nulled after unregistering, because Context.unregisterReceiver throws
        // for a receiver that is not registered.
        if (systemReceiver != null) {
            context.unregisterReceiver(systemReceiver);
            systemReceiver = null;
        }
        if (localReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(localReceiver);
            localReceiver = null;
        }
    }


    public final void log(String... msg) {
        OdysseyLogger.log("[VideoFeedFloatWindowManager]", msg);
    }

}

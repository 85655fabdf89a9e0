/*
 * Gives other modules control over a meeting's speaker, microphone, camera and host switches. The
 * host switches are stored as "1" or "0" strings on the session's local extension: setFlag writes
 * them and flag reads them back. Every method that takes a callback reports success through done
 * with the value it applied, and does nothing more when the callback is null. The microphone and
 * camera change through the session itself, and the speaker through the system AudioManager.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import androidx.fragment.app.FragmentManager;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.MicToggleOptions;
import com.alibaba.android.mozisdk.conf.service.CaptureService;
import com.alibaba.android.mozisdk.utils.DDCallback;

/**
 * The in-meeting controls other modules may use: the loudspeaker, the microphone and camera, and
 * the conference-wide switches a host sets (kept on the session's local extension, where the
 * meeting screens read them).
 */
public final class AudioHelper {
    private AudioHelper() {
    }

    /**
     * Only success is ever reported from here; none of these methods calls a failure path.
     */
    private static void done(DDCallback callback, Object result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    /**
     * No server round trip: the value is stored locally and success is reported at once, so the
     * callback always receives the boolean just written.
     */
    private static void setFlag(IConfSession session, String key, boolean on, DDCallback callback) {
        session.getLocalExtension().putString(key, on ? "1" : "0");
        done(callback, on);
    }

    /**
     * A missing key or any value other than "1" reads as off.
     */
    private static boolean flag(IConfSession session, String key) {
        return "1".equals(session.getLocalExtension().getString(key));
    }

    public static void setSpeakerOn(Activity activity, IConfSession session, boolean speakerOn, DDCallback callback) {
        // The loudspeaker is a device-wide setting, so the application context serves when no
        // activity is given. If AudioManager is unavailable, the callback still reports the
        // requested value.
        Context context = activity != null ? activity : AppContextHolder2.getInstance().getContext();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(speakerOn);
        }
        done(callback, speakerOn);
    }

    /** Only the host's audio is heard while this is on. */
    public static void setHostOnlyAudio(IConfSession session, boolean enabled, DDCallback callback) {
        setFlag(session, "host_only_audio", enabled, callback);
    }

    public static void setAnnotateLimit(IConfSession session, boolean limit, DDCallback callback) {
        setFlag(session, "annotate_limit", limit, callback);
    }

    public static void switchBeautify(IConfSession session, boolean flip) {
        CaptureService capture = session.getCaptureService();
        // Nothing changes when flip is false or the session has no capture service; otherwise the
        // current beautify state is inverted.
        if (capture != null && flip) {
            capture.setBeautifyEnabled(!capture.isBeatifyEnabled());
        }
    }

    public static void toggleCamera(IConfSession session, Activity activity, FragmentManager fragmentManager, DDCallback callback) {
        // The camera always goes to the opposite of its current state, with the user as the cause.
        session.toggleCamera(!session.isCameraOpen(), ConfMember.StateCause.Self, callback);
    }

    public static void toggleForAll(IConfSession session, boolean enabled, boolean notify, DDCallback callback) {
        setFlag(session, "toggle_for_all", enabled, callback);
    }

    public static void toggleSubtitle(Activity activity, IConfSession session, DDCallback callback) {
        // Inverts the stored subtitle flag: an absent key becomes "1", and "1" becomes "0".
        setFlag(session, "subtitle", !flag(session, "subtitle"), callback);
    }

    public static void toggleStickyNote(Activity activity, IConfSession session, DDCallback callback) {
        setFlag(session, "sticky_note", true, callback);
    }

    /** Opens or closes the user's own microphone. */
    public static void setSelfMute(IConfSession session, boolean micOpen, Activity activity) {
        // toggleMic flips the state rather than setting it, so it runs only when the current state
        // differs from the one wanted; calling it unconditionally would invert an already correct
        // state.
        if (session.isMicOpen() != micOpen) {
            session.toggleMic(new MicToggleOptions(ConfMember.StateCause.Self, true, false), null);
        }
    }

    /**
     * Switches where the sound goes between the loudspeaker and the receiver; the audio device
     * listeners hear the change.
     */
    public static void resetAudio() {
        com.alibaba.android.mozisdk.audio.AudioTypeManager manager = com.alibaba.android.mozisdk.audio.AudioTypeManager.getInstance();
        // Speaker goes to Receiver; any other type, such as Receiver or Bluetooth, goes to
        // Speaker.
        manager.setAudioType(manager.getAudioType() == com.alibaba.android.mozisdk.conf.AudioType.Speaker
                ? com.alibaba.android.mozisdk.conf.AudioType.Receiver : com.alibaba.android.mozisdk.conf.AudioType.Speaker);
    }
}

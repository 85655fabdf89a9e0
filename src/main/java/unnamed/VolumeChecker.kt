/*
 * Warns once per conference session when the call volume is low, recording the check as "1" in the
 * session's local extension so repeated calls return early.
 */
package unnamed

import android.content.Context
import android.media.AudioManager
import android.text.TextUtils
import com.alibaba.android.mozisdk.conf.AudioType
import com.alibaba.android.mozisdk.conf.IConfSession

public class VolumeChecker(@JvmField var session: IConfSession?) {
    companion object {
        private const val K_VOLUME_CHECKED = "k_volume_checked"
    }

    fun checkLowVolume() {
        if (isVolumeChecked(session)) {
            return
        }
        val audioManager = AppContextHolder2.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        var stream = AudioManager.STREAM_VOICE_CALL
        if (AudioType.Bluetooth == session?.preferAudioType) {
            // bluetooth SCO stream, not exposed in the public SDK
            stream = 6
        }
        val cur = audioManager.getStreamVolume(stream)
        val max = audioManager.getStreamMaxVolume(stream)
        // Anything below 30% of the stream maximum triggers the toast: with a maximum of 15 the
        // threshold is 4.5, so a volume of 4 warns and 5 does not.
        if (cur.toFloat() < 0.3f * max) {
            TeleConfToast.getInstance().showResText(R.string.dt_conference_low_volume_toast, 1)
        }
        // The session is marked even when no toast was shown, so later calls on the same session
        // skip the check.
        markVolumeChecked(session)
    }

    fun isVolumeChecked(confSession: IConfSession?): Boolean {
        val volumeChecked = confSession?.localExtension?.getValue(K_VOLUME_CHECKED)
        return TextUtils.equals(volumeChecked, "1")
    }

    fun markVolumeChecked(session: IConfSession?) {
        session?.localExtension?.setValue(K_VOLUME_CHECKED, "1")
    }
}

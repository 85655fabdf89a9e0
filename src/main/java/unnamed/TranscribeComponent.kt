package unnamed

import com.alibaba.android.teleconf.sdk.idl.TranscribeResult
import java.util.concurrent.CopyOnWriteArrayList

/** The transcript of a minutes recording: the transcribed sentences pushed for it, in order. */
class TranscribeComponent {
    val results: MutableList<TranscribeResult> = CopyOnWriteArrayList()

    fun onTranscribeResults(list: List<TranscribeResult>?) {
        list?.filterNotNull()?.let { results.addAll(it) }
    }
}

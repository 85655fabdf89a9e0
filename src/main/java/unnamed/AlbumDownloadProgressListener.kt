package unnamed

import android.view.View
import android.widget.ProgressBar
import com.alibaba.wukong.im.Message

/**
 * The download area of an album message's row (with its progress bar), hidden once the download is
 * cancelled.
 */
class AlbumDownloadProgressListener(
    private val message: Message,
    private val downloadView: View,
    private val progressBar: ProgressBar
) {
    fun getMessage(): Message = message

    fun onCancelled() {
        downloadView.visibility = View.GONE
    }
}

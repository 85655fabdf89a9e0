/*
 * Keeps one poster media view visible at a time: each newly ready view hides the previous one and
 * is remembered until release.
 */
package unnamed

import android.view.View

import com.alibaba.android.teleconf.mozi.biz.talkposter.widget.IPosterMediaStateHandler

class PosterMediaHolder : IPosterMediaStateHandler {
    private var mediaView :View? = null

    override fun onPosterMediaReady(mediaView: View) {

        this.mediaView?.visibility = View.GONE

        mediaView.visibility = View.VISIBLE
        this.mediaView = mediaView
    }

    override fun onRelease() {
        mediaView = null
    }

}

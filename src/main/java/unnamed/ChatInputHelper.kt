package unnamed

import android.app.Activity

/** What the feed's bottom bar does when its action opens an IM card's input. */
object ChatInputHelper {
    private const val TAG = "ChatInputHelper"

    fun onActionClick(activity: Activity?) {
        Logger8.log(TAG, "onActionClick, activity: ${activity?.javaClass?.simpleName}")
        WorkFeedTracker.trackEvent("ding_one_im_input_click", null)
    }
}

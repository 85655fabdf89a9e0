package unnamed

import android.app.Activity

/** What a chat page embedded in another screen is made from: its conversation, host and layout flags. */
class ChatParam(val cid: String, val activity: Activity, val properties: ContactFlags)

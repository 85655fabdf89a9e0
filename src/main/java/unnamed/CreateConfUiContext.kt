package unnamed

import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.mozisdk.request.CreateConfRequest
import com.alibaba.android.teleconf.mozi.activity.CreateConfIntent
import com.alibaba.android.teleconf.mozi.uicomponent.ConfUiComponent

/**
 * The create page's side of its ui components: its preview session, the request the meeting is
 * created with (the components keep their choices in its preset) and starting the meeting.
 */
abstract class CreateConfUiContext : ConfUiComponent.UiContext() {
    var request: CreateConfRequest? = null
        private set
    var intent: CreateConfIntent? = null
        private set

    abstract fun onCreateConf()

    /** The request the meeting is created with (the components' name for [request]). */
    fun confRequest(): CreateConfRequest? = request

    /**
     * Ends the choice a component opened (the member picker): the page goes on to create the
     * meeting with what was chosen.
     */
    fun close() {
        onCreateConf()
    }

    fun bindConfSession(confSession: IConfSession?) {
        session = confSession
    }

    fun setCreateRequest(request: CreateConfRequest?) {
        this.request = request
    }

    fun setCreateIntent(intent: CreateConfIntent?) {
        this.intent = intent
    }
}

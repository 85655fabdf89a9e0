package unnamed

import com.alibaba.android.mozisdk.request.JoinConfRequest
import com.alibaba.android.teleconf.mozi.uicomponent.ConfUiComponent

/**
 * The pre-join page's side of its ui components: its preview session and the request the meeting
 * is joined with (the components keep their choices in its preset).
 */
open class JoinConfUiContext(var request: JoinConfRequest?) : ConfUiComponent.UiContext()

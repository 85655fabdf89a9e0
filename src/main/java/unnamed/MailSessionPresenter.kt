/*
 * Feeds a mail view the conversation list for one session and folder, and asks it to refresh when
 * an unread-count event arrives. onCreate stores the ids, registers the observer on the session's
 * displayer, forces a reload and registers the event listener. onDestroy removes both, so the two
 * calls must be paired.
 */
package unnamed

import com.alibaba.alimei.framework.displayer.SimpleDisplayerObserver
import com.alibaba.alimei.framework.eventcenter.EventListener
import com.alibaba.alimei.mail.mvp.CMailSessionContract
import com.alibaba.alimei.sdk.displayer.AbsMailProxyDisplayer

class MailSessionPresenter(private val view: CMailSessionContract.IView) : CMailSessionContract.IPresenter {

    private var sessionId: String? = null
    private var folderId: String? = null
    private var displayer: AbsMailProxyDisplayer? = null

    private val displayerObserver = object : SimpleDisplayerObserver() {

        override fun onDataChanged() {
            loadMailList()
        }

        override fun onLoadSuccess() {
            loadMailList()
        }

        // Reads displayer and folderId at call time, so the view receives null when no displayer
        // exists.
        private fun loadMailList() {
            val mailDisplayer = displayer
            val mailList = mailDisplayer?.getConversationMailList(folderId)
            view.showMailList(mailList)
        }
    }

    private val unreadCountListener = object : EventListener {
        override fun onEvent(event: SendMailEvent?) {
            if (event == null) {
                return
            }
            val mailType = event.eventType
            // Only events of type "ptcpUnreadCountChanged" with status 1 trigger a refresh, and
            // other statuses are ignored.
            if ("ptcpUnreadCountChanged" == mailType && event.status == 1) {
                view.refreshMailList()
            }
        }
    }

    override fun onCreate(sessionId: String?, folderId: String?) {
        this.sessionId = sessionId
        this.folderId = folderId
        // The observer is registered before forceReload so the reload's callbacks reach the view.
        displayer = MailApiProvider.getMailDisplayer(sessionId).also { it?.registerObserver(displayerObserver) }
        displayer?.forceReload()
        MailApiProvider.getEventCenter().registerEventListener(unreadCountListener, "ptcpUnreadCountChanged")
    }

    override fun onDestroy() {
        displayer?.unregisterObserver(displayerObserver)
        MailApiProvider.getEventCenter().unregisterEventListener(unreadCountListener)
    }

}

/*
 * Handles the lock-all-user-action conference command by posting a notification and cancelling the
 * session's active participant action.
 */
package unnamed

import com.alibaba.android.mozisdk.conf.ConfCommand
import com.alibaba.android.mozisdk.conf.IConfSession

class LockAllUserActionCommand() : BaseConfCommand(ConfCommand.CommandType.LockAllUserAction) {
    override fun onCommand(session: IConfSession?, command: ConfCommand?) {
        // The notification goes out before the null check, so it fires even when session is null.
        CommonNotifier.getInstance().commonNotify(ConfMessageIds.dt_conf_pause_participant_action_already);
        if (session == null)
          return
        val controller: ParticipantActionController? = ParticipantActionController.from(session)
        if (controller != null && controller.isActive())
          controller.cancel()
    }
}

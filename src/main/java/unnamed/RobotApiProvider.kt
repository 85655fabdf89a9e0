package unnamed

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.dingtalkim.base.model.BotModelObject

/**
 * The bots' server. No bot server is in this build and no bot is registered in it, so a bot uid
 * gives no bot data (the caller then opens the bot's middle page).
 */
class RobotApiProvider private constructor() {

    fun getBotByBotUid(botUid: Long, listener: ApiEventListener<BotModelObject?>) {
        listener.onDataReceived(null)
    }

    companion object {
        private val INSTANCE = RobotApiProvider()

        @JvmStatic
        fun get(): RobotApiProvider = INSTANCE
    }
}

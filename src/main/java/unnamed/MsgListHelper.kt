package unnamed

import android.content.Intent
import android.text.TextUtils

/**
 * 聊天页消息列表的辅助方法
 */
class MsgListHelper {
    companion object {
        /**
         * 打开聊天页的会话 id：先取 extras 里的 conversation_id，再取页面地址里的 cid 参数
         */
        @JvmStatic
        fun getCid(intent: Intent): String? {
            val cid = intent.getStringExtra("conversation_id")
            if (!TextUtils.isEmpty(cid)) {
                return cid
            }
            return intent.data?.getQueryParameter("cid")
        }
    }
}

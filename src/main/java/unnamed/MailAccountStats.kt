/*
 * Counts the signed-in mail accounts by type and commits them as one "CMail"/"mail_account"
 * statistics event, either on the calling thread or on a new one.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.alimei.mail.account.MultiMailManager
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.statistics.Statistics

object MailAccountStats {

    @JvmStatic
    fun reportMailAccountCountAsync() {
        ToastUtils.newThread(tag).start {
            reportMailAccountCount()
        }
    }

    fun reportMailAccountCount() {
        try {
            val accountIds = MultiMailManager.getInstance().getAccountIds()
            val params = mutableMapOf<String, Double>()
            params["ali_personal_mail_count"] = 0.0 //阿里个人版
            params["ali_corporation_mail_count"] = 0.0 // 阿里企业版
            params["imap_mail_count"] = 0.0 //IMAP
            params["exchange_mail_count"] = 0.0 //EXCHANGE
            // With no account ids it returns here, so no event is committed at all.
            if (accountIds == null || accountIds.isEmpty()) return
            for (id in accountIds) {
                var adminConfig = MailApiProvider.getInstance().getAccountType(id)
                val isMaster = TextUtils.equals(MultiMailManager.getInstance().getMasterAccountId(), id);
                // the master account always counts as a personal account
                if (isMaster) adminConfig = 1
                // Types 1 and 0 map to personal and corporation, 10 and 11 to IMAP, and 13 to
                // Exchange; any other type is dropped. Example: a master account reporting type 10
                // plus one type-13 account gives personal 1 and exchange 1, with the other counts
                // left at 0.
                when (adminConfig) {
                    1 -> {
                        params["ali_personal_mail_count"] = (params["ali_personal_mail_count"]
                            ?: 0).toDouble() + 1
                    }
                    0 -> params["ali_corporation_mail_count"] =
                        (params["ali_corporation_mail_count"] ?: 0).toDouble() + 1
                    10, 11 -> params["imap_mail_count"] = (params["imap_mail_count"]
                        ?: 0).toDouble() + 1
                    13 -> {
                        params["exchange_mail_count"] = (params["exchange_mail_count"] ?: 0).toDouble() + 1
                    }
                }
            }
            val statistics =
                Doraemon.getArtifact("STATISTICS") as Statistics?
            statistics?.commitStatEvent(
                "CMail",
                "mail_account",
                mutableMapOf<String,String>(),
                params
            )
        } catch (t: Throwable) {
            // Every throwable is caught and logged as a warning, so this method never throws to
            // its caller.
            AppLogger.w(tag, t)
        }
    }

    private const val tag = "CMailStatUtils"
}

/*
 * Stores, looks up and deletes mail chat drafts in the cmail_chat table of cmail.db, using the
 * ORM's Select, Update and Delete builders. Each public method first checks the instant-patch
 * hook. When the runtime supports a redirect for that method, the call and all its arguments go to
 * the patch, and its result is returned in place of the body. Otherwise the same three checks run
 * in a fixed order: the type must be NEW_MAIL or REPLY, a REPLY needs a non-empty mailServerId,
 * and a NEW_MAIL needs a non-empty targetAccountName. A failed check is logged, and the call then
 * returns null or does nothing. A draft is matched by account_name and type, plus mail_server_id
 * for a reply or target_account_name for a new mail, and writes run inside a transaction on the
 * default database.
 */
package com.alibaba.alimei.db.datasource.impl

import android.text.TextUtils
import com.alibaba.alimei.db.datasource.CMailChatDraftDatasource
import com.alibaba.alimei.db.mailchat.CMailChatDraft
import com.alibaba.alimei.framework.datasource.BaseDatasource
import com.alibaba.alimei.orm.query.Delete
import com.alibaba.alimei.orm.query.Select
import com.alibaba.alimei.orm.query.Update
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import unnamed.Logger

/**
 * Implements the draft datasource on top of BaseDatasource, which supplies databaseName and
 * defaultDatabase to the methods below.
 */
class CMailChatDraftDatasourceImpl : BaseDatasource(), CMailChatDraftDatasource {
    override fun getDatabaseName(): String {
        val changeQuickRedirect = `$ipChange`
        if (changeQuickRedirect != null) {
            val isSupport = AndroidInstantRuntime.support(changeQuickRedirect, "551796905")
            if (isSupport) {
                return changeQuickRedirect.`ipc$dispatch`("551796905", arrayOf<Any?>(this)) as String
            }
        }
        // Every Select, Update and Delete here reads databaseName, so this value decides which
        // database file holds the cmail_chat table.
        return "cmail.db"
    }

    /**
     * Returns the single draft matching the key built from the arguments, or null when a check
     * fails or no row matches; it reads without opening a transaction.
     */
    override fun queryMailChatDraft(
        accountName: String,
        targetAccountName: String?,
        type: Int,
        mailServerId: String?
    ): CMailChatDraft? {
        val changeQuickRedirect = `$ipChange`
        if (changeQuickRedirect != null) {
            val isSupport = AndroidInstantRuntime.support(changeQuickRedirect, "1365206468")
            if (isSupport) {
                return changeQuickRedirect.`ipc$dispatch`(
                    "1365206468",
                    arrayOf<Any?>(this, accountName, targetAccountName, Integer.valueOf(type), mailServerId)
                ) as CMailChatDraft?
            }
        }
        // The type is checked before the other two checks, so an unknown type is reported as an
        // invalid type even when both optional ids are empty.
        if (!isValidType(type)) {
            Logger.info(
                TAG,
                "[queryMailChatDraft] " + "accountName: " + accountName + ", targetAccountName: " + targetAccountName + ", type: " + type + ", mailServerId: " + mailServerId + ", invalid type"
            )
            return null
        }
        // An empty string counts the same as null here. For example, type REPLY with mailServerId
        // "" is rejected before any query runs.
        if (type == CMailChatDraft.REPLY && (mailServerId == null || mailServerId.length == 0)) {
            Logger.info(
                TAG,
                "[queryMailChatDraft] " + "accountName: " + accountName + ", targetAccountName: " + targetAccountName + ", type: " + type + ", mailServerId: " + mailServerId + ", invalid mailServerId"
            )
            return null
        }
        // A NEW_MAIL draft is tied to its recipient, so without a targetAccountName there is no
        // key to search by.
        if (type == CMailChatDraft.NEW_MAIL && (targetAccountName == null || targetAccountName.length == 0)) {
            Logger.info(
                TAG,
                "[queryMailChatDraft] " + "accountName: " + accountName + ", targetAccountName: " + targetAccountName + ", type: " + type + ", mailServerId: " + mailServerId + ", invalid targetAccountName"
            )
            return null
        }
        val select = Select.newTableSelect(
            CMailChatDraft::class.java,
            databaseName,
            "cmail_chat"
        )
        select.columnAnd("account_name", accountName)
        select.columnAnd("type", Integer.valueOf(type))
        // This builds the extra key column. REPLY with mailServerId "m1" gives account_name = ?,
        // type = ?, mail_server_id = "m1". NEW_MAIL with target "b" gives account_name = ?, type =
        // ?, target_account_name = "b". Only these two types get past isValidType, so one of the
        // branches always adds a column.
        if (type != CMailChatDraft.NEW_MAIL) {
            if (type == CMailChatDraft.REPLY) {
                select.columnAnd("mail_server_id", mailServerId)
            }
        } else {
            select.columnAnd("target_account_name", targetAccountName)
        }
        // executeSingle yields one row even if several match the conditions.
        return select.executeSingle() as CMailChatDraft?
    }

    /**
     * Updates the draft matching the key if one exists; otherwise it inserts a new one, but only
     * when the subject or body has content. Any failure is logged and not passed on to the caller.
     */
    override fun saveOrUpdateMailChatDraft(
        accountName: String,
        targetAccountName: String?,
        type: Int,
        draftBody: String?,
        mailServerId: String?,
        mailSubject: String?
    ) {
        val changeQuickRedirect = `$ipChange`
        if (changeQuickRedirect != null) {
            val isSupport = AndroidInstantRuntime.support(changeQuickRedirect, "1077945347")
            if (isSupport) {
                changeQuickRedirect.`ipc$dispatch`(
                    "1077945347",
                    arrayOf<Any?>(
                        this,
                        accountName,
                        targetAccountName,
                        Integer.valueOf(type),
                        draftBody,
                        mailServerId,
                        mailSubject
                    )
                )
                return
            }
        }
        if (!isValidType(type)) {
            Logger.info(
                TAG,
                "[saveOrUpdateMailChatDraft] " + "accountName: " + accountName + ", targetAccountName: " + targetAccountName + ", type: " + type + ", mailServerId: " + mailServerId + ", invalid type"
            )
            return
        }
        if (type == CMailChatDraft.REPLY && (mailServerId == null || mailServerId.length == 0)) {
            Logger.info(
                TAG,
                "[saveOrUpdateMailChatDraft] " + "accountName: " + accountName + ", targetAccountName: " + targetAccountName + ", type: " + type + ", mailServerId: " + mailServerId + ", invalid mailServerId"
            )
            return
        }
        if (type == CMailChatDraft.NEW_MAIL && (targetAccountName == null || targetAccountName.length == 0)) {
            Logger.info(
                TAG,
                "[saveOrUpdateMailChatDraft] " + "accountName: " + accountName + ", targetAccountName: " + targetAccountName + ", type: " + type + ", mailServerId: " + mailServerId + ", invalid targetAccountName"
            )
            return
        }
        val database = defaultDatabase
        // The existence check and the following write share this transaction, so no other write
        // through this database can slip in between them. The !! throws before the try block if no
        // default database is available.
        database!!.beginTransaction()
        try {
            val select = Select.newTableSelect(
                CMailChatDraft::class.java,
                databaseName,
                "cmail_chat"
            )
            select.columnAnd("account_name", accountName)
            select.columnAnd("type", Integer.valueOf(type))
            if (type != CMailChatDraft.NEW_MAIL) {
                if (type == CMailChatDraft.REPLY) {
                    select.columnAnd("mail_server_id", mailServerId)
                }
            } else {
                select.columnAnd("target_account_name", targetAccountName)
            }
            // This is the update branch. It runs even when both draftBody and mailSubject are
            // empty, so an existing draft can be cleared this way but never removed.
            if (select.isExist) {
                val update = Update(
                    CMailChatDraft::class.java,
                    databaseName,
                    "cmail_chat"
                )
                update.addUpdateColumn("draft_body", draftBody)
                // modify_time is refreshed on every update, and a new row also gets it set at
                // insert time.
                update.addUpdateColumn("modify_time", System.currentTimeMillis())
                // The WHERE clause matches the one used in the lookup above. mail_subject is only
                // rewritten for NEW_MAIL, so updating a reply leaves its stored subject unchanged.
                if (type != CMailChatDraft.NEW_MAIL) {
                    if (type == CMailChatDraft.REPLY) {
                        update.columnAnd("mail_server_id", mailServerId)
                    }
                } else {
                    // A null subject is stored as an empty string when updating. An insert stores
                    // mailSubject exactly as given.
                    update.addUpdateColumn("mail_subject", mailSubject ?: "")
                    update.columnAnd("target_account_name", targetAccountName)
                }
                update.columnAnd("account_name", accountName)
                update.columnAnd("type", Integer.valueOf(type))
                update.execute()
                database.setTransactionSuccessful()
            } else if (!TextUtils.isEmpty(mailSubject) || !TextUtils.isEmpty(draftBody)) {
                val draft = CMailChatDraft()
                draft.accountName = accountName
                draft.targetAccountName = targetAccountName
                draft.mailServerId = mailServerId
                draft.type = type
                draft.mailSubject = mailSubject
                draft.draftBody = draftBody
                draft.modifyTime = System.currentTimeMillis()
                // Every key field is copied onto the new row, including the one this type does not
                // query by, for example mailServerId on a NEW_MAIL draft.
                draft.save()
                database.setTransactionSuccessful()
            } else {
                // In this branch the transaction is never marked successful, so endTransaction
                // below closes it without a commit.
                Logger.info(
                    TAG,
                    "[saveOrUpdateMailChatDraft] " + "accountName: " + accountName + ", targetAccountName: " + targetAccountName + ", type: " + type + ", mailServerId: " + mailServerId + ", invalid mailSubject and draftBody"
                )
            }
        } catch (th: Throwable) {
            // Every Throwable is caught here, including Errors, and the caller sees a normal
            // return with nothing saved.
            Logger.warn(TAG, th)
        } finally {
            // endTransaction runs on every path after beginTransaction. A commit happens only
            // where setTransactionSuccessful was called first.
            database.endTransaction()
        }
    }

    /**
     * Removes every row matching the key within a transaction. If nothing matches, the delete
     * still runs and is marked successful.
     */
    override fun deleteMailChatDraft(
        accountName: String,
        targetAccountName: String?,
        type: Int,
        mailServerId: String?
    ) {
        val changeQuickRedirect = `$ipChange`
        if (changeQuickRedirect != null) {
            val isSupport = AndroidInstantRuntime.support(changeQuickRedirect, "-158573267")
            if (isSupport) {
                changeQuickRedirect.`ipc$dispatch`(
                    "-158573267",
                    arrayOf<Any?>(this, accountName, targetAccountName, Integer.valueOf(type), mailServerId)
                )
                return
            }
        }
        if (!isValidType(type)) {
            Logger.info(
                TAG,
                "[deleteMailChatDraft] " + "accountName: " + accountName + ", targetAccountName: " + targetAccountName + ", type: " + type + ", mailServerId: " + mailServerId + ", invalid type"
            )
            return
        }
        if (type == CMailChatDraft.REPLY && (mailServerId == null || mailServerId.length == 0)) {
            Logger.info(
                TAG,
                "[deleteMailChatDraft] " + "accountName: " + accountName + ", targetAccountName: " + targetAccountName + ", type: " + type + ", mailServerId: " + mailServerId + ", invalid mailServerId"
            )
            return
        }
        if (type == CMailChatDraft.NEW_MAIL && (targetAccountName == null || targetAccountName.length == 0)) {
            Logger.info(
                TAG,
                "[deleteMailChatDraft] " + "accountName: " + accountName + ", targetAccountName: " + targetAccountName + ", type: " + type + ", mailServerId: " + mailServerId + ", invalid targetAccountName"
            )
            return
        }
        val database = defaultDatabase
        database!!.beginTransaction()
        try {
            val delete = Delete(
                CMailChatDraft::class.java,
                databaseName,
                "cmail_chat"
            )
            delete.columnAnd("account_name", accountName)
            delete.columnAnd("type", Integer.valueOf(type))
            if (type != CMailChatDraft.NEW_MAIL) {
                if (type == CMailChatDraft.REPLY) {
                    delete.columnAnd("mail_server_id", mailServerId)
                }
            } else {
                delete.columnAnd("target_account_name", targetAccountName)
            }
            // If the transaction is never marked successful, endTransaction in the finally block
            // discards the delete.
            delete.execute()
            database.setTransactionSuccessful()
        } catch (th: Throwable) {
            Logger.warn(TAG, th)
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Only NEW_MAIL and REPLY are accepted. Both the no-hook path and the unsupported-redirect
     * path return the same comparison.
     */
    private fun isValidType(type: Int): Boolean {
        val changeQuickRedirect = `$ipChange`
        return if (changeQuickRedirect != null) {
            val isSupport = AndroidInstantRuntime.support(changeQuickRedirect, "77145152")
            if (isSupport) {
                changeQuickRedirect.`ipc$dispatch`("77145152", arrayOf<Any?>(this, Integer.valueOf(type))) as Boolean
            } else {
                type == CMailChatDraft.NEW_MAIL || type == CMailChatDraft.REPLY
            }
        } else {
            type == CMailChatDraft.NEW_MAIL || type == CMailChatDraft.REPLY
        }
    }

    companion object {
        // Hot-patch hook, set by the instant-patch runtime
        @Transient
        private var `$ipChange`: IpChange? = null

        /**
         * Every log line here uses this tag, and each message begins with the bracketed method
         * name.
         */
        private const val TAG = "CMailChatDraftDatasourceImpl"
    }
}

/*
 * Maps one row of the "cmail_chat" table through ORM annotations. Each column annotation gives the
 * column name and a fixed position through columnOrder. The account, target account, server id and
 * type columns share the index group "mail_chat_group_index". The type column holds one of the
 * companion constants.
 */
package com.alibaba.alimei.db.mailchat

import com.alibaba.alimei.orm.TableEntry
import com.alibaba.alimei.orm.annotation.Table

@Table(name = "cmail_chat")
class CMailChatDraft : TableEntry() {

    @Table.Column(name = "_id", isAutoincrement = true, isPrimaryKey = true, columnOrder = 0)
    var id: Long = 0

    @Table.Column(name = "account_name", indexGroups = arrayOf("mail_chat_group_index"), columnOrder = 1)
    var accountName: String = ""

    @Table.Column(name = "target_account_name", indexGroups = arrayOf("mail_chat_group_index"), columnOrder = 2)
    var targetAccountName: String? = null

    @Table.Column(name = "mail_server_id", indexGroups = arrayOf("mail_chat_group_index"), columnOrder = 3)
    var mailServerId: String? = null

    @Table.Column(name = "mail_subject", columnOrder = 4)
    var mailSubject: String? = null

    @Table.Column(name = "draft_body", columnOrder = 5)
    var draftBody: String? = null

    /**
     * Holds NEW_MAIL (0) or REPLY (1). Because it sits in the shared index group, drafts of both
     * kinds for the same account, target and server can be told apart.
     */
    @Table.Column(name = "type", indexGroups = arrayOf("mail_chat_group_index"), columnOrder = 6)
    var type: Int = 0

    @Table.Column(name = "modify_time", columnOrder = 7)
    var modifyTime: Long = 0

    companion object {

        const val NEW_MAIL: Int = 0

        const val REPLY: Int = 1

    }
}

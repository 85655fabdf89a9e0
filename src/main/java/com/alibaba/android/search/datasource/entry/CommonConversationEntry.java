package com.alibaba.android.search.datasource.entry;

import android.database.Cursor;

import com.alibaba.bee.SQLiteStatement;
import com.alibaba.bee.impl.table.BaseTableEntry;
import com.alibaba.wukong.im.Conversation;

import java.util.Map;

/**
 * A row of the often used conversations table: the conversation's id (the key), its counts of
 * openings from a search and as a chat, their sum, and when it was last counted.
 */
public class CommonConversationEntry extends BaseTableEntry {
    public static final String[] ALL_COLUMNS = {"cid", "count", "chat_count", "search_count", "modify_time", "search_modify_time"};

    public String cid;
    public int count;
    public int chatCount;
    public int searchCount;
    public long modifyTime;
    public long searchModifyTime;

    public static CommonConversationEntry toDBEntry(Conversation conversation) {
        CommonConversationEntry entry = new CommonConversationEntry();
        entry.cid = conversation.conversationId();
        return entry;
    }

    /** The entry of a conversation given as its fields (its id under "cid"). */
    public static CommonConversationEntry toDBEntry(Map<String, String> conversationMap) {
        CommonConversationEntry entry = new CommonConversationEntry();
        entry.cid = conversationMap.get("cid");
        return entry;
    }

    @Override
    public void bindArgs(SQLiteStatement statement) {
        statement.bindString(1, cid);
        statement.bindLong(2, count);
        statement.bindLong(3, chatCount);
        statement.bindLong(4, searchCount);
        statement.bindLong(5, modifyTime);
        statement.bindLong(6, searchModifyTime);
    }

    @Override
    public void fillWithCursor(Cursor cursor) {
        cid = cursor.getString(cursor.getColumnIndexOrThrow(ALL_COLUMNS[0]));
        count = cursor.getInt(cursor.getColumnIndexOrThrow(ALL_COLUMNS[1]));
        chatCount = cursor.getInt(cursor.getColumnIndexOrThrow(ALL_COLUMNS[2]));
        searchCount = cursor.getInt(cursor.getColumnIndexOrThrow(ALL_COLUMNS[3]));
        modifyTime = cursor.getLong(cursor.getColumnIndexOrThrow(ALL_COLUMNS[4]));
        searchModifyTime = cursor.getLong(cursor.getColumnIndexOrThrow(ALL_COLUMNS[5]));
    }
}

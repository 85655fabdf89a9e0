/*
 * Counts how often each conversation is opened from search or from chat, stores the counts in
 * table tb_common_conversation of the IM database, and reads the most-used rows back. Both merge
 * overloads turn their input into a CommonConversationEntry and pass it to incrementCount.
 * incrementCount loads the stored counters for the same cid, raises one of them according to
 * searchType, recomputes the total and writes the whole row with a REPLACE statement. queryEntries
 * reads one page of rows ordered by that total, highest first, and skips rows without a cid.
 */
package unnamed;

import android.database.Cursor;
import android.text.TextUtils;

import com.alibaba.android.dingtalk.search.base.BaseSearchConsts;
import com.alibaba.android.dingtalkbase.db.AbsDataSource;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.search.datasource.CommonConversationSource;
import com.alibaba.android.search.datasource.entry.CommonConversationEntry;
import com.alibaba.bee.DatabaseUtils;
import com.alibaba.bee.SQLiteStatement;
import com.alibaba.bee.impl.table.BaseTableEntry;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.IMEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <Bee - CommonConversationCountSource>
 * 每次新增一个会话，或者给会话count新增
 */
public class CommonConversationCountSource extends AbsDataSource implements CommonConversationSource {

    public static final String TAG = "r34";

    @Override
    public int merge(final Conversation conversation, final int searchType) {
        // A null conversation writes nothing and returns 0, the same result as a failed write.
        if (conversation == null) {
            return 0;
        }
        return incrementCount(CommonConversationEntry.toDBEntry(conversation), searchType);
    }

    @Override
    public int merge(final DingtalkConversation conversation, final int searchType) {
        if (conversation == null) {
            return 0;
        }
        // The wrapped Conversation takes priority over the string map; if both are null, entry
        // stays null and incrementCount returns 0 without touching the table.
        CommonConversationEntry entry = null;
        Conversation innerConversation = conversation.mConversation;
        if (null != innerConversation) {
            entry = CommonConversationEntry.toDBEntry(innerConversation);
        } else if (null != conversation.mConversationMap) {
            Map<String, String> conversationMap = conversation.mConversationMap;
            entry = CommonConversationEntry.toDBEntry(conversationMap);
        }

        return incrementCount(entry, searchType);
    }

    /**
     * Returns 1 when the row was written and 0 when the entry is null or any step throws; the
     * counter is raised only after execute succeeds.
     */
    public final int incrementCount(final CommonConversationEntry conversationEntry, final int searchType) {
        if (conversationEntry == null) {
            return 0;
        }

        AtomicInteger integer = new AtomicInteger(0);

        SQLiteStatement insertStmt = null;
        try {
            // A REPLACE writes the whole row and overwrites any row it conflicts with, so the
            // stored counts must be read and copied into the entry first, or each call would reset
            // them.
            String replaceSQL = DatabaseUtils.getReplaceStatement(CommonConversationEntry.class, "tb_common_conversation");
            insertStmt = mDBManager.compileStatement(getDatabaseName(), CommonConversationEntry.class, replaceSQL);

            // Looks up the existing row for this cid through CID_WHERE.
            Cursor cursor = mDBManager.query(getDatabaseName(), CommonConversationEntry.class, "tb_common_conversation", BaseTableEntry.getColumnNames(CommonConversationEntry.class),
                    ConversationWhere.CID_WHERE, new String[]{String.valueOf(conversationEntry.cid)}, null, null);
            if (cursor != null) {
                try {
                    // Only the first matching row is used; with no row, the entry keeps the counts
                    // toDBEntry gave it, so a first visit starts from those.
                    if (cursor.moveToFirst()) {
                        CommonConversationEntry entity = new CommonConversationEntry();
                        entity.fillWithCursor(cursor);

                        conversationEntry.searchCount = entity.searchCount;
                        conversationEntry.chatCount = entity.chatCount;
                    }
                } catch (Exception ex) {
                    // A read failure is only logged; the write below still goes ahead with the
                    // entry's own counts.
                    LogUtil.error("CommonConversationSourceImpl merge", "", "", ex);
                } finally {
                    cursor.close();
                }
            }

            // 整理数据
            if (searchType == BaseSearchConsts.CommonSearchSource.FROM_SEARCH.getValue()) {
                // Only a search visit updates searchModifyTime; a searchType that is neither
                // search nor chat raises no counter but still rewrites the row with a fresh
                // modifyTime.
                conversationEntry.searchCount += 1;
                conversationEntry.searchModifyTime = System.currentTimeMillis();
            } else if (searchType == BaseSearchConsts.CommonSearchSource.FROM_CHAT.getValue()) {
                conversationEntry.chatCount += 1;
            }

            // The total is recomputed from both counters on every call; for example, stored
            // chatCount 3 and searchCount 4 plus one search visit give searchCount 5 and count 8.
            conversationEntry.count = conversationEntry.chatCount + conversationEntry.searchCount;
            conversationEntry.modifyTime = System.currentTimeMillis();

            /** 能够使用的sql相关 */
            conversationEntry.bindArgs(insertStmt);
            insertStmt.execute();
            // Bindings are cleared after the single execute, and the statement itself is closed in
            // the finally block.
            insertStmt.clearBindings();
            integer.incrementAndGet();
        } catch (Exception e) {
            // Errors while compiling, binding or executing are logged, and the method then returns
            // 0.
            LogUtil.error("CommonConversationSourceImpl execute", "", "", e);
        } finally {
            closeSQLiteStatement(insertStmt);
        }

        return integer.intValue();
    }

    @Override
    public List<CommonConversationEntry> queryEntries(int pageSize) {
        List<CommonConversationEntry> entries = null;
        // With no where clause, this reads rows ordered by usage count, highest first.
        // The last argument is "0, " + pageSize; for example, pageSize 20 gives "0, 20".
        Cursor cursor = mDBManager.query(getDatabaseName(),
                CommonConversationEntry.class,
                "tb_common_conversation",
                BaseTableEntry.getColumnNames(CommonConversationEntry.class),
                null, null,
                "count DESC",
                "0, " + pageSize);
        // A null cursor yields null rather than an empty list, so callers must handle both
        // results.
        if (cursor != null) {
            try {
                entries = new ArrayList<>();
                while (cursor.moveToNext()) {
                    CommonConversationEntry entity = new CommonConversationEntry();
                    entity.fillWithCursor(cursor);

                    // Rows with an empty cid are dropped, so the list can hold fewer than pageSize
                    // entries even when the table has more rows.
                    if (!TextUtils.isEmpty(entity.cid)) {
                        entries.add(entity);
                    }
                }
            } catch (Exception ex) {
                // If reading fails partway, the rows already collected are still returned.
                LogUtil.error("queryEntries", "", "", ex);
            } finally {
                cursor.close();
            }
        }

        return entries;
    }

    @Override
    public String getDatabaseName() {
        // All reads and writes in this source go to the IM engine's database.
        return IMEngine.getDatabase();
    }

    public static final class ConversationWhere {
        /**
         * Matches rows by cid; the single placeholder is bound to the entry's cid as a string.
         */
        public static final String CID_WHERE = StringUtils.concat("cid", " = ? ");

        private ConversationWhere() {
        }
    }
}

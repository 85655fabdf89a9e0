/*
 * Stores lists of EventTodoSummaryModel as rows of tb_event_todo, converting each through
 * EntryEventTodo, and reads them back. save writes rows through a compiled replace statement.
 * clearAndSave first deletes every row and then writes. Both do their work in a runnable passed to
 * mDBManager.execInTransaction and count written rows in an AtomicInteger, which they read once
 * that call returns. Every method catches and logs exceptions, so a failure shows up only as a
 * smaller count or a shorter list.
 */
package unnamed;

import android.database.Cursor;

import com.alibaba.android.calendar.data.idl.model.EventTodoSummaryModel;
import com.alibaba.android.calendar.db.entry.EntryEventTodo;
import com.alibaba.android.calendar.db.todo.DataSourceEventTodo;
import com.alibaba.bee.DatabaseUtils;
import com.alibaba.bee.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class EventTodoDataSource extends com.alibaba.android.dingtalkbase.db.AbsDataSource implements DataSourceEventTodo {
    @Override
    public int save(final List<EventTodoSummaryModel> models) {
        // A null or empty list returns 0 without touching the database.
        if (models != null && !models.isEmpty()) {
            // The runnable iterates its own copy, so later changes to the caller's list do not
            // affect what it writes.
            final List<EventTodoSummaryModel> tempModelList = new ArrayList<>();
            tempModelList.addAll(models);
            // multiSave is the input size used for logging; the returned count can be lower if a
            // write fails.
            final int multiSave = tempModelList.size();
            final AtomicInteger affectedRowCount = new AtomicInteger();

            Logger7.log("[DataSourceEventTodoImpl] save:", String.valueOf(multiSave));
            mDBManager.execInTransaction(getDingTalkDatabaseNameV2(), new Runnable() {
                public void run() {
                    SQLiteStatement s = null;

                    try {
                        // One statement is compiled and reused for every row; clearBindings resets
                        // it between rows.
                        s = mDBManager.compileStatement(getDingTalkDatabaseNameV2(), EntryEventTodo.class
                                , DatabaseUtils.getReplaceStatement(EntryEventTodo.class, "tb_event_todo"));
                        for (EventTodoSummaryModel model : tempModelList) {
                            EntryEventTodo entryEventTodo = EntryEventTodo.fromEventTodoSummaryModel(model);
                            entryEventTodo.bindArgs(s);
                            s.execute();
                            s.clearBindings();
                            // The counter rises only after execute succeeds, so with 5 models and
                            // a failure on the third, 2 is returned.
                            affectedRowCount.incrementAndGet();
                        }

                        closeSQLiteStatement(s);
                    } catch (Exception e) {
                        Logger7.log("[DataSourceEventTodoImpl] clearAndSave failed:", ExceptionUtils2.getStackTraceString(e));
                    } finally {
                        closeSQLiteStatement(s);
                    }

                }
            }, null);
            Logger7.log("[DataSourceEventTodoImpl] save success :", String.valueOf(multiSave));
            // The value returned is the count of rows actually written.
            return affectedRowCount.intValue();
        } else {
            return 0;
        }
    }

    @Override
    public List<EventTodoSummaryModel> queryAll() {
        List<EventTodoSummaryModel> models = new ArrayList<>();
        Cursor cursor = null;
        try {
            // There is no selection, so every row is returned.
            cursor = mDBManager.query(
                    getDingTalkDatabaseNameV2(),
                    EntryEventTodo.class,
                    "tb_event_todo",
                    EntryEventTodo.ALL_COLUMNS,
                    null, null, "", null);

            // A null cursor leaves the list empty rather than failing.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    EntryEventTodo dbEventTodoModel = new EntryEventTodo();
                    dbEventTodoModel.fillWithCursor(cursor);
                    models.add(EntryEventTodo.toEventTodoSummaryModel(dbEventTodoModel));
                }
            }
        } catch (Exception e) {
            Logger7.log("[DataSourceEventTodoImpl] queryAll: cursor failed", ExceptionUtils2.getStackTraceString(e));
        }finally {
            // The cursor is closed in finally, so it is released even when reading a row throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        Logger7.log("[DataSourceEventTodoImpl] queryAll success: ", String.valueOf(models.size()));
        return models;
    }

    @Override
    public int clearAndSave(final List<EventTodoSummaryModel> models) {
        Logger7.log("[DataSourceEventTodoImpl]: clearAndSave size=", String.valueOf(models.size()));
        final AtomicInteger affectedRowCount = new AtomicInteger();
        this.mDBManager.execInTransaction(getDingTalkDatabaseNameV2(), new Runnable() {
            public void run() {
                SQLiteStatement s = null;

                try {
                    // The delete has no where clause and runs even for an empty list, so an empty
                    // list clears the table and returns 0.
                    mDBManager.delete(getDingTalkDatabaseNameV2(), EntryEventTodo.class, "tb_event_todo", null, null);
                    Logger7.log("[DataSourceEventTodoImpl] delete success");
                    if (!CollectionUtils4.isEmpty(models)) {
                        s = mDBManager.compileStatement(getDingTalkDatabaseNameV2(), EntryEventTodo.class
                                , DatabaseUtils.getReplaceStatement(EntryEventTodo.class, "tb_event_todo"));
                        for (EventTodoSummaryModel model : models) {
                            // Null entries are skipped and not counted; for [a, null, b] the
                            // result is 2.
                            if (model == null) {
                                continue;
                            }
                            EntryEventTodo dbEventTodoModel = EntryEventTodo.fromEventTodoSummaryModel(model);
                            dbEventTodoModel.bindArgs(s);
                            s.execute();
                            s.clearBindings();
                            affectedRowCount.incrementAndGet();
                        }

                        Logger7.log("[DataSourceEventTodoImpl] save success");
                    }

                } catch (Exception e) {
                    Logger7.log("[DataSourceEventTodoImpl] clearAndSave failed:", ExceptionUtils2.getStackTraceString(e));
                } finally {
                    closeSQLiteStatement(s);
                }

            }
        }, null);
        return affectedRowCount.intValue();
    }

    @Override
    public String getDataSourceName() {
        return "DataSourceEventTodoImpl";
    }

    @Override
    public String getDatabaseName() {
        return getDingTalkDatabaseNameV2();
    }
}

package com.alibaba.android.calendar.db.entry;

import android.database.Cursor;

import com.alibaba.android.calendar.data.idl.model.EventTodoSummaryModel;
import com.alibaba.bee.SQLiteStatement;
import com.alibaba.bee.impl.table.BaseTableEntry;

/** A row of the todo table: the todo's id (the key), subject and due time. */
public class EntryEventTodo extends BaseTableEntry {
    public static final String[] ALL_COLUMNS = {"todo_id", "subject", "due_time"};

    public String todoId;
    public String subject;
    public long dueTime;

    public static EntryEventTodo fromEventTodoSummaryModel(EventTodoSummaryModel model) {
        EntryEventTodo entry = new EntryEventTodo();
        entry.todoId = model.todoId;
        entry.subject = model.subject;
        entry.dueTime = model.dueTime;
        return entry;
    }

    public static EventTodoSummaryModel toEventTodoSummaryModel(EntryEventTodo entry) {
        EventTodoSummaryModel model = new EventTodoSummaryModel();
        model.todoId = entry.todoId;
        model.subject = entry.subject;
        model.dueTime = entry.dueTime;
        return model;
    }

    @Override
    public void bindArgs(SQLiteStatement statement) {
        statement.bindString(1, todoId);
        statement.bindString(2, subject);
        statement.bindLong(3, dueTime);
    }

    @Override
    public void fillWithCursor(Cursor cursor) {
        // Columns are found by name, so the query's column order does not matter, but
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent.
        todoId = cursor.getString(cursor.getColumnIndexOrThrow(ALL_COLUMNS[0]));
        subject = cursor.getString(cursor.getColumnIndexOrThrow(ALL_COLUMNS[1]));
        dueTime = cursor.getLong(cursor.getColumnIndexOrThrow(ALL_COLUMNS[2]));
    }
}

package com.alibaba.android.calendar.db.todo;

import com.alibaba.android.calendar.data.idl.model.EventTodoSummaryModel;

import java.util.List;

/** The calendar's todos kept in the app's database. */
public interface DataSourceEventTodo {
    /** Stores {@code models} over those of the same id; answers how many were given. */
    int save(List<EventTodoSummaryModel> models);

    List<EventTodoSummaryModel> queryAll();

    /** Keeps only {@code models}; answers how many rows were written. */
    int clearAndSave(List<EventTodoSummaryModel> models);
}

package unnamed;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.calendar.data.idl.model.EventTodoSummaryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The calendar's todos in the app's database. */
@RunWith(RobolectricTestRunner.class)
public class EventTodoDataSourceTest {
    private static EventTodoSummaryModel todo(String id, String subject, long due) {
        EventTodoSummaryModel model = new EventTodoSummaryModel();
        model.todoId = id;
        model.subject = subject;
        model.dueTime = due;
        return model;
    }

    @Test
    public void savedTodosReplaceThoseOfTheirIdAndClearAndSaveKeepsOnlyTheGivenOnes() {
        EventTodoDataSource source = new EventTodoDataSource();
        assertEquals(0, source.save(Collections.<EventTodoSummaryModel>emptyList()));
        assertEquals(2, source.save(Arrays.asList(todo("a", "Report", 100L), todo("b", "Slides", 200L))));
        source.save(Collections.singletonList(todo("a", "Report v2", 150L)));

        List<EventTodoSummaryModel> stored = source.queryAll();
        assertEquals(2, stored.size());
        EventTodoSummaryModel a = "a".equals(stored.get(0).todoId) ? stored.get(0) : stored.get(1);
        assertEquals("Report v2", a.subject);
        assertEquals(150L, a.dueTime);

        // The null in the list is not written or counted, so the result is 1.
        assertEquals(1, source.clearAndSave(Arrays.asList(todo("c", "Budget", 300L), null)));
        stored = source.queryAll();
        assertEquals(1, stored.size());
        assertEquals("c", stored.get(0).todoId);

        assertEquals(0, source.clearAndSave(Collections.<EventTodoSummaryModel>emptyList()));
        assertEquals(0, source.queryAll().size());
    }
}

package com.alibaba.android.calendar.data.server;

import com.alibaba.wukong.auth.AuthService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the calendar server, in this process: it keeps each user's calendar folders and
 * events in memory, both empty at start, and answers the signed-in user (of the IM SDK's
 * AuthService) with that user's own. An event created is stored and served back to the range
 * queries that cover it.
 */
public final class CalendarServer {
    private static final CalendarServer INSTANCE = new CalendarServer();

    /** An event as the server keeps it. */
    public static final class EventRecord {
        public final long eventId;
        public final String title;
        public final long startMillis;
        public final long endMillis;
        public final boolean allDay;
        public final String folderName;

        EventRecord(long eventId, String title, long startMillis, long endMillis, boolean allDay, String folderName) {
            this.eventId = eventId;
            this.title = title;
            this.startMillis = startMillis;
            this.endMillis = endMillis;
            this.allDay = allDay;
            this.folderName = folderName;
        }
    }

    private final AtomicLong nextId = new AtomicLong(1);
    private final Map<Long, List<EventRecord>> eventsByUser = new HashMap<>();
    private final Map<Long, List<String>> foldersByUser = new HashMap<>();

    private CalendarServer() {
    }

    public static CalendarServer getInstance() {
        return INSTANCE;
    }

    /** Stores a new event and answers it with its id; an end before the start is refused. */
    public synchronized EventRecord createEvent(String title, long startMillis, long endMillis, boolean allDay, String folderName) {
        if (endMillis < startMillis) {
            throw new IllegalArgumentException("event ends before it starts");
        }
        EventRecord record = new EventRecord(nextId.getAndIncrement(), title, startMillis, endMillis, allDay, folderName);
        events().add(record);
        List<String> folders = folders();
        if (folderName != null && !folders.contains(folderName)) {
            folders.add(folderName);
        }
        return record;
    }

    /** Moves the event {@code eventId} to the new times; answers the stored event, or null where none is. */
    public synchronized EventRecord updateEventTime(long eventId, long startMillis, long endMillis) {
        if (endMillis < startMillis) {
            throw new IllegalArgumentException("event ends before it starts");
        }
        List<EventRecord> events = events();
        for (int i = 0; i < events.size(); i++) {
            EventRecord old = events.get(i);
            if (old.eventId == eventId) {
                EventRecord moved = new EventRecord(eventId, old.title, startMillis, endMillis, old.allDay, old.folderName);
                events.set(i, moved);
                return moved;
            }
        }
        return null;
    }

    /** The events that overlap [fromMillis, toMillis], by start time. */
    public synchronized List<EventRecord> listEvents(long fromMillis, long toMillis) {
        List<EventRecord> result = new ArrayList<>();
        for (EventRecord record : events()) {
            if (record.startMillis <= toMillis && record.endMillis >= fromMillis) {
                result.add(record);
            }
        }
        Collections.sort(result, (a, b) -> Long.compare(a.startMillis, b.startMillis));
        return result;
    }

    /** The names of the user's calendar folders. */
    public synchronized List<String> listFolders() {
        return new ArrayList<>(folders());
    }

    /** Forgets every user's events and folders (a new session). */
    public synchronized void clear() {
        eventsByUser.clear();
        foldersByUser.clear();
    }

    private List<EventRecord> events() {
        return eventsByUser.computeIfAbsent(AuthService.getInstance().getOpenId(), uid -> new ArrayList<>());
    }

    private List<String> folders() {
        return foldersByUser.computeIfAbsent(AuthService.getInstance().getOpenId(), uid -> new ArrayList<>());
    }
}

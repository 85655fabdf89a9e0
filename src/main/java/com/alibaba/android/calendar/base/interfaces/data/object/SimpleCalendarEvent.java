package com.alibaba.android.calendar.base.interfaces.data.object;

/** An event in short, as a reminder shows it: its times, subject, folder, place and page. */
public class SimpleCalendarEvent {
    /** The meeting room booked for an event. */
    public static class MeetingRoom {
        private final String roomName;

        public MeetingRoom(String roomName) {
            this.roomName = roomName;
        }

        public String getRoomName() {
            return roomName;
        }
    }

    /** The place of an event. */
    public static class Location {
        private final String place;

        public Location(String place) {
            this.place = place;
        }

        public String getPlace() {
            return place;
        }
    }

    private final String uniqueId;
    private final String subject;
    private final String folderId;
    private final long startTime;
    private long endTime;
    private final MeetingRoom meetingRoom;
    private final Location location;
    private final String recurrenceId;
    private final String detailUrl;

    public SimpleCalendarEvent(String uniqueId, String subject, String folderId, long startTime, long endTime,
                               MeetingRoom meetingRoom, Location location, String recurrenceId, String detailUrl) {
        this.uniqueId = uniqueId;
        this.subject = subject;
        this.folderId = folderId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.meetingRoom = meetingRoom;
        this.location = location;
        this.recurrenceId = recurrenceId;
        this.detailUrl = detailUrl;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getSubject() {
        return subject;
    }

    public String getFolderId() {
        return folderId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public MeetingRoom getMeetingRoom() {
        return meetingRoom;
    }

    public Location getLocation() {
        return location;
    }

    /** The occurrence of a repeating event; none for a single event. */
    public String getRecurrenceId() {
        return recurrenceId;
    }

    /** The page of the event; none where it has no page. */
    public String getDetailUrl() {
        return detailUrl;
    }
}

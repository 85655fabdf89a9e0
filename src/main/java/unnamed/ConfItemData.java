/*
 * Fills a meeting home row from a room model's title, logical room id, start and end times, and
 * room code.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryRoomInfoModel;

/**
 * A meeting room row of the meeting home.
 */
public class ConfItemData extends HomeItemData {
    /**
     * room must not be null, since its fields are read right after super(room).
     */
    public ConfItemData(MoziQueryRoomInfoModel room) {
        super(room);
        title = room.title;
        confId = room.logicalRoomId;
        startTime = room.startTime;
        endTime = room.endTime;
        // The room code is stored as the row's invite ticket.
        inviteTicket = room.roomCode;
    }
}

/*
 * Keeps one process-wide list of the user's rooms, filled by prefetch from the room service and
 * read as a copy through getRooms; both sides lock on the list itself, so a result arriving on the
 * callback's thread never races a reader.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryRoomInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.mozisdk.utils.RequestCallback;
import java.util.ArrayList;
import java.util.List;

/** Fetches the user's rooms ahead, so the meeting home opens with them. */
public class TeleDataPrefetcher {
    private static final TeleDataPrefetcher INSTANCE = new TeleDataPrefetcher();

    private final List<MoziQueryRoomInfoModel> rooms = new ArrayList<>();

    public static TeleDataPrefetcher getInstance() {
        return INSTANCE;
    }

    public void prefetch() {
        MoziConfAppService server = ServiceLocator.get(MoziConfAppService.class);
        // Without the service no request is made and the list keeps whatever it already had.
        if (server == null) {
            return;
        }
        server.queryRoomList(new RequestCallback<List<MoziQueryRoomInfoModel>>() {
            @Override
            public void onLoadSuccess(List<MoziQueryRoomInfoModel> result) {
                synchronized (rooms) {
                    // A success replaces the whole list, and a null result leaves it empty rather
                    // than keeping the old rooms.
                    rooms.clear();
                    if (result != null) {
                        rooms.addAll(result);
                    }
                }
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                // A failure only logs; the rooms of the last success stay.
                TeleLogger.error("TeleDataPrefetcher", "rooms failed: " + code + " " + reason);
            }
        });
    }

    public List<MoziQueryRoomInfoModel> getRooms() {
        synchronized (rooms) {
            // The copy lets callers iterate or change it without holding the lock; it is empty
            // until a success arrives.
            return new ArrayList<>(rooms);
        }
    }
}

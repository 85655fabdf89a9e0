/*
 * Removes the "score_info" entry from the packet's string map in place and returns the same
 * packet. A null packet or null map passes through unchanged.
 */
package unnamed;

import java.util.Map;

public class ScoreInfoCleaner {
    public static com.xiaomi.push.io_2 removeScoreInfo(com.xiaomi.push.io_2 packet) {
        if (packet != null) {
            Map<String, String> map = packet.b_6;
            if (map != null) {
                map.remove("score_info");
            }
        }
        return packet;
    }
}

/*
 * Maps a status code to itself for 1, 2, 4 and 5 and sends every other value, 3 included, to 3.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class StatusCodeMapper {
    private static transient IpChange $ipChange;

    public static int normalizeCode(int code) {
        if (AndroidInstantRuntime.support($ipChange, "614476634")) {
            return (int) $ipChange.ipc$dispatch("614476634", new Object[]{code});
        }

        // For example, 7 fails every check and falls through to return 3, while 4 and 5 return
        // before reaching it.
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    if (code == 4) {
                        return 4;
                    }
                    if (code == 5) {
                        return 5;
                    }
                }

                return 3;
            }

            return 2;
        }

        return 1;
    }
}

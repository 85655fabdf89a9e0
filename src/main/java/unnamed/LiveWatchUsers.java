package unnamed;

import java.util.List;

/**
 * The viewers of a live stream: some of their avatars and how many there are.
 */
public class LiveWatchUsers {
    public List<AvatarInfo> avatarInfoList;
    public Long uv;

    public static class AvatarInfo {
        public String nick;
        public String avatar;
    }
}

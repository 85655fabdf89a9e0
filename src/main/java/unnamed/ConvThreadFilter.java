package unnamed;

import com.alibaba.wukong.im.ConvThreadObject;

/**
 * Which threads the "following" list of threads shows: those the user subscribed to.
 */
public final class ConvThreadFilter {

    private ConvThreadFilter() {
    }

    public static boolean isFollowed(ConvThreadObject thread) {
        return thread != null && thread.role == ConvThreadObject.Role.SUBSCRIBER;
    }
}

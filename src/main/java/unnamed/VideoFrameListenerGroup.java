package unnamed;

import com.alibaba.android.mozisdk.conf.VideoFrameListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The frame listeners of one remote stream, sharing one sink; remembers whether that sink is
 * added to the stream and in which mode (screen cast or camera).
 */
public class VideoFrameListenerGroup implements VideoFrameListener {

    private final List<VideoFrameListener> listeners = new CopyOnWriteArrayList<>();
    private boolean attached;
    private boolean screenCast;

    public void addListener(VideoFrameListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(VideoFrameListener listener) {
        listeners.remove(listener);
    }

    public boolean isAttached() {
        return attached;
    }

    public void setAttached(boolean attached) {
        this.attached = attached;
    }

    public boolean isScreenCast() {
        return screenCast;
    }

    public void setScreenCast(boolean screenCast) {
        this.screenCast = screenCast;
    }
}

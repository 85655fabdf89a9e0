package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.lightapp.runtime.miniapp.channel.IUniSubscriber;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A named channel between a native page and the web pages it shows: the page's subscriber hears
 * the events it added that the web pages send (send), and the web pages read what the page
 * publishes (take).
 */
public class H5Channel {

    private static final Map<String, H5Channel> CHANNELS = new ConcurrentHashMap<>();

    private final String name;
    private final Set<String> events = new HashSet<>();
    private final List<JSONObject> published = new ArrayList<>();
    private IUniSubscriber subscriber;

    public H5Channel(String name) {
        this.name = name;
        CHANNELS.put(name, this);
    }

    public void addEvent(String event) {
        events.add(event);
    }

    public void register(IUniSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    /** Tells the web pages of the channel something (kept until they take it). */
    public synchronized void publish(String event, JSONObject data) {
        JSONObject message = new JSONObject();
        message.put("event", event);
        message.put("data", data);
        published.add(message);
    }

    /** What the page published since the last take, oldest first. */
    public synchronized List<JSONObject> take() {
        List<JSONObject> messages = new ArrayList<>(published);
        published.clear();
        return messages;
    }

    public void destroy() {
        subscriber = null;
        CHANNELS.remove(name, this);
    }

    /** The open channel of the name, or null. */
    public static H5Channel find(String channelName) {
        return channelName == null ? null : CHANNELS.get(channelName);
    }

    /**
     * A web page sends an event on the named channel: its subscriber hears it if it asked for it,
     * as a new event with no extra text.
     */
    public static boolean send(String channelName, String event, JSONObject data) {
        H5Channel channel = CHANNELS.get(channelName);
        IUniSubscriber target = channel == null ? null : channel.subscriber;
        if (target == null || !channel.events.contains(event)) {
            return false;
        }
        target.handleEvent(channelName, event, false, "", data);
        return true;
    }
}

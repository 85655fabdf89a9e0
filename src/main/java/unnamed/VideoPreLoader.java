package unnamed;

import android.content.Context;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps the requests to fetch videos ahead of playing, each under a task id, until they are
 * cancelled. No video engine runs here to fetch them.
 */
public final class VideoPreLoader {
    private static final Map<String, JSONObject> TASKS = new LinkedHashMap<>();

    private VideoPreLoader() {
    }

    /** Queues the request and returns its task id. */
    public static synchronized String preLoad(Context context, JSONObject request, boolean flag) {
        String taskId = UUID.randomUUID().toString();
        TASKS.put(taskId, request);
        return taskId;
    }

    public static synchronized void cancel(Context context, String taskId) {
        TASKS.remove(taskId);
    }
}

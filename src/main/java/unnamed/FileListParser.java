package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Reads the badge's file list answer: each file's fid and duration, files of no length left out. */
public final class FileListParser {
    public final List<FileItem> items = new ArrayList<>();

    private FileListParser() {
    }

    /** The files of the body's "fileList", in fid order (newest first when descending). */
    public static FileListParser parse(JSONObject body, boolean descending) {
        FileListParser result = new FileListParser();
        JSONArray array = body == null ? null : body.optJSONArray("fileList");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj == null || !obj.has("fid") || obj.optLong("duration") == 0L) {
                continue;
            }
            FileItem item = new FileItem();
            item.fid = obj.optLong("fid");
            item.duration = obj.optLong("duration");
            result.items.add(item);
        }
        result.items.sort((a, b) -> descending ? Long.compare(b.fid, a.fid) : Long.compare(a.fid, b.fid));
        return result;
    }

    public static class FileItem {
        public long fid;
        public long duration;
    }
}

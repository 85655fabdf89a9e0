package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A page of the files on the badge, as the badge's file list answer gives them. */
public class DingerFileList {
    public List<Item> fileList = new ArrayList<>();
    public boolean hasMore;

    /** The files of the answer's body, those of no length left out unless keepEmpty is set. */
    public static DingerFileList fromJson(JSONObject body, boolean keepEmpty) {
        DingerFileList result = new DingerFileList();
        result.hasMore = body.optBoolean("hasMore");
        JSONArray array = body.optJSONArray("fileList");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj == null || (!keepEmpty && obj.optLong("duration") == 0L)) {
                continue;
            }
            Item item = new Item();
            item.fid = obj.optLong("fid");
            item.duration = obj.optLong("duration");
            item.fileLen = obj.optLong("fileLen");
            result.fileList.add(item);
        }
        return result;
    }

    public static class Item {
        public long fid;
        public long duration;
        public long fileLen;
    }
}

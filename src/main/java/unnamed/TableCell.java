package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** One cell of a rich text table: its elements ("content") and its style. */
public class TableCell {
    private JSONArray content;
    private JSONObject cellStyle;

    public void parse(JSONObject json) {
        content = JsonUtils2.optJSONArray(json, "content", null);
        cellStyle = JsonUtils2.optJSONObject(json, "style", null);
    }

    public JSONArray getContent() {
        return content;
    }

    public JSONObject getCellStyle() {
        return cellStyle;
    }

    public void setCellStyle(JSONObject cellStyle) {
        this.cellStyle = cellStyle;
    }
}

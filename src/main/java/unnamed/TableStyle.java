package unnamed;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

/** The style of a rich text table as its JSON gives it; null when it has none. */
public class TableStyle {
    private JSONObject style;

    public void parse(JSONObject json, @NonNull ParseContext parseContext) {
        style = json;
    }

    public JSONObject getStyle() {
        return style;
    }
}

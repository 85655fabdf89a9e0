package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** A model as a JSON object. */
public final class JsonConverter {
    private JsonConverter() {
    }

    public static JSONObject toJSON(Object model) {
        return JSON.parseObject(JsonUtils.toJSONString(model));
    }
}

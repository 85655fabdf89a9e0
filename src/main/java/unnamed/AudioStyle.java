package unnamed;

import com.alibaba.fastjson.JSONObject;

/**
 * How a voice clip in rich text is drawn: its width in dp (0 to fit).
 */
public class AudioStyle {
    public int width;

    public static AudioStyle fromJson(JSONObject json) {
        AudioStyle style = new AudioStyle();
        if (json != null) {
            style.width = json.getIntValue("width");
        }
        return style;
    }
}

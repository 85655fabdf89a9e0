/*
 * Rich-text element for an audio clip: parse fills its data and style from the "data" and "style"
 * sub-objects of the given JSON. The element can also hold a player view, which setPlayer stores
 * and detachPlayer hands off.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalkbase.widgets.richtext.audio.AudioData;
import com.alibaba.android.dingtalkbase.widgets.richtext.audio.DTAudioPlayerView;
import com.alibaba.fastjson.JSONObject;

public class AudioRichTextElement extends com.alibaba.android.dingtalkbase.widgets.richtext.RichTextElement<AudioData, AudioStyle> {


    public DTAudioPlayerView player;

    @Override
    public void parse(JSONObject data, @NonNull ParseContext callback) {
        setData(AudioData.parserData(JsonUtils2.getJSONObject(data, "data", null)));
        setStyle(AudioStyle.fromJson(JsonUtils2.getJSONObject(data, "style", null)));
    }

    /**
     * Gives the player to the caller and clears the field, so a second call returns null.
     */
    public DTAudioPlayerView detachPlayer() {
        DTAudioPlayerView tmpPlayer = player;
        player = null;
        return tmpPlayer;
    }

    public AudioRichTextElement(int type) {
        super(type);
    }

    public void setPlayer(DTAudioPlayerView player) {
        this.player = player;
    }
}

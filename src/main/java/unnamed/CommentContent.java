package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

/**
 * The body of a comment as the feed service sends it: a JSON object with its content "type", the
 * "text" and, for text with links, "linkData" (the links' JSON).
 */
public class CommentContent {
    public String type;
    public String text;
    public String linkData;

    /** Parses the service's comment body; null when there is none or it is not JSON. */
    public static CommentContent from(String comment) {
        if (comment == null || comment.isEmpty()) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(comment);
            CommentContent content = new CommentContent();
            content.type = json.optString("type", null);
            content.text = json.optString("text", null);
            content.linkData = json.optString("linkData", null);
            return content;
        } catch (JSONException e) {
            return null;
        }
    }

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getLinkData() {
        return linkData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CommentContent)) {
            return false;
        }
        CommentContent that = (CommentContent) o;
        return Objects.equals(type, that.type) && Objects.equals(text, that.text) && Objects.equals(linkData, that.linkData);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, text, linkData);
    }
}

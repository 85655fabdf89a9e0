package com.alibaba.android.dingtalkbase.widgets.richtext;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The rich text a view shows, read from a rich text message's payload
 * ({@code {"elements":[{"type":"text","text":"hi"},{"type":"image","url":"..."},{"type":"at","text":"@a","uid":1}]}}),
 * and the measuring of plain text runs.
 */
public final class RichTextUtils {
    public static final String KEY_ELEMENTS = "elements";
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_AT = "at";

    private RichTextUtils() {
    }

    /** The payload as the view reads it; null when it holds no element list. */
    public static JSONObject toRichTextJson(JSONObject payload) {
        if (payload == null) {
            return null;
        }
        JSONArray elements = payload.getJSONArray(KEY_ELEMENTS);
        if (elements == null) {
            return null;
        }
        JSONObject result = new JSONObject();
        result.put(KEY_ELEMENTS, elements);
        return result;
    }

    /** The height the text takes in the text view when it may be at most width wide. */
    public static int measureTextHeight(TextView textView, int width, CharSequence text) {
        textView.setText(text);
        textView.measure(View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return textView.getMeasuredHeight();
    }

    /** The width the text takes on one line in the text view. */
    public static int measureSingleLineWidth(TextView textView, CharSequence text) {
        if (text == null) {
            return 0;
        }
        return (int) Math.ceil(textView.getPaint().measureText(text, 0, text.length()))
                + textView.getCompoundPaddingLeft() + textView.getCompoundPaddingRight();
    }
}

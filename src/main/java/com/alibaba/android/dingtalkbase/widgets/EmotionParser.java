package com.alibaba.android.dingtalkbase.widgets;

import android.content.Context;
import android.text.SpannableString;

/**
 * Emotions in texts: the emotions a picker offers (image emotions and text emotions, each with
 * the text it stands for) and the text a field shows for them.
 */
public class EmotionParser {
    private static final EmotionParser INSTANCE = new EmotionParser();

    /** An image emotion and the text it stands for. */
    public static class Emotion {
        private final String mText;

        public Emotion(String text) {
            mText = text;
        }

        public String getText() {
            return mText;
        }
    }

    /** A text emotion: shown as its text. */
    public static class TextEmotion {
        private final String mText;

        public TextEmotion(String text) {
            mText = text;
        }

        public String getText() {
            return mText;
        }
    }

    public static EmotionParser getInstance() {
        return INSTANCE;
    }

    /** The text to show for the given text; emotions keep their text form. */
    public CharSequence parse(Context context, String text, int emotionSizeDp) {
        return new SpannableString(text == null ? "" : text);
    }

    /** The local file of a downloaded emotion image; none is downloaded, so null. */
    public static String getEmotionPath(String url) {
        return null;
    }
}

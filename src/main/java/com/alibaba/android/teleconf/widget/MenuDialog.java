package com.alibaba.android.teleconf.widget;

import android.content.DialogInterface;

/**
 * The call menus' items.
 */
public final class MenuDialog {
    private MenuDialog() {
    }

    /**
     * One item of a call menu: its icon and text (resources, or plain text when the resource is 0),
     * a tag that names it, and what a tap runs.
     */
    public static class MenuWrapper {
        private final int iconFontRes;
        private final int textRes;
        private String iconFont;
        private String text;
        private String tag;
        private DialogInterface.OnClickListener clickListener;

        public MenuWrapper(int iconFontRes, int textRes) {
            this.iconFontRes = iconFontRes;
            this.textRes = textRes;
        }

        public int getIconFontRes() {
            return iconFontRes;
        }

        public int getTextRes() {
            return textRes;
        }

        public String getIconFont() {
            return iconFont;
        }

        public String getText() {
            return text;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public DialogInterface.OnClickListener getClickListener() {
            return clickListener;
        }

        public void setOnClickListener(DialogInterface.OnClickListener listener) {
            this.clickListener = listener;
        }
    }
}

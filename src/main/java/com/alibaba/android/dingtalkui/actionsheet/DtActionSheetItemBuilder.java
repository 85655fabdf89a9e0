package com.alibaba.android.dingtalkui.actionsheet;

import android.content.Context;

/**
 * One row of an action sheet: its text, an optional footnote and icon, its look (style), its id,
 * whether it can be tapped and whether a divider follows it.
 */
public class DtActionSheetItemBuilder {
    private final Context mContext;
    private String mContentText;
    private String mFootnoteText;
    private String mIconFont;
    private DtActionSheetItemStyleInterface mStyle;
    private boolean mClickable = true;
    private boolean mShowDivider;
    private long mId;

    public DtActionSheetItemBuilder(Context context) {
        mContext = context;
    }

    public DtActionSheetItemBuilder setContentText(int textRes) {
        return setContentText(mContext.getString(textRes));
    }

    public DtActionSheetItemBuilder setContentText(String text) {
        mContentText = text;
        return this;
    }

    public DtActionSheetItemBuilder setFootnoteText(int textRes) {
        mFootnoteText = mContext.getString(textRes);
        return this;
    }

    public DtActionSheetItemBuilder setIconFontRes(int iconRes) {
        return setIconFont(mContext.getString(iconRes));
    }

    public DtActionSheetItemBuilder setIconFont(String iconFont) {
        mIconFont = iconFont;
        return this;
    }

    public DtActionSheetItemBuilder setStyle(DtActionSheetItemStyleInterface style) {
        mStyle = style;
        return this;
    }

    public DtActionSheetItemBuilder setClickable(boolean clickable) {
        mClickable = clickable;
        return this;
    }

    public DtActionSheetItemBuilder showDivider(boolean show) {
        mShowDivider = show;
        return this;
    }

    public DtActionSheetItemBuilder setId(long id) {
        mId = id;
        return this;
    }

    public long getId() {
        return mId;
    }

    /** Whether tapping the row does anything. */
    public boolean isClickable() {
        return mClickable;
    }

    /** The row's style. */
    public DtActionSheetItemStyleInterface handler() {
        return mStyle;
    }

    /** The row's text. */
    public String title() {
        return mContentText;
    }

    /** The row's footnote, or null. */
    public String footnote() {
        return mFootnoteText;
    }

    /** The row's icon font glyph, or null. */
    public String iconFont() {
        return mIconFont;
    }

    /** Whether a divider follows the row. */
    public boolean hasDivider() {
        return mShowDivider;
    }
}

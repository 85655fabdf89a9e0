package com.alibaba.android.user.widget.certification;

/**
 * The look of an organisation's certification badge for each level: its layout and, per level,
 * the background, the icon-font glyph with its colour and the level's name with its colour.
 */
public interface CertificationStyle {

    /** One level's look; the dark variants (0: none) are used on a dark page. */
    class StyleSpec {
        public final int background;
        public final int icon;
        public final int iconColor;
        public final int text;
        public final int textColor;
        public int darkBackground;
        public int darkIconColor;
        public int darkTextColor;

        public StyleSpec(int background, int icon, int iconColor, int text, int textColor) {
            this.background = background;
            this.icon = icon;
            this.iconColor = iconColor;
            this.text = text;
            this.textColor = textColor;
        }

        public StyleSpec withDarkStyle(int darkBackground, int darkIconColor, int darkTextColor) {
            this.darkBackground = darkBackground;
            this.darkIconColor = darkIconColor;
            this.darkTextColor = darkTextColor;
            return this;
        }
    }

    int getLayout();

    StyleSpec getAdvanceStyle();

    StyleSpec getMiddleStyle();

    StyleSpec getPrimaryStyle();

    StyleSpec getNoAuthStyle();
}

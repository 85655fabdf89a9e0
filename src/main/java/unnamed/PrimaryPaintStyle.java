/*
 * The paint color is the theme's primary1 color resource passed through ColorUtils2.adjustColor.
 */
package unnamed;

/**
 * 使用主色作为Paint颜色样式
 */
public class PrimaryPaintStyle extends BasePaintStyle {
    @Override
    public int getPaintColor() {
        return ColorUtils2.adjustColor(ResourceUtils.getColor(UiColorRes.ui_theme_primary1_color));
    }
}

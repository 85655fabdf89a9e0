package unnamed;

/** How tall a rich text bubble grows before the rest is folded behind "more": half a screen. */
public final class RichTextLimits {
    private RichTextLimits() {
    }

    public static int getMaxHeight() {
        return ActivityUtils.getScreenHeight(AppContextHolder2.getInstance().getContext()) / 2;
    }
}

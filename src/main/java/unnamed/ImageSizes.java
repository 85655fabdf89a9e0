package unnamed;

/** Pixel sizes that images are fetched at. */
public final class ImageSizes {
    public static final int avatarSize = UiDimens.mediumSize * 2;
    public static final int defaultSize = UiDimens.iconSize * 2;
    public static final int ORG_LOGO_SIZE = avatarSize;

    private ImageSizes() {
    }
}

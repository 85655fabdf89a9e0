package unnamed;

/** The pixel size an image is shown at, and whether it is shown as a long (very tall) image. */
public class ImageSize {
    public int width;
    public int height;
    public boolean isLongImage;

    public ImageSize() {
    }

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

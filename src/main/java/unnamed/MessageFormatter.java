package unnamed;

/** How a picture is named in the load tracking: its media id, else its address. */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static String getImageKey(String imageUrl) {
        if (imageUrl == null) {
            return "";
        }
        return MediaIdUtils.isMediaId(imageUrl) ? imageUrl : imageUrl.substring(imageUrl.lastIndexOf('/') + 1);
    }
}

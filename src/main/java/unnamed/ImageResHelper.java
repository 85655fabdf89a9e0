package unnamed;

import com.alibaba.android.rimet.R;

/** The art of the picture rows. */
public final class ImageResHelper {
    private ImageResHelper() {
    }

    /** The mark on a long picture. */
    public static int longImageIconRes() {
        return R.drawable.chat_long_image_icon;
    }
}

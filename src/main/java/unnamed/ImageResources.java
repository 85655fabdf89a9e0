package unnamed;

import com.alibaba.android.rimet.R;

/** The pictures the picture rows draw over a picture: the long-picture tag. */
public final class ImageResources {
    private ImageResources() {
    }

    public static int getLongImageIcon() {
        return R.drawable.chat_long_image_icon;
    }
}

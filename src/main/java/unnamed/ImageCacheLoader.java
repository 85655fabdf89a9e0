package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.image.ImageMagician;

/** Puts a picture into an image view through the image loader (which keeps what it loaded). */
public final class ImageCacheLoader {
    private ImageCacheLoader() {
    }

    public static void load(Context context, ImageView imageView, String url) {
        ImageMagician magician = (ImageMagician) Doraemon.getArtifact(ImageMagician.IMAGE_ARTIFACT);
        if (magician != null && imageView != null) {
            magician.setImageDrawable(imageView, url, null);
        }
    }
}

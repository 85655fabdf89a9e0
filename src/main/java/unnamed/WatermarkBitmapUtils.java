/*
 * Renders one square watermark tile into a new bitmap: the background colour is filled first, then
 * a WaterDrawable draws the title and subtitle in the text colour over it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.alibaba.android.dingtalkbase.widgets.WaterDrawable;

/** One tile of a watermark as a bitmap (for screens that repeat a tile instead of drawing). */
public final class WatermarkBitmapUtils {

    private WatermarkBitmapUtils() {
    }

    public static Bitmap createBitmap(Context context, String title, String subTitle, int textColor, int backgroundColor) {
        // The tile is 200 dp on each side; at density 2.0 that is 400 by 400 pixels.
        int size = (int) (200 * context.getResources().getDisplayMetrics().density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backgroundColor);
        WaterDrawable drawable = new WaterDrawable(context);
        drawable.setTitle(title);
        drawable.setSubTitle(subTitle);
        drawable.setTextColor(textColor);
        drawable.setMode(0);
        // The drawable draws only inside its bounds, so they are set to the whole bitmap before
        // drawing.
        drawable.setBounds(0, 0, size, size);
        drawable.draw(canvas);
        return bitmap;
    }
}

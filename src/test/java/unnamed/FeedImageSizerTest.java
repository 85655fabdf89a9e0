/*
 * Checks FeedImageSizer's size rules. sizeOf marks a 300×1000 image as long but not a 400×1000
 * one, nor one of zero width. sizeForWaterfall fits an image to the column width from
 * waterfallItemWidth and caps a tall image's height.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.dingtalk.feedscore.image.ImageDataInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedImageSizerTest {

    private static ImageDataInterface.ImageData image(int width, int height) {
        ImageDataInterface.ImageData data = new ImageDataInterface.ImageData();
        data.width = width;
        data.height = height;
        return data;
    }

    @Test
    public void longImagesAreMarkedAndWaterfallHeightsCapped() {
        assertTrue(FeedImageSizer.sizeOf(image(300, 1000), 300, 1000).isLongImage);
        assertFalse(FeedImageSizer.sizeOf(image(400, 1000), 400, 1000).isLongImage);
        assertFalse(FeedImageSizer.sizeOf(image(0, 1000), 0, 1000).isLongImage);

        int column = FeedImageSizer.waterfallItemWidth();
        // The image's own size is used here, not the 1×1 arguments: 400 / 100 would make it four
        // columns tall, and the expected height is capped at two columns.
        ImageSize tall = FeedImageSizer.sizeForWaterfall(image(100, 400), 1, 1);
        assertEquals(column, tall.width);
        assertEquals(column * 2, tall.height);
        // With the image's own size zero, the expected height follows the 200×100 arguments
        // instead: column × 100 / 200 = column / 2.
        ImageSize unknown = FeedImageSizer.sizeForWaterfall(image(0, 0), 200, 100);
        assertEquals(column / 2, unknown.height);
    }
}

/*
 * Resolves ids held in code, from EmojIcons and Dimens, through the Robolectric application's
 * Resources. It checks each id's type name, entry name and loaded value.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.rimet.emoj.EmojIcons;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The numbers the code holds for resources stay the ids that aapt gives them (res/values/public.xml). */
@RunWith(RobolectricTestRunner.class)
public class PinnedResourceIdsTest {
    private final Resources res = ApplicationProvider.getApplicationContext().getResources();

    @Test
    public void emojiCodePointsResolveToTheirDrawables() {
        // Entry names use Integer.toHexString, which is lower case with no leading zeros. For
        // example, 0xA9 must resolve to "emoji_a9" and 0x1F004 to "emoji_1f004".
        for (int codePoint : new int[]{0x1F004, 0x1F44D, 0x2B50, 0xA9, 0xF8FF}) {
            int id = EmojIcons.getEmojiResource(codePoint);
            assertNotEquals(EmojIcons.noResource, id);
            assertEquals("drawable", res.getResourceTypeName(id));
            assertEquals("emoji_" + Integer.toHexString(codePoint), res.getResourceEntryName(id));
            assertNotNull(res.getDrawable(id, null));
        }
        // A code point with no drawable returns the noResource value instead of an id.
        assertEquals(EmojIcons.noResource, EmojIcons.getEmojiResource(0xFE0F));
    }

    @Test
    public void dimensDp20IsTwentyDp() {
        assertEquals("dimen", res.getResourceTypeName(Dimens.dp20));
        assertEquals("dp20", res.getResourceEntryName(Dimens.dp20));
        // getDimensionPixelSize rounds the scaled value. At density 1.5, for example, 20dp must
        // give Math.round(30.0) = 30 pixels.
        assertEquals(Math.round(20 * res.getDisplayMetrics().density), res.getDimensionPixelSize(Dimens.dp20));
    }
}

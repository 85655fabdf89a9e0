/*
 * Checks the do-not-disturb fragment inside a minimal host activity: two selectable rows, keep and
 * hide, with the stored config switch deciding which one is checked. The switch is reset to false
 * before the activity is built, so the fragment starts on keep. Clicking hide must write true and
 * move the check.
 */
package com.alibaba.android.dingtalkim.categoryv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.CheckBox;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** The do-not-disturb choice of the message categories: keep muted conversations or hide them. */
@RunWith(RobolectricTestRunner.class)
public class MessageCategoryManagerFragmentTest {

    /**
     * An empty subclass of the base activity, used only to host the fragment under test.
     */
    public static class Host extends DingtalkBaseActivity {
    }

    @Test
    public void choosingHideStoresTheSwitchAndMovesTheSelection() {
        GaeaConfigInterface config = GaeaConfigInterface.getInstance();
        config.setBooleanValue("im", "dt_im_enable_msg_category_dnd_setting", false, null);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        MessageCategoryManagerFragment fragment = MessageCategoryManagerFragment.newInstance();
        // commitNow adds the fragment synchronously, so its rows exist for the checks that follow
        // right away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertTrue(fragment.keepMuteItem.isSelectorChecked());
        assertFalse(fragment.hideMuteItem.isSelectorChecked());
        // Each choice names itself.
        assertEquals("Keep muted conversations", fragment.keepMuteItem.getTitleMain().getText().toString());
        assertEquals("Hide muted conversations", fragment.hideMuteItem.getTitleMain().getText().toString());

        fragment.hideMuteItem.performClick();
        // Idling the main looper runs anything the click posted before the stored switch and the
        // row states are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The stored switch is the opposite of "keep muted conversations".
        assertTrue(config.getBooleanValue("im", "dt_im_enable_msg_category_dnd_setting", false));
        assertFalse(fragment.keepMuteItem.isSelectorChecked());
        assertTrue(fragment.hideMuteItem.isSelectorChecked());
        // the chosen option draws its check on the row's right side
        CheckBox check = (CheckBox) fragment.hideMuteItem.getSelectView();
        assertTrue(check.isChecked());
        // Being shown, attached and of non-zero size proves the check box is laid out on screen,
        // not only set in code.
        assertTrue(check.isShown() && check.isAttachedToWindow() && check.getWidth() > 0 && check.getHeight() > 0);
    }
}

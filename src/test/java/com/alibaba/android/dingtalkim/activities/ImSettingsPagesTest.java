/*
 * Tests the AI assistance settings page and the auto speed-reading page it leads to. The first
 * test checks that each visible row starts an intent that resolves to an activity, and that the
 * speed-reading row opens AutoSpeedReadingSettingsActivity by its URL. The other tests go through
 * the GaeaConfigInterface singleton: one shows the voice-to-text entry only while its boolean key
 * is on, and one checks that the switches write their settings back. The singleton outlives each
 * activity, so a test that turns a key on resets it in finally.
 */
package com.alibaba.android.dingtalkim.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalkim.views.DtCardSettingItem;
import com.alibaba.android.rimet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The AI assistance settings and the auto speed-reading settings they lead to. */
@RunWith(RobolectricTestRunner.class)
public class ImSettingsPagesTest {

    @Test
    public void speedReadingRowOpensTheSpeedReadingPageByItsUrl() {
        IntelligentAssistanceSettingsActivity page =
                Robolectric.buildActivity(IntelligentAssistanceSettingsActivity.class).setup().get();
        // The row must be visible for its tap to count, since the loop below only taps visible
        // rows.
        View row = page.findViewById(R.id.auto_speed_reading);
        assertEquals(View.VISIBLE, row.getVisibility());

        row.performClick();

        Intent started = shadowOf(page).getNextStartedActivity();
        assertNotNull(started);
        // The page is opened by its URL as the intent data, not by a class name.
        assertEquals(Uri.parse("https://nav.example/auto_speed_reading_settings.html"), started.getData());
        // Resolving the intent through the package manager checks that some activity declares this
        // URL and that it is AutoSpeedReadingSettingsActivity.
        assertEquals(AutoSpeedReadingSettingsActivity.class.getName(),
                started.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());

        // Every row shown opens a page that answers its address.
        ViewGroup rows = (ViewGroup) row.getParent();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View shown = rows.getChildAt(i);
            // Hidden rows are skipped, since tapping them is not expected to start anything.
            if (shown.getVisibility() != View.VISIBLE) {
                continue;
            }
            shown.performClick();
            Intent opened = shadowOf(page).getNextStartedActivity();
            // The row's resource entry name is the failure message, so a row that starts nothing
            // is named in the failure.
            assertNotNull(page.getResources().getResourceEntryName(shown.getId()), opened);
            assertNotNull(opened.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
        }
    }

    @Test
    public void theAutomaticVoiceToTextEntryShowsWhileItsConfigKeyIsOn() {
        GaeaConfigInterface config = GaeaConfigInterface.getInstance();
        // Built before the key is set, so the entry must be hidden under the default value false.
        IntelligentAssistanceSettingsActivity hidden =
                Robolectric.buildActivity(IntelligentAssistanceSettingsActivity.class).setup().get();
        assertFalse(hidden.findViewById(R.id.intelligent_voice_input).isShown());

        // The page is built after the key is on, so the page built inside the try sees the new
        // value.
        config.setBooleanConfig("im", "enable_auto_voice_message_to_text_0403_android", true, null);
        try {
            IntelligentAssistanceSettingsActivity page =
                    Robolectric.buildActivity(IntelligentAssistanceSettingsActivity.class).setup().get();
            View entry = page.findViewById(R.id.intelligent_voice_input);
            // Visibility alone is not enough: the entry must also be attached to the window and
            // have a non-zero size after setup's layout.
            assertTrue(entry.isShown() && entry.isAttachedToWindow() && entry.getWidth() > 0 && entry.getHeight() > 0);
        } finally {
            // Resetting in finally keeps the key off for later tests even when the assertion
            // fails.
            config.setBooleanConfig("im", "enable_auto_voice_message_to_text_0403_android", false, null);
        }
    }

    @Test
    public void switchesShowAndStoreTheSettings() {
        GaeaConfigInterface config = GaeaConfigInterface.getInstance();
        // Forcing the key false before the page is built makes the switch start unchecked.
        config.setBooleanConfig("im", "dt_im_enable_merge_msg_list_auto_req_summary_card", false, null);
        AutoSpeedReadingSettingsActivity page = Robolectric.buildActivity(AutoSpeedReadingSettingsActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://nav.example/auto_speed_reading_settings.html"))).setup().get();
        DtCardSettingItem speedReading = page.findViewById(R.id.item_chat_speed_reading);
        // Child 1 of each DtCardSettingItem is its switch.
        CompoundButton speedSwitch = (CompoundButton) speedReading.getChildAt(1);
        assertFalse(speedSwitch.isChecked());

        speedSwitch.setChecked(true);
        // Checking the switch writes the config at once, with no save step.
        assertTrue(config.getBooleanConfig("im", "dt_im_enable_merge_msg_list_auto_req_summary_card", false));

        // Link reading is kept as the text "1" or "0".
        DtCardSettingItem linkReading = page.findViewById(R.id.item_link_reading);
        CompoundButton linkSwitch = (CompoundButton) linkReading.getChildAt(1);
        // The link switch starts checked although this test never set its key.
        assertTrue(linkSwitch.isChecked());
        linkSwitch.setChecked(false);
        // The default "1" is passed to the read, so only a stored "0" makes this assertion pass.
        assertEquals("0", config.getStringConfig("im", "dt_im_enable_link_card_auto_summary", "1"));
    }
}

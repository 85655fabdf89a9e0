/*
 * Checks the ringtone rows the facade reports for calls and meetings, and the settings page that
 * opens from a row. A helper reads the rows through TelConfInterface. The test then sets a sound
 * directly on the SoundManager singleton and reads the rows again. It opens the settings page for
 * the changed row and checks that page's list and selection, and the singleton's sounds are
 * released after each test.
 */
package com.alibaba.android.teleconf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziSoundModel;
import com.alibaba.android.teleconf.mozi.activity.TeleRingtoneSettingsActivity;
import com.alibaba.android.teleconf.mozi.sound.SoundManager;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.wukong.Callback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;
import unnamed.RingtoneInfo;

@RunWith(RobolectricTestRunner.class)
public class RingtoneSettingsTest {

    /**
     * SoundManager.INSTANCE outlives a single test, so a sound chosen in one test would otherwise
     * show up in the next.
     */
    @After
    public void forgetSounds() {
        SoundManager.INSTANCE.release();
    }

    /**
     * Collects the facade's ringtone rows; the main looper is idled after the request so callbacks
     * it posted have run before the list is returned.
     */
    private static List<RingtoneInfo> rows() {
        final List<RingtoneInfo> rows = new ArrayList<>();
        TelConfInterface.getInstance().getRingtoneInfos(new Callback<List<RingtoneInfo>>() {
            @Override
            public void onSuccess(List<RingtoneInfo> result) {
                rows.addAll(result);
            }

            // Errors are ignored, which leaves the row list empty.
            @Override
            public void onException(String code, String reason) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return rows;
    }

    @Test
    public void callAndMeetingRingtonesShowTheDefaultUntilAnotherIsChosen() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<RingtoneInfo> rows = rows();
        // There are two rows in a fixed order: type 0 first, then type 1.
        assertEquals(2, rows.size());
        assertEquals(0, rows.get(0).type);
        assertEquals(1, rows.get(1).type);
        // With nothing chosen, a row's sound name is the localized "default" string.
        assertEquals(activity.getString(R.string.dt_conf_ringtone_default), rows.get(0).soundName);

        MoziSoundModel chime = new MoziSoundModel();
        chime.soundName = "Chime";
        chime.soundUrl = "file:///chime.ogg";
        // With false as the first argument the sound goes to the type 1 row, as the next asserts
        // show: row 0 stays default and row 1 becomes "Chime".
        SoundManager.INSTANCE.setSound(false, chime);
        rows = rows();
        assertEquals(activity.getString(R.string.dt_conf_ringtone_default), rows.get(0).soundName);
        assertEquals("Chime", rows.get(1).soundName);

        // Opening the settings for a row starts TeleRingtoneSettingsActivity with an intent
        // carrying that row.
        TelConfInterface.getInstance().openRingtoneSettings(activity, rows.get(1));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(TeleRingtoneSettingsActivity.class.getName(), opened.getComponent().getClassName());
        TeleRingtoneSettingsActivity page = Robolectric.buildActivity(TeleRingtoneSettingsActivity.class, opened).setup().get();
        // The page's content view has the sound ListView as its first child.
        ListView list = (ListView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Chime", list.getAdapter().getItem(0));
        // The row's current sound is listed first and is already checked.
        assertTrue(list.isItemChecked(0));
    }
}

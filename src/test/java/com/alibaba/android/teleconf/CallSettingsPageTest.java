/*
 * Robolectric tests of the version 2 call settings page. The page is reached through the facade's
 * openTeleConfSetting, and openSettings builds it from the intent the facade started. The tests
 * flip switches on list rows and read the stored values back through SettingsReader and
 * CellularSettings. They check that music mode disables the noise-suppression row and keeps its
 * page closed, that the noise row opens a page whose third option stores the STRONG level, and
 * that the page is rebuilt when the screen turns. Stored values outlive a page within a test,
 * which is why the first test reopens the page to see its switch again.
 */
package com.alibaba.android.teleconf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView;
import com.alibaba.android.teleconf.activities.TeleConfSettingActivityV2;
import com.alibaba.android.teleconf.mozi.setting.data.TeleSettingKey;
import com.alibaba.android.teleconf.mozi.setting.data.item.EnhanceNoiseMusicModeSetting;
import com.alibaba.dingtalk.telebase.TelConfInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.CellularSettings;
import unnamed.NoiseMusicMode;
import unnamed.R;
import unnamed.SettingsReader;

@RunWith(RobolectricTestRunner.class)
public class CallSettingsPageTest {

    /**
     * Robolectric does not launch activities on its own. The started intent is therefore taken off
     * the host's shadow and used to build the page, so the page gets the extras the facade set.
     * assertNotNull fails if the facade started nothing.
     */
    private static TeleConfSettingActivityV2 openSettings() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TelConfInterface.getInstance().openTeleConfSetting(host);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertNotNull(opened);
        TeleConfSettingActivityV2 page = Robolectric.buildActivity(TeleConfSettingActivityV2.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void aSwitchOfTheCallSettingsPageIsStoredAndShownAgain() {
        TeleConfSettingActivityV2 page = openSettings();
        DtCommonListItemView mute = page.findViewById(R.id.conf_manage_item_mute_when_join);
        assertNotNull(mute);
        // The switch is expected to start off. The stored setting is then checked right after
        // setChecked, without idling, so the switch listener must write synchronously.
        assertFalse(mute.getSwitch().isChecked());
        mute.getSwitch().setChecked(true);
        assertTrue(SettingsReader.getSetting(TeleSettingKey.MicDefaultMutePreset).isEnabled());

        DtCommonListItemView cellular = page.findViewById(R.id.conf_manage_item_cellular_in_wifi_settings);
        cellular.getSwitch().setChecked(true);
        // The switch is expected to change the value loaded with true but not the one loaded with
        // false.
        assertTrue(CellularSettings.load(true));
        assertFalse(CellularSettings.load(false));

        // A second, freshly built page has to read the stored state, so this checks persistence
        // rather than the view already in memory.
        DtCommonListItemView again = openSettings().findViewById(R.id.conf_manage_item_mute_when_join);
        assertTrue(again.getSwitch().isChecked());
    }

    @Test
    public void musicModeGreysTheNoiseRowAndKeepsItsPageShut() {
        TeleConfSettingActivityV2 page = openSettings();
        // The type argument is written out because findViewById is generic and its result is used
        // directly in a chained call.
        page.<DtCommonListItemView>findViewById(R.id.conf_manage_item_music_mode).getSwitch().setChecked(true);
        EnhanceNoiseMusicModeSetting noise =
                (EnhanceNoiseMusicModeSetting) SettingsReader.getSetting(TeleSettingKey.EnhanceNoiseMusicMode);
        assertTrue(noise.get(new NoiseMusicMode()).isMusicMode());
        DtCommonListItemView noiseRow = page.findViewById(R.id.conf_manage_item_noise_suppression);
        assertFalse(noiseRow.isEnabled());

        // A click on the disabled row must not add the noise fragment. Idling lets any posted
        // transaction run before the tag lookup.
        noiseRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, page.getSupportFragmentManager().findFragmentByTag("TeleConfEnhanceNoiseFragmentV2"));
    }

    @Test
    public void theNoiseRowOpensItsPageWhereTheChosenLevelIsStored() {
        TeleConfSettingActivityV2 page = openSettings();
        // Music mode is not set in this test, and the row's click adds the noise fragment under
        // the tag looked up below.
        page.findViewById(R.id.conf_manage_item_noise_suppression).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment noisePage =
                page.getSupportFragmentManager().findFragmentByTag("TeleConfEnhanceNoiseFragmentV2");
        assertNotNull(noisePage);
        // The option is looked up on the activity, so it is found inside the now-attached noise
        // fragment's view.
        page.findViewById(R.id.conf_setting_option_3).performClick();
        EnhanceNoiseMusicModeSetting noise =
                (EnhanceNoiseMusicModeSetting) SettingsReader.getSetting(TeleSettingKey.EnhanceNoiseMusicMode);
        assertEquals(com.alibaba.android.teleconf.mozi.setting.data.item.EnhanceNoiseType.STRONG,
                noise.get(new NoiseMusicMode()).getNoiseType());
    }

    @Test
    public void theCallSettingsAreShownAgainWhenTheScreenTurns() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TelConfInterface.getInstance().openTeleConfSetting(host);
        ActivityController<TeleConfSettingActivityV2> page =
                Robolectric.buildActivity(TeleConfSettingActivityV2.class, shadowOf(host).getNextStartedActivity()).setup();
        // The page is recreated right after setup. After idling, the mute row must be shown and
        // laid out with a non-zero height.
        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DtCommonListItemView mute = page.get().findViewById(R.id.conf_manage_item_mute_when_join);
        assertTrue(mute.isShown());
        assertTrue(mute.getHeight() > 0);
    }
}

/*
 * Robolectric tests of the compose settings page. It is started with send options as intent
 * extras; the tests check that its switches and timing label reflect them and that the confirm
 * menu item returns the chosen options.
 */
package com.alibaba.alimei.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.alimei.mail.activity.MailComposeSettingV2Activity;
import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView;
import com.alibaba.android.rimet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MailComposeSettingTest {

    @Test
    public void theSendOptionsChosenGoBackToTheComposePage() {
        // Separated send starts on and emergency off, and no timing extra is given.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MailComposeSettingV2Activity.class)
                .putExtra("mail_separated_send", true)
                .putExtra("mail_emergency", false);
        MailComposeSettingV2Activity activity = Robolectric.buildActivity(MailComposeSettingV2Activity.class, intent).setup().get();
        DtCommonListItemView emergency = activity.findViewById(R.id.emergency);
        assertFalse(emergency.getSwitch().g());

        // Turning emergency on is the only change before confirming.
        emergency.getSwitch().setChecked(true);
        ShadowActivity shadow = shadowOf(activity);
        // Menu item 1 is clicked as the confirm action; the page then finishes with RESULT_OK and
        // the options as extras.
        shadow.clickMenuItem(1);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertTrue(result.getBooleanExtra("mail_separated_send", false));
        assertTrue(result.getBooleanExtra("mail_emergency", false));
        // With no timed send chosen, the result has no mail_timing_send extra at all, not even a
        // zero.
        assertFalse(result.hasExtra("mail_timing_send"));
    }

    @Test
    public void aTimedSendShowsItsTimeAsADate() {
        // The send time is two days ahead at 09:05. For example, run on the 10th it is the 12th at
        // 09:05, with seconds left as they are.
        java.util.Calendar at = java.util.Calendar.getInstance();
        at.add(java.util.Calendar.DAY_OF_MONTH, 2);
        at.set(java.util.Calendar.HOUR_OF_DAY, 9);
        at.set(java.util.Calendar.MINUTE, 5);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MailComposeSettingV2Activity.class)
                .putExtra("mail_timing_send", at.getTimeInMillis());
        MailComposeSettingV2Activity activity = Robolectric.buildActivity(MailComposeSettingV2Activity.class, intent).setup().get();

        DtCommonListItemView timing = activity.findViewById(R.id.timing_setting_layout);
        // The label must equal the yyyy-MM-dd HH:mm form in the default locale and zone, so
        // seconds and milliseconds do not show; for the example, "…-12 09:05".
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(at.getTime()),
                timing.getActionTitle().getText().toString());
    }
}

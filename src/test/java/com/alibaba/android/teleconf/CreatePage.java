package com.alibaba.android.teleconf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import unnamed.R;

/** The create page the app opened from an activity: opened, optionally titled, and started. */
final class CreatePage {
    private CreatePage() {
    }

    /** Opens the create page that the activity started (the next Activity it started). */
    static ActivityController<TeleVideoConfActivity> openController(FragmentActivity from) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(TeleVideoConfActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<TeleVideoConfActivity> page = Robolectric.buildActivity(TeleVideoConfActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    static TeleVideoConfActivity open(FragmentActivity from) {
        return openController(from).get();
    }

    static void typeTitle(TeleVideoConfActivity page, String title) {
        ((EditText) page.findViewById(R.id.edit_conf_title)).setText(title);
    }

    static void tapStart(TeleVideoConfActivity page) {
        page.findViewById(R.id.create_conf_start_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the create page the activity started and starts the meeting with the page's choices. */
    static void start(FragmentActivity from) {
        tapStart(open(from));
    }
}

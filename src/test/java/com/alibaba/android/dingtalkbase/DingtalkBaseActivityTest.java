/*
 * Checks a DingtalkBaseActivity subclass that adds no code. Its content must land in the base
 * container, the toolbar must hide together with its divider, the loading dialog must show and be
 * dismissed, including a delayed show that is cancelled, and permission results must reach
 * PermissionCallback. For a denied permission, the test finds the RequestFragment tagged with the
 * request code and delivers the result to it by hand.
 */
package com.alibaba.android.dingtalkbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.rimet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.PermissionCallback;
import unnamed.PermissionUtils;

/**
 * What screens rely on from their base: content framed under the toolbar, the shared loading
 * dialog, and permission requests answered through a callback.
 */
@RunWith(RobolectricTestRunner.class)
public class DingtalkBaseActivityTest {
    /**
     * Empty public static subclass, so Robolectric can build an activity with only the base
     * behaviour.
     */
    public static class Screen extends DingtalkBaseActivity {
    }

    private Screen start() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // setContentView runs after setup, so the content goes into the frame the base has already
        // built.
        screen.setContentView(new TextView(screen));
        return screen;
    }

    @Test
    public void contentSitsUnderTheToolbar() {
        Screen screen = start();
        // The screen's own view is the first child of the base content container, not the window
        // root.
        View content = ((android.view.ViewGroup) screen.findViewById(R.id.base_content_container)).getChildAt(0);
        assertTrue(content instanceof TextView);
        assertNotNull(screen.getSupportActionBar());
        screen.hideToolbar();
        assertEquals(View.GONE, screen.findViewById(screen.getToolbarId()).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.base_toolbar_divider).getVisibility());
    }

    @Test
    public void loadingDialogShowsAndGoes() {
        Screen screen = start();
        screen.showLoadingDialog();
        // getLatestDialog returns the most recently created dialog, here the loading dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        screen.dismissLoadingDialog();
        assertFalse(dialog.isShowing());

        // A delayed dialog never appears when the work ends first.
        ShadowDialog.reset();
        screen.showLoadingDialogDelay(500L);
        screen.dismissLoadingDialog();
        // One second of looper time passes the 500 ms delay, so a show that was not cancelled
        // would have happened by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void permissionAnswersReachTheCallback() {
        Screen screen = start();
        final String[] answer = new String[1];
        PermissionCallback callback = new PermissionCallback() {
            @Override
            public void grant() {
                answer[0] = "grant";
            }

            @Override
            public void onDenied() {
                answer[0] = "denied";
            }

            @Override
            public void onNeverAsk() {
                answer[0] = "never";
            }
        };

        // With CAMERA already granted, the callback runs before requestPermissions returns.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionUtils.requestPermissions(screen, 1, new String[]{Manifest.permission.CAMERA}, callback);
        assertEquals("grant", answer[0]);

        PermissionUtils.requestPermissions(screen, 2, new String[]{Manifest.permission.RECORD_AUDIO}, callback);
        // RECORD_AUDIO is not granted, so a fragment tagged permission_request_2 is expected;
        // idling lets it be added before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        PermissionUtils.RequestFragment asking =
                (PermissionUtils.RequestFragment) screen.getFragmentManager().findFragmentByTag("permission_request_2");
        assertNotNull(asking);
        // Robolectric shows no system prompt, so the denial is handed to the fragment directly.
        asking.onRequestPermissionsResult(2, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        // Refused, and the system would not ask again (no rationale to show).
        assertEquals("never", answer[0]);
    }
}

/*
 * Drives the category screens end to end from a Robolectric home activity. It seeds three
 * categories into the IM category service, opens the chat tab's side panel and then the editor
 * dialog, reorders and saves, then reopens the editor and follows its settings button into the
 * do-not-disturb activity. Every screen is reached by clicking a view and then idling the main
 * looper, so posted transactions and callbacks have run before the next lookup. The saved order is
 * read back through EfficientSettingCategoryFragmentTest.storedOrder, and the do-not-disturb
 * choice through the shared config singleton.
 */
package com.alibaba.android.dingtalkim.categoryv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalkim.R;
import com.alibaba.android.dingtalkim.session.SessionFragmentImplV7;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.category.CategoryObject;
import com.alibaba.wukong.im.category.CategoryService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The category screens as the app opens them: home, the chat tab's category button opens the side
 * panel, its edit button the category editor (reorder page), whose settings button opens the
 * do-not-disturb settings page.
 */
@RunWith(RobolectricTestRunner.class)
public class CategorySettingsFromHomeTest {

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    @Test
    public void theSidePanelsEditButtonReordersTheCategoriesAndItsSettingsButtonOpensTheDoNotDisturbPage() {
        AuthService.getInstance().login(2101, "Ann");
        CategoryService store = IMEngine.getIMService(CategoryService.class);
        store.add(new CategoryObject(1L, 0L, "New messages"));
        store.add(new CategoryObject(2L, 0L, "Unread"));
        store.add(new CategoryObject(100L, 0L, "Team"));

        // setup() drives the activity through create, start and resume. The idle afterwards lets
        // fragment work posted during startup finish before the chat fragment is looked up in
        // home_content.
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        ShadowLooper.idleMainLooper();
        SessionFragmentImplV7 chats = (SessionFragmentImplV7) home.getSupportFragmentManager()
                .findFragmentById(com.alibaba.android.rimet.R.id.home_content);
        View root = chats.getView();
        // The more button has a different id in segment-tab mode, so the test asks the fragment
        // which layout it uses instead of fixing one id.
        root.findViewById(chats.isSegmentTabMode() ? R.id.btn_more_v8 : R.id.btn_more).performClick();
        ShadowLooper.idleMainLooper();
        // the chat tab's side panel is the home screen's drawer
        assertNotNull(home.getDrawerLayout().getDrawerView().findViewById(R.id.side_panel_header_edit));

        home.getDrawerLayout().findViewById(R.id.side_panel_header_edit).performClick();
        ShadowLooper.idleMainLooper();
        // The editor is found by the tag it was added under in the activity's fragment manager; a
        // null means the edit click did not show it.
        CategorySettingFullScreenDialogFragment editor = (CategorySettingFullScreenDialogFragment)
                home.getSupportFragmentManager().findFragmentByTag("CategorySettingFullScreenDialogFragment");
        assertNotNull(editor);
        Fragment page = editor.getChildFragmentManager().findFragmentById(R.id.category_setting_pages);
        // The editor's first page lives in its own child fragment manager and is the reorder list.
        EfficientSettingCategoryFragment reorder = (EfficientSettingCategoryFragment) page;
        // the fixed first category stays first; "Team" moves before "Unread" and is saved
        assertEquals(2, reorder.adapter.getCount());
        // Among the sortable rows [Unread, Team], moving row 1 to 0 gives [Team, Unread]. With the
        // fixed category 1 back in front, the stored order becomes 1, 100, 2.
        reorder.adapter.moveItem(1, 0);
        reorder.getView().findViewById(R.id.dt_save).performClick();
        ShadowLooper.idleMainLooper();
        List<Long> expected = new ArrayList<>();
        expected.add(1L);
        expected.add(100L);
        expected.add(2L);
        assertEquals(expected, EfficientSettingCategoryFragmentTest.storedOrder());
        // Saving also dismisses the editor, so the tag lookup now comes back null.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("CategorySettingFullScreenDialogFragment"));

        // opened again, its settings button opens the settings page and closes the editor
        root.findViewById(chats.isSegmentTabMode() ? R.id.btn_more_v8 : R.id.btn_more).performClick();
        ShadowLooper.idleMainLooper();
        home.getDrawerLayout().findViewById(R.id.side_panel_header_edit).performClick();
        ShadowLooper.idleMainLooper();
        editor = (CategorySettingFullScreenDialogFragment)
                home.getSupportFragmentManager().findFragmentByTag("CategorySettingFullScreenDialogFragment");
        editor.getChildFragmentManager().findFragmentById(R.id.category_setting_pages).getView()
                .findViewById(R.id.btn_setting).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("CategorySettingFullScreenDialogFragment"));
        // The intent the home activity started is resolved through the package manager, so the
        // check is on the activity it actually reaches.
        Intent opened = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(MessageCategorySettingsActivity.class.getName(), opened.resolveActivity(home.getPackageManager()).getClassName());

        GaeaConfigInterface config = GaeaConfigInterface.getInstance();
        // The switch is set to false first so that the click below is what turns it on; starting
        // from true would let the assertion pass without the click doing anything.
        config.setBooleanValue("im", "dt_im_enable_msg_category_dnd_setting", false, null);
        // The settings activity is built from the very intent the home screen started, so whatever
        // extras it carried reach it.
        MessageCategorySettingsActivity settings = Robolectric.buildActivity(MessageCategorySettingsActivity.class, opened).setup().get();
        MessageCategoryManagerFragment dnd = (MessageCategoryManagerFragment)
                settings.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The hide row is a field of the fragment and is clicked directly; the idle lets the
        // config write and the redraw of both rows run.
        dnd.hideMuteItem.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(config.getBooleanValue("im", "dt_im_enable_msg_category_dnd_setting", false));
        assertFalse(dnd.keepMuteItem.isSelectorChecked());
    }
}

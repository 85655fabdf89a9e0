/*
 * Checks, after the app has started, that the session holds a config of the UI kit's own type and
 * that its switches follow the remote config as it changes. The tests flip switches through the
 * config interface and read them back at once. One test turns its switch back on at the end,
 * because all the tests share that config.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.config.base.constant.Module;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The UI start-up task, run by the Application through the start-up registrar: it hands the UI
 * kit's switches, read from the remote config, to SessionManager.
 */
@RunWith(RobolectricTestRunner.class)
public class DingtalkUiTaskTest {

    @Test
    public void applicationStartHandsTheRemoteConfigToTheUiKit() {
        CompatConfig config = SessionManager.getInstance().getConfig();
        // The class name is the failure message, so a failing run shows which config took its
        // place.
        assertTrue(config.getClass().getName(), config instanceof DingUiConfig);
        assertFalse(SessionManager.getInstance().isDttabBgColorFixEnabled());
        GaeaConfigInterface.getInstance().setBooleanConfig("general", "enable_fix_dttab_bgcolor_android", true, null);
        assertTrue(SessionManager.getInstance().isDttabBgColorFixEnabled());
    }

    @Test
    public void aComponentsNewLookNeedsTheMasterSwitchToo() {
        DingUiConfig config = (DingUiConfig) SessionManager.getInstance().getConfig();
        // Turning the feature-version switch off makes isButtonFernEnabled false, even though the
        // button's own look has not been touched.
        assertTrue(config.isButtonFernEnabled());
        GaeaConfigInterface.getInstance().setBooleanConfig("general", "enable_dingui_feature_version_fern_android", false, null);
        assertFalse(config.isButtonFernEnabled());
        // the switch is back on for the tests after this one
        GaeaConfigInterface.getInstance().setBooleanConfig("general", "enable_dingui_feature_version_fern_android", true, null);
    }

    @Test
    public void groupListDividerFixNeedsTheSwitchOrTheViewsTag() {
        DingUiConfig config = (DingUiConfig) SessionManager.getInstance().getConfig();
        View view = new View(ApplicationProvider.getApplicationContext());
        // Without the remote switch, only a view tagged with that exact string turns the fix on; a
        // null view or a tag of another value does not.
        assertFalse(config.isGroupListDividerFixEnabled(null));
        view.setTag(1);
        assertFalse(config.isGroupListDividerFixEnabled(view));
        view.setTag("enable_fix_group_list_divider_visibility");
        assertTrue(config.isGroupListDividerFixEnabled(view));
        GaeaConfigInterface.getInstance().setBooleanConfig(Module.GENERAL.getValue(), "enable_fix_group_list_divider_visibility_android", true, null);
        // Once the remote switch is on, the fix applies even with no view at all.
        assertTrue(config.isGroupListDividerFixEnabled(null));
    }
}

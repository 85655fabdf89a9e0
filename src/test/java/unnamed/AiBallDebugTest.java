/*
 * Feeds add, remove and clear actions into the AiBallDebugManager singleton and reads back how
 * addDebugActions extends a scene's prompt list. The scene helper starts each list with one normal
 * prompt, so any size above 1 counts debug entries.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.lightapp.runtime.view.stick.PromptItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AiBallDebugTest {

    private static DebugActionModel action(String action, String apiPath, String sceneCode) {
        // The title is "Skill " plus the api path, which the assertions use to tell entries apart.
        return new DebugActionModel(action, "space1", apiPath, "corp1", sceneCode, "Skill " + apiPath, "about " + apiPath);
    }

    private static List<PromptItem> scene(String sceneCode) {
        List<PromptItem> list = new ArrayList<>();
        list.add(new PromptItem("normal", sceneCode, "Ask", null, null, null));
        AiBallDebugManager.INSTANCE.addDebugActions(list);
        return list;
    }

    @Test
    public void installedDebugSkillsShowInTheirSceneUntilRemoved() {
        AiBallDebugManager.INSTANCE.updateDebugActions(action("add", "a", "chat"));
        AiBallDebugManager.INSTANCE.updateDebugActions(action("add", "b", ""));
        AiBallDebugManager.INSTANCE.updateDebugActions(action("add", "c", "mail"));
        // While the config switch is still off, no debug entry is added, even for a matching
        // scene.
        assertEquals(1, scene("chat").size());

        GaeaConfigInterface.getInstance().setBooleanConfig("lightapp", "ga_7625x_applink_open_lui_setting_android", true, null);
        List<PromptItem> chat = scene("chat");
        // Once the switch is on, "chat" gets a and b, but not c. b's empty scene code matches
        // every scene.
        assertEquals(3, chat.size());
        assertEquals("Skill b", chat.get(0).getTitle());
        // Entries come newest first, ahead of the normal prompt: b, added after a, is listed
        // before it.
        assertEquals("Skill a", chat.get(1).getTitle());
        assertEquals("debug_ai_api", chat.get(1).getType());

        // Removal goes by api path, and the scene here is null.
        AiBallDebugManager.INSTANCE.updateDebugActions(action("remove", "a", null));
        assertEquals(2, scene("chat").size());
        // "mail" now holds c and b, with c first because it was added last.
        assertEquals("Skill c", scene("mail").get(0).getTitle());
        AiBallDebugManager.INSTANCE.updateDebugActions(action("clear", null, null));
        // clear drops every debug entry, leaving only the normal prompt.
        assertEquals(1, scene("mail").size());
    }
}

package unnamed;

import android.app.Activity;

import com.alibaba.android.dingtalkbase.tools.MenuObject;
import com.alibaba.android.dingtalkbase.widgets.EmotionParser;
import com.alibaba.android.dingtalkim.menu.ChatMenusGenerator;
import com.alibaba.android.dingtalkim.menu.MenuHelper;
import com.alibaba.android.dingtalkim.mgr.emotion.TextEmotionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the menu row of text emotions: one entry per text emotion, titled with its text and
 * carrying it. The row is kept until the text emotion menu is reset.
 */
public class TextEmotionMenuBuilder {
    /** The id of a text emotion entry. */
    public static final int MENU_ID_TEXT_EMOTION = 100;

    @SuppressWarnings("unchecked")
    public static List<MenuObject> buildMenus(Activity activity) {
        List<MenuObject> built = (List<MenuObject>) MenuHelper.getMenu(ChatMenusGenerator.Menus.TEXT_EMOTION);
        if (built != null) {
            return built;
        }
        List<MenuObject> menus = new ArrayList<>();
        for (EmotionParser.TextEmotion emotion : TextEmotionManager.getInstance().getTextEmotions()) {
            menus.add(new MenuObject(MENU_ID_TEXT_EMOTION, 0, emotion.getText(), emotion));
        }
        MenuHelper.putMenu(ChatMenusGenerator.Menus.TEXT_EMOTION, menus);
        return menus;
    }
}

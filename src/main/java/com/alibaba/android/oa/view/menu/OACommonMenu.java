package com.alibaba.android.oa.view.menu;

import android.app.Activity;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import java.util.List;

import unnamed.MenuOption;

/** The work tab header's small menu: its options under the anchor; a tap tells the option's id. */
public final class OACommonMenu {

    public interface OptionalTabClickListener {
        void onOptionalTabClick(int tabId);

        void onDismiss();
    }

    private OACommonMenu() {
    }

    /** Shows the options; an option with a red dot count shows the count after its text. */
    public static PopupMenu show(Activity activity, List<MenuOption> options, View anchor,
                                 final OptionalTabClickListener listener, boolean fromBottom) {
        if (activity == null || anchor == null || options == null) {
            return null;
        }
        PopupMenu popup = new PopupMenu(activity, anchor);
        Menu menu = popup.getMenu();
        for (int i = 0; i < options.size(); i++) {
            MenuOption option = options.get(i);
            String title = option.redDotCount > 0 ? option.text + " (" + option.redDotCount + ")" : option.text;
            menu.add(Menu.NONE, option.id, i, title);
        }
        popup.setOnMenuItemClickListener(item -> {
            if (listener != null) {
                listener.onOptionalTabClick(item.getItemId());
            }
            return true;
        });
        popup.setOnDismissListener(m -> {
            if (listener != null) {
                listener.onDismiss();
            }
        });
        popup.show();
        return popup;
    }
}

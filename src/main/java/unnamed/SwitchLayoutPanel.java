/*
 * Builds a list popup of every LayoutMode's title, anchored to the given view, and writes the
 * tapped mode into the session's page layout setting. The setting is fetched once per show(), and
 * the click handler maps the row position straight back into the same modes array, so titles and
 * modes stay aligned by index.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.teleconf.mozi.setting.data.TeleSettingKey;
import com.alibaba.android.teleconf.mozi.setting.data.item.LayoutMode;
import com.alibaba.android.teleconf.mozi.setting.data.item.PageLayoutModeSetting;

/**
 * The chooser of the pictures' arrangement as a panel under the top bar's button (on large
 * screens); a choice is stored for the speaker page and closes the panel.
 */
public class SwitchLayoutPanel {
    private final Context context;
    private final View anchor;
    private final IConfSession session;
    private ListPopupWindow popup;

    public SwitchLayoutPanel(Context context, View anchor, IConfSession session) {
        this.context = context;
        this.anchor = anchor;
        this.session = session;
    }

    public void show() {
        final PageLayoutModeSetting setting = (PageLayoutModeSetting) SettingsReader.getSetting(session, TeleSettingKey.PageLayoutMode);
        final LayoutMode[] modes = LayoutMode.values();
        String[] titles = new String[modes.length];
        for (int i = 0; i < modes.length; i++) {
            titles[i] = context.getString(modes[i].titleRes);
        }
        // Each show() makes a new popup and replaces the field, so the click handler dismisses the
        // newest one.
        popup = new ListPopupWindow(context);
        popup.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, titles));
        popup.setAnchorView(anchor);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            // Only the Speaker entry is changed: tapping row 2 stores modes[2] under
            // LayoutMode.Speaker, whatever mode is current.
            setting.set(LayoutMode.Speaker, modes[position]);
            popup.dismiss();
        });
        popup.show();
    }
}

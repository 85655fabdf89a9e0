/*
 * Defines the conference menu entry for switching the video layout. getData reads the session's
 * page layout setting and picks an icon matching the mode stored under the Speaker key.
 * handleAction opens either a panel or a dialog depending on the anchor the menu was tapped from.
 * available shows the entry only for active or joined conferences.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.teleconf.mozi.dialog.LayoutModeSwitchDialog;
import com.alibaba.android.teleconf.mozi.panel.control.common.MenuShowType;
import com.alibaba.android.teleconf.mozi.panel.menu.ConfMenu;
import com.alibaba.android.teleconf.mozi.setting.data.TeleSettingKey;
import com.alibaba.android.teleconf.mozi.setting.data.item.LayoutMode;
import com.alibaba.android.teleconf.mozi.setting.data.item.PageLayoutModeSetting;
import com.alibaba.android.teleconf.widget.AbstractTeleConfView;

public class SwitchLayoutMenuItem extends ConfSessionMenuItem {
    @Override
    public MenuItemData getData(IConfSession confSession) {
        PageLayoutModeSetting modeSetting = (PageLayoutModeSetting) SettingsReader.getSetting(confSession, TeleSettingKey.PageLayoutMode);
        // Default icon, kept when the setting is absent or the speaker mode is none of Pip,
        // FourGrid or NineGrid.
        int iconResId = StringRes4.TL_speaker_top_24;
        if (modeSetting != null) {
            LayoutMode modeSpeaker = modeSetting.get(LayoutMode.Speaker);
            switch (modeSpeaker) {
                case Pip: // 画中画
                    iconResId = StringRes4.TL_picture_in__picture_4_24;
                    break;
                case FourGrid: // 四宫格
                    iconResId = StringRes4.TL_grid_24;
                    break;
                case NineGrid: // 九宫格
                    iconResId = StringRes4.TL_gallery_24;
                    break;
                default:
                    break;
            }
        }
        return new MenuItemData.Builder()
                .setMenu(ConfMenu.Menu.SwitchLayout)
                .setIcon(iconResId)
                .setTitle(StringRes4.dt_conf_switch_view_mode)
                .build();
    }

    @Override
    public void handleAction(IConfSession confSession, Context context, AbstractTeleConfView.ActionParams aClick) {
        Analytics.track("Meetings_Room", "setLayout");

        // The anchor view's tag carries its MenuShowType; a missing anchor or a tag of another
        // type falls back to DEFAULT.
        View target = aClick.getAnchorView();
        MenuShowType showType = MenuShowType.DEFAULT;
        if (target != null && target.getTag() instanceof MenuShowType) {
            showType = (MenuShowType) target.getTag();
        }
        // A TOP anchor shows the panel beside the anchor, but only when
        // DeviceFeatureHelper.isSupported() is true, and otherwise the tap does nothing. Every
        // other show type opens the dialog.
        if (showType == MenuShowType.TOP) {
            if (DeviceFeatureHelper.isSupported()) {
                new SwitchLayoutPanel(aClick.getContext(), target, aClick.getConfSession()).show();
            }
        } else {
            LayoutModeSwitchDialog layoutModelSwitchDialog = new LayoutModeSwitchDialog();
            layoutModelSwitchDialog.show(aClick.getFragmentManager(), "LAYOUT_MODE_SWITCH_DIALOG");
        }
    }

    @Override
    public boolean available(IConfSession confSession) {
        return ConfSessionUtils.isConfActive(confSession) || ConfSessionUtils.isConfJoined(confSession);
    }
}

/*
 * Holds R.style ids, each copied once when the class initialises. They identify styles, not text,
 * so none of them can be passed to this package's string resolvers.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class StyleRes {
    private StyleRes() {
    }

    public static final int DtTheme_DTUI_Widget_Dialog_Alert_Extend = R.style.DtTheme_DTUI_Widget_Dialog_Alert_Extend;
    public static final int DtTheme_Widget_Dialog_Forward = R.style.DtTheme_Widget_Dialog_Forward;
    public static final int EfficiencyIslandPopupWindow = R.style.EfficiencyIslandPopupWindow;
    public static final int FlashDetailExportLoadingDialogStyle = R.style.FlashDetailExportLoadingDialogStyle;
    public static final int MenuBaseBottomAnimation = R.style.MenuBaseBottomAnimation;
    public static final int MenuBaseTopAnimation = R.style.MenuBaseTopAnimation;
    public static final int OrgSelectPopupWindow = R.style.OrgSelectPopupWindow;
    public static final int OrgSelectPopupWindow_Animation = R.style.OrgSelectPopupWindow_Animation;
    /**
     * TeleTheme_Dark and TeleTheme_Light are distinct ids; a caller picks one, and nothing here
     * chooses between them.
     */
    public static final int TeleTheme_Dark = R.style.TeleTheme_Dark;
    public static final int TeleTheme_Light = R.style.TeleTheme_Light;
}

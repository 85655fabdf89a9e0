/*
 * Startup task, declared for the main process only, that configures the UI component library after
 * UserTrackTask and GaeaInterfaceInitTask. execute initializes HwContextFactoryWrapper with the
 * launch context and installs a PopupWindowBuilder proxy. It then hands SessionManager an
 * anonymous config whose methods read remote switches, local preferences, vendor flags or the
 * running mode. After that it calls SessionManager.init and loads the custom theme. The config
 * keeps no stored values: every method queries its source again on each call.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.config.base.constant.GaeaConfigKey;
import com.alibaba.android.dingtalk.config.base.constant.Module;
import com.alibaba.android.dingtalkbase.widgets.dialog.DDPopupWindow;
import com.alibaba.android.dingtalkui.tooltip.PopupWindowBuilder;
import com.alibaba.android.rimet.biz.enterprise.service.CustomThemeLoadManager;
import com.alibaba.dingtalk.startup.LaunchContext;
import com.alibaba.dingtalk.startup.process.Process;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonSwitch;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import com.alibaba.doraemon.utils.CommonUtils;

import java.util.List;

/**
 * 启动任务：初始化 DingUI 组件配置
 */
public class DingtalkUiTask extends LaunchTask {

    @Override
    public String getName() {
        return "DingtalkUITask";
    }

    @Override
    public List<Process> getProcesses() {
        // Only Process.MAIN is listed, so the task is not declared for any other process.
        return ListUtils5.asList(new Process[]{Process.MAIN});
    }

    @Nullable
    @Override
    public List<String> dependencyOn() {
        // GaeaInterfaceInitTask is listed as a prerequisite, and many config methods below read
        // GaeaConfigInterface switches.
        return ListUtils5.asList(new String[]{"UserTrackTask", "GaeaInterfaceInitTask"});
    }

    @Override
    public void execute(LaunchContext launchContext) {
        // This initialization comes before every other step in execute and uses the context from
        // the launch context.
        HwContextFactoryWrapper.getInstance().init(launchContext.getContext());

        // The popup proxy is installed before SessionManager receives its config or runs init.
        setupPopupWindowBuilder();
        SessionManager.getInstance().setConfig(new DingUiConfig() {
            @Override
            public boolean isStatusBarHeightFixEnabled() {
                // The default passed to getSwitch depends on the running mode: it is false when
                // the mode equals 4 and true otherwise.
                return GaeaConfigInterface.getInstance().getSwitch("general", "fix_target_36_status_bar_height_android", Doraemon.getRunningMode() != 4, true);
            }

            @Override
            public boolean isBottomDialogNavigatorOptEnabled() {
                // This is one of the few getSwitch calls here that passes false as the fourth
                // argument. Its default is true.
                return GaeaConfigInterface.getInstance().getSwitch("general", "bottom_dialog_fragment_navigator_opt_android", true, false);
            }

            @Override
            public boolean isRunningModeOne() {
                // The running mode is compared as a raw number, here and in isRunningModeFour.
                return Doraemon.getRunningMode() == 1;
            }

            @Override
            public boolean isUiOptEnabled() {
                // isUiOptEnabled, isUiFixEnabled, isUiStyleEnabled and isUiCompatEnabled delegate
                // straight to VendorFeatureFlags, with no switch of their own.
                return VendorFeatureFlags.isUiOptEnabled();
            }

            @Override
            public boolean isUiFixEnabled() {
                return VendorFeatureFlags.isUiFixEnabled();
            }

            @Override
            public boolean isConfigEnabled(String group, String key, boolean defaultValue) {
                // A generic lookup for callers that supply their own group, key and default. It
                // passes true as the fourth argument, like the other general switches.
                return GaeaConfigInterface.getInstance().getSwitch(group, key, defaultValue, true);
            }

            @Override
            public boolean isRunningModeFour() {
                return Doraemon.getRunningMode() == 4;
            }

            @Override
            public boolean isBaseFeatureEnabled() {
                // Hard-wired to true. isExtendedFeatureEnabled returns this method's result, so
                // both are always true.
                return true;
            }

            @Override
            public boolean isDarkModeSelectorOptEnabled() {
                // Uses getKeySwitch with a typed key constant instead of group and key strings.
                // The default is false.
                return GaeaConfigInterface.getInstance().getKeySwitch(GaeaConfigKey.ENABLE_DARK_MODE_SELECTOR_OPT, false);
            }

            @Override
            public boolean isFernVersionEnabled() {
                // Master switch for the Fern variants, on by default. Every per-component Fern
                // check below reads it first.
                return DoraemonSwitch.isFeatureOpen("general", "enable_dingui_feature_version_fern_android", true);
            }

            @Override
            public boolean isUiStyleEnabled() {
                return VendorFeatureFlags.isUiStyleEnabled();
            }

            @Override
            public boolean isButtonClipPathFixEnabled() {
                // This value comes from ConfigCenter rather than GaeaConfigInterface, and is off
                // by default.
                return ConfigCenter.getInstance().getBoolean("enable_dtbutton_fix_clippath_android14", false);
            }

            @Override
            public boolean isUiCompatEnabled() {
                return VendorFeatureFlags.isUiCompatEnabled();
            }

            @Override
            public boolean isPopupWindowContextFixEnabled() {
                // A module-scoped switch under Module.DING, off by default.
                return GaeaConfigInterface.getInstance().getModuleSwitch(Module.DING.getValue(), "fix_unify_popup_window_context_android", false);
            }

            @Override
            public boolean isToolTipHeightFixEnabled() {
                return GaeaConfigInterface.getInstance().getSwitch("general", "fix_dtui_tool_tip_get_height_android", false, true);
            }

            @Override
            public boolean isCompatModeEnabled() {
                // Hard-wired to true, not backed by any switch.
                return true;
            }

            @Override
            public boolean isTarget30Enabled() {
                // Both target-30 checks use the launchContext captured from execute. This one
                // passes getContext(), while isTarget30OptEnabled passes getBaseContext() and also
                // requires VendorFeatureFlags.isTarget30OptEnabled().
                return CommonUtils.isTarget30FeatureEnable(launchContext.getContext());
            }

            @Override
            public boolean isTarget30OptEnabled() {
                return CommonUtils.isTarget30FeatureEnable(launchContext.getBaseContext()) && VendorFeatureFlags.isTarget30OptEnabled();
            }

            @Override
            public boolean isExtendedFeatureEnabled() {
                return isBaseFeatureEnabled();
            }

            @Override
            public boolean isBottomSheetHeightOptEnabled() {
                // Read from local preferences through PrefUtils2 rather than from remote config,
                // with false as the default.
                return PrefUtils2.getBoolean("pref_key_bottom_sheet_height_opt", false);
            }

            @Override
            public boolean isAppInBackground() {
                // A null LIFECYCLE artifact, or any exception while fetching or casting it, is
                // reported as foreground (false) rather than propagated.
                try {
                    LifecycleMonitor lifecycleMonitor = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
                    return lifecycleMonitor != null ? lifecycleMonitor.isBackground() : false;
                } catch (Exception e) {
                    return false;
                }
            }

            @Override
            public boolean isBottomSheetFernEnabled() {
                // Each per-component Fern switch is ANDed with isFernVersionEnabled, so turning
                // the master switch off disables every component regardless of its own key.
                // Example: master on and the DtToast key off makes only isToastFernEnabled false.
                return isFernVersionEnabled() && DoraemonSwitch.isFeatureOpen("general", "enable_dingui_DtBottomSheet_version_fern_android", true);
            }

            @Override
            public boolean isButtonFernEnabled() {
                return isFernVersionEnabled() && DoraemonSwitch.isFeatureOpen("general", "enable_dingui_DtButton_version_fern_android", true);
            }

            @Override
            public boolean isDialogFernEnabled() {
                return isFernVersionEnabled() && DoraemonSwitch.isFeatureOpen("general", "enable_dingui_DtDialog_version_fern_android", true);
            }

            @Override
            public boolean isFloatWindowFernEnabled() {
                return isFernVersionEnabled() && DoraemonSwitch.isFeatureOpen("general", "enable_dingui_DtFloatWindow_version_fern_android", true);
            }

            @Override
            public boolean isListFernEnabled() {
                return isFernVersionEnabled() && DoraemonSwitch.isFeatureOpen("general", "enable_dingui_DtList_version_fern_android", true);
            }

            @Override
            public boolean isPopOverFernEnabled() {
                return isFernVersionEnabled() && DoraemonSwitch.isFeatureOpen("general", "enable_dingui_DtPopOver_version_fern_android", true);
            }

            @Override
            public boolean isRedViewFernEnabled() {
                return isFernVersionEnabled() && DoraemonSwitch.isFeatureOpen("general", "enable_dingui_DtRedView_version_fern_android", true);
            }

            @Override
            public boolean isSearchBtnFernEnabled() {
                return isFernVersionEnabled() && DoraemonSwitch.isFeatureOpen("general", "enable_dingui_DtSearchBtn_version_fern_android", true);
            }

            @Override
            public boolean isSegmentFernEnabled() {
                return isFernVersionEnabled() && DoraemonSwitch.isFeatureOpen("general", "enable_dingui_DtSegment_version_fern_android", true);
            }

            @Override
            public boolean isToastFernEnabled() {
                return isFernVersionEnabled() && DoraemonSwitch.isFeatureOpen("general", "enable_dingui_DtToast_version_fern_android", true);
            }

            @Override
            public boolean isToolTipFernEnabled() {
                return isFernVersionEnabled() && DoraemonSwitch.isFeatureOpen("general", "enable_dingui_DtToolTip_version_fern_android", true);
            }

            @Override
            public boolean isGroupListDividerFixEnabled(View view) {
                // The module switch turns the fix on for every view. When it is off, only a view
                // tagged with the String "enable_fix_group_list_divider_visibility" gets the fix.
                if (GaeaConfigInterface.getInstance().getModuleSwitch(Module.GENERAL.getValue(), "enable_fix_group_list_divider_visibility_android", false)) {
                    return true;
                }
                // A null view or a tag that is not a String returns false before the cast below,
                // so the cast cannot fail.
                if (view == null || !(view.getTag() instanceof String)) {
                    return false;
                }
                return TextUtils.equals((String) view.getTag(), "enable_fix_group_list_divider_visibility");
            }
        });
        // init runs after setConfig has installed the config above, and theme loading follows as
        // the last step.
        SessionManager.getInstance().init();
        CustomThemeLoadManager.getInstance().loadTheme();
    }

    /**
     * 设置PopupWindowBuilder静态代理
     */
    public final void setupPopupWindowBuilder() {
        // DtUiBootstrap.prepare is called before register, and FloatWindowHelper.init follows
        // both, before the proxy is set.
        DtUiBootstrap.prepare();
        DtUiBootstrap.register();
        com.alibaba.android.dingtalkbase.unifyfloatwindow.FloatWindowHelper.init();

        //设置PopupWindow代理，统一入口切换到包装过的DDPopupWindow
        //具体传参请参考:PopupWindow的构造函数列表
        PopupWindowBuilder.setProxy(new PopupWindowBuilder.PopupWindowBuilderProxy() {

            // Each of the nine build overloads forwards its arguments unchanged to the
            // DDPopupWindow constructor with the matching parameter list. A PopupWindow built
            // through PopupWindowBuilder under this proxy is therefore a DDPopupWindow.
            @Override
            public PopupWindow build() {
                return new DDPopupWindow();
            }

            @Override
            public PopupWindow build(Context context) {
                return new DDPopupWindow(context);
            }

            @Override
            public PopupWindow build(Context context, AttributeSet attributeSet) {
                return new DDPopupWindow(context, attributeSet);
            }

            @Override
            public PopupWindow build(Context context, AttributeSet attributeSet, int defStyleAttr) {
                return new DDPopupWindow(context, attributeSet, defStyleAttr);
            }

            @Override
            public PopupWindow build(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
                return new DDPopupWindow(context, attributeSet, defStyleAttr, defStyleRes);
            }

            @Override
            public PopupWindow build(int width, int height) {
                // Width and height go straight to DDPopupWindow with no adjustment here.
                return new DDPopupWindow(width, height);
            }

            @Override
            public PopupWindow build(View contentView) {
                return new DDPopupWindow(contentView);
            }

            @Override
            public PopupWindow build(View contentView, int width, int height) {
                return new DDPopupWindow(contentView, width, height);
            }

            @Override
            public PopupWindow build(View contentView, int width, int height, boolean focusable) {
                return new DDPopupWindow(contentView, width, height, focusable);
            }
        });
    }
}

/*
 * Hands out boolean switches, most of them forwarded to a lazily created CompatConfig. getInstance
 * builds the single instance with double-checked locking, and getConfig and setConfig share the
 * instance lock. Some checks read a named boolean key in the "general" or "im" group, some also
 * depend on the Android API level, two cache their first answer, and three return constants. Every
 * method except the constructor and isEnabled first offers the call to $ipChange and returns the
 * dispatched result when AndroidInstantRuntime.support accepts that method's key.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class SessionManager {
    /**
     * Shared by every guarded method: when support accepts a method's key, that method's own body
     * is skipped and ipc$dispatch supplies the answer.
     */
    private static transient IpChange $ipChange;
    /**
     * Declared volatile so that a thread which sees a non-null value in getInstance's unlocked
     * check also sees the fully constructed object.
     */
    public static volatile SessionManager sharedInstance;
    /**
     * Null until isSwitchB first runs; after that it holds that first answer for the life of the
     * instance.
     */
    public Boolean cachedFlagB;
    /**
     * Null until isSwitchU first runs; after that it holds that first answer.
     */
    public Boolean cachedFlagC;
    /**
     * Created on demand by getConfig and replaced by setConfig, and both synchronize on this
     * instance.
     */
    public CompatConfig config;

    /**
     * The unlocked check skips the class lock once the instance exists. The second check inside
     * the lock stops two racing threads from each building an instance.
     */
    public static SessionManager getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-161466386")) {
            // This is a static method, so the dispatch receives an empty argument array instead of
            // this.
            return (SessionManager) ipChange.ipc$dispatch("-161466386", new Object[0]);
        }
        if (sharedInstance == null) {
            synchronized (SessionManager.class) {
                if (sharedInstance == null) {
                    // This runs under the class lock, so the private constructor runs at most once
                    // for this class.
                    sharedInstance = new SessionManager();
                }
            }
        }
        return sharedInstance;
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private SessionManager() {
    }

    /**
     * Its only work is the optional class preload below.
     */
    public void init() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1554506631")) {
            ipChange.ipc$dispatch("-1554506631", new Object[]{this});
        } else {
            preloadDqInfoCustom();
        }
    }

    /**
     * The preload runs only when the config asks for it and the API level is 22 or 23; on every
     * other level the class is never loaded here.
     */
    public final void preloadDqInfoCustom() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1554278751")) {
            ipChange.ipc$dispatch("-1554278751", new Object[]{this});
        } else if (getConfig().shouldPreloadDqInfoCustom() && Build.VERSION.SDK_INT <= 23 && Build.VERSION.SDK_INT >= 22) {
            // Loads the class ahead of use on API 22-23 only
            try {
                // Class.forName with one argument also initializes the class, so its static
                // initializers run at this point.
                Class.forName("android.widget.DQInfoCustom");
            } catch (ClassNotFoundException e) {
                // A missing class only prints a stack trace; no exception leaves the method.
                e.printStackTrace();
            }
        }
    }

    /**
     * Synchronized so that two concurrent first callers cannot each create their own CompatConfig.
     * The first call installs a default unless setConfig has already run.
     */
    public synchronized CompatConfig getConfig() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1708036855")) {
            return (CompatConfig) ipChange.ipc$dispatch("-1708036855", new Object[]{this});
        }
        if (this.config == null) {
            // This default is built with the no-argument constructor, and every getter that
            // reaches this line first sees it.
            this.config = new CompatConfig();
        }
        return this.config;
    }

    /**
     * Replaces the config for all later reads but does not clear cachedFlagB or cachedFlagC, so
     * isSwitchB and isSwitchU keep answers from the earlier config once they have run. Passing
     * null makes the next getConfig build a fresh default.
     */
    public synchronized void setConfig(CompatConfig config) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1993454532")) {
            ipChange.ipc$dispatch("1993454532", new Object[]{this, config});
            return;
        }
        this.config = config;
    }

    public boolean isFeatureAlpha() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1678044482")) {
            // The dispatched Object is cast to Boolean and unboxed, so a null or non-Boolean
            // result throws here; every boolean getter below does the same.
            return ((Boolean) ipChange.ipc$dispatch("1678044482", new Object[]{this})).booleanValue();
        }
        // Plain delegations like this call getConfig each time, so they can create the default
        // config and they briefly take the instance lock.
        return getConfig().isFeatureAlpha();
    }

    public boolean isFeatureBeta() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1168997014")) {
            return ((Boolean) ipChange.ipc$dispatch("-1168997014", new Object[]{this})).booleanValue();
        }
        return getConfig().isFeatureBeta();
    }

    public boolean isDttabBgColorFixEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1135601425")) {
            return ((Boolean) ipChange.ipc$dispatch("1135601425", new Object[]{this})).booleanValue();
        }
        // Named-key checks pass a group, a key and a boolean to getBooleanConfig. Here the boolean
        // is false, while some checks below pass true.
        return getConfig().getBooleanConfig("general", "enable_fix_dttab_bgcolor_android", false);
    }

    public boolean isFeatureDelta() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1955344560")) {
            return ((Boolean) ipChange.ipc$dispatch("1955344560", new Object[]{this})).booleanValue();
        }
        return getConfig().isFeatureDelta();
    }

    public boolean isFeatureEcho() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1432733461")) {
            return ((Boolean) ipChange.ipc$dispatch("-1432733461", new Object[]{this})).booleanValue();
        }
        return getConfig().isFeatureEcho();
    }

    public boolean isFeatureFoxtrot() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1256654294")) {
            return ((Boolean) ipChange.ipc$dispatch("-1256654294", new Object[]{this})).booleanValue();
        }
        return getConfig().isFeatureFoxtrot();
    }

    public boolean isFeatureGolf() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "175629794")) {
            return ((Boolean) ipChange.ipc$dispatch("175629794", new Object[]{this})).booleanValue();
        }
        return getConfig().isFeatureGolf();
    }

    public boolean isSdk30FeatureEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-752323628")) {
            return ((Boolean) ipChange.ipc$dispatch("-752323628", new Object[]{this})).booleanValue();
        }
        // The API check comes first and short-circuits, so below API 30 the config is never
        // consulted.
        return Build.VERSION.SDK_INT >= 30 && getConfig().isSdk30FeatureEnabled();
    }

    public boolean isBottomSheetV8StyleEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1580868047")) {
            return ((Boolean) ipChange.ipc$dispatch("1580868047", new Object[]{this})).booleanValue();
        }
        // Both isOptionC and the "im" key must be true. isOptionC is evaluated first, so when it
        // is false the key is never read.
        return isOptionC() && getConfig().getBooleanConfig("im", "enable_bottom_sheet_v8_style_android", true);
    }

    public boolean isFeatureJuliet() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1160568055")) {
            return ((Boolean) ipChange.ipc$dispatch("1160568055", new Object[]{this})).booleanValue();
        }
        // The value is read again on every call, so a setConfig takes effect at once, unlike the
        // two cached switches.
        return getConfig().isFeatureJuliet();
    }

    public boolean isFeatureKilo() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1041225573")) {
            return ((Boolean) ipChange.ipc$dispatch("1041225573", new Object[]{this})).booleanValue();
        }
        return getConfig().isFeatureKilo();
    }

    public boolean isListPopupContextFixEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-471460558")) {
            return ((Boolean) ipChange.ipc$dispatch("-471460558", new Object[]{this})).booleanValue();
        }
        return getConfig().getBooleanConfig("general", "fix_list_popup_window_context_not_match_android", false);
    }

    public boolean isSwitchViewAccessibilityFixEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-761773493")) {
            return ((Boolean) ipChange.ipc$dispatch("-761773493", new Object[]{this})).booleanValue();
        }
        // This check passes true rather than false to getBooleanConfig.
        return getConfig().getBooleanConfig("general", "fix_switch_view_accessibility_android", true);
    }

    public boolean isSystemWindowInsetsFixEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1292503901")) {
            return ((Boolean) ipChange.ipc$dispatch("1292503901", new Object[]{this})).booleanValue();
        }
        return getConfig().getBooleanConfig("general", "fix_system_window_insets_android", false);
    }

    public boolean isFeaturePapa() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "915028684")) {
            return ((Boolean) ipChange.ipc$dispatch("915028684", new Object[]{this})).booleanValue();
        }
        return getConfig().isFeaturePapa();
    }

    public boolean isFeatureTango() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1487959341")) {
            return ((Boolean) ipChange.ipc$dispatch("-1487959341", new Object[]{this})).booleanValue();
        }
        return getConfig().isFeatureTango();
    }

    public boolean isFeatureUniform() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1085790498")) {
            return ((Boolean) ipChange.ipc$dispatch("1085790498", new Object[]{this})).booleanValue();
        }
        return getConfig().isFeatureUniform();
    }

    public boolean isBottomSheetDisplayOptEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2044437868")) {
            return ((Boolean) ipChange.ipc$dispatch("2044437868", new Object[]{this})).booleanValue();
        }
        return getConfig().getBooleanConfig("general", "bottom_sheet_display_opt_android", true);
    }

    public boolean isFeatureWhiskey() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1578735614")) {
            return ((Boolean) ipChange.ipc$dispatch("1578735614", new Object[]{this})).booleanValue();
        }
        return getConfig().isFeatureWhiskey();
    }

    public boolean isFeatureXray() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1417554890")) {
            return ((Boolean) ipChange.ipc$dispatch("1417554890", new Object[]{this})).booleanValue();
        }
        return getConfig().isFeatureXray();
    }

    public boolean isOptionA() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1592967082")) {
            return ((Boolean) ipChange.ipc$dispatch("-1592967082", new Object[]{this})).booleanValue();
        }
        return getConfig().isOptionA();
    }

    public boolean isSwitchB() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-577757809")) {
            return ((Boolean) ipChange.ipc$dispatch("-577757809", new Object[]{this})).booleanValue();
        }
        // The config is asked only on the first call; later calls return the stored answer even if
        // the config has since changed.
        if (this.cachedFlagB == null) {
            this.cachedFlagB = getConfig().isSwitchB();
        }
        // By this point the field is non-null, because either an earlier call or the branch just
        // above has filled it.
        return this.cachedFlagB.booleanValue();
    }

    public boolean isOptionC() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1190247656")) {
            return ((Boolean) ipChange.ipc$dispatch("1190247656", new Object[]{this})).booleanValue();
        }
        return getConfig().isOptionC();
    }

    public boolean isOptionD() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "739552856")) {
            return ((Boolean) ipChange.ipc$dispatch("739552856", new Object[]{this})).booleanValue();
        }
        return getConfig().isOptionD();
    }

    public boolean isOptionE() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-710559624")) {
            return ((Boolean) ipChange.ipc$dispatch("-710559624", new Object[]{this})).booleanValue();
        }
        return getConfig().isOptionE();
    }

    public boolean isOptionF() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2070995570")) {
            return ((Boolean) ipChange.ipc$dispatch("-2070995570", new Object[]{this})).booleanValue();
        }
        return getConfig().isOptionF();
    }

    public boolean isOptionG() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-311395888")) {
            return ((Boolean) ipChange.ipc$dispatch("-311395888", new Object[]{this})).booleanValue();
        }
        return getConfig().isOptionG();
    }

    public boolean isOptionH() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-760864691")) {
            return ((Boolean) ipChange.ipc$dispatch("-760864691", new Object[]{this})).booleanValue();
        }
        // Returns false without reading the config; only a dispatched call can answer otherwise.
        return false;
    }

    public boolean isOptionI() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1271419704")) {
            return ((Boolean) ipChange.ipc$dispatch("1271419704", new Object[]{this})).booleanValue();
        }
        // Constant true, with no config read.
        return true;
    }

    public boolean isListPopupMinWidthFixEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1537060984")) {
            return ((Boolean) ipChange.ipc$dispatch("-1537060984", new Object[]{this})).booleanValue();
        }
        // Before any setConfig, this key is read from the default CompatConfig that getConfig
        // creates.
        return getConfig().getBooleanConfig("general", "enable_list_popup_window_min_width_android", false);
    }

    public boolean isOptionK() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "76897316")) {
            return ((Boolean) ipChange.ipc$dispatch("76897316", new Object[]{this})).booleanValue();
        }
        return getConfig().isOptionK();
    }

    public boolean isViewSupported(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1194651411")) {
            return ((Boolean) ipChange.ipc$dispatch("1194651411", new Object[]{this, view})).booleanValue();
        }
        // Passes the view straight through and does no null check of its own.
        return getConfig().isViewSupported(view);
    }

    public boolean isOptionL() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-627777239")) {
            return ((Boolean) ipChange.ipc$dispatch("-627777239", new Object[]{this})).booleanValue();
        }
        return getConfig().isOptionL();
    }

    public boolean isDtlistAlignFixEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "562594966")) {
            return ((Boolean) ipChange.ipc$dispatch("562594966", new Object[]{this})).booleanValue();
        }
        return getConfig().getBooleanConfig("general", "enable_fix_dtlist_align_android", true);
    }

    public boolean isOptionM() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1388082104")) {
            return ((Boolean) ipChange.ipc$dispatch("1388082104", new Object[]{this})).booleanValue();
        }
        return getConfig().isOptionM();
    }

    public boolean isOptionN() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "88111255")) {
            return ((Boolean) ipChange.ipc$dispatch("88111255", new Object[]{this})).booleanValue();
        }
        return getConfig().isOptionN();
    }

    public boolean isDttab8FeatureEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-101561960")) {
            return ((Boolean) ipChange.ipc$dispatch("-101561960", new Object[]{this})).booleanValue();
        }
        return getConfig().getBooleanConfig("general", "enable_dttab_8_0_feature_android", false);
    }

    public boolean isOptionP() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1229894325")) {
            return ((Boolean) ipChange.ipc$dispatch("-1229894325", new Object[]{this})).booleanValue();
        }
        return getConfig().isOptionP();
    }

    public boolean isOptionQ() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "157788487")) {
            return ((Boolean) ipChange.ipc$dispatch("157788487", new Object[]{this})).booleanValue();
        }
        return getConfig().isOptionQ();
    }

    public boolean isSwitchU() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2141699563")) {
            return ((Boolean) ipChange.ipc$dispatch("-2141699563", new Object[]{this})).booleanValue();
        }
        // Cached the same way as isSwitchB but in cachedFlagC, so the first answer stays even
        // after setConfig.
        if (this.cachedFlagC == null) {
            this.cachedFlagC = getConfig().isSwitchU();
        }
        return this.cachedFlagC.booleanValue();
    }

    public boolean isOptionR() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1292379406")) {
            return ((Boolean) ipChange.ipc$dispatch("-1292379406", new Object[]{this})).booleanValue();
        }
        return getConfig().isOptionR();
    }

    public boolean isOptionS() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1306668124")) {
            return ((Boolean) ipChange.ipc$dispatch("1306668124", new Object[]{this})).booleanValue();
        }
        return getConfig().isOptionS();
    }

    public boolean isSdk34FeatureEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1557061586")) {
            return ((Boolean) ipChange.ipc$dispatch("-1557061586", new Object[]{this})).booleanValue();
        }
        // SDK_INT > 33 means API 34 and above; on 33 or below the config is not consulted.
        return Build.VERSION.SDK_INT > 33 && getConfig().isSdk34FeatureEnabled();
    }

    public boolean isOptionZ() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1686499425")) {
            return ((Boolean) ipChange.ipc$dispatch("-1686499425", new Object[]{this})).booleanValue();
        }
        // Always true unless the call is dispatched.
        return true;
    }

    public boolean isCalendarFloatWindowDarkFixEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1277831670")) {
            return ((Boolean) ipChange.ipc$dispatch("-1277831670", new Object[]{this})).booleanValue();
        }
        // Like the other named-key checks, this asks getBooleanConfig on every call and caches
        // nothing.
        return getConfig().getBooleanConfig("general", "fix_calendar_float_window_bg_dark_mode_android", false);
    }

    public boolean isFoldFloatWindowBtnFixEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "971658205")) {
            return ((Boolean) ipChange.ipc$dispatch("971658205", new Object[]{this})).booleanValue();
        }
        return getConfig().getBooleanConfig("general", "fix_fold_float_window_btn_android", false);
    }

    /**
     * Whether the current UI style is on, as the config answers it.
     */
    public boolean isEnabled() {
        // There is no $ipChange check here, so this method cannot be redirected and always reads
        // the config.
        return getConfig().isUiStyleEnabled();
    }
}

/*
 * Supplies a home tab's settings from a RawConfig: setRawConfig or the public field stores the
 * config, and each @Slot getter reads the key named in its annotation. String and list values go
 * through RawConfigReader with this object as owner, while Integer and Boolean values call
 * config.getInt or getBoolean with RawConfigReader.ownerOf(this) and return null while no config
 * is set. The class is registered as plugin "home_h5_realm_tabApp" with PluginCacheType.NO_CACHE,
 * and every method first offers the call to the $ipChange dispatcher.
 */
package unnamed;

import com.alibaba.android.rimet.biz.home.v2.tabapp.HomeH5RealmAppImpl;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.PluginCacheType;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig;
import com.alibaba.dingtalk.dingtalkframework.api.slot.Slot;
import com.alibaba.dingtalk.dingtalkframework.api.slot.SlotDefaultValue;
import com.alibaba.dingtalk.dingtalkframework.impl.config.RawConfigHolder;
import com.alibaba.dingtalk.launcherbase.home.IHomeTabApp;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

@RegisterPlugin(value = "home_h5_realm_tabApp", cacheType = PluginCacheType.NO_CACHE)
public class HomeH5TabApp extends HomeH5RealmAppImpl implements RawConfigHolder {

    /**
     * Shared by every instance because it is static; each method hands it to
     * AndroidInstantRuntime.support with a fixed id.
     */
    private static transient IpChange $ipChange;


    /**
     * Public and also written by setRawConfig; null until one of them assigns it, and every getter
     * reads it afresh on each call.
     */
    public RawConfig config;



    @Override
    @Slot(defaultValue = SlotDefaultValue.EMPTY, description = "", value = "activeIconFont")
    public String getActiveIconFont() {
        IpChange ipChange = $ipChange;
        // When support accepts this id, the call goes to $ipChange with this as its only argument
        // and that result is returned; the same guard opens every method below.
        if (AndroidInstantRuntime.support(ipChange, "-667349053")) {
            return (String) ipChange.ipc$dispatch("-667349053", new Object[]{this});
        }
        // Reads key "activeIconFont" with this as owner; a null config is passed on to
        // RawConfigReader.getString rather than checked here.
        return RawConfigReader.getString(config, "activeIconFont", this);
    }

    @Override
    @Slot(defaultValue = SlotDefaultValue.EMPTY, description = "", value = "activeIconMediaId")
    public String getActiveIconMediaId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1549012831")) {
            return (String) ipChange.ipc$dispatch("-1549012831", new Object[]{this});
        }
        // Key "activeIconMediaId", read independently of the "iconMediaId" key used by
        // getIconMediaId.
        return RawConfigReader.getString(config, "activeIconMediaId", this);
    }

    @Override
    @Slot(defaultValue = SlotDefaultValue.EMPTY, description = "", value = "appId")
    public String getAppIdBySlot() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-832607918")) {
            return (String) ipChange.ipc$dispatch("-832607918", new Object[]{this});
        }
        // The method name differs from its data: it reads "appId", matching the slot value, not
        // "appIdBySlot".
        return RawConfigReader.getString(config, "appId", this);
    }

    @Override
    @Slot(defaultValue = SlotDefaultValue.EMPTY, description = "", value = "appType")
    public String getAppType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "192017180")) {
            return (String) ipChange.ipc$dispatch("192017180", new Object[]{this});
        }
        // Returns the "appType" string unparsed; any mapping to a type is left to callers.
        return RawConfigReader.getString(config, "appType", this);
    }

    @Override
    @Slot(defaultValue = SlotDefaultValue.EMPTY, description = "", value = "badgeSlotKey")
    public String getBadgeSlotKey() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "689325843")) {
            return (String) ipChange.ipc$dispatch("689325843", new Object[]{this});
        }
        // Returns the text stored under "badgeSlotKey", not a value looked up with that key.
        return RawConfigReader.getString(config, "badgeSlotKey", this);
    }

    @Override
    @Slot(defaultValue = SlotDefaultValue.EMPTY, description = "", value = "cacheStrategy")
    public String getCacheStrategy() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1397900874")) {
            return (String) ipChange.ipc$dispatch("-1397900874", new Object[]{this});
        }
        // The "cacheStrategy" setting is only read and returned; the plugin's NO_CACHE setting is
        // a separate annotation value.
        return RawConfigReader.getString(config, "cacheStrategy", this);
    }

    @Override
    @Slot(defaultValue = SlotDefaultValue.EMPTY, description = "", value = "condition")
    public String getCondition() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1316875708")) {
            return (String) ipChange.ipc$dispatch("1316875708", new Object[]{this});
        }
        // Reads "condition" as an opaque string; nothing here evaluates it.
        return RawConfigReader.getString(config, "condition", this);
    }

    @Override
    @Slot(defaultValue = SlotDefaultValue.EMPTY, description = "", value = "containerAppId")
    public String getContainerAppId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-167748400")) {
            return (String) ipChange.ipc$dispatch("-167748400", new Object[]{this});
        }
        // Reads "containerAppId", a key distinct from "appId" returned by getAppIdBySlot.
        return RawConfigReader.getString(config, "containerAppId", this);
    }

    @Override
    @Slot(defaultValue = SlotDefaultValue.EMPTY, description = "", value = "iconFont")
    public String getIconFont() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-897386211")) {
            return (String) ipChange.ipc$dispatch("-897386211", new Object[]{this});
        }
        // Reads "iconFont"; getActiveIconFont uses the separate "activeIconFont" key, so the two
        // values can differ.
        return RawConfigReader.getString(config, "iconFont", this);
    }

    @Override
    @Slot(defaultValue = SlotDefaultValue.EMPTY, description = "", value = "iconMediaId")
    public String getIconMediaId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "181817607")) {
            return (String) ipChange.ipc$dispatch("181817607", new Object[]{this});
        }
        // Reads "iconMediaId" through the same String path as the other icon getters.
        return RawConfigReader.getString(config, "iconMediaId", this);
    }

    @Override
    @Slot(defaultValue = SlotDefaultValue.EMPTY, description = "", value = "iconText")
    public String getIconText() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-303950085")) {
            return (String) ipChange.ipc$dispatch("-303950085", new Object[]{this});
        }
        // Reads "iconText"; an absent key yields whatever RawConfigReader.getString returns for
        // it.
        return RawConfigReader.getString(config, "iconText", this);
    }

    @Override
    @Slot(defaultValue = SlotDefaultValue.EMPTY, description = "", value = "initNotificationImage")
    public String getInitNotificationImage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1238830303")) {
            return (String) ipChange.ipc$dispatch("-1238830303", new Object[]{this});
        }
        // Reads "initNotificationImage", one of four initNotification keys read independently of
        // each other.
        return RawConfigReader.getString(config, "initNotificationImage", this);
    }

    @Override
    @Slot(defaultValue = SlotDefaultValue.EMPTY, description = "", value = "initNotificationNum")
    public Integer getInitNotificationNum() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1386300229")) {
            return (Integer) ipChange.ipc$dispatch("-1386300229", new Object[]{this});
        }
        // Integer read via config.getInt with ownerOf(this) as owner; a null config returns null
        // here, so unboxing to int without a check throws NullPointerException.
        return config == null ? null : config.getInt("initNotificationNum", RawConfigReader.ownerOf(this));
    }

    @Override
    @Slot(defaultValue = SlotDefaultValue.EMPTY, description = "", value = "initNotificationText")
    public String getInitNotificationText() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "639348637")) {
            return (String) ipChange.ipc$dispatch("639348637", new Object[]{this});
        }
        // Reads "initNotificationText" as a plain string, independent of getInitNotificationNum.
        return RawConfigReader.getString(config, "initNotificationText", this);
    }

    @Override
    @Slot(defaultValue = SlotDefaultValue.EMPTY, description = "", value = "initNotificationType")
    public String getInitNotificationType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "14119210")) {
            return (String) ipChange.ipc$dispatch("14119210", new Object[]{this});
        }
        // Reads "initNotificationType" as a raw string; no enum conversion happens here.
        return RawConfigReader.getString(config, "initNotificationType", this);
    }

    @Override
    @Slot(defaultValue = SlotDefaultValue.EMPTY, description = "", value = "markerTitle")
    public String getMarkerTitle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "768247263")) {
            return (String) ipChange.ipc$dispatch("768247263", new Object[]{this});
        }
        // Reads "markerTitle", separate from the "title" key read by getTitle.
        return RawConfigReader.getString(config, "markerTitle", this);
    }

    @Override
    @Slot(defaultValue = SlotDefaultValue.EMPTY, description = "", value = "openType")
    public String getOpenType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1143250777")) {
            return (String) ipChange.ipc$dispatch("1143250777", new Object[]{this});
        }
        // Reads "openType" as a string without interpreting it.
        return RawConfigReader.getString(config, "openType", this);
    }

    @Override
    @Slot(defaultValue = SlotDefaultValue.EMPTY, description = "", value = "openUrl")
    public String getOpenUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "238464998")) {
            return (String) ipChange.ipc$dispatch("238464998", new Object[]{this});
        }
        // Returns the "openUrl" value as configured; no query parameters are added here.
        return RawConfigReader.getString(config, "openUrl", this);
    }

    @Override
    @Slot(defaultValue = SlotDefaultValue.EMPTY, description = "", value = "order")
    public Integer getOrder() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-371072456")) {
            return (Integer) ipChange.ipc$dispatch("-371072456", new Object[]{this});
        }
        // With a null config the result is null rather than 0, so any int comparison on it needs a
        // null check first.
        return config == null ? null : config.getInt("order", RawConfigReader.ownerOf(this));
    }

    @Override
    public RawConfig getRawConfig() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-768100907")) {
            return (RawConfig) ipChange.ipc$dispatch("-768100907", new Object[]{this});
        }
        // Returns the same object held in config, or null before setRawConfig or a direct
        // assignment.
        return config;
    }

    @Override
    @Slot(defaultValue = SlotDefaultValue.EMPTY, description = "", value = "seatType")
    public String getSeatType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1565948396")) {
            return (String) ipChange.ipc$dispatch("-1565948396", new Object[]{this});
        }
        // Reads "seatType"; isSeatTypeFixed reads the separate Boolean "seatTypeFixed" key.
        return RawConfigReader.getString(config, "seatType", this);
    }

    @Override
    @Slot(defaultValue = SlotDefaultValue.EMPTY, description = "", value = "selectedStyle")
    public Integer getSelectedStyle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1906286416")) {
            return (Integer) ipChange.ipc$dispatch("-1906286416", new Object[]{this});
        }
        // Integer "selectedStyle" read with getInt; null when no config is set.
        return config == null ? null : config.getInt("selectedStyle", RawConfigReader.ownerOf(this));
    }

    @Override
    @Slot(defaultValue = SlotDefaultValue.EMPTY, description = "", value = "subApps")
    public List<IHomeTabApp> getSubApps() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2132668378")) {
            return (List) ipChange.ipc$dispatch("2132668378", new Object[]{this});
        }
        // Builds a List of IHomeTabApp through RawConfigReader.getList, passing an empty string as
        // its fourth argument.
        return RawConfigReader.getList(config, "subApps", this, "", IHomeTabApp.class);
    }

    @Override
    @Slot(defaultValue = SlotDefaultValue.EMPTY, description = "", value = "title")
    public String getTitle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2004009607")) {
            return (String) ipChange.ipc$dispatch("-2004009607", new Object[]{this});
        }
        // Reads "title" through RawConfigReader.getString with this as owner, like the other
        // String slots.
        return RawConfigReader.getString(config, "title", this);
    }

    @Override
    @Slot(defaultValue = SlotDefaultValue.EMPTY, description = "", value = "unSelectedStyle")
    public Integer getUnSelectedStyle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1906168489")) {
            return (Integer) ipChange.ipc$dispatch("1906168489", new Object[]{this});
        }
        // Integer "unSelectedStyle" mirrors getSelectedStyle, including null when config is null.
        return config == null ? null : config.getInt("unSelectedStyle", RawConfigReader.ownerOf(this));
    }

    @Override
    @Slot(defaultValue = SlotDefaultValue.EMPTY, description = "", value = "editable")
    public Boolean isEditable() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1497655608")) {
            return (Boolean) ipChange.ipc$dispatch("1497655608", new Object[]{this});
        }
        // Boolean "editable" via config.getBoolean; a null config yields null, which is neither
        // true nor false, so unboxing must be guarded.
        return config == null ? null : config.getBoolean("editable", RawConfigReader.ownerOf(this));
    }

    @Override
    @Slot(defaultValue = SlotDefaultValue.EMPTY, description = "", value = "seatTypeFixed")
    public Boolean isSeatTypeFixed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1575131091")) {
            return (Boolean) ipChange.ipc$dispatch("1575131091", new Object[]{this});
        }
        // Boolean "seatTypeFixed", read the same way as isEditable and null without config.
        return config == null ? null : config.getBoolean("seatTypeFixed", RawConfigReader.ownerOf(this));
    }

    @Override
    public void setRawConfig(RawConfig config) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1934725135")) {
            ipChange.ipc$dispatch("1934725135", new Object[]{this, config});
        } else {
            // In the normal branch the new config takes effect on the next getter call; when
            // $ipChange handles the call, this assignment is skipped.
            this.config = config;
        }
    }
}

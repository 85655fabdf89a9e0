/*
 * Exposes a home tab app's settings as typed getters over the RawConfig in rawConfig, which
 * setRawConfig replaces and getRawConfig returns. String getters and getSubApps pass the slot key
 * to PluginLoader. Integer and Boolean getters read rawConfig directly, return null while it is
 * unset, and otherwise pass PluginLoader.getSlotDefault(this) as the fallback. Each method first
 * returns through $ipChange when AndroidInstantRuntime supports its key.
 */
package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig;
import com.alibaba.dingtalk.dingtalkframework.api.slot.Slot;
import com.alibaba.dingtalk.dingtalkframework.api.slot.SlotDefaultValue;
import com.alibaba.dingtalk.dingtalkframework.impl.config.RawConfigHolder;
import com.alibaba.dingtalk.launcherbase.home.IHomeTabApp;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

/**
 * Data arrives only through setRawConfig. Until then the boxed getters return null and the string
 * getters hand a null config to PluginLoader.
 */
public class HomeTabAppConfig2 extends BaseHomeTabApp implements RawConfigHolder {

  private static transient IpChange $ipChange;

  /**
   * Backing config for every slot getter. It is public, so code outside setRawConfig can also
   * replace it.
   */
  public RawConfig rawConfig;

  @Override
  @Slot(
    defaultValue = SlotDefaultValue.EMPTY,
    description = "",
    value = "activeIconFont"
  )
  public String getActiveIconFont() {

    // When a patch is registered for this key, its result is returned and the slot lookup below
    // never runs; every getter here follows the same shape.
    if (AndroidInstantRuntime.support($ipChange, "29646215")) {
      return (String) $ipChange.ipc$dispatch("29646215", new Object[]{this});
    }
    // The key literal equals the @Slot value above. Renaming one without the other reads a
    // different entry than the annotation declares.
    return PluginLoader.getSlotString(this.rawConfig, "activeIconFont", this);
  }

  @Override
  @Slot(
    defaultValue = SlotDefaultValue.EMPTY,
    description = "",
    value = "activeIconMediaId"
  )
  public String getActiveIconMediaId() {

    if (AndroidInstantRuntime.support($ipChange, "765107293")) {
      return (String) $ipChange.ipc$dispatch("765107293", new Object[]{this});
    }
    // Same string lookup, keyed "activeIconMediaId", with this passed alongside the config and
    // key.
    return PluginLoader.getSlotString(this.rawConfig, "activeIconMediaId", this);
  }

  @Override
  @Slot(
    defaultValue = SlotDefaultValue.EMPTY,
    description = "",
    value = "appId"
  )
  public String getAppIdBySlot() {

    if (AndroidInstantRuntime.support($ipChange, "1824035342")) {
      return (String) $ipChange.ipc$dispatch("1824035342", new Object[]{this});
    }
    // The method name differs from the slot, but the key read is plain "appId", matching the
    // annotation.
    return PluginLoader.getSlotString(this.rawConfig, "appId", this);
  }

  @Override
  @Slot(
    defaultValue = SlotDefaultValue.EMPTY,
    description = "",
    value = "appType"
  )
  public String getAppType() {

    if (AndroidInstantRuntime.support($ipChange, "-1219175976")) {
      return (String) $ipChange.ipc$dispatch("-1219175976", new Object[]{this});
    }
    // Returned as an unparsed string; callers compare or parse the app type themselves.
    return PluginLoader.getSlotString(this.rawConfig, "appType", this);
  }

  @Override
  @Slot(
    defaultValue = SlotDefaultValue.EMPTY,
    description = "",
    value = "badgeSlotKey"
  )
  public String getBadgeSlotKey() {

    if (AndroidInstantRuntime.support($ipChange, "1440888279")) {
      return (String) $ipChange.ipc$dispatch("1440888279", new Object[]{this});
    }
    // Reads "badgeSlotKey", another key name stored as a value; nothing here resolves it further.
    return PluginLoader.getSlotString(this.rawConfig, "badgeSlotKey", this);
  }

  @Override
  @Slot(
    defaultValue = SlotDefaultValue.EMPTY,
    description = "",
    value = "cacheStrategy"
  )
  public String getCacheStrategy() {

    if (AndroidInstantRuntime.support($ipChange, "425698162")) {
      return (String) $ipChange.ipc$dispatch("425698162", new Object[]{this});
    }
    // The strategy comes back as raw text. This class maps it to no behaviour.
    return PluginLoader.getSlotString(this.rawConfig, "cacheStrategy", this);
  }

  @Override
  @Slot(
    defaultValue = SlotDefaultValue.EMPTY,
    description = "",
    value = "condition"
  )
  public String getCondition() {

    if (AndroidInstantRuntime.support($ipChange, "-1925048968")) {
      return (String) $ipChange.ipc$dispatch("-1925048968", new Object[]{this});
    }
    // The condition string is returned as is, not evaluated here.
    return PluginLoader.getSlotString(this.rawConfig, "condition", this);
  }

  @Override
  @Slot(
    defaultValue = SlotDefaultValue.EMPTY,
    description = "",
    value = "containerAppId"
  )
  public String getContainerAppId() {

    if (AndroidInstantRuntime.support($ipChange, "529246868")) {
      return (String) $ipChange.ipc$dispatch("529246868", new Object[]{this});
    }
    // Reads "containerAppId" through the same PluginLoader path as appId.
    return PluginLoader.getSlotString(this.rawConfig, "containerAppId", this);
  }

  @Override
  @Slot(
    defaultValue = SlotDefaultValue.EMPTY,
    description = "",
    value = "iconFont"
  )
  public String getIconFont() {

    if (AndroidInstantRuntime.support($ipChange, "-1694701087")) {
      return (String) $ipChange.ipc$dispatch("-1694701087", new Object[]{this});
    }
    // Inactive counterpart of the "activeIconFont" lookup, keyed "iconFont".
    return PluginLoader.getSlotString(this.rawConfig, "iconFont", this);
  }

  @Override
  @Slot(
    defaultValue = SlotDefaultValue.EMPTY,
    description = "",
    value = "iconMediaId"
  )
  public String getIconMediaId() {

    if (AndroidInstantRuntime.support($ipChange, "-1456506429")) {
      return (String) $ipChange.ipc$dispatch("-1456506429", new Object[]{this});
    }
    // Inactive counterpart of "activeIconMediaId", keyed "iconMediaId".
    return PluginLoader.getSlotString(this.rawConfig, "iconMediaId", this);
  }

  @Override
  @Slot(
    defaultValue = SlotDefaultValue.EMPTY,
    description = "",
    value = "iconText"
  )
  public String getIconText() {

    if (AndroidInstantRuntime.support($ipChange, "-1101264961")) {
      return (String) $ipChange.ipc$dispatch("-1101264961", new Object[]{this});
    }
    // Plain string lookup for "iconText".
    return PluginLoader.getSlotString(this.rawConfig, "iconText", this);
  }

  @Override
  @Slot(
    defaultValue = SlotDefaultValue.EMPTY,
    description = "",
    value = "initNotificationImage"
  )
  public String getInitNotificationImage() {

    if (AndroidInstantRuntime.support($ipChange, "220422365")) {
      return (String) $ipChange.ipc$dispatch("220422365", new Object[]{this});
    }
    // Returns the "initNotificationImage" slot as a string, like the other notification fields.
    return PluginLoader.getSlotString(this.rawConfig, "initNotificationImage", this);
  }

  @Override
  @Slot(
    defaultValue = SlotDefaultValue.EMPTY,
    description = "",
    value = "initNotificationNum"
  )
  public Integer getInitNotificationNum() {

    if (AndroidInstantRuntime.support($ipChange, "46245759")) {
      return (Integer) $ipChange.ipc$dispatch("46245759", new Object[]{this});
    } else if (this.rawConfig == null) {
      return null;
    } else {
      // getInt gets the slot default as its fallback. The null return above means a missing config
      // yields null rather than that default, so callers must check for null before unboxing.
      return this.rawConfig.getInt("initNotificationNum", PluginLoader.getSlotDefault(this));
    }
  }

  @Override
  @Slot(
    defaultValue = SlotDefaultValue.EMPTY,
    description = "",
    value = "initNotificationText"
  )
  public String getInitNotificationText() {

    if (AndroidInstantRuntime.support($ipChange, "2071894625")) {
      return (String) $ipChange.ipc$dispatch("2071894625", new Object[]{this});
    }
    // String lookup for "initNotificationText", paired with the number, image and type slots.
    return PluginLoader.getSlotString(this.rawConfig, "initNotificationText", this);
  }

  @Override
  @Slot(
    defaultValue = SlotDefaultValue.EMPTY,
    description = "",
    value = "initNotificationType"
  )
  public String getInitNotificationType() {

    if (AndroidInstantRuntime.support($ipChange, "1446665198")) {
      return (String) $ipChange.ipc$dispatch("1446665198", new Object[]{this});
    }
    // String lookup for "initNotificationType".
    return PluginLoader.getSlotString(this.rawConfig, "initNotificationType", this);
  }

  @Override
  @Slot(
    defaultValue = SlotDefaultValue.EMPTY,
    description = "",
    value = "markerTitle"
  )
  public String getMarkerTitle() {

    if (AndroidInstantRuntime.support($ipChange, "-870076773")) {
      return (String) $ipChange.ipc$dispatch("-870076773", new Object[]{this});
    }
    // String lookup for "markerTitle".
    return PluginLoader.getSlotString(this.rawConfig, "markerTitle", this);
  }

  @Override
  @Slot(
    defaultValue = SlotDefaultValue.EMPTY,
    description = "",
    value = "openType"
  )
  public String getOpenType() {

    if (AndroidInstantRuntime.support($ipChange, "345935901")) {
      return (String) $ipChange.ipc$dispatch("345935901", new Object[]{this});
    }
    // String lookup for "openType".
    return PluginLoader.getSlotString(this.rawConfig, "openType", this);
  }

  @Override
  @Slot(
    defaultValue = SlotDefaultValue.EMPTY,
    description = "",
    value = "openUrl"
  )
  public String getOpenUrl() {

    if (AndroidInstantRuntime.support($ipChange, "-1172728158")) {
      return (String) $ipChange.ipc$dispatch("-1172728158", new Object[]{this});
    }
    // The URL comes back unchecked. This getter does no parsing or host filtering.
    return PluginLoader.getSlotString(this.rawConfig, "openUrl", this);
  }

  @Override
  @Slot(
    defaultValue = SlotDefaultValue.EMPTY,
    description = "",
    value = "order"
  )
  public Integer getOrder() {

    if (AndroidInstantRuntime.support($ipChange, "-555142148")) {
      return (Integer) $ipChange.ipc$dispatch("-555142148", new Object[]{this});
    } else if (this.rawConfig == null) {
      return null;
    } else {
      // Boxed result: unboxing it into an int throws NullPointerException whenever rawConfig is
      // null.
      return this.rawConfig.getInt("order", PluginLoader.getSlotDefault(this));
    }
  }

  @Override
  public RawConfig getRawConfig() {

    if (AndroidInstantRuntime.support($ipChange, "-1432448871")) {
      return (RawConfig) $ipChange.ipc$dispatch("-1432448871", new Object[]{this});
    }
    // Returns the same reference last stored, not a copy.
    return this.rawConfig;
  }

  @Override
  @Slot(
    defaultValue = SlotDefaultValue.EMPTY,
    description = "",
    value = "seatType"
  )
  public String getSeatType() {

    if (AndroidInstantRuntime.support($ipChange, "1931704024")) {
      return (String) $ipChange.ipc$dispatch("1931704024", new Object[]{this});
    }
    // String lookup for "seatType"; isSeatTypeFixed reads its companion flag.
    return PluginLoader.getSlotString(this.rawConfig, "seatType", this);
  }

  @Override
  @Slot(
    defaultValue = SlotDefaultValue.EMPTY,
    description = "",
    value = "selectedStyle"
  )
  public Integer getSelectedStyle() {

    if (AndroidInstantRuntime.support($ipChange, "-1209291148")) {
      return (Integer) $ipChange.ipc$dispatch("-1209291148", new Object[]{this});
    } else if (this.rawConfig == null) {
      return null;
    } else {
      // Same null-then-getInt pattern as getOrder, keyed "selectedStyle".
      return this.rawConfig.getInt("selectedStyle", PluginLoader.getSlotDefault(this));
    }
  }

  @Override
  @Slot(
    defaultValue = SlotDefaultValue.EMPTY,
    description = "",
    value = "subApps"
  )
  public List<IHomeTabApp> getSubApps() {

    if (AndroidInstantRuntime.support($ipChange, "2126730646")) {
      return (List) $ipChange.ipc$dispatch("2126730646", new Object[]{this});
    }
    // getSlotList receives the element type IHomeTabApp.class and an empty string as extra
    // arguments, so nested tab entries come back typed as IHomeTabApp.
    return PluginLoader.getSlotList(this.rawConfig, "subApps", this, "", IHomeTabApp.class);
  }

  @Override
  @Slot(
    defaultValue = SlotDefaultValue.EMPTY,
    description = "",
    value = "title"
  )
  public String getTitle() {

    if (AndroidInstantRuntime.support($ipChange, "-2009947339")) {
      return (String) $ipChange.ipc$dispatch("-2009947339", new Object[]{this});
    }
    return PluginLoader.getSlotString(this.rawConfig, "title", this);
  }

  @Override
  @Slot(
    defaultValue = SlotDefaultValue.EMPTY,
    description = "",
    value = "unSelectedStyle"
  )
  public Integer getUnSelectedStyle() {

    if (AndroidInstantRuntime.support($ipChange, "1703722861")) {
      return (Integer) $ipChange.ipc$dispatch("1703722861", new Object[]{this});
    } else if (this.rawConfig == null) {
      return null;
    } else {
      // Counterpart of getSelectedStyle, keyed "unSelectedStyle", with the same null result while
      // unset.
      return this.rawConfig.getInt("unSelectedStyle", PluginLoader.getSlotDefault(this));
    }
  }

  @Override
  @Slot(
    defaultValue = SlotDefaultValue.EMPTY,
    description = "",
    value = "editable"
  )
  public Boolean isEditable() {

    if (AndroidInstantRuntime.support($ipChange, "700340732")) {
      return (Boolean) $ipChange.ipc$dispatch("700340732", new Object[]{this});
    } else if (this.rawConfig == null) {
      return null;
    } else {
      // getBoolean takes the slot default as its fallback; a Boolean null still comes back when
      // rawConfig is unset.
      return this.rawConfig.getBoolean("editable", PluginLoader.getSlotDefault(this));
    }
  }

  @Override
  @Slot(
    defaultValue = SlotDefaultValue.EMPTY,
    description = "",
    value = "seatTypeFixed"
  )
  public Boolean isSeatTypeFixed() {

    if (AndroidInstantRuntime.support($ipChange, "-896237169")) {
      return (Boolean) $ipChange.ipc$dispatch("-896237169", new Object[]{this});
    } else if (this.rawConfig == null) {
      return null;
    } else {
      // Same Boolean pattern, keyed "seatTypeFixed".
      return this.rawConfig
          .getBoolean("seatTypeFixed", PluginLoader.getSlotDefault(this));
    }
  }

  @Override
  public void setRawConfig(RawConfig rawConfig2) {

    if (AndroidInstantRuntime.support($ipChange, "-1480192565")) {
      $ipChange.ipc$dispatch("-1480192565", new Object[]{this, rawConfig2});
    } else {
      // Stores the reference as given, so later changes to that object show through every getter.
      this.rawConfig = rawConfig2;
    }
  }
}

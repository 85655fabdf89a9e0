/*
 * Exposes a home tab app's settings by reading each value by string key from the RawConfig held in
 * the rawConfig field, which setRawConfig fills and getRawConfig returns. Every method first asks
 * AndroidInstantRuntime whether $ipChange supports that method's own string id, and if so returns
 * or performs the dispatched call instead of its own body. String getters pass rawConfig, the key
 * and this to RawConfigReader.f. Integer and Boolean getters return null when rawConfig is null
 * and otherwise call getInt or getBoolean with a second argument from RawConfigReader.h(this).
 * getSubApps goes through RawConfigReader.e. Until a config has been set, rawConfig is null and
 * the typed getters return null.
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
 * Implements RawConfigHolder through getRawConfig and setRawConfig, and overrides the inherited
 * tab getters so that every value is read from the held config on each call; the class keeps no
 * other instance fields of its own.
 */
public class HomeTabAppConfig extends HomeFlashMinutesTabApp implements RawConfigHolder {
  @Override
  public RawConfig getRawConfig() {
    // The static hook is copied into a local so the support check and the dispatch use the same
    // instance; when support reports true for this method's id, the dispatched result is cast and
    // returned and the field is not read.
    IpChange $ipChange = HomeTabAppConfig.$ipChange;
    if (AndroidInstantRuntime.support($ipChange,"1799363546")) {
      return (RawConfig)$ipChange.ipc$dispatch("1799363546",new Object[] {this});
    } 

    // Returns the field as it stands, so this is null until setRawConfig or a direct write to the
    // public field has supplied a config.
    return rawConfig;
  }

  @Override
  public void setRawConfig(final RawConfig rawConfig) {
    IpChange $ipChange = HomeTabAppConfig.$ipChange;
    // When the hook takes this call, the assignment in the else branch is skipped, so rawConfig
    // keeps its previous value on that path.
    if (AndroidInstantRuntime.support($ipChange,"-78255446")) {
      $ipChange.ipc$dispatch("-78255446",new Object[] {this,rawConfig});
    } else {
      this.rawConfig = rawConfig;
    }
  }

  /**
   * Public and read by every getter on each call, so replacing it, through the setter or directly,
   * changes all later results at once; nothing here copies or checks the value.
   */
  public RawConfig rawConfig;

  @Override
  @Slot(value = "activeIconFont", description = "", defaultValue = SlotDefaultValue.EMPTY)
  public String getActiveIconFont() {
    IpChange $ipChange = HomeTabAppConfig.$ipChange;
    if (AndroidInstantRuntime.support($ipChange,"-709627512")) {
      return (String)$ipChange.ipc$dispatch("-709627512",new Object[] {this});
    } 

    // Every String getter has this shape, and the key passed here stays equal to the value of its
    // Slot annotation, as activeIconFont does in both places; renaming one without the other would
    // make them name different keys.
    return RawConfigReader.f(rawConfig,"activeIconFont",this);
  }

  @Override
  @Slot(value = "activeIconMediaId", description = "", defaultValue = SlotDefaultValue.EMPTY)
  public String getActiveIconMediaId() {
    IpChange $ipChange = HomeTabAppConfig.$ipChange;
    if (AndroidInstantRuntime.support($ipChange,"1653800124")) {
      return (String)$ipChange.ipc$dispatch("1653800124",new Object[] {this});
    } 

    return RawConfigReader.f(rawConfig,"activeIconMediaId",this);
  }

  @Override
  @Slot(value = "appId", description = "", defaultValue = SlotDefaultValue.EMPTY)
  public String getAppIdBySlot() {
    IpChange $ipChange = HomeTabAppConfig.$ipChange;
    if (AndroidInstantRuntime.support($ipChange,"-635673171")) {
      return (String)$ipChange.ipc$dispatch("-635673171",new Object[] {this});
    } 

    // The method name differs from its key: it reads appId, the same key named in its Slot
    // annotation.
    return RawConfigReader.f(rawConfig,"appId",this);
  }

  @Override
  @Slot(value = "appType", description = "", defaultValue = SlotDefaultValue.EMPTY)
  public String getAppType() {
    IpChange $ipChange = HomeTabAppConfig.$ipChange;
    if (AndroidInstantRuntime.support($ipChange,"800675063")) {
      return (String)$ipChange.ipc$dispatch("800675063",new Object[] {this});
    } 

    return RawConfigReader.f(rawConfig,"appType",this);
  }

  @Override
  @Slot(value = "badgeSlotKey", description = "", defaultValue = SlotDefaultValue.EMPTY)
  public String getBadgeSlotKey() {
    IpChange $ipChange = HomeTabAppConfig.$ipChange;
    if (AndroidInstantRuntime.support($ipChange,"-1795631592")) {
      return (String)$ipChange.ipc$dispatch("-1795631592",new Object[] {this});
    } 

    return RawConfigReader.f(rawConfig,"badgeSlotKey",this);
  }

  @Override
  @Slot(value = "cacheStrategy", description = "", defaultValue = SlotDefaultValue.EMPTY)
  public String getCacheStrategy() {
    IpChange $ipChange = HomeTabAppConfig.$ipChange;
    if (AndroidInstantRuntime.support($ipChange,"-1122170031")) {
      return (String)$ipChange.ipc$dispatch("-1122170031",new Object[] {this});
    } 

    return RawConfigReader.f(rawConfig,"cacheStrategy",this);
  }

  @Override
  @Slot(value = "condition", description = "", defaultValue = SlotDefaultValue.EMPTY)
  public String getCondition() {
    IpChange $ipChange = HomeTabAppConfig.$ipChange;
    if (AndroidInstantRuntime.support($ipChange,"2121549015")) {
      return (String)$ipChange.ipc$dispatch("2121549015",new Object[] {this});
    } 

    return RawConfigReader.f(rawConfig,"condition",this);
  }

  @Override
  @Slot(value = "containerAppId", description = "", defaultValue = SlotDefaultValue.EMPTY)
  public String getContainerAppId() {
    IpChange $ipChange = HomeTabAppConfig.$ipChange;
    if (AndroidInstantRuntime.support($ipChange,"-210026859")) {
      return (String)$ipChange.ipc$dispatch("-210026859",new Object[] {this});
    } 

    return RawConfigReader.f(rawConfig,"containerAppId",this);
  }

  @Override
  @Slot(value = "iconFont", description = "", defaultValue = SlotDefaultValue.EMPTY)
  public String getIconFont() {
    IpChange $ipChange = HomeTabAppConfig.$ipChange;
    if (AndroidInstantRuntime.support($ipChange,"791138978")) {
      return (String)$ipChange.ipc$dispatch("791138978",new Object[] {this});
    } 

    return RawConfigReader.f(rawConfig,"iconFont",this);
  }

  @Override
  @Slot(value = "iconMediaId", description = "", defaultValue = SlotDefaultValue.EMPTY)
  public String getIconMediaId() {
    IpChange $ipChange = HomeTabAppConfig.$ipChange;
    if (AndroidInstantRuntime.support($ipChange,"378752354")) {
      return (String)$ipChange.ipc$dispatch("378752354",new Object[] {this});
    } 

    return RawConfigReader.f(rawConfig,"iconMediaId",this);
  }

  @Override
  @Slot(value = "iconText", description = "", defaultValue = SlotDefaultValue.EMPTY)
  public String getIconText() {
    IpChange $ipChange = HomeTabAppConfig.$ipChange;
    if (AndroidInstantRuntime.support($ipChange,"1384575104")) {
      return (String)$ipChange.ipc$dispatch("1384575104",new Object[] {this});
    } 

    return RawConfigReader.f(rawConfig,"iconText",this);
  }

  @Override
  @Slot(value = "initNotificationImage", description = "", defaultValue = SlotDefaultValue.EMPTY)
  public String getInitNotificationImage() {
    IpChange $ipChange = HomeTabAppConfig.$ipChange;
    if (AndroidInstantRuntime.support($ipChange,"1411807676")) {
      return (String)$ipChange.ipc$dispatch("1411807676",new Object[] {this});
    } 

    return RawConfigReader.f(rawConfig,"initNotificationImage",this);
  }

  @Override
  @Slot(value = "initNotificationNum", description = "", defaultValue = SlotDefaultValue.EMPTY)
  public Integer getInitNotificationNum() {
    IpChange $ipChange = HomeTabAppConfig.$ipChange;
    if (AndroidInstantRuntime.support($ipChange,"915961536")) {
      return (Integer)$ipChange.ipc$dispatch("915961536",new Object[] {this});
    } 

    // Unlike the String getters, the typed getters test rawConfig themselves: a null config yields
    // null without RawConfigReader.h being called, and otherwise getInt receives the key plus
    // RawConfigReader.h(this) as its second argument.
    return rawConfig == null ? null : rawConfig.getInt("initNotificationNum",RawConfigReader.h(this));
  }

  @Override
  @Slot(value = "initNotificationText", description = "", defaultValue = SlotDefaultValue.EMPTY)
  public String getInitNotificationText() {
    IpChange $ipChange = HomeTabAppConfig.$ipChange;
    if (AndroidInstantRuntime.support($ipChange,"-1353356894")) {
      return (String)$ipChange.ipc$dispatch("-1353356894",new Object[] {this});
    } 

    return RawConfigReader.f(rawConfig,"initNotificationText",this);
  }

  @Override
  @Slot(value = "initNotificationType", description = "", defaultValue = SlotDefaultValue.EMPTY)
  public String getInitNotificationType() {
    IpChange $ipChange = HomeTabAppConfig.$ipChange;
    if (AndroidInstantRuntime.support($ipChange,"-1978586321")) {
      return (String)$ipChange.ipc$dispatch("-1978586321",new Object[] {this});
    } 

    return RawConfigReader.f(rawConfig,"initNotificationType",this);
  }

  @Override
  @Slot(value = "markerTitle", description = "", defaultValue = SlotDefaultValue.EMPTY)
  public String getMarkerTitle() {
    IpChange $ipChange = HomeTabAppConfig.$ipChange;
    if (AndroidInstantRuntime.support($ipChange,"965182010")) {
      return (String)$ipChange.ipc$dispatch("965182010",new Object[] {this});
    } 

    return RawConfigReader.f(rawConfig,"markerTitle",this);
  }

  @Override
  @Slot(value = "openType", description = "", defaultValue = SlotDefaultValue.EMPTY)
  public String getOpenType() {
    IpChange $ipChange = HomeTabAppConfig.$ipChange;
    if (AndroidInstantRuntime.support($ipChange,"-1463191330")) {
      return (String)$ipChange.ipc$dispatch("-1463191330",new Object[] {this});
    } 

    return RawConfigReader.f(rawConfig,"openType",this);
  }

  @Override
  @Slot(value = "openUrl", description = "", defaultValue = SlotDefaultValue.EMPTY)
  public String getOpenUrl() {
    IpChange $ipChange = HomeTabAppConfig.$ipChange;
    if (AndroidInstantRuntime.support($ipChange,"847122881")) {
      return (String)$ipChange.ipc$dispatch("847122881",new Object[] {this});
    } 

    return RawConfigReader.f(rawConfig,"openUrl",this);
  }

  @Override
  @Slot(value = "order", description = "", defaultValue = SlotDefaultValue.EMPTY)
  public Integer getOrder() {
    IpChange $ipChange = HomeTabAppConfig.$ipChange;
    if (AndroidInstantRuntime.support($ipChange,"-628532995")) {
      return (Integer)$ipChange.ipc$dispatch("-628532995",new Object[] {this});
    } 

    // order goes through the same null check as initNotificationNum, so an unset config gives null
    // rather than a number.
    return rawConfig == null ? null : rawConfig.getInt("order",RawConfigReader.h(this));
  }

  @Override
  @Slot(value = "seatType", description = "", defaultValue = SlotDefaultValue.EMPTY)
  public String getSeatType() {
    IpChange $ipChange = HomeTabAppConfig.$ipChange;
    if (AndroidInstantRuntime.support($ipChange,"122576793")) {
      return (String)$ipChange.ipc$dispatch("122576793",new Object[] {this});
    } 

    return RawConfigReader.f(rawConfig,"seatType",this);
  }

  @Override
  @Slot(value = "selectedStyle", description = "", defaultValue = SlotDefaultValue.EMPTY)
  public Integer getSelectedStyle() {
    IpChange $ipChange = HomeTabAppConfig.$ipChange;
    if (AndroidInstantRuntime.support($ipChange,"-1948564875")) {
      return (Integer)$ipChange.ipc$dispatch("-1948564875",new Object[] {this});
    } 

    return rawConfig == null ? null : rawConfig.getInt("selectedStyle",RawConfigReader.h(this));
  }

  @Override
  @Slot(value = "subApps", description = "", defaultValue = SlotDefaultValue.EMPTY)
  public List<IHomeTabApp> getSubApps() {
    IpChange $ipChange = HomeTabAppConfig.$ipChange;
    if (AndroidInstantRuntime.support($ipChange,"-369488779")) {
      // The dispatched result is cast to List<IHomeTabApp> unchecked, so a wrong element type
      // would only surface when elements are used.
      return (List<IHomeTabApp>)
      $ipChange.ipc$dispatch("-369488779",new Object[] {this});
    } 

    // The list comes from RawConfigReader.e rather than f, given the key, this, an empty string
    // and IHomeTabApp.class; there is no rawConfig null check here, so what a null config yields
    // rests with that call.
    return RawConfigReader.e(rawConfig,"subApps",this,"",IHomeTabApp.class);
  }

  @Override
  @Slot(value = "title", description = "", defaultValue = SlotDefaultValue.EMPTY)
  public String getTitle() {
    IpChange $ipChange = HomeTabAppConfig.$ipChange;
    if (AndroidInstantRuntime.support($ipChange,"-211199468")) {
      return (String)$ipChange.ipc$dispatch("-211199468",new Object[] {this});
    } 

    return RawConfigReader.f(rawConfig,"title",this);
  }

  @Override
  @Slot(value = "unSelectedStyle", description = "", defaultValue = SlotDefaultValue.EMPTY)
  public Integer getUnSelectedStyle() {
    IpChange $ipChange = HomeTabAppConfig.$ipChange;
    if (AndroidInstantRuntime.support($ipChange,"-68724946")) {
      return (Integer)$ipChange.ipc$dispatch("-68724946",new Object[] {this});
    } 

    // Same null check and getInt call as getSelectedStyle, only under the unSelectedStyle key.
    return rawConfig == null ? null : rawConfig.getInt("unSelectedStyle",RawConfigReader.h(this));
  }

  @Override
  @Slot(value = "editable", description = "", defaultValue = SlotDefaultValue.EMPTY)
  public Boolean isEditable() {
    IpChange $ipChange = HomeTabAppConfig.$ipChange;
    if (AndroidInstantRuntime.support($ipChange,"-1108786499")) {
      return (Boolean)$ipChange.ipc$dispatch("-1108786499",new Object[] {this});
    } 

    // Boolean getters mirror the Integer ones but call getBoolean; a null config yields null,
    // which a caller unboxing to boolean must handle.
    return rawConfig == null ? null : rawConfig.getBoolean("editable",RawConfigReader.h(this));
  }

  @Override
  @Slot(value = "seatTypeFixed", description = "", defaultValue = SlotDefaultValue.EMPTY)
  public Boolean isSeatTypeFixed() {
    IpChange $ipChange = HomeTabAppConfig.$ipChange;
    if (AndroidInstantRuntime.support($ipChange,"1850861934")) {
      return (Boolean)$ipChange.ipc$dispatch("1850861934",new Object[] {this});
    } 

    // seatTypeFixed is its own key, separate from the seatType read by getSeatType; neither getter
    // consults the other.
    return rawConfig == null ? null : rawConfig.getBoolean("seatTypeFixed",RawConfigReader.h(this));
  }

  /**
   * Static, so one hook serves every instance and every method; each method passes its own string
   * id to AndroidInstantRuntime.support to decide whether to route through it.
   */
  private static transient IpChange $ipChange;
}

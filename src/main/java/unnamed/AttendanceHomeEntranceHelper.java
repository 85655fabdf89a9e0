/*
 * Decides whether the attendance entrance on the home screen may be shown, picks which entrance
 * items qualify for a type mask, and handles a tap on that entrance. A single valid item opens its
 * corp's url directly. Several items open a chooser, either a drop menu or a custom list popup
 * depending on a feature switch, built from the user's org profiles for logos and from per-corp
 * click counts kept in preferences. Each pick in a chooser bumps that corp's count and writes the
 * map back, so loadCorpClickCounts and saveCorpClickCounts share one preference key. A
 * clock-offline flag in preferences, set by markClockOffline, keeps items marked hideClock from
 * counting as red dots.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.config.base.constant.Module;
import com.alibaba.android.dingtalk.smartwork.entrance.view.AttendanceOrgListPopupWindow;
import com.alibaba.android.dingtalk.userbase.UserEngineInterface;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.OrgInfoObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalkui.popuplist.DtDropMenuAdapter;
import com.alibaba.android.dingtalkui.popuplist.DtDropMenuItemView;
import com.alibaba.android.dingtalkui.popuplist.DtListPopupWindow;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.image.ImageMagician;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.laiwang.photokit.rules.TFSImageStrategy;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.laiwang.protocol.media.MediaIdEncodingException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AttendanceHomeEntranceHelper {
   /**
    * Runtime patch hook shared by every method here: when it is set and reports support for a
    * method's key, the call and its arguments are handed to it and the local body is skipped.
    */
   private static transient IpChange $ipChange;

   /**
    * True only when the app is not restricted and the feature is available; if either check fails,
    * the entrance is hidden.
    */
   public static boolean canShowHomeEntrance() {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "2039557058")) {
         return (Boolean)change.ipc$dispatch("2039557058", new Object[0]);
      } else if (AppStateChecker.isRestricted()) {
         return false;
      } else if (!ActivityUtils.isFeatureAvailable()) {
         return false;
      } else {
         return true;
      }
   }

   /**
    * Builds the set of items usable for the given type mask. Null or empty inputs give a new empty
    * set, not null. An item needs a non-empty id, configKey and corpId, and its configKey must map
    * to a CorpInfo with a url template. The mask is tested with a bitwise AND: with typeFlags 6
    * (binary 110), a mask of 2 keeps the item and a mask of 8 drops it. Because the result is a
    * HashSet, items that are equal under EntranceItem's equality appear only once.
    */
   public static Set<EntranceItem> collectEntranceUris(int typeMask, Map<Integer, Set<EntranceItem>> itemsByType, Map<String, CorpInfo> corpInfos) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "160681403")) {
         return (Set)change.ipc$dispatch("160681403", new Object[]{typeMask, itemsByType, corpInfos});
      } else if (itemsByType != null && !itemsByType.isEmpty() && corpInfos != null && !corpInfos.isEmpty()) {
         Set<EntranceItem> result = new HashSet<>();
         for (Set<EntranceItem> items : itemsByType.values()) {
            if (CollectionUtils4.isEmpty(items)) {
               continue;
            }
            for (EntranceItem item : items) {
               if (item != null && !TextUtils.isEmpty(item.id) && !TextUtils.isEmpty(item.configKey)
                       && !TextUtils.isEmpty(item.corpId)) {
                  CorpInfo corpInfo = corpInfos.get(item.configKey);
                  // keep only items with a usable url whose type matches the requested mask
                  if (corpInfo != null && !TextUtils.isEmpty(corpInfo.urlTemplate) && (item.getTypeFlags() & typeMask) > 0) {
                     result.add(item);
                  }
               }
            }
         }
         return result;
      } else {
         return new HashSet<>();
      }
   }

   /**
    * Reads the per-corp click counts stored as JSON. A missing value, a parse failure or a null
    * parse result each yield a new empty map, so callers never get null.
    */
   @NonNull
   public static Map<String, Integer> loadCorpClickCounts() {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "-10444754")) {
         return (Map)change.ipc$dispatch("-10444754", new Object[0]);
      } else {
         String json = PreferenceStore.getString("pref_attendance_home_entrance_corp_click_count");
         if (TextUtils.isEmpty(json)) {
            return new HashMap<>();
         } else {
            try {
               Map counts = JsonUtils.parseObject(json, Map.class);
               return counts == null ? new HashMap<>() : counts;
            } catch (Exception e) {
               return new HashMap<>();
            }
         }
      }
   }

   /**
    * Returns true at the first non-null red-dot item, under a non-null key, that is not
    * suppressed. Null or empty input, or a map with no such item, gives false.
    */
   public static boolean hasUnhiddenRedDot(Map<Integer, Set<EntranceItem>> itemsByType) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "1824205413")) {
         return (Boolean)change.ipc$dispatch("1824205413", new Object[]{itemsByType});
      } else if (itemsByType != null && !itemsByType.isEmpty()) {
         for (Map.Entry<Integer, Set<EntranceItem>> entry : itemsByType.entrySet()) {
            if (entry == null) {
               continue;
            }
            Integer key = entry.getKey();
            Set<EntranceItem> items = entry.getValue();
            if (key != null && !CollectionUtils4.isEmpty(items)) {
               for (EntranceItem item : items) {
                  if (item != null && item.redDot) {
                     // while the clock is offline, items marked with hideClock do not count
                     if (isClockOffline()) {
                        // The ext JSON is parsed only for red-dot items while the clock is
                        // offline; a null parse result means the item still counts.
                        JSONObject ext = JsonUtils.parseJSONObject(item.extJson);
                        if (ext != null && "true".equals(ext.getString("hideClock"))) {
                           continue;
                        }
                     }
                     return true;
                  }
               }
            }
         }
         return false;
      } else {
         return false;
      }
   }

   /**
    * The feature switch takes priority over the stored flag: when it marks clock-offline as
    * invalid, the answer is false whatever markClockOffline saved. Each call logs its outcome.
    */
   public static boolean isClockOffline() {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "-1646244241")) {
         return (Boolean)change.ipc$dispatch("-1646244241", new Object[0]);
      } else if (FeatureSwitch3.isClockOfflineInvalid()) {
         Logger4.log("swork", "", "isClockOffline and makeClockOfflineInvalid");
         return false;
      } else if (PreferenceStore.getBoolean("pref_key_attend_clock_offline", false)) {
         Logger4.log("swork", "", "isClockOffline is true");
         return true;
      } else {
         Logger4.log("swork", "", "isClockOffline is false");
         return false;
      }
   }

   /**
    * Does nothing unless there is at least one item, a non-empty corp map, an anchor and a live
    * activity. With exactly one item, the url opens at once, but only after the item and its
    * CorpInfo pass the same checks the menus use. With more items, a chooser is shown, and the
    * drop-menu switch picks which kind.
    */
   public static void onEntranceClicked(Set<EntranceItem> entranceItems, Map<String, CorpInfo> corpInfos, Activity activity, View anchor) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "638227406")) {
         change.ipc$dispatch("638227406", new Object[]{entranceItems, corpInfos, activity, anchor});
      } else if (!CollectionUtils4.isEmpty(entranceItems) && corpInfos != null && !corpInfos.isEmpty() && anchor != null
              && ActivityUtils.isActivityAlive(activity)) {
         if (entranceItems.size() == 1) {
            SpmTracker.getInstance().ctrlClicked("oa_cloud_swork_home_entrance_single_org");
            // A Set has no index, so it is copied into a list to take its only element.
            EntranceItem item = (EntranceItem)new ArrayList<>(entranceItems).get(0);
            if (isInvalidUri(item)) {
               return;
            }

            CorpInfo corpInfo = corpInfos.get(item.configKey);
            if (isInvalidCorp(corpInfo)) {
               return;
            }

            openCorpUrl(activity, corpInfo.urlTemplate, item.corpId);
         } else {
            SpmTracker.getInstance().ctrlClicked("oa_cloud_swork_home_entrance_multi_org");
            if (FeatureSwitch3.useDropMenu()) {
               showMultiOrgDropMenu(entranceItems, corpInfos, activity, anchor);
            } else {
               showMultiOrgPopup(entranceItems, corpInfos, activity, anchor);
            }
         }
      }
   }

   /**
    * Reports the exposure event only when the lifecycle monitor says the app is in the foreground;
    * calls made in the background send nothing.
    */
   public static void exposeEntrance() {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "-211155559")) {
         change.ipc$dispatch("-211155559", new Object[0]);
      } else if (!((LifecycleMonitor)Doraemon.getArtifact("LIFECYCLE")).isBackground()) {
         SpmTracker.getInstance().exposureManual("Chat_List", "oa_cloud_swork_home_entrance_exposure", null);
      }
   }

   /**
    * Returns a square logo url sized ORG_LOGO_SIZE for the employee's org. Returns null when the
    * employee, its org detail or the logo media id is missing.
    */
   public static String getOrgLogoUrl(OrgEmployeeExtensionObject employee) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "-721448508")) {
         return (String)change.ipc$dispatch("-721448508", new Object[]{employee});
      } else {
         if (employee != null) {
            OrgInfoObject orgDetail = employee.orgDetail;
            if (orgDetail != null && !TextUtils.isEmpty(orgDetail.logoMediaId)) {
               String logoMediaId = employee.orgDetail.logoMediaId;
               // A media id is first turned into an http url. If that encoding throws, the stack
               // trace is printed and the raw value is passed on to the size strategy.
               if (MediaIdUtils.isMediaId(logoMediaId)) {
                  try {
                     logoMediaId = MediaIdUtils.toHttpUrl(logoMediaId);
                  } catch (MediaIdEncodingException e) {
                     e.printStackTrace();
                  }
               }

               TFSImageStrategy strategy = TFSImageStrategy.getInstance();
               int size = ImageSizes.ORG_LOGO_SIZE;
               return strategy.buildUrl(logoMediaId, size, size);
            }
         }

         return null;
      }
   }

   /**
    * A corp is invalid when there is no CorpInfo or its url template is empty, since openCorpUrl
    * needs the template to build the target.
    */
   public static boolean isInvalidCorp(CorpInfo corpInfo) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "175074299")) {
         return (Boolean)change.ipc$dispatch("175074299", new Object[]{corpInfo});
      } else if (corpInfo == null) {
         return true;
      } else {
         return TextUtils.isEmpty(corpInfo.urlTemplate);
      }
   }

   /**
    * An item is invalid when it is null or its id, configKey or corpId is empty; these are the
    * same fields collectEntranceUris requires.
    */
   public static boolean isInvalidUri(EntranceItem item) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "913064233")) {
         return (Boolean)change.ipc$dispatch("913064233", new Object[]{item});
      } else if (item == null) {
         return true;
      } else if (TextUtils.isEmpty(item.id)) {
         return true;
      } else if (TextUtils.isEmpty(item.configKey)) {
         return true;
      } else {
         return TextUtils.isEmpty(item.corpId);
      }
   }

   /**
    * Saves the offline flag, so later isClockOffline calls return true unless the switch overrides
    * it. When a context is given, it also broadcasts locally that the clock should be hidden. The
    * flag is saved even when the context is null.
    */
   public static void markClockOffline(Context context) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "987807648")) {
         change.ipc$dispatch("987807648", new Object[]{context});
      } else {
         PreferenceStore.putBoolean("pref_key_attend_clock_offline", true);
         if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("intent_action_attend_clock_hide"));
         }
         Logger4.log("swork", "", "markClockOffline");
      }
   }

   /**
    * Every "{corpId}" placeholder in the template is replaced literally. For example, template
    * "a/{corpId}/b" with corpId "c1" navigates to "a/c1/b". A template without the placeholder is
    * used unchanged.
    */
   public static void openCorpUrl(@NonNull Activity activity, @NonNull String urlTemplate, @NonNull String corpId) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "-1520311236")) {
         change.ipc$dispatch("-1520311236", new Object[]{activity, urlTemplate, corpId});
      } else {
         String url = urlTemplate.replace("{corpId}", corpId);
         MainModuleInterface.getInstance().navigate(activity, Uri.parse(url), null);
      }
   }

   /**
    * Thin wrapper that the click listeners call to save the counts; it has no patch hook of its
    * own.
    */
   public static void saveClickCountsAndReturn(Map clickCounts) {
      saveCorpClickCounts(clickCounts);
   }

   /**
    * A null or empty map removes the key rather than storing an empty object; loadCorpClickCounts
    * then reads back an empty map.
    */
   public static void saveCorpClickCounts(Map<String, Integer> clickCounts) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "10331337")) {
         change.ipc$dispatch("10331337", new Object[]{clickCounts});
      } else if (clickCounts != null && !clickCounts.isEmpty()) {
         PreferenceStore.putString("pref_attendance_home_entrance_corp_click_count", JsonUtils.toJSONString(clickCounts));
      } else {
         PreferenceStore.remove("pref_attendance_home_entrance_corp_click_count");
      }
   }

   /**
    * Shows the chooser as a drop menu. Items that fail isInvalidUri or isInvalidCorp are left out,
    * and the rest are sorted by OrgItem's own ordering. Menu rows are created in that same order,
    * so a clicked position indexes orgItems directly.
    */
   public static void showMultiOrgDropMenu(Set<EntranceItem> entranceItems, Map<String, CorpInfo> corpInfos, Activity activity, View anchor) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "2048787253")) {
         change.ipc$dispatch("2048787253", new Object[]{entranceItems, corpInfos, activity, anchor});
      } else {
         // Maps each corpId in the user's profile to its employee record, so logos can be looked
         // up per entrance item; if two records share a corpId, the later one wins.
         Map<String, OrgEmployeeExtensionObject> employeesByCorpId = new HashMap<>();
         UserProfileExtensionObject profile = UserEngineInterface.getInstance().getCurrentUserProfile();
         if (profile != null) {
            List<OrgEmployeeExtensionObject> orgEmployees = profile.orgEmployees;
            if (orgEmployees != null) {
               for (OrgEmployeeExtensionObject employee : orgEmployees) {
                  if (employee != null) {
                     OrgInfoObject orgDetail = employee.orgDetail;
                     if (orgDetail != null) {
                        employeesByCorpId.put(orgDetail.corpId, employee);
                     }
                  }
               }
            }
         }

         // Loaded once and captured by the click listener, which changes this same map and saves
         // it.
         Map clickCounts = loadCorpClickCounts();
         // The attendClosed flag is read from the item's ext map only when this config is on;
         // otherwise every row is built with false.
         boolean supportRedDot = GaeaConfigInterface.getInstance()
                 .getBooleanConfig(Module.SWORK.getValue(), "home_entrance_support_red_dot", false, true);
         List orgItems = new ArrayList<>();
         for (EntranceItem entranceItem : entranceItems) {
            if (isInvalidUri(entranceItem)) {
               continue;
            }
            CorpInfo corpInfo = corpInfos.get(entranceItem.configKey);
            if (isInvalidCorp(corpInfo)) {
               continue;
            }
            Map<String, String> extMap;
            boolean attendClosed;
            if (supportRedDot && (extMap = entranceItem.extMap) != null) {
               attendClosed = NumberUtils2.parseBoolean(extMap.get("attendClosed"), false);
            } else {
               attendClosed = false;
            }
            String corpId;
            orgItems.add(new OrgListAdapter.OrgItem(entranceItem.orgName, getOrgLogoUrl(employeesByCorpId.get(entranceItem.corpId)),
                    corpId = entranceItem.corpId, corpInfo.urlTemplate, NumberUtils2.toInt((Integer)clickCounts.get(corpId), 0), attendClosed));
         }

         Collections.sort(orgItems);
         // Taken after the items are prepared, so the cost reported on click covers the time from
         // building the menu to the user's pick.
         long startTime = SystemClock.elapsedRealtime();
         DtListPopupWindow popupWindow = new DtListPopupWindow(activity);
         List<DtDropMenuAdapter.MenuItem> menuItems = new ArrayList<>();

         for (int i = 0; i < orgItems.size(); ++i) {
            OrgListAdapter.OrgItem orgItem = (OrgListAdapter.OrgItem)orgItems.get(i);
            String name = orgItem.name;
            if (name == null) {
               name = "";
            }

            // A null name becomes an empty string, so every row has a label.
            DtDropMenuAdapter.MenuItem menuItem = new DtDropMenuAdapter.MenuItem(0, name);
            if (!TextUtils.isEmpty(orgItem.logoUrl)) {
               // With a logo url, the icon is loaded when the row is bound; without one, the row
               // keeps the team icon font in the theme color.
               menuItem.setIconLoader(new DtDropMenuAdapter.DrawableLoader() {
                  private static transient IpChange $ipChange;

                  @Override
                  public void load(DtDropMenuItemView itemView) {
                     IpChange loadChange = $ipChange;
                     if (AndroidInstantRuntime.support(loadChange, "-338651489")) {
                        loadChange.ipc$dispatch("-338651489", new Object[]{this, itemView});
                        return;
                     }
                     // show the default team icon until the logo has loaded
                     itemView.setDrawable(new DrawableSource(ResourceUtils.getString(activity, StringIdRes.icon_team),
                             ResourceUtils.getColor(activity, UiColorRes.ui_theme_primary2_color)));
                     ImageMagician imageMagician = (ImageMagician)Doraemon.getArtifact("IMAGE");
                     if (imageMagician != null) {
                        // On failure the callback does nothing, so the placeholder set above
                        // stays.
                        imageMagician.loadImageDrawable(orgItem.logoUrl, 0, false, null, null,
                                new ImageMagician.DrawableLoadCallback() {
                           private static transient IpChange $ipChange;

                           @Override
                           public void onException(String code, String reason) {
                              IpChange callbackChange = $ipChange;
                              if (AndroidInstantRuntime.support(callbackChange, "1151082942")) {
                                 callbackChange.ipc$dispatch("1151082942", new Object[]{this, code, reason});
                              }
                           }

                           @Override
                           public void onSuccess(Drawable drawable) {
                              IpChange callbackChange = $ipChange;
                              if (AndroidInstantRuntime.support(callbackChange, "-1103853926")) {
                                 callbackChange.ipc$dispatch("-1103853926", new Object[]{this, drawable});
                                 return;
                              }
                              // A null drawable also leaves the placeholder in place.
                              if (drawable != null) {
                                 itemView.setDrawable(drawable);
                              }
                           }
                        });
                     }
                  }
               });
            } else {
               menuItem.setIconFont(ResourceUtils.getString(activity, StringIdRes.icon_team))
                       .setIconFontColor(ResourceUtils.getColor(activity, UiColorRes.ui_theme_primary2_color));
            }

            menuItems.add(menuItem);
         }

         popupWindow.setAdapter(new DtDropMenuAdapter(activity, menuItems));
         popupWindow.setAnchorView(anchor);
         popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               IpChange clickChange = $ipChange;
               if (AndroidInstantRuntime.support(clickChange, "-1634215627")) {
                  clickChange.ipc$dispatch("-1634215627", new Object[]{this, parent, view, position, id});
                  return;
               }
               // The menu is dismissed before the bounds check, so even an out-of-range position
               // closes it.
               popupWindow.dismiss();
               if (position >= 0 && position < orgItems.size()) {
                  OrgListAdapter.OrgItem selected = (OrgListAdapter.OrgItem)orgItems.get(position);
                  Map<String, String> params = new HashMap<>();
                  params.put("corpId", selected.corpId);
                  // Cost is the milliseconds since startTime on the elapsed-realtime clock, which
                  // wall-clock changes do not affect.
                  params.put("cost", String.valueOf(SystemClock.elapsedRealtime() - startTime));
                  SpmTracker.getInstance().ctrlClicked("oa_cloud_swork_home_entrance_multi_item", params);
                  AttendanceHomeEntranceHelper.openCorpUrl(activity, selected.url, selected.corpId);
                  // The count is raised from the value captured when the menu was built (a stored
                  // 3 becomes 4), and the whole map is written back.
                  clickCounts.put(selected.corpId, selected.clickCount + 1);
                  AttendanceHomeEntranceHelper.saveClickCountsAndReturn(clickCounts);
               }
            }
         });
         // With this switch on, showing is deferred to the anchor's message queue; the activity is
         // checked again when the runnable runs, and any exception from show is logged rather than
         // thrown. With the switch off, the menu shows at once.
         if (FeatureSwitch3.showPopupOnPost()) {
            anchor.post(new Runnable() {
               private static transient IpChange $ipChange;

               @Override
               public void run() {
                  IpChange runChange = $ipChange;
                  if (AndroidInstantRuntime.support(runChange, "-1305033820")) {
                     runChange.ipc$dispatch("-1305033820", new Object[]{this});
                     return;
                  }
                  if (!ActivityUtils.isActivityAlive(activity)) {
                     return;
                  }

                  try {
                     popupWindow.show();
                  } catch (Exception e) {
                     Logger4.log("swork", "", CommonUtils.getAppendString("home entrance show fern popup window err=",
                             CommonUtils.getStackMsg(e)));
                  }
               }
            });
         } else {
            popupWindow.show();
         }
      }
   }

   /**
    * Prepares items the same way as showMultiOrgDropMenu, but the rows are rendered by
    * OrgListAdapter in a custom popup placed 4 dp higher against the anchor.
    */
   public static void showMultiOrgPopup(Set<EntranceItem> entranceItems, Map<String, CorpInfo> corpInfos, Activity activity, View anchor) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "678277599")) {
         change.ipc$dispatch("678277599", new Object[]{entranceItems, corpInfos, activity, anchor});
      } else {
         Map<String, OrgEmployeeExtensionObject> employeesByCorpId = new HashMap<>();
         UserProfileExtensionObject profile = UserEngineInterface.getInstance().getCurrentUserProfile();
         if (profile != null) {
            List<OrgEmployeeExtensionObject> orgEmployees = profile.orgEmployees;
            if (orgEmployees != null) {
               for (OrgEmployeeExtensionObject employee : orgEmployees) {
                  if (employee != null) {
                     OrgInfoObject orgDetail = employee.orgDetail;
                     if (orgDetail != null) {
                        employeesByCorpId.put(orgDetail.corpId, employee);
                     }
                  }
               }
            }
         }

         Map clickCounts = loadCorpClickCounts();
         boolean supportRedDot = GaeaConfigInterface.getInstance()
                 .getBooleanConfig(Module.SWORK.getValue(), "home_entrance_support_red_dot", false, true);
         List orgItems = new ArrayList<>();
         for (EntranceItem entranceItem : entranceItems) {
            if (isInvalidUri(entranceItem)) {
               continue;
            }
            CorpInfo corpInfo = corpInfos.get(entranceItem.configKey);
            if (isInvalidCorp(corpInfo)) {
               continue;
            }
            Map<String, String> extMap;
            boolean attendClosed;
            if (supportRedDot && (extMap = entranceItem.extMap) != null) {
               attendClosed = NumberUtils2.parseBoolean(extMap.get("attendClosed"), false);
            } else {
               attendClosed = false;
            }
            String corpId;
            orgItems.add(new OrgListAdapter.OrgItem(entranceItem.orgName, getOrgLogoUrl(employeesByCorpId.get(entranceItem.corpId)),
                    corpId = entranceItem.corpId, corpInfo.urlTemplate, NumberUtils2.toInt((Integer)clickCounts.get(corpId), 0), attendClosed));
         }

         Collections.sort(orgItems);
         long startTime = SystemClock.elapsedRealtime();
         OrgListAdapter adapter = new OrgListAdapter(activity);
         adapter.setItems(orgItems);
         AttendanceOrgListPopupWindow popupWindow = new AttendanceOrgListPopupWindow(activity);
         popupWindow.setAdapter(adapter);
         popupWindow.setAnchorView(anchor);
         popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               IpChange clickChange = $ipChange;
               if (AndroidInstantRuntime.support(clickChange, "1928784243")) {
                  clickChange.ipc$dispatch("1928784243", new Object[]{this, parent, view, position, id});
                  return;
               }
               // The item comes from the adapter rather than the list. The click is acted on only
               // while the activity is alive and the item is an OrgItem, and only then is the
               // popup dismissed, after the url opens.
               Object item = adapter.getItem(position);
               if (ActivityUtils.isActivityAlive(activity) && item instanceof OrgListAdapter.OrgItem) {
                  OrgListAdapter.OrgItem selected = (OrgListAdapter.OrgItem)item;
                  Map<String, String> params = new HashMap<>();
                  params.put("corpId", selected.corpId);
                  params.put("cost", String.valueOf(SystemClock.elapsedRealtime() - startTime));
                  SpmTracker.getInstance().ctrlClicked("oa_cloud_swork_home_entrance_multi_item", params);
                  AttendanceHomeEntranceHelper.openCorpUrl(activity, selected.url, selected.corpId);
                  clickCounts.put(selected.corpId, selected.clickCount + 1);
                  AttendanceHomeEntranceHelper.saveClickCountsAndReturn(clickCounts);
                  popupWindow.dismiss();
               }
            }
         });
         // dp2px converts -4 dp to pixels for the current screen density.
         popupWindow.setVerticalOffset(ActivityUtils.dp2px(activity, -4.0F));
         if (FeatureSwitch3.showPopupOnPost()) {
            anchor.post(new Runnable() {
               private static transient IpChange $ipChange;

               @Override
               public void run() {
                  IpChange runChange = $ipChange;
                  if (AndroidInstantRuntime.support(runChange, "-624975450")) {
                     runChange.ipc$dispatch("-624975450", new Object[]{this});
                     return;
                  }
                  if (!ActivityUtils.isActivityAlive(activity)) {
                     return;
                  }

                  try {
                     popupWindow.show();
                  } catch (Exception e) {
                     Logger4.log("swork", "", CommonUtils.getAppendString("home entrance show popup window err=",
                             CommonUtils.getStackMsg(e)));
                  }
               }
            });
         } else {
            popupWindow.show();
         }
      }
   }
}

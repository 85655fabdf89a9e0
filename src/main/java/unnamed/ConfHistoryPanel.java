/*
 * Connects the meeting home screen's history section to a history presenter and a schedule data
 * manager, and offers a picker for the history filter. The constructor builds the presenter with
 * the ALL type, starts the manager and registers this panel as its listener. Schedule changes then
 * come back through onAvScheduleListDataChanged into the home view, and history rows reach it
 * through refreshHistoryList. Lifecycle calls from the host are passed on to both collaborators,
 * and onDestroy detaches the listener before destroying the manager. A flag chooses whether the
 * picker is a drop-down menu or a bottom sheet, and either path ends by setting the presenter's
 * history type.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import androidx.appcompat.widget.ListPopupWindow;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemBuilder;
import com.alibaba.android.dingtalkui.popuplist.DtDropMenuAdapter;
import com.alibaba.android.dingtalkui.popuplist.DtListPopupWindow;
import com.alibaba.android.teleconf.data.ConfRecordItem;
import com.alibaba.android.teleconf.home.history.ConfHistoryInfo;
import com.alibaba.android.teleconf.home.history.ConfHistoryType;
import com.alibaba.android.teleconf.mozi.panel.control.MoziVideoConfBottomSheetDialogFragmentContainer;
import com.alibaba.android.teleconf.mozi.v3.dialog.TeleConfBottomSheetItemBuilder;
import com.alibaba.android.teleconf.popup.TeleListPopupWindow;
import com.alibaba.android.teleplugin.home.video.IConfHomeView;
import com.alibaba.android.teleplugin.home.video.datasource.OnAvScheduleListDataChangedListener;
import com.alibaba.android.teleplugin.home.video.history.IConfHistoryPresenter;
import com.alibaba.android.teleplugin.home.video.history.IConfHistoryView;
import com.alibaba.android.teleplugin.home.video.viewmodel.ConfHomeDataProcessor;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;

public class ConfHistoryPanel implements IConfHistoryView, OnAvScheduleListDataChangedListener {
  // Hook used by the instant-patch runtime to redirect method calls
  private static transient IpChange $ipChange;
  public IConfHomeView homeView;
  public IConfHistoryPresenter presenter;
  /**
   * Owns the schedule data. It is created with the field so the constructor can init it and attach
   * this panel as its listener.
   */
  public ConfHistoryDataManager historyDataManager = new ConfHistoryDataManager();
  /**
   * Filter entries, built on the first getValue and reused after that. Their order sets the row
   * order in both pickers and the search order in getHistoryInfo.
   */
  public final Lazy<List<ConfHistoryInfo>> historyInfoList = kotlin.LazyKt.lazy(ConfHistoryInfoProvider::createHistoryInfoList);

  public ConfHistoryPanel(IConfHomeView viewer) {
    this.homeView = viewer;
    // Starts on ALL, so until a filter is picked, getHistoryInfo looks for the entry whose type is
    // ALL.
    this.presenter = new ConfHistoryPresenterImpl(ConfHistoryPanel.this, ConfHistoryType.ALL);
    this.historyDataManager.init();
    // This registration routes onAvScheduleListDataChanged and onAvScheduleListDataTimeout to this
    // panel; onDestroy removes it.
    this.historyDataManager.addListener(ConfHistoryPanel.this);
  }

  public void refreshPage() {
    IpChange ipChange = $ipChange;
    // When the runtime supports this key, the call is forwarded and the local body is skipped. The
    // methods below use the same guard, each with its own key.
    if (AndroidInstantRuntime.support(ipChange, "-1921599949")) {
      ipChange.ipc$dispatch("-1921599949", new Object[]{this});
      return;
    }
    // Resets both parts of the page: first the presenter's history state, then the manager's
    // schedule data.
    presenter.invalidate();
    historyDataManager.refresh();
  }

  /**
   * Static accessor for the presenter field, used by the drop-down item listener. Unlike
   * getPresenter, it does not go through the patch dispatch.
   */
  public static IConfHistoryPresenter presenterOf(ConfHistoryPanel panel) {
    return panel.presenter;
  }

  /**
   * Handles a tap in the bottom-sheet path. The index points into the same list that was shown:
   * index 0 is the non-clickable title and entries follow in historyInfoList order, so index 1 is
   * the first filter.
   */
  private void onFilterSelected(List list, DialogInterface dialogInterface, int index) {
    Iterator iterator = historyInfoList.getValue().iterator();
    while (iterator.hasNext()) {
      ConfHistoryInfo confHistoryInfo = (ConfHistoryInfo)iterator.next();
      // Matches on the item id, which the sheet set from getHistoryType().id(). A tapped id that
      // equals no entry's type id changes nothing and only dismisses the sheet.
      if (((DtActionSheetItemBuilder)list.get(index)).getId() == confHistoryInfo.getHistoryType().id()) {
        ConfHistoryType historyType = confHistoryInfo.getHistoryType();
        switch (historyType) {
          case ALL: {
            Analytics.logEvent("Meetings_HomeV2", "filterRecord-all");
            break;
          }
          case CONF: {
            Analytics.logEvent("Meetings_HomeV2", "filterRecord-meeting");
            break;
          }
          case AUDIO_CALL: {
            Analytics.logEvent("Meetings_HomeV2", "filterRecord-voip");
            break;
          }
          case VIDEO_CALL: {
            Analytics.logEvent("Meetings_HomeV2", "filterRecord-videoCall");
            break;
          }
          case BIZ_CALL: {
            Analytics.logEvent("Meetings_HomeV2", "filterRecord-telephone");
            break;
          }
        }
        // Only the first matching entry is applied; the break ends the scan there.
        presenter.setHistoryType(historyType);
        break;
      }
    }
    // Runs whether or not a filter matched, so the sheet always closes.
    dialogInterface.dismiss();
  }

  /**
   * Enum constants are compared by identity with the presenter's current type.
   */
  private Boolean isSelectedType(ConfHistoryInfo history) {
    return history.getHistoryType() == presenter.getHistoryType();
  }

  public IConfHistoryPresenter getPresenter() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1595632528")) {
      return (IConfHistoryPresenter)ipChange.ipc$dispatch("-1595632528", new Object[]{this});
    }
    return presenter;
  }

  public void onActivityCreated() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1561011134")) {
      ipChange.ipc$dispatch("-1561011134", new Object[]{this});
      return;
    }
    presenter.onActivityCreated();
  }

  public void initData() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-688231507")) {
      ipChange.ipc$dispatch("-688231507", new Object[]{this});
      return;
    }
    historyDataManager.loadData();
  }

  public void onPause() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-173855161")) {
      ipChange.ipc$dispatch("-173855161", new Object[]{this});
      return;
    }
    historyDataManager.onPause();
  }

  public void onResume() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "933249314")) {
      ipChange.ipc$dispatch("933249314", new Object[]{this});
      return;
    }
    presenter.onResume();
    historyDataManager.onResume();
  }

  public void onDestroy() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "884434817")) {
      ipChange.ipc$dispatch("884434817", new Object[]{this});
      return;
    }
    // viewLastMessage is called while the presenter is still alive, before onDestroy tears it
    // down.
    presenter.viewLastMessage();
    presenter.onDestroy();
    // The listener is removed before destroy, so the manager stops calling back into this panel
    // and its home view during teardown.
    historyDataManager.removeListener(ConfHistoryPanel.this);
    historyDataManager.destroy();
  }

  @Override
  public void refreshConfHomeList() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1723305888")) {
      ipChange.ipc$dispatch("-1723305888", new Object[]{this});
      return;
    }
    // Reloads the conference list and re-queries history for the filter already selected rather
    // than resetting it, then sets list state 1 on the home view.
    homeView.requestConfList();
    getPresenter().refreshHistory(getPresenter().getHistoryType());
    homeView.changeListState(1);
  }

  @Override
  public void showHistorySpinner(final View anchor, final Runnable dismissAction) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1223813892")) {
      ipChange.ipc$dispatch("1223813892", new Object[]{this, anchor, dismissAction});
      return;
    }
    // Rapid repeat taps return here, so one tap burst opens at most one picker.
    if (ClickThrottle.isFastClick()) {
      return;
    }
    // A host that is not a FragmentActivity gets no picker and logs no event. The sheet path casts
    // to FragmentActivity to reach its fragment manager.
    if (!(getActivity() instanceof FragmentActivity)) {
      return;
    }
    Analytics.logEvent("Meetings_HomeV2", "filterRecord");
    if (ConferenceFlags.isDropMenuHistoryFilterEnabled()) {
      final DtListPopupWindow window = new TeleListPopupWindow(getActivity());
      List<DtDropMenuAdapter.MenuItem> itemList = new ArrayList<DtDropMenuAdapter.MenuItem>();
      for (ConfHistoryInfo history : historyInfoList.getValue()) {
        // The menu id here is the enum ordinal, not id(), because the click handler turns it back
        // with ConfHistoryType.values()[id]. For example, ordinal 2 maps back to values()[2].
        // Changing one side without the other would select the wrong type.
        DtDropMenuAdapter.MenuItem item = new DtDropMenuAdapter.MenuItem(history.getHistoryType().ordinal(),
                ResourceUtils.getString(history.getTitleResId())).setIconLayoutVisible(false);
        // The current filter gets a check-mark icon text on its right side.
        if (this.presenter.getHistoryType() == history.getHistoryType()) {
          item.setRightIconText(ResourceUtils.getString(AppStringIds.ding_icons_Check_L_outlined));
        }
        itemList.add(item);
      }
      window.setAdapter(new DtDropMenuAdapter(anchor.getContext(), itemList));
      ((ListPopupWindow) window).setAnchorView(anchor);
      ((ListPopupWindow) window).setOnDismissListener(
          new PopupWindow.OnDismissListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onDismiss() {
              IpChange ipChange = $ipChange;
              if (AndroidInstantRuntime.support(ipChange, "-1477134530")) {
                ipChange.ipc$dispatch("-1477134530", new Object[]{this});
                return;
              }
              // dismissAction is optional. When given, it runs whenever the popup closes,
              // including the dismiss call made by an item tap.
              if (dismissAction != null) {
                dismissAction.run();
              }
            }
          }
      );
      ((ListPopupWindow) window).setOnItemClickListener(
          new AdapterView.OnItemClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              IpChange ipChange = $ipChange;
              if (AndroidInstantRuntime.support(ipChange, "196118265")) {
                ipChange.ipc$dispatch("196118265", new Object[]{this, parent, view, position, id});
                return;
              }
              ((ListPopupWindow) window).dismiss();
              ConfHistoryType historyType = ConfHistoryType.values()[(int)id];
              switch (historyType) {
                case ALL: {
                  Analytics.logEvent("Meetings_HomeV2", "filterRecord-all");
                }
                break;
                case CONF: {
                  Analytics.logEvent("Meetings_HomeV2", "filterRecord-meeting");
                }
                break;
                case AUDIO_CALL: {
                  Analytics.logEvent("Meetings_HomeV2", "filterRecord-voip");
                }
                break;
                case VIDEO_CALL: {
                  Analytics.logEvent("Meetings_HomeV2", "filterRecord-videoCall");
                }
                break;
                case BIZ_CALL: {
                  Analytics.logEvent("Meetings_HomeV2", "filterRecord-telephone");
                }
                break;
              }
              // Reads the outer panel's presenter at tap time and applies the chosen type after
              // the event is logged.
              ConfHistoryPanel.presenterOf(ConfHistoryPanel.this).setHistoryType(historyType);
            }
          }
      );
      window.show();
      return;
    }

    final FragmentActivity activity = (FragmentActivity) getActivity();
    List list = new ArrayList<>();
    // Row 0 is a non-clickable title, so clickable entries start at index 1, as onFilterSelected
    // expects.
    list.add(new DtActionSheetItemBuilder(activity).setStyle(new ActionSheetStyle())
            .setContentText(activity.getString(AppStringIds.dt_conf_video_history_log))
            .setClickable(false)
    );
    for (ConfHistoryInfo history : historyInfoList.getValue()) {
      // Sheet rows carry getHistoryType().id() as their id, which onFilterSelected compares. This
      // differs from the ordinal the drop-down uses.
      list.add(new DtActionSheetItemBuilder(activity).setId(history.getHistoryType().id())
              .setContentText(activity.getString(history.getTitleResId()))
      );
    }

    TeleConfBottomSheetItemBuilder cancelItem = new TeleConfBottomSheetItemBuilder(activity);
    // The cancel row is added last, with id -1.
    cancelItem.setId(-1L);
    cancelItem.setCancel(true);
    cancelItem.setContentText(AppStringIds.dt_common_cancel);
    list.add(cancelItem);

    MoziVideoConfBottomSheetDialogFragmentContainer sheet = MoziVideoConfBottomSheetDialogFragmentContainer
            .show(activity, activity.getSupportFragmentManager(), list,
                    (dialogInterface, index) -> onFilterSelected(list, dialogInterface, index));
    // Made non-hideable, so the sheet is closed through its rows rather than swiped away.
    MoziVideoConfBottomSheetDialogFragmentContainer.setHideable(sheet, false);
    // Closed by a row or by the cancel row (which does not reach the listener), as the drop-down
    // path does on dismiss. dismissAction may be null.
    sheet.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
      if (event == Lifecycle.Event.ON_DESTROY && dismissAction != null) {
        dismissAction.run();
      }
    });
  }

  @Override
  public void loadHistoryMore() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "2135323929")) {
      ipChange.ipc$dispatch("2135323929", new Object[]{this});
      return;
    }
    presenter.loadRecordMore();
  }

  @Override
  public void deleteConfHistory(ConfRecordItem record) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-442267047")) {
      ipChange.ipc$dispatch("-442267047", new Object[]{this, record});
      return;
    }
    presenter.removeRecord(record);
  }

  @Override
  public void onAvScheduleListDataChanged(boolean loadMore) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1737659033")) {
      ipChange.ipc$dispatch("1737659033", new Object[]{this, loadMore});
      return;
    }
    // The loadMore flag is ignored. Every change rebuilds the whole schedule list from the manager
    // through a new ConfHomeDataProcessor and hands it to the home view.
    homeView.refreshScheduleList(new ConfHomeDataProcessor().processScheduleData(historyDataManager.getScheduleList()));
  }

  @Override
  public void onAvScheduleListDataTimeout() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-2035610162")) {
      ipChange.ipc$dispatch("-2035610162", new Object[]{this});
      return;
    }
    this.homeView.handleTimeout();
  }

  @Override
  public Activity getActivity() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1043455217")) {
      return (Activity)ipChange.ipc$dispatch("1043455217", new Object[]{this});
    }
    // showHistorySpinner depends on this value through its FragmentActivity check.
    return this.homeView.getActivity();
  }

  @Override
  public ConfHistoryInfo getHistoryInfo() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1585914208")) {
      return (ConfHistoryInfo)ipChange.ipc$dispatch("1585914208", new Object[]{this});
    }

    // Returns the first entry whose type equals the presenter's current one, or null when no entry
    // matches.
    return CollectionsKt.firstOrNull(historyInfoList.getValue(), history -> isSelectedType(history));
  }

  @Override
  public void gotoRecordDetail(ConfRecordItem record) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-148152821")) {
      ipChange.ipc$dispatch("-148152821", new Object[]{this, record});
      return;
    }
    presenter.gotoRecordDetail(record);
  }

  @Override
  public void gotoRecordCall(ConfRecordItem item) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "762580830")) {
      ipChange.ipc$dispatch("762580830", new Object[]{this, item});
      return;
    }
    presenter.gotoRecordCall(item);
  }

  @Override
  public boolean refreshHistoryList(List<ConfRecordItem> list) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-940534164")) {
      return (Boolean)ipChange.ipc$dispatch("-940534164", new Object[]{this, list});
    }
    // Returns whatever the home view reports; the panel adds nothing to the result.
    return this.homeView.refreshHistoryList(list);
  }
}

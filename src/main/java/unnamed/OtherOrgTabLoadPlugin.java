/*
 * Home lifecycle plugin registered as "home_otherOrgTabLoad_lifecycle"; its mustDoAfterEnterHome
 * hook starts asynchronous tab preloading for the ids from HomeLayoutConfig.getOtherOrgIds.
 */
package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

@RegisterPlugin("home_otherOrgTabLoad_lifecycle")
public class OtherOrgTabLoadPlugin extends HomeLifecyclePlugin {

  private static transient IpChange $ipChange;

  @Override
  public void mustDoAfterEnterHome() {

    if (AndroidInstantRuntime.support($ipChange, "2104900420")) {
      $ipChange.ipc$dispatch("2104900420", new Object[]{this});
    } else {
      // The base hook runs first, so the early return below never skips it.
      super.mustDoAfterEnterHome();
      List<Long> other = HomeLayoutConfig.getOtherOrgIds();
      // When the id list is empty, TabPreloader is never obtained or called.
      if (CollectionUtils4.isEmpty(other)) {
        return;
      }
      TabPreloader.getInstance().loadAsync(other);
    }
  }

  @Override
  public String getTAG() {

    if (AndroidInstantRuntime.support($ipChange, "1229228625")) {
      return (String) $ipChange.ipc$dispatch("1229228625", new Object[]{this});
    }
    // Fixed tag equal to the simple class name.
    return "OtherOrgTabLoadPlugin";
  }
}

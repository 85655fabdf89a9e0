/*
 * Abstract callback base: subclasses must implement onResult and onError, while onStart and onStop
 * are optional hooks whose default bodies only forward to $ipChange when it is supported.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public abstract class ListenerBase {

  private static transient IpChange $ipChange;

  public void onStart(String param) {

    if (AndroidInstantRuntime.support($ipChange, "-11898154")) {
      $ipChange.ipc$dispatch("-11898154", new Object[]{this, param});
    }
  }

  public abstract void onError(String str);

  public abstract void onResult(String str);

  public void onStop(String param) {

    if (AndroidInstantRuntime.support($ipChange, "1560389668")) {
      $ipChange.ipc$dispatch("1560389668", new Object[]{this, param});
    }
  }

}

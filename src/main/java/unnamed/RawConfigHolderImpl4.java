/*
 * Holds a single RawConfig value: getRawConfig returns whatever setRawConfig last stored, or null
 * before any set, and each accessor first defers to the runtime patch hook when it supports the
 * call.
 */
package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig;
import com.alibaba.dingtalk.dingtalkframework.impl.config.RawConfigHolder;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class RawConfigHolderImpl4 extends RawConfigHolderBase implements RawConfigHolder {
   private static transient IpChange $ipChange;
   /**
    * Public, so it can also be written directly without going through setRawConfig.
    */
   public RawConfig rawConfig;

   @Override
   public RawConfig getRawConfig() {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "1476683816")) {
         return (RawConfig)change.ipc$dispatch("1476683816", new Object[]{this});
      } else {
         return this.rawConfig;
      }
   }

   @Override
   public void setRawConfig(RawConfig rawConfig) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "-1491392484")) {
         change.ipc$dispatch("-1491392484", new Object[]{this, rawConfig});
      } else {
         this.rawConfig = rawConfig;
      }
   }
}

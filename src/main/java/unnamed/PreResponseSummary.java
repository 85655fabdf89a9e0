/*
 * Copies the transaction id, sticky info and send size of a PreResponseModel into a small mutable
 * holder. fromModel returns null for a null model, and otherwise a new summary whose sendSize
 * comes from NumberUtils2.toInt applied to model.sendBytes.
 */
package unnamed;

import com.alibaba.android.dingtalkim.models.idl.PreResponseModel;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class PreResponseSummary {
  public int sendSize;
  public String transactionId;
  public String stickyInfo;
  
  public static PreResponseSummary fromModel(PreResponseModel model) {
    IpChange $ipChange = PreResponseSummary.$ipChange;
    if (AndroidInstantRuntime.support($ipChange,"466110491")) {
      return (PreResponseSummary)
      $ipChange.ipc$dispatch("466110491",new Object[] {model});
    } 

    if (model == null) {
      return null;
    }

    PreResponseSummary summary = new PreResponseSummary();
    summary.transactionId = model.transactionId;
    summary.stickyInfo = model.stickyInfo;
    // Only this field goes through a conversion; the two strings are assigned by reference as they
    // are.
    summary.sendSize = NumberUtils2.toInt(model.sendBytes);
    return summary;
  }

  private static transient IpChange $ipChange;
}

/*
 * Holds start and end offsets over a character sequence; TextSpanBase receives the sequence and an
 * empty string.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class TextRange extends TextSpanBase {

  private static transient IpChange $ipChange;

  /**
   * Stored exactly as passed, so the caller must keep start and end in order and within the
   * sequence.
   */
  public int end;

  public int start;

  public TextRange(CharSequence charSequence, int start, int end) {
    super(charSequence, "");
    this.start = start;
    this.end = end;
  }

  public int getEnd() {

    if (AndroidInstantRuntime.support($ipChange, "901839397")) {
      // Unless a patch takes over, both getters return the public fields, which code can also
      // change directly.
      return ((Integer) $ipChange.ipc$dispatch("901839397", new Object[]{this})).intValue();
    }
    return this.end;
  }

  public int getStart() {

    if (AndroidInstantRuntime.support($ipChange, "-1763727928")) {
      return ((Integer) $ipChange.ipc$dispatch("-1763727928", new Object[]{this})).intValue();
    }
    return this.start;
  }
}

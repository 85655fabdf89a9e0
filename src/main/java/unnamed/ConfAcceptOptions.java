package unnamed;

import com.alibaba.android.mozisdk.conf.ConfPreset;

/**
 * How an incoming call is taken: with which media preset (all on by default).
 */
public class ConfAcceptOptions {
    public ConfPreset preset = new ConfPreset();
}

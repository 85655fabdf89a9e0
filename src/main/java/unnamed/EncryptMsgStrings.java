package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class EncryptMsgStrings {
    private EncryptMsgStrings() {
    }

    public static final int incompatibleText = R.string.incompatibleText;
    public static final int unsupportedText = R.string.unsupportedText;
}

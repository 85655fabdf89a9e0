package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class SelectFormStyleables {
    private SelectFormStyleables() {
    }

    public static final int[] AbstractSelectFormView = R.styleable.AbstractSelectFormView;
    public static final int AbstractSelectFormView_arrowDirection = R.styleable.AbstractSelectFormView_arrowDirection;
    public static final int[] DtSegmentView = R.styleable.DtSegmentView;
    public static final int DtSegmentView_android_enabled = R.styleable.DtSegmentView_android_enabled;
}

package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class ConfViewIds {
    private ConfViewIds() {
    }

    public static final int call_avatars = R.id.call_avatars;
    public static final int call_detail = R.id.call_detail;
    public static final int dial_icon = R.id.dial_icon;
    public static final int external_contact_icon = R.id.external_contact_icon;
    public static final int subtitle = R.id.subtitle;
    public static final int title = R.id.title;
}

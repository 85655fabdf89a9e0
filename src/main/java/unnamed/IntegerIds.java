package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class IntegerIds {
    private IntegerIds() {
    }

    public static final int im_conv_thread_menu_more_slide_in_duration = R.integer.im_conv_thread_menu_more_slide_in_duration;
    public static final int im_conv_thread_menu_more_slide_out_duration = R.integer.im_conv_thread_menu_more_slide_out_duration;
}

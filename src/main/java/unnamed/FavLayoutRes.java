package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class FavLayoutRes {
    private FavLayoutRes() {
    }

    public static final int fav_item_text_pic_sub = R.layout.fav_item_text_pic_sub;
}

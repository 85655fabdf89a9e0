package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A named block of a page: it makes its view for the page it is placed on.
 */
public abstract class BlockBase {
    public final String name;
    public final Activity activity;
    public final RelativeLayout page;

    public BlockBase(String name, Activity activity, RelativeLayout page) {
        this.name = name;
        this.activity = activity;
        this.page = page;
    }

    public abstract View createView();
}

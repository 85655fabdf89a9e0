package unnamed;

import android.app.Activity;

/** The recent contacts of a picker page (see {@link RecentContactPresenter}), loaded from the start. */
public class RecentContactListPresenter extends RecentContactPresenter {

    public RecentContactListPresenter(Activity activity) {
    }

    public void load() {
        load(false);
    }
}

/*
 * Opens a user's profile page by uid, using the Activity held since construction as the starting
 * page.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.android.dingtalk.userbase.ContactInterface;

/** Opens users' profile pages from a page. */
public class ProfileOpener {
    private final Activity activity;

    public ProfileOpener(Activity activity) {
        this.activity = activity;
    }

    public void openProfile(long uid) {
        ContactInterface.getInstance().openUserProfile(activity, uid);
    }
}

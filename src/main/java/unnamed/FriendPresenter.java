/*
 * Fetches the friends through the contacts service and sorts them into a new list. It keeps that
 * list as modelList and reports progress, success with a count, or an error to the registered
 * listener. loadFriendsWithCache can report the kept list before the fresh fetch starts.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.user.contact.organization.base.IPresenterListener;
import com.alibaba.android.user.idl.services.ContactIService;
import com.laiwang.idl.client.RequestHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads the signed-in user's friends from the contacts server for the friends list, sorted by
 * the initial of their shown names (names without a letter last, under '#').
 */
public class FriendPresenter {
    private IPresenterListener listener;
    private List<UserProfileObject> modelList;

    public void setPresenterListener(IPresenterListener listener) {
        this.listener = listener;
    }

    /** The friends loaded last; null before the first load. */
    public List<UserProfileObject> getModelList() {
        return modelList;
    }

    public void loadFriends() {
        ContactIService service = ServiceLocator.get(ContactIService.class);
        // With no contacts service registered, the listener gets error "-1" at once, and no
        // progress is shown.
        if (service == null) {
            if (listener != null) {
                listener.showError("-1", "no contacts service");
            }
            return;
        }
        if (listener != null) {
            listener.showProgress();
        }
        service.getFriends(new RequestHandler<List<UserProfileObject>>() {
            @Override
            public void onLoadSuccess(List<UserProfileObject> result) {
                // Sorts a copy; a null result becomes an empty list, which is still reported as a
                // success with a count of 0.
                List<UserProfileObject> sorted = result == null ? new ArrayList<>() : new ArrayList<>(result);
                Collections.sort(sorted, (a, b) -> {
                    String x = FriendContactUtils.getSortLetter(a);
                    String y = FriendContactUtils.getSortLetter(b);
                    if (!x.equals(y)) {
                        // Different initials: '#' goes after every letter, and other initials
                        // compare as strings. For example, "#" against "A" returns 1, so the '#'
                        // friend comes later.
                        return "#".equals(x) ? 1 : "#".equals(y) ? -1 : x.compareTo(y);
                    }
                    // Friends with the same initial are ordered by shown name, ignoring case.
                    return String.valueOf(NickFormatter.format(a)).compareToIgnoreCase(String.valueOf(NickFormatter.format(b)));
                });
                // Replaced only on success; after an error, the list from the previous load stays.
                modelList = sorted;
                if (listener != null) {
                    // true marks a fresh server result; the cached report below passes false.
                    listener.onSuccess(true, sorted.size());
                }
            }

            @Override
            public void onException(String code, String reason, Throwable error) {
                if (listener != null) {
                    listener.showError(code, reason);
                }
            }
        });
    }

    /** With useCache, the friends loaded before are shown first; then they are loaded again. */
    public void loadFriendsWithCache(boolean useCache) {
        // The cached list is reported only if an earlier load succeeded; the fresh load runs in
        // every case.
        if (useCache && modelList != null && listener != null) {
            listener.onSuccess(false, modelList.size());
        }
        loadFriends();
    }
}

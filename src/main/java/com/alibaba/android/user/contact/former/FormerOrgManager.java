/*
 * Keeps one process-wide set of the organisations the user has left, plus two lists of listeners,
 * and tells those listeners when the set changes. loadData and notifyChanged both pick the entry
 * with the latest leave time. They tell each switcher listener to display that entry and to show
 * the entrance only when an entry exists. notifyChanged first hands each member listener a copy of
 * the whole set. The set is guarded by the instance's lock, while the listener lists are
 * copy-on-write, so callbacks run without the lock held.
 */
package com.alibaba.android.user.contact.former;

import android.content.Context;

import com.alibaba.android.dingtalk.userbase.model.UserOrgObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.model.UserEmployeeModelForLeaveOrg;
import com.alibaba.android.user.model.UserLeaveOrgObject;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The organisations the signed-in user has left ("former organisations"), kept in memory for this
 * session and starting empty, and the listeners told of their changes. The entrance to them shows
 * while there is at least one.
 */
public class FormerOrgManager {

    /** Changes of the former organisations and of their member records. */
    public interface IFormerOrgListener {
        void onFormerUserOrgListChanged(String uidInternal, List<UserOrgObject> changedOrgs);

        void onFormerOrgUserDirectoryChanged(long orgId, UserEmployeeModelForLeaveOrg employeeModel);

        void onFormerOrgUserDirectoryBackFlow(String uidInternal, List<UserEmployeeModelForLeaveOrg> employeeModels);

        void onLeaveOrgSetChanged(String uidInternal, Set<UserLeaveOrgObject> leaveOrgSet);

        void onFormerOrgUserLastActiveTimeChanged(long orgId, String userUidInternal, String userEmpId, long lastActiveTime);
    }

    /** What the organisation switcher shows of the former organisations. */
    public interface OnFormerOrgChangeListener {
        void onShowEntranceChanged(boolean shouldShow);

        void onCurrentDisplayOrgChanged(UserLeaveOrgObject object);

        void onLoadingEvent(boolean isLoading);
    }

    /**
     * Created eagerly when the class loads, so getInstance needs no lock and never returns null.
     */
    private static final FormerOrgManager INSTANCE = new FormerOrgManager();

    /**
     * Guarded by this. Insertion order matters: on equal leave times getCurrentDisplayOrg keeps
     * the entry inserted later.
     */
    private final Set<UserLeaveOrgObject> leaveOrgs = new LinkedHashSet<>();
    /**
     * Copy-on-write, so a listener that adds or removes listeners from inside a callback does not
     * disturb the loop notifying it.
     */
    private final List<IFormerOrgListener> listeners = new CopyOnWriteArrayList<>();
    private final List<OnFormerOrgChangeListener> changeListeners = new CopyOnWriteArrayList<>();
    private boolean initialized;

    public static FormerOrgManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        initialized = true;
    }

    /** Tells the switcher's listeners what there is now. */
    public void loadData() {
        init();
        // Every switcher listener hears that loading started before the display entry is looked
        // up.
        for (OnFormerOrgChangeListener listener : changeListeners) {
            listener.onLoadingEvent(true);
        }
        // Holds the lock only inside getCurrentDisplayOrg, not across the listener loops.
        UserLeaveOrgObject first = getCurrentDisplayOrg();
        for (OnFormerOrgChangeListener listener : changeListeners) {
            listener.onLoadingEvent(false);
            listener.onCurrentDisplayOrgChanged(first);
            // On an empty set each listener gets a null display entry and false, which hides the
            // entrance.
            listener.onShowEntranceChanged(first != null);
        }
    }

    /** The former organisation shown first: the one left last. */
    private synchronized UserLeaveOrgObject getCurrentDisplayOrg() {
        UserLeaveOrgObject latest = null;
        for (UserLeaveOrgObject object : leaveOrgs) {
            // The >= lets a later entry win ties. For example, A (leaveTime 100) then B (leaveTime
            // 100) yields B. An empty set yields null.
            if (latest == null || object.leaveTime >= latest.leaveTime) {
                latest = object;
            }
        }
        return latest;
    }

    /** Removes a former organisation from the list; the callback gets true once it is gone. */
    public void deleteFormerOrg(Context context, long orgId, String orgName, ApiEventListener<Boolean> callback) {
        boolean removed;
        synchronized (this) {
            // Removes every entry with that org id. If none matches, nothing is notified, but the
            // callback still gets false.
            removed = leaveOrgs.removeIf(object -> object.orgId == orgId);
        }
        // Notification runs after the lock is released, so a slow listener does not hold up other
        // threads using the set.
        if (removed) {
            notifyChanged();
        }
        // A null callback is allowed; the removal and notification still happen.
        if (callback != null) {
            callback.onDataReceived(removed);
        }
    }

    private void notifyChanged() {
        Set<UserLeaveOrgObject> snapshot;
        synchronized (this) {
            // The copy is taken under the lock, so later changes to the set do not alter what
            // listeners received.
            snapshot = new LinkedHashSet<>(leaveOrgs);
        }
        String uid = String.valueOf(com.alibaba.wukong.auth.AuthService.getInstance().getOpenId());
        for (IFormerOrgListener listener : listeners) {
            listener.onLeaveOrgSetChanged(uid, snapshot);
        }
        // Read under its own lock, separately from the snapshot above.
        UserLeaveOrgObject first = getCurrentDisplayOrg();
        for (OnFormerOrgChangeListener listener : changeListeners) {
            listener.onCurrentDisplayOrgChanged(first);
            listener.onShowEntranceChanged(first != null);
        }
    }

    public void addListener(IFormerOrgListener listener) {
        // Null and an already-registered listener are ignored, so each listener is notified at
        // most once per change.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(IFormerOrgListener listener) {
        // Removing a listener that was never added does nothing.
        listeners.remove(listener);
    }

    public void addListener(OnFormerOrgChangeListener listener) {
        if (listener != null && !changeListeners.contains(listener)) {
            changeListeners.add(listener);
        }
    }

    public void removeListener(OnFormerOrgChangeListener listener) {
        changeListeners.remove(listener);
    }
}

/*
 * Holds one feed area: the host activity, the ViewGroup it draws into, an int type and the list of
 * content categories it shows. setCategories replaces that list and then calls the subclass's
 * refreshContent, while findCategoryById and getCategoryAt read the same list, so subclasses
 * should render from categories. The lifecycle hooks have empty bodies for subclasses to override,
 * and show only makes the container visible. Instances can only come from the three-argument
 * constructor, which rejects a null view.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalk.circle.idl.model.category.ContentCategoryObject;
import com.alibaba.android.dingtalk.circle.profession.proxy.ITabControll;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFeedContainer {
    /**
     * Checked at the top of every method below: when AndroidInstantRuntime.support accepts it for
     * that method's key, the call is handed to ipc$dispatch and the method's own body is skipped.
     */
    private static transient IpChange $ipChange;
    public Activity activity;
    public ViewGroup container;
    public int containerType;
    /**
     * Owned by this object; setCategories copies the given elements into it, so later changes to
     * the caller's list do not show up here.
     */
    public List<ContentCategoryObject> categories = new ArrayList<>();
    public ITabControll tabController;

    /**
     * Private, so subclasses have to go through the public constructor and its null check on the
     * view.
     */
    private BaseFeedContainer() {
    }

    public ContentCategoryObject findCategoryById(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1726923022")) {
            return (ContentCategoryObject) ipChange.ipc$dispatch("-1726923022", new Object[]{this, str});
        }
        // Linear scan returning the first match; null entries are skipped, and TextUtils.equals
        // treats two nulls as equal, so a null id matches a category whose categoryId is null. Any
        // exception during the scan, such as the list changing mid-iteration, is printed, reported
        // and turned into null.
        try {
            for (ContentCategoryObject next : this.categories) {
                if (next != null && TextUtils.equals(str, next.categoryId)) {
                    return next;
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.report(e);
            return null;
        }
    }

    public BaseFeedContainer(ViewGroup viewGroup, Activity activity, int containerType) {
        // Only the view is checked; a null activity is stored as is.
        if (viewGroup != null) {
            this.activity = activity;
            this.container = viewGroup;
            this.containerType = containerType;
            return;
        }
        throw new IllegalArgumentException("FeedContainer view is NULL");
    }

    public ContentCategoryObject getCategoryAt(int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-771489291")) {
            return (ContentCategoryObject) ipChange.ipc$dispatch("-771489291", new Object[]{this, Integer.valueOf(i)});
        } else if (i < 0 || i >= this.categories.size()) {
            return null;
        } else {
            return this.categories.get(i);
        }
    }

    public final void setCategories(List<ContentCategoryObject> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "120694572")) {
            ipChange.ipc$dispatch("120694572", new Object[]{this, list});
            return;
        }
        // Clearing first means a null list leaves the container empty; refreshContent runs in
        // every case, including empty input, and the method is final so subclasses cannot drop
        // that call.
        this.categories.clear();
        if (list != null) {
            this.categories.addAll(list);
        }
        refreshContent();
    }

    public void show() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-19546609")) {
            ipChange.ipc$dispatch("-19546609", new Object[]{this});
        } else {
            this.container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Without a dispatch this and the lifecycle hooks below do nothing; subclasses override them
     * to react to the host's events.
     */
    public void onConfigChanged(@NonNull Configuration configuration) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-135823455")) {
            ipChange.ipc$dispatch("-135823455", new Object[]{this, configuration});
        }
    }

    public void onStart() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1587576867")) {
            ipChange.ipc$dispatch("1587576867", new Object[]{this});
        }
    }

    public void onStop() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2069299879")) {
            ipChange.ipc$dispatch("2069299879", new Object[]{this});
        }
    }

    public void onDestroy() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1371573312")) {
            ipChange.ipc$dispatch("1371573312", new Object[]{this});
        }
    }

    public void onPause() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2112404667")) {
            ipChange.ipc$dispatch("2112404667", new Object[]{this});
        }
    }

    public void onResume() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-196155829")) {
            ipChange.ipc$dispatch("-196155829", new Object[]{this});
        }
    }

    public abstract void refreshContent();

    public void setTabController(ITabControll iTabControll) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-252797501")) {
            ipChange.ipc$dispatch("-252797501", new Object[]{this, iTabControll});
            return;
        }
        this.tabController = iTabControll;
    }
}

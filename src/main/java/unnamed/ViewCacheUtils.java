/*
 * Memoizes findViewById results per parent view in a SparseArray stored as that view's tag, so
 * later lookups of the same id skip the tree search.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ViewCacheUtils {
    private static transient IpChange $ipChange;


    /**
     * Find the view by id, caching the lookup in a SparseArray stored as the parent's tag.
     */
    public static <T extends View> T findCachedView(View parentView, int id) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2039348322")) {
            return (T) ipChange.ipc$dispatch("-2039348322", new Object[]{parentView, Integer.valueOf(id)});
        }
        // Assumes the tag is null or this cache; any other tag object makes the cast throw
        // ClassCastException.
        SparseArray<View> sparseArray = (SparseArray) parentView.getTag();
        if (sparseArray == null) {
            sparseArray = new SparseArray<>();
            parentView.setTag(sparseArray);
        }
        View view = sparseArray.get(id);
        // An id not found stays null in the cache and is searched again on the next call.
        if (view == null) {
            view = parentView.findViewById(id);
            sparseArray.put(id, view);
        }
        return (T) view;
    }
}

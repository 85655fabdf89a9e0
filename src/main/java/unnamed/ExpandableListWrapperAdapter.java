/*
 * Passes every ExpandableListAdapter call straight to the adapter given at construction and
 * returns its answer unchanged, so a list sees exactly that adapter's groups, rows, ids and views.
 * Observers registered here are registered on the inner adapter, so its change notifications reach
 * the list directly rather than through this wrapper. Apart from that one reference it holds no
 * state; since the class is not final, a subclass can override single calls while the rest keep
 * passing through.
 */
package unnamed;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;

/** Hands a list the groups and rows of another adapter, and that adapter's changes. */
public class ExpandableListWrapperAdapter implements ExpandableListAdapter {
    /**
     * Set once and never checked for null; every call dereferences it, so a null adapter makes the
     * first call throw NullPointerException.
     */
    private final ExpandableListAdapter inner;

    public ExpandableListWrapperAdapter(ExpandableListAdapter inner) {
        this.inner = inner;
    }

    /**
     * No observer list is kept here, so unregistering has to reach the same inner adapter that
     * registration reached, which these two pass-throughs ensure.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        inner.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        inner.unregisterDataSetObserver(observer);
    }

    @Override
    public int getGroupCount() {
        return inner.getGroupCount();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return inner.getChildrenCount(groupPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return inner.getGroup(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return inner.getChild(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return inner.getGroupId(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return inner.getChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return inner.hasStableIds();
    }

    /**
     * convertView and parent pass through untouched, so view recycling is decided wholly by the
     * inner adapter.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return inner.getGroupView(groupPosition, isExpanded, convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return inner.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return inner.isChildSelectable(groupPosition, childPosition);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return inner.areAllItemsEnabled();
    }

    @Override
    public boolean isEmpty() {
        return inner.isEmpty();
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        inner.onGroupExpanded(groupPosition);
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        inner.onGroupCollapsed(groupPosition);
    }

    /**
     * Combined ids also come from the inner adapter, so they stay consistent with the group and
     * child ids it reports.
     */
    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return inner.getCombinedChildId(groupId, childId);
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return inner.getCombinedGroupId(groupId);
    }
}

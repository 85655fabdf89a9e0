/*
 * Shows a list of Composites in an ExpandableListView. Groups are the composites in the order they
 * were added, and children are each composite's getChildren entries. Every header and row is a
 * plain TextView, and a recycled view is reused only when it is one. Which contacts are picked is
 * held by the hosting BaseContactActivity's OrgPersonChooseControl, not by the adapter. Each row
 * reads it to set its activated state, and a tap changes it and then redraws the whole list. The
 * adapter itself keeps only the composites and the group last expanded.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.IChooseControl;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.user.contact.homepage.CommonContactItem;
import com.alibaba.android.user.contact.homepage.Component;
import com.alibaba.android.user.contact.homepage.Composite;
import com.alibaba.android.user.contact.organization.base.BaseContactActivity;
import com.alibaba.android.user.contact.organization.base.BaseContactFragment;
import com.alibaba.android.user.contact.organization.impl.OrgPersonChooseControl;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's contact list: each group is a {@link Composite} (its name as the group's header),
 * its rows are the composite's children (a contact's name, or a blank placeholder row). A contact's
 * row is picked through the hosting picker's choice control.
 */
public class ContactListAdapter extends BaseExpandableListAdapter {
    private final Activity activity;
    /**
     * Neither addComposite nor removeComposite calls notifyDataSetChanged, so the list view sees a
     * change only once the caller triggers a redraw. A composite added twice shows as two groups.
     */
    private final List<Composite> composites = new ArrayList<>();
    /**
     * Set by onGroupExpanded; collapsing a group does not reset it.
     */
    private int selectedGroupPosition = -1;

    public ContactListAdapter(Activity activity, BaseContactFragment.FragmentSwitch fragmentSwitch, int chooseMode, int navigatorFrom) {
        this.activity = activity;
    }

    /** The picker's extension adds nothing to the rows of this list. */
    public void setSelectPlugin(BaseContactFragment.SelectPlugin selectPlugin) {
    }

    /** A null composite adds nothing. */
    public void addComposite(Composite composite) {
        if (composite != null) {
            composites.add(composite);
        }
    }

    public void removeComposite(Composite composite) {
        // Removes only the first element equal to the argument. An absent composite leaves the
        // list unchanged.
        composites.remove(composite);
    }

    /** The group last opened; -1 while none was. */
    public int getSelectedGroupPosition() {
        return selectedGroupPosition;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        selectedGroupPosition = groupPosition;
    }

    @Override
    public int getGroupCount() {
        return composites.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // groupPosition must lie within 0 to getGroupCount() - 1, or the list lookup throws.
        return composites.get(groupPosition).getChildren().size();
    }

    @Override
    public Composite getGroup(int groupPosition) {
        return composites.get(groupPosition);
    }

    @Override
    public Component getChild(int groupPosition, int childPosition) {
        return composites.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, for example 0 in every group, which is consistent with
        // hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView header = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        header.setText(getGroup(groupPosition).getName());
        return header;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        Component child = getChild(groupPosition, childPosition);
        // A child that is not a contact becomes a blank row. Its click listener is cleared because
        // a recycled view may still carry a contact's listener.
        if (!(child instanceof CommonContactItem)) {
            row.setText("");
            row.setOnClickListener(null);
            return row;
        }
        final UserIdentityObject user = UserIdentityObject.getUserIdentityObject(((CommonContactItem) child).mContact);
        // Null when the host is not a BaseContactActivity. The row is then never activated and has
        // no click listener.
        final IChooseControl control = activity instanceof BaseContactActivity
                ? ((BaseContactActivity) activity).getChooseControl(OrgPersonChooseControl.class) : null;
        row.setText(user.nick);
        row.setActivated(control != null && control.isHasSelected(user));
        // A tap picks the contact, or puts a picked one back, where the picker has a choice.
        row.setOnClickListener(control == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A picked contact can always be unpicked, while a disabled one cannot be picked.
                // notifyDataSetChanged then redraws every row so the activated states follow the
                // control.
                if (control.isHasSelected(user)) {
                    control.removeChooseObject(user);
                } else if (!control.isDisable(user)) {
                    control.addChooseObject(user);
                }
                notifyDataSetChanged();
            }
        });
        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Only contact rows are selectable, matching the rows that get a click listener.
        return getChild(groupPosition, childPosition) instanceof CommonContactItem;
    }
}

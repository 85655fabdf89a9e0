/*
 * Keeps at most one popup at a time. show first releases any earlier popup, then lists the
 * organisations, the optional personal space, and the create and manage entries. Clicks are routed
 * to the listener's matching callback. release dismisses the popup without a call to onDismiss.
 */
package unnamed;

import android.app.Activity;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.alibaba.android.dingtalk.personalbase.PersonalInterface;
import com.alibaba.android.oa.listener.OADropDownMenuCheckedListener;
import com.alibaba.dingtalk.oabase.models.OrgMicroAPPObject;

import java.util.List;

/**
 * The work tab's organisation drop-down (used where the organisation panel is off): the user's
 * organisations, the personal space where offered, creating an organisation and managing them.
 */
public final class OrgSwitchMenu {
    private static final OrgSwitchMenu INSTANCE = new OrgSwitchMenu();
    /**
     * Negative ids cannot clash with organisation items, whose ids are their list positions
     * 0..n-1.
     */
    private static final int ID_MANAGE = -1;
    private static final int ID_CREATE = -2;
    private static final int ID_PERSONAL = -3;

    private PopupMenu popup;

    private OrgSwitchMenu() {
    }

    public static OrgSwitchMenu getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity, View anchor, final OADropDownMenuCheckedListener listener) {
        if (activity == null || anchor == null) {
            return;
        }
        release();
        final List<OrgMicroAPPObject> orgs = OrgSelectHelper.fetchSelectOrgList();
        popup = new PopupMenu(activity, anchor);
        Menu menu = popup.getMenu();
        for (int i = 0; i < orgs.size(); i++) {
            menu.add(Menu.NONE, i, i, orgs.get(i).orgName);
        }
        if (PersonalInterface.getInstance().isPersonalSpaceEnabled()) {
            // Display order places organisations at 0..n-1, personal space at n, create at n+1 and
            // manage at n+2. With three organisations these are 3, 4 and 5.
            menu.add(Menu.NONE, ID_PERSONAL, orgs.size(), ResourceUtils.getString(StringRes.oa_personal_space));
        }
        menu.add(Menu.NONE, ID_CREATE, orgs.size() + 1, ResourceUtils.getString(StringRes.oa_create_org));
        menu.add(Menu.NONE, ID_MANAGE, orgs.size() + 2, ResourceUtils.getString(StringRes.oa_manage_org));
        // The lambda captures the list built in this call, so an item id maps back to the same
        // organisation object that was shown. With a null listener the click is still consumed.
        popup.setOnMenuItemClickListener(item -> {
            if (listener == null) {
                return true;
            }
            int id = item.getItemId();
            if (id == ID_MANAGE) {
                listener.onOrgManagerItemClicked();
            } else if (id == ID_CREATE) {
                listener.onCreateOrg();
            } else if (id == ID_PERSONAL) {
                listener.onPersonalSpaceChecked();
            } else if (id >= 0 && id < orgs.size()) {
                listener.onOrgChecked(orgs.get(id));
            }
            return true;
        });
        popup.setOnDismissListener(menu1 -> {
            if (listener != null) {
                listener.onDismiss();
            }
        });
        popup.show();
    }

    /**
     * The dismiss listener is cleared before dismissing, so a popup that is released or replaced
     * does not call onDismiss.
     */
    public void release() {
        if (popup != null) {
            popup.setOnDismissListener(null);
            popup.dismiss();
            popup = null;
        }
    }
}

package unnamed;

import com.alibaba.android.dingtalk.personalbase.PersonalInterface;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.select.IOrgSelectView;
import com.alibaba.android.user.select.OrgSelectPanel;
import com.alibaba.android.user.select.model.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

/** The rows of the organisation switcher, worked out from the signed-in user's organisations. */
public class SelectOrgDataSource {

    /**
     * The organisations to list: those the options name that the user belongs to, in the options'
     * order (all of the user's, in the user's order, when none are named), less those the filter
     * leaves out.
     */
    public List<OrgEmployeeExtensionObject> getSelectOrgList(OrgSelectPanel.Options options) {
        List<OrgEmployeeExtensionObject> mine = ContactInterface.getInstance().getOrgEmployeeExtensionList(true);
        List<OrgEmployeeExtensionObject> result = new ArrayList<>();
        if (options.orgIdList == null || options.orgIdList.isEmpty()) {
            result.addAll(mine);
        } else {
            for (Long orgId : options.orgIdList) {
                for (OrgEmployeeExtensionObject employee : mine) {
                    if (orgId != null && employee.orgId == orgId && !result.contains(employee)) {
                        result.add(employee);
                    }
                }
            }
        }
        if (options.orgFilter != null) {
            List<OrgEmployeeExtensionObject> kept = new ArrayList<>();
            for (OrgEmployeeExtensionObject employee : result) {
                if (!options.orgFilter.isFiltered(employee.orgId)) {
                    kept.add(employee);
                }
            }
            result = kept;
        }
        return result;
    }

    /**
     * One row per organisation (the current one marked), or the no-org row;
     * then the entries: manage organisations, the organisation's contacts (unless turned off), the
     * personal workspace (when asked for) and the personal edition (where it is offered).
     */
    public List<BaseViewModel> getViewModels(List<OrgEmployeeExtensionObject> orgs, OrgSelectPanel.Options options) {
        List<BaseViewModel> rows = new ArrayList<>();
        long current = ContactInterface.getInstance().getCurrentOrgId();
        BaseViewModel.ViewType orgType = options.newStyle ? BaseViewModel.ViewType.ORG_V2 : BaseViewModel.ViewType.Org;
        for (OrgEmployeeExtensionObject employee : orgs) {
            String name = employee.orgDetail != null && employee.orgDetail.orgName != null ? employee.orgDetail.orgName : employee.orgName;
            rows.add(new BaseViewModel(orgType, new IOrgSelectView.OrgItem(employee.orgId, name,
                    employee.orgId == current)));
        }
        if (orgs.isEmpty()) {
            rows.add(new BaseViewModel(BaseViewModel.ViewType.NO_ORG, null));
        }
        rows.add(new BaseViewModel(BaseViewModel.ViewType.DIVIDER_VIEW, null));
        if (!orgs.isEmpty()) {
            rows.add(new BaseViewModel(BaseViewModel.ViewType.MANAGE_ORG, null));
            if (!options.disableContactFooter) {
                rows.add(new BaseViewModel(BaseViewModel.ViewType.CONTACT_ENTRANCE, null));
            }
        }
        if (options.showPersonalOA) {
            rows.add(new BaseViewModel(BaseViewModel.ViewType.PERSONAL_OA, null));
        }
        if (!options.disablePersonalEditionEntrance && PersonalInterface.getInstance().isPersonalEnabled()) {
            rows.add(new BaseViewModel(BaseViewModel.ViewType.PERSONAL_EDITION, null));
        }
        return rows;
    }
}

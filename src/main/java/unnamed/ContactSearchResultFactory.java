/*
 * Builds a ContactSearchResultModel with keyword, page, hasMore, source and a UserIdentityObject
 * list, either from string maps or from an org node list. createFromMaps copies recognized keys
 * onto user fields, while createFromOrgNodes keeps employee nodes only and merges profile and
 * employee data. Both are static, and the private constructor keeps the class from being
 * instantiated.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.search.base.model.ContactSearchResultModel;
import com.alibaba.android.dingtalk.userbase.model.OrgNodeItemObject;
import com.alibaba.android.dingtalk.userbase.model.OrgNodeItemWrapperObject;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ContactSearchResultFactory {
    private static transient IpChange $ipChange;

    /**
     * private constructor
     */
    private ContactSearchResultFactory() {

    }

    /**
     * Create search result from maps
     *
     * @param keyword   search keyword
     * @param pageNo    search page no
     * @param totalCount count compared with the number of maps to decide whether more results exist
     * @param maps maps
     * @param contactSource source of the contacts
     * @return results
     */
    public static ContactSearchResultModel createFromMaps(String keyword, int pageNo, int totalCount, List<Map<String, String>> maps,ContactSearchResultModel.ContactSource contactSource) {
        // If AndroidInstantRuntime.support accepts this id, $ipChange receives the boxed arguments
        // and its result replaces the body's; createFromOrgNodes has the same guard.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1315194203")) {
            return (ContactSearchResultModel) ipChange.ipc$dispatch("1315194203", new Object[]{keyword, Integer.valueOf(pageNo), Integer.valueOf(totalCount), maps, contactSource});
        }
        ContactSearchResultModel result = new ContactSearchResultModel();
        result.setKeyword(keyword);
        result.setPageNo(pageNo);
        // Example: 10 maps and totalCount 25 give true, 10 maps and totalCount 6 give false, and
        // null or empty maps give false for any count. Null entries still count in maps.size().
        result.setHasMore((maps != null && !maps.isEmpty()) && totalCount >= maps.size());
        result.setContactSource(contactSource);

        // With null or empty maps setUserList is not called, so the list stays as the new model
        // holds it.
        if (maps != null && !maps.isEmpty()) {
            List<UserIdentityObject> resultList = new ArrayList<UserIdentityObject>();
            for (Map<String, String> map : maps) {
                if (map == null) {
                    continue;
                }

                Map.Entry<String, String> entry;
                Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
                // One user is added per non-null map even if no key matches, leaving its fields at
                // their defaults; unrecognized keys and "depName" are skipped.
                UserIdentityObject user = new UserIdentityObject();
                while (iterator.hasNext()) {
                    entry = iterator.next();
                    String tempKey = entry.getKey();
                    String tempValue = entry.getValue();

                    // convert
                    if ("uid".equals(tempKey)) {
                        // Long.parseLong throws NumberFormatException for a null or non-numeric
                        // uid, aborting the whole call; Long.valueOf for orgId below does the
                        // same.
                        user.uid = NumberUtils2.toLong(Long.parseLong(tempValue));
                    } else if ("nick".equals(tempKey)) {
                        user.nick = tempValue;
                    } else if ("orgId".equals(tempKey)) {
                        user.oid = Long.valueOf(tempValue);
                    } else if ("empName".equals(tempKey)) {
                        user.orgUserName = tempValue;
                    } else if ("orgName".equals(tempKey)) {
                        user.company = tempValue;
                    } else if ("depName".equals(tempKey)) {
                        // department name is not mapped
                    } else if ("avatar".equals(tempKey)) {
                        user.mediaId = tempValue;
                    }
                }
                resultList.add(user);
            }

            result.setUserList(resultList);
        }

        return result;
    }

    /**
     * Convert Org nodes to search model
     *
     * @param keyword       keyword
     * @param pageNo        page number
     * @param orgNodeRoot   root node
     * @return model of search result
     */
    public static ContactSearchResultModel createFromOrgNodes(String keyword, int pageNo, OrgNodeItemWrapperObject orgNodeRoot) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1784159765")) {
            return (ContactSearchResultModel) ipChange.ipc$dispatch("-1784159765", new Object[]{keyword, Integer.valueOf(pageNo), orgNodeRoot});
        }
        // check argument
        if (orgNodeRoot == null || orgNodeRoot.orgNodeItemObjectList == null || orgNodeRoot.orgNodeItemObjectList.size() <= 0) {
            // Returns null rather than an empty model when the root or its node list is missing or
            // empty, so callers must check.
            return null;
        }

        // new result
        ContactSearchResultModel result = new ContactSearchResultModel();
        result.setKeyword(keyword);
        result.setPageNo(pageNo);
        // hasMore is the root's own flag, not derived from counts as in createFromMaps.
        result.setHasMore(orgNodeRoot.hasMore);
        result.setContactSource(ContactSearchResultModel.ContactSource.OrgContact);

        // org filtered
        List<OrgNodeItemObject> nodeList = orgNodeRoot.orgNodeItemObjectList;
        List<UserIdentityObject> userList = new ArrayList<UserIdentityObject>(nodeList.size());
        for (OrgNodeItemObject tempNode : nodeList) {
            // Only EMPLOYEE nodes with employee or profile data become users, so the list can be
            // empty; it is still set and the model returned, not null.
            if (tempNode == null || tempNode.nodeType != OrgNodeItemObject.NodeType.EMPLOYEE)
                continue;

            boolean employeeIsNull = (tempNode.employeeObject == null);
            boolean profileIsNull = (tempNode.userProfileObject == null);
            if (employeeIsNull && profileIsNull)
                continue;

            UserIdentityObject user = new UserIdentityObject();
            // Profile fields come first; the employee block adds org fields and replaces nick, uid
            // and mediaId only when no profile exists.
            if (!profileIsNull) {
                user.nick = tempNode.userProfileObject.nick;
                user.uid = tempNode.userProfileObject.uid;
                user.mediaId = tempNode.userProfileObject.avatarMediaId;
                user.email = tempNode.userProfileObject.email;
            }

            if (!employeeIsNull) {
                // orgUserName is copied only when non-empty, while company and title are copied
                // even if null.
                if (!TextUtils.isEmpty(tempNode.employeeObject.orgUserName)) {
                    user.orgUserName = tempNode.employeeObject.orgUserName;
                }
                user.company = tempNode.employeeObject.companyName;
                user.title = tempNode.employeeObject.orgTitle;
                // Mail fallback: orgAuthEmail, then employee orgEmail, then profile orgEmail; e.g.
                // empty auth mail with orgEmail set gives orgEmail. Profile-only nodes never reach
                // this, so they get no orgMail.
                if (!TextUtils.isEmpty(tempNode.employeeObject.orgAuthEmail)) {
                    user.orgMail = tempNode.employeeObject.orgAuthEmail;
                } else if (!TextUtils.isEmpty(tempNode.employeeObject.orgEmail)) {
                    user.orgMail = tempNode.employeeObject.orgEmail;
                } else if (!profileIsNull) {
                    user.orgMail = tempNode.userProfileObject.orgEmail;
                }
                if (!CollectionUtils4.isEmpty(tempNode.employeeObject.deptList)) {
                    // addAll appends to the user's existing masterDeptNodeList rather than
                    // replacing it.
                    user.masterDeptNodeList.addAll(tempNode.employeeObject.deptList);
                }

                if (profileIsNull) {
                    user.nick = tempNode.employeeObject.orgNickName;
                    user.uid = tempNode.employeeObject.uid;
                    user.mediaId = tempNode.employeeObject.orgAvatarMediaId;
                }
            }

            userList.add(user);
        }

        // add result and return it
        result.setUserList(userList);
        return result;
    }
}

/*
 * Checks how ContactSearchResultFactory turns organisation search nodes into a
 * ContactSearchResultModel. It also checks that a found UserIdentityObject keeps its departments
 * through a Parcel round trip, and how ContactSearchApi answers keyword searches over entries put
 * into SearchTaskDispatcher's index. The first two tests build OrgNodeItemWrapperObject trees by
 * hand with the employee helper. The third indexes string maps, searches through a listener that
 * fails on any exception, and removes the entries in a finally block so they stay out of other
 * tests.
 */
package com.alibaba.android.user.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.alibaba.android.dingtalk.search.base.model.ContactSearchResultModel;
import com.alibaba.android.dingtalk.userbase.model.OrgDeptObject;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeObject;
import com.alibaba.android.dingtalk.userbase.model.OrgNodeItemObject;
import com.alibaba.android.dingtalk.userbase.model.OrgNodeItemWrapperObject;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ContactSearchApi;
import unnamed.ContactSearchResultFactory;
import unnamed.SearchTaskDispatcher;

@RunWith(RobolectricTestRunner.class)
public class ContactSearchResultTest {

    /**
     * Wraps a membership record and an optional profile in a node typed EMPLOYEE; the profile may
     * be null, as for the second member below.
     */
    private static OrgNodeItemObject employee(OrgEmployeeObject employee, UserProfileObject profile) {
        OrgNodeItemObject node = new OrgNodeItemObject();
        node.nodeType = OrgNodeItemObject.NodeType.EMPLOYEE;
        node.employeeObject = employee;
        node.userProfileObject = profile;
        return node;
    }

    @Test
    public void foundMembersTakeTheProfileFirstAndTheMembershipsDetails() {
        OrgEmployeeObject withProfile = new OrgEmployeeObject();
        withProfile.uid = 1;
        withProfile.orgNickName = "Member name";
        withProfile.orgTitle = "Buyer";
        withProfile.companyName = "Foxtrot Ltd";
        withProfile.orgEmail = "pia@foxtrot.example";
        OrgDeptObject dept = new OrgDeptObject();
        dept.deptName = "Purchasing";
        withProfile.deptList = Collections.singletonList(dept);
        UserProfileObject profile = new UserProfileObject();
        profile.uid = 1;
        profile.nick = "Pia";
        // The profile's mail differs from the membership's, so the assertions can tell which
        // source the factory used for each field.
        profile.orgEmail = "pia@home.example";

        OrgEmployeeObject withoutProfile = new OrgEmployeeObject();
        withoutProfile.uid = 2;
        withoutProfile.orgNickName = "Quin";
        withoutProfile.orgAvatarMediaId = "media-2";

        // A DEPT node sits between the two members. The result below holds only two users, so
        // non-employee nodes are dropped and the remaining members keep their order.
        OrgNodeItemObject dept2 = new OrgNodeItemObject();
        dept2.nodeType = OrgNodeItemObject.NodeType.DEPT;

        OrgNodeItemWrapperObject root = new OrgNodeItemWrapperObject();
        root.orgNodeItemObjectList = new ArrayList<>(List.of(employee(withProfile, profile), dept2,
                employee(withoutProfile, null)));
        // Trace: the first node has a profile, so its nick comes from the profile, while title,
        // company, mail and department come from the membership. The third node has no profile, so
        // its nick, uid and media id come from the membership's orgNickName, uid and
        // orgAvatarMediaId.
        ContactSearchResultModel result = ContactSearchResultFactory.createFromOrgNodes("p", 1, root);

        List<UserIdentityObject> users = result.getUserList();
        assertEquals(2, users.size());
        assertEquals("Pia", users.get(0).nick);
        assertEquals("Buyer", users.get(0).title);
        assertEquals("Foxtrot Ltd", users.get(0).company);
        assertEquals("pia@foxtrot.example", users.get(0).orgMail);
        assertEquals("Purchasing", users.get(0).masterDeptNodeList.get(0).deptName);
        assertEquals("Quin", users.get(1).nick);
        assertEquals(2, users.get(1).uid);
        assertEquals("media-2", users.get(1).mediaId);

        // A wrapper whose node list was never set gives null, not an empty model.
        assertNull(ContactSearchResultFactory.createFromOrgNodes("p", 1, new OrgNodeItemWrapperObject()));
    }

    @Test
    public void aFoundMemberHandedOnInAParcelKeepsTheDepartments() {
        OrgEmployeeObject employee = new OrgEmployeeObject();
        employee.uid = 3;
        employee.orgNickName = "Rae";
        OrgDeptObject dept = new OrgDeptObject();
        dept.deptId = 12;
        dept.deptName = "Sales";
        employee.deptList = Collections.singletonList(dept);
        OrgNodeItemWrapperObject root = new OrgNodeItemWrapperObject();
        root.orgNodeItemObjectList = new ArrayList<>(List.of(employee(employee, null)));
        UserIdentityObject found = ContactSearchResultFactory.createFromOrgNodes("r", 1, root).getUserList().get(0);

        // Writes and reads back through one Parcel. setDataPosition(0) rewinds before the read,
        // and recycle hands the parcel back once the object is read.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(found, 0);
        parcel.setDataPosition(0);
        UserIdentityObject handedOn = parcel.readParcelable(UserIdentityObject.class.getClassLoader());
        parcel.recycle();

        assertEquals("Rae", handedOn.nick);
        // masterDeptNodeList is built from the membership's deptList, so both deptId and deptName
        // must survive the parcel.
        assertEquals(1, handedOn.masterDeptNodeList.size());
        assertEquals("Sales", handedOn.masterDeptNodeList.get(0).deptName);
        assertEquals(12, handedOn.masterDeptNodeList.get(0).deptId);
    }

    /** ContactSearchApi has no caller in the first commit's build (no search page asks it), so it is called here. */
    @Test
    public void searchingContactsFindsIndexedPeopleByTheirNickAndEmptyTextSearchesNothing() {
        // Index entries are string maps keyed by id, and these ids are the keys removeFromIndex
        // uses in the finally block. Only the first entry has an orgId, and numbers are stored as
        // strings.
        Map<String, String> pia = new HashMap<>();
        pia.put("id", "contact_301");
        pia.put("uid", "301");
        pia.put("nick", "Pia Lind");
        pia.put("orgId", "41");
        Map<String, String> quin = new HashMap<>();
        quin.put("id", "contact_302");
        quin.put("uid", "302");
        quin.put("nick", "Quin");
        SearchTaskDispatcher.index(pia);
        SearchTaskDispatcher.index(quin);
        try {
            final List<ContactSearchResultModel> answers = new ArrayList<>();
            ApiEventListener<ContactSearchResultModel> listener = new ApiEventListener<ContactSearchResultModel>() {
                @Override
                public void onDataReceived(ContactSearchResultModel data) {
                    answers.add(data);
                }

                @Override
                public void onException(String code, String reason) {
                    // Any error reported to the listener fails the test at once, instead of only
                    // leaving answers short.
                    throw new AssertionError(reason);
                }

                @Override
                public void onProgress(Object data, int progress) {
                }
            };
            // answers is checked with no looper drained, so the listener must be called before
            // searchContacts returns. The text matches only the first entry's nick. That gives one
            // model whose uid and oid are the entry's uid and orgId strings parsed to longs.
            ContactSearchApi.searchContacts("lind", 0, 20, listener);
            assertEquals(1, answers.size());
            ContactSearchResultModel found = answers.get(0);
            assertEquals("lind", found.getKeyword());
            assertEquals(ContactSearchResultModel.ContactSource.Friend, found.getContactSource());
            assertEquals(1, found.getUserList().size());
            assertEquals(301L, found.getUserList().get(0).uid);
            assertEquals("Pia Lind", found.getUserList().get(0).nick);
            assertEquals(41L, found.getUserList().get(0).oid);

            // Empty text still calls the listener once, with null data, so answers grows to two.
            ContactSearchApi.searchContacts("", 0, 20, listener);
            assertEquals(2, answers.size());
            assertNull(answers.get(1));
        } finally {
            SearchTaskDispatcher.removeFromIndex("contact_301");
            SearchTaskDispatcher.removeFromIndex("contact_302");
        }
    }
}

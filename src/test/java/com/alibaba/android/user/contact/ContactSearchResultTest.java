package com.alibaba.android.user.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.android.dingtalk.search.base.model.ContactSearchResultModel;
import com.alibaba.android.dingtalk.userbase.model.OrgDeptObject;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeObject;
import com.alibaba.android.dingtalk.userbase.model.OrgNodeItemObject;
import com.alibaba.android.dingtalk.userbase.model.OrgNodeItemWrapperObject;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ContactSearchResultFactory;

@RunWith(RobolectricTestRunner.class)
public class ContactSearchResultTest {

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
        profile.orgEmail = "pia@home.example";

        OrgEmployeeObject withoutProfile = new OrgEmployeeObject();
        withoutProfile.uid = 2;
        withoutProfile.orgNickName = "Quin";
        withoutProfile.orgAvatarMediaId = "media-2";

        OrgNodeItemObject dept2 = new OrgNodeItemObject();
        dept2.nodeType = OrgNodeItemObject.NodeType.DEPT;

        OrgNodeItemWrapperObject root = new OrgNodeItemWrapperObject();
        root.orgNodeItemObjectList = new ArrayList<>(List.of(employee(withProfile, profile), dept2,
                employee(withoutProfile, null)));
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

        assertNull(ContactSearchResultFactory.createFromOrgNodes("p", 1, new OrgNodeItemWrapperObject()));
    }
}

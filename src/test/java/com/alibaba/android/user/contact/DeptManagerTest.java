/*
 * Runs the flow of choosing a department manager under Robolectric. The signed-in user's
 * organisation has one department. ChooseDeptManagerHelper.startSet fills a
 * ContactChooseRequest.Builder, and the test feeds a picker result to the ChooseLogicInjector that
 * the helper put into the built request. It checks the dialog shown for a pick from outside the
 * department, the result broadcast over LocalBroadcastManager, and the managers that
 * OrgDeptIService reads back from the server.
 */
package com.alibaba.android.user.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.ChooseLogicInjector;
import com.alibaba.android.dingtalk.userbase.ContactChooseRequest;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.user.contact.utils.ChooseDeptManagerHelper;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.idl.services.OrgDeptIService;
import com.alibaba.android.user.server.ContactServer;
import com.alibaba.wukong.auth.AuthService;
import com.laiwang.idl.client.RequestHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.OrgDeptExtensionObject;
import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class DeptManagerTest {

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    @Test
    public void aMemberFromOutsideTheDepartmentBecomesItsManagerOnceConfirmed() {
        ContactServer server = (ContactServer) ServiceLocator.get(ContactIService.class);
        server.addUser(5001, "Lena", "13600000001");
        server.addUser(5002, "Ben", "13600000002");
        server.addOrg(61, "Studio", "corp61");
        server.addMember(61, 5001, true);
        server.addMember(61, 5002, false);
        server.addDept(61, 7, "Design");
        // Only the signed-in user is in department 7, so the member picked below comes from
        // outside it.
        server.addDeptMember(61, 7, 5001);
        AuthService.getInstance().login(5001, "Lena");

        DingtalkBaseActivity activity = Robolectric.buildActivity(DingtalkBaseActivity.class).setup().get();
        final List<Boolean> results = new ArrayList<>();
        // Each broadcast adds its boolean extra, defaulting to false. The size check later proves
        // that exactly one result was sent.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                results.add(intent.getBooleanExtra("set_dept_manager_result", false));
            }
        }, new IntentFilter("action_set_dept_manager"));

        ContactChooseRequest.Builder builder = new ContactChooseRequest.Builder();
        ChooseDeptManagerHelper.startSet(activity, 61, 7, builder);
        // The logic injector of the request built from the filled builder is the hook that
        // receives the picker's answer.
        ChooseLogicInjector injector = (ChooseLogicInjector) builder.build().logicInjector;

        UserIdentityObject ben = new UserIdentityObject();
        ben.uid = 5002;
        ben.orgUserName = "Ben";
        ArrayList<UserIdentityObject> picked = new ArrayList<>();
        picked.add(ben);
        // The picked people travel in the extra choose_user_identities, and the intent is the
        // single argument passed to doLogic.
        Intent pickerResult = new Intent().putParcelableArrayListExtra("choose_user_identities", picked);
        injector.doLogic(activity, new Object[]{pickerResult});
        ShadowLooper.idleMainLooper();

        // A pick from outside the department is not applied at once. A dialog shows first, and the
        // flow continues only through its positive button.
        Dialog notInDept = ShadowDialog.getLatestDialog();
        assertTrue(notInDept.isShowing());
        ((AlertDialog) notInDept).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, results.size());
        assertTrue(results.get(0));
        final List<Long> managers = new ArrayList<>();
        // The managers are gathered inside the callback and checked right after the call, so the
        // checks rely on onLoadSuccess running before getDeptExtensionInfo returns. onException
        // records nothing, so an error leaves the list empty and fails the size check.
        ServiceLocator.get(OrgDeptIService.class).getDeptExtensionInfo(61, 7, new RequestHandler<OrgDeptExtensionObject>() {
            @Override
            public void onLoadSuccess(OrgDeptExtensionObject result) {
                for (com.alibaba.android.dingtalk.userbase.model.OrgEmployeeObject manager : result.managers) {
                    managers.add(manager.uid);
                }
            }

            @Override
            public void onException(String code, String reason, Throwable error) {
            }
        });
        assertEquals(1, managers.size());
        assertEquals(Long.valueOf(5002), managers.get(0));
    }
}

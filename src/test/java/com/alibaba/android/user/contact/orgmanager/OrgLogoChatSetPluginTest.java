/*
 * Robolectric test of OrgLogoChatSetPlugin changing an org's logo. An admin is seeded and logged
 * in, and the plugin's items are shown in a RecyclerView inside a DingtalkBaseActivity. A local
 * broadcast then carries a picture file's path. After the looper runs, the test reads the admin's
 * org record back from the in-process ContactServer and expects a logo media id starting with "@".
 */
package com.alibaba.android.user.contact.orgmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.user.contact.orgmanager.plugin.v2.OrgLogoChatSetPlugin;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.server.ContactServer;
import com.alibaba.android.user.settings.dingtalkx.framework.widget.BaseRecyclerViewAdapter;
import com.alibaba.wukong.auth.AuthService;
import com.laiwang.idl.client.RequestHandler;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class OrgLogoChatSetPluginTest {

    /**
     * Gives each test a fresh directory that is deleted afterwards, holding the picture file.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    /**
     * The one-element array lets the anonymous handler hand its result out. The result is only
     * seen if the handler runs before getUserProfile returns. The method returns null when no org
     * record matches orgId or the handler did not run.
     */
    private static String logoOnServer(long uid, long orgId) {
        final String[] logo = new String[1];
        ServiceLocator.get(ContactIService.class).getUserProfile(uid, new RequestHandler<UserProfileExtensionObject>() {
            @Override
            public void onLoadSuccess(UserProfileExtensionObject result) {
                for (OrgEmployeeExtensionObject employee : result.orgEmployees) {
                    if (employee.orgId == orgId) {
                        logo[0] = employee.orgDetail.logoMediaId;
                    }
                }
            }

            @Override
            public void onException(String code, String reason, Throwable error) {
            }
        });
        return logo[0];
    }

    @Test
    public void aCroppedPictureBecomesTheOrganisationsLogo() throws Exception {
        ContactServer server = (ContactServer) ServiceLocator.get(ContactIService.class);
        server.addUser(8101, "Noa", "13700008101");
        server.addOrg(81, "Pier Co", "corp81");
        server.addMember(81, 8101, true);
        AuthService.getInstance().login(8101, "Noa");
        DingtalkBaseActivity activity = Robolectric.buildActivity(DingtalkBaseActivity.class).setup().get();

        // The plugin is built for org 81 with its corp id "corp81".
        OrgLogoChatSetPlugin plugin = new OrgLogoChatSetPlugin(activity, 81L, "corp81", 1, false);
        List<BaseRecyclerViewAdapter.Item> items = new ArrayList<>();
        // add2Adapter appends the plugin's items, and the adapter shows them in a list set as the
        // activity's content.
        plugin.add2Adapter(items);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        list.setAdapter(new BaseRecyclerViewAdapter(items));

        File picture = folder.newFile("logo.png");
        // Four bytes are written so the path points to an existing, non-empty file.
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        // The broadcast carries the picture path and an activity_identify value. Idling the main
        // looper delivers it, since local broadcasts are posted to the main thread.
        Intent cropped = new Intent("com.workapp.choose.pictire.from.crop");
        cropped.putExtra("activity_identify", 4492);
        cropped.putExtra("choose_picture_ids", picture.getPath());
        LocalBroadcastManager.getInstance(activity).sendBroadcast(cropped);
        ShadowLooper.idleMainLooper();

        String logo = logoOnServer(8101, 81);
        assertNotNull(logo);
        // The logo is read from the server, not from the UI, so this checks that the upload result
        // was stored for org 81.
        assertTrue(logo, logo.startsWith("@"));
    }
}

/*
 * Runs the home screen opened on its work tab and checks the organisation page
 * OAContainerFragmentV2: which organisation it shows, switching through the organisation panel,
 * header colours sent over the OA channel, the no-organisation error, and the app-center icon.
 * Each test first seeds the ContactServer behind ContactIService with a user, organisations and
 * memberships, then signs in through AuthService. The home Activity is opened from a switch-tab
 * URL and the main looper is drained so that loading finishes. The org data and the login live in
 * shared singletons, so both are cleared after every test.
 */
package com.alibaba.android.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.oa.fragment.OAContainerFragmentV2;
import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.server.ContactServer;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.image.ImageMagician;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.wukong.auth.AuthService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import unnamed.ImmersiveColorStore;
import unnamed.OADataManager;
import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class WorkTabTest {

    @After
    public void signOut() {
        // Clears the OA data cache, passing true, and logs out, so the next test's user and
        // organisations do not mix with this one's.
        OADataManager.getInstance().clear(true);
        AuthService.getInstance().logout();
    }

    private static ContactServer server() {
        // The located contact service is expected to be the seedable ContactServer; the cast fails
        // otherwise.
        return (ContactServer) ServiceLocator.get(ContactIService.class);
    }

    private static HomeActivityV2 openWorkTab() {
        // SWITCH_TAB_URL with "oa_oa" asks the home screen to open on the work tab instead of its
        // default tab.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(HomeActivityV2.SWITCH_TAB_URL + "oa_oa"));
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class, intent).setup().get();
        // Runs the posted loading work so the page has its organisation, or its error, before the
        // caller looks.
        ShadowLooper.idleMainLooper();
        return home;
    }

    private static OAContainerFragmentV2 workPage(HomeActivityV2 home) {
        return (OAContainerFragmentV2) home.getSupportFragmentManager().findFragmentById(R.id.home_content);
    }

    /**
     * Searches only the rows already laid out as children and compares the org-name text exactly;
     * it returns null when no row matches.
     */
    private static View findRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_org_name);
            if (name != null && text.equals(name.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Org ids come from the uid: uid*10+1 and uid*10+2, so 3101 gives 31011 ("Harbour Co", corp
     * "corp3101a") and 31012 ("Hill Co", "corp3101b"). The user manages the first organisation
     * (true) and is a plain member of the second (false).
     */
    private static void signInWithTwoOrgs(long uid) {
        ContactServer server = server();
        server.addUser(uid, "Wen", "138000" + uid);
        server.addOrg(uid * 10 + 1, "Harbour Co", "corp" + uid + "a");
        server.addOrg(uid * 10 + 2, "Hill Co", "corp" + uid + "b");
        server.addMember(uid * 10 + 1, uid, true);
        server.addMember(uid * 10 + 2, uid, false);
        AuthService.getInstance().login(uid, "Wen");
    }

    @Test
    public void theWorkTabShowsTheCurrentOrganisationAndSwitchesThroughItsPanel() {
        signInWithTwoOrgs(3101);
        HomeActivityV2 home = openWorkTab();
        // On the work tab the home screen shows no header of its own; the page's navHeader takes
        // its place.
        assertNull(home.getHeader());
        OAContainerFragmentV2 page = workPage(home);
        assertNotNull(page);
        // The first organisation, 3101*10+1, is the current one when the page opens.
        assertEquals(31011L, page.getContentCtx().orgId);
        assertEquals(View.VISIBLE, page.fragmentContainer.getVisibility());
        assertEquals(View.GONE, page.loadingLayout.getVisibility());
        assertEquals("Harbour Co", orgNameShown(page));
        // the user manages this organisation: the manage button shows
        assertNotNull(page.navHeader.getViewModel().getSecondaryTitle());
        assertTrue(page.navHeader.isAppCenterVisible());

        // The header's action opens the organisation panel; the one-second idle also runs work the
        // page posts with a delay.
        page.navHeader.getViewModel().getActionClickListener().onClick(page.navHeader);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(page.orgSelectPanel.isShowing());
        RecyclerView list = ((com.alibaba.android.user.select.OrgSelectPanel) findPanel(page)).recyclerView;
        // Laid out by hand so the panel's rows exist as children for findRow to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 2000);
        findRow(list, "Hill Co").performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertFalse(page.orgSelectPanel.isShowing());
        assertEquals(31012L, page.getContentCtx().orgId);
        // Choosing in the panel changes the org id in the page context and also in
        // ContactInterface.
        assertEquals(31012L, ContactInterface.getInstance().getCurrentOrgId());
        assertEquals("Hill Co", orgNameShown(page));
        // No secondary title in Hill Co, where the user is only a member, so no manage button.
        assertNull(page.navHeader.getViewModel().getSecondaryTitle());
    }

    private static String orgNameShown(OAContainerFragmentV2 page) {
        return ((TextView) page.navHeader.findViewById(R.id.header_org_name)).getText().toString();
    }

    /**
     * Reads the private field "panel" of orgSelectPanel by reflection; any reflection failure
     * becomes an AssertionError, so the test fails instead of going on without the panel.
     */
    private static Object findPanel(OAContainerFragmentV2 page) {
        try {
            java.lang.reflect.Field f = page.orgSelectPanel.getClass().getDeclaredField("panel");
            f.setAccessible(true);
            return f.get(page.orgSelectPanel);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void publish(String event, JSONObject param) {
        // Sends the event over the "dingtalk.app.channel.oa" channel as the work-bench page would,
        // then drains the looper so the page has handled it.
        LightAppRuntimeReverseInterface.getInterfaceImpl().getUniqueChannel("dingtalk.app.channel.oa").publish(event, false, param);
        ShadowLooper.idleMainLooper();
    }

    private static int headerColour(OAContainerFragmentV2 page) {
        // Assumes the header background is a ColorDrawable; any other drawable fails with a
        // ClassCastException.
        return ((ColorDrawable) page.navHeader.getBackground()).getColor();
    }

    @Test
    public void theWorkBenchPageColoursTheHeaderOfItsOwnOrganisationAndKeepsOthersForLater() {
        // uid 3102 gives organisation 31021 as "corp3102a", the current one, and 31022 as
        // "corp3102b".
        signInWithTwoOrgs(3102);
        HomeActivityV2 home = openWorkTab();
        OAContainerFragmentV2 page = workPage(home);
        int defaultColour = headerColour(page);

        JSONObject red = new JSONObject();
        red.put("corpId", "corp3102a");
        red.put("navHeaderBgColor", "#FFFF0000");
        publish("setTopBgColor", red);
        assertEquals(0xFFFF0000, headerColour(page));
        // The colour is also stored under "immersive_color_" plus the org id, here 31021.
        assertEquals(0xFFFF0000, ImmersiveColorStore.getInt("immersive_color_31021", 0));

        // a colour for the user's other organisation is only kept for it
        JSONObject green = new JSONObject();
        green.put("corpId", "corp3102b");
        green.put("navHeaderBgColor", "#FF00FF00");
        publish("setTopBgColor", green);
        // The header keeps red because corp3102b is not the current organisation; only the store
        // entry for 31022 changes.
        assertEquals(0xFFFF0000, headerColour(page));
        assertEquals(0xFF00FF00, ImmersiveColorStore.getInt("immersive_color_31022", 0));

        // back to the default colour: the kept one goes
        JSONObject reset = new JSONObject();
        reset.put("corpId", "corp3102a");
        reset.put("useDefaultColor", true);
        publish("setTopBgColor", reset);
        assertEquals(defaultColour, headerColour(page));
        // Reading 0, the given default, shows that useDefaultColor removed the stored colour for
        // 31021.
        assertEquals(0, ImmersiveColorStore.getInt("immersive_color_31021", 0));

        // switching to the other organisation brings its kept colour back
        page.chooseOrg(31022L);
        ShadowLooper.idleMainLooper();
        assertEquals(31022L, page.getContentCtx().orgId);
        assertEquals(0xFF00FF00, headerColour(page));
    }

    @Test
    public void aUserInNoOrganisationSeesTheErrorWithItsRetry() {
        // A user with no memberships: the page is expected to show the error layout with its retry
        // button, to have error data and no organisation object.
        server().addUser(3103, "Lone", "1380003103");
        AuthService.getInstance().login(3103, "Lone");
        OAContainerFragmentV2 page = workPage(openWorkTab());
        assertEquals(View.VISIBLE, page.errorLayout.getVisibility());
        assertEquals(View.VISIBLE, page.refreshBtn.getVisibility());
        assertEquals(View.GONE, page.fragmentContainer.getVisibility());
        assertNotNull(page.getContentCtx().errorData);
        assertNull(page.getContentCtx().orgObject);
    }

    @Test
    public void theAppCenterIconOfTheOrganisationGoesToTheAppCenterButtonNotTheManageOne() throws Exception {
        server().addUser(3104, "Lin", "1380003104");
        // A single organisation where the user is a plain member (false), so no manage button is
        // expected at any point.
        server().addOrg(31041, "Dock Co", "corp3104");
        server().addMember(31041, 3104, false);
        AuthService.getInstance().login(3104, "Lin");
        OAContainerFragmentV2 page = workPage(openWorkTab());
        assertEquals(View.GONE, page.navHeader.getActionBtn2().getVisibility());

        // no organisation here configures an app center icon: the header is handed one
        File png = File.createTempFile("app_center", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Writes a small 4x4 PNG and puts it in the image cache under the URL, so loading the
            // icon needs no network.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String url = "https://icons.example/app_center.png";
        ((ImageMagician) Doraemon.getArtifact("IMAGE")).fillImage2Cache(url, png.getPath());
        page.navHeader.updateAppCenterIcon(url);
        // The icon loads off the main thread, so this polls up to 50 times at 100 ms, about five
        // seconds, draining the main looper on each pass so the result is delivered.
        for (int i = 0; i < 50 && page.navHeader.getViewModel().getIcon() == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(page.navHeader.getViewModel().getIcon());
        assertNull(page.navHeader.getViewModel().getSecondaryIcon());
        assertEquals("a member has no manage button", View.GONE, page.navHeader.getActionBtn2().getVisibility());
    }
}

/*
 * Exercises the contacts tab of the home screen and the page that lists a user's other
 * organisations, under Robolectric. Each test seeds users, organisations and memberships in
 * ContactServer and logs in. It then opens HomeActivityV2 with a switchtab link for the contact
 * tab and drains the main looper. Next it measures and lays out the RecyclerView at a fixed 1080
 * by 4000 size so that rows are bound. Row texts are then read with collectTexts and
 * findRowWithText. signOut clears the login after every test.
 */
package com.alibaba.android.user.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.userbase.UserProfileManager;
import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.android.user.contact.homepage.other.OtherOrgActivity;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.server.ContactServer;
import com.alibaba.wukong.auth.AuthService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class ContactTabTest {

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    /** The visible texts under the view, in order (the contact tests' row reader). */
    static void collectTexts(View view, List<String> texts) {
        // Only TextViews whose own visibility is VISIBLE count; the visibility of parents is not
        // checked here.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        // Recurses depth first through children in index order, so the texts follow child order
        // within each group.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void contactsTabShowsTheCurrentOrganisationAndTheEntryToTheOthers() {
        ContactServer server = (ContactServer) ServiceLocator.get(ContactIService.class);
        server.addUser(2001, "Ann", "13800000000");
        server.addOrg(21, "Acme Works", "corp21");
        server.addOrg(22, "Beta Labs", "corp22");
        server.addMember(21, 2001, false);
        server.addMember(22, 2001, false);
        AuthService.getInstance().login(2001, "Ann");

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("dingtalk://dingtalkclient/action/switchtab?to_app=contact_contact"));
        HomeActivityV2 activity = Robolectric.buildActivity(HomeActivityV2.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.fragment_contact_listview);
        // A RecyclerView attaches no row views until it is measured and laid out. The 4000 pixel
        // height leaves room for every row of this small list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);

        List<String> texts = new ArrayList<>();
        collectTexts(list, texts);
        assertTrue(texts.toString(), texts.contains("Acme Works"));
        // Of the two memberships, the first organisation is shown by name and the entry for the
        // others counts the remaining one, hence the suffix (1).
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.dt_profile_other_orgs) + "(1)"));
    }

    @Test
    public void theOtherOrganisationsEntryOpensThePageOfTheOthers() {
        ContactServer server = (ContactServer) ServiceLocator.get(ContactIService.class);
        server.addUser(2101, "Cai", "13800000001");
        server.addOrg(31, "North Office", "corp31");
        server.addOrg(32, "South Office", "corp32");
        server.addOrg(33, "East Office", "corp33");
        server.addMember(31, 2101, false);
        server.addMember(32, 2101, false);
        server.addMember(33, 2101, false);
        AuthService.getInstance().login(2101, "Cai");

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("dingtalk://dingtalkclient/action/switchtab?to_app=contact_contact"));
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = home.findViewById(R.id.fragment_contact_listview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Three memberships: one is shown on the tab, so the entry label counts two.
        String otherOrgs = home.getString(R.string.dt_profile_other_orgs) + "(2)";
        View row = findRowWithText(list, otherOrgs);
        assertTrue(row != null);
        // The click goes to the item_view child inside the matched row, not to the row view
        // itself.
        row.findViewById(R.id.item_view).performClick();

        // The started intent may name its component or be resolved by action and data. So the
        // class name is read from the component when it is set, and otherwise resolved through the
        // package manager.
        Intent started = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(OtherOrgActivity.class.getName(), started.getComponent() != null
                ? started.getComponent().getClassName()
                : started.resolveActivity(home.getPackageManager()).getClassName());
        // The page is opened with the first organisation's id as orgId; 0 is only the default for
        // a missing extra.
        assertEquals(31L, started.getLongExtra("orgId", 0));
        OtherOrgActivity page = Robolectric.buildActivity(OtherOrgActivity.class, started).setup().get();
        // Twenty steps of 100 ms advance the main looper clock by two seconds in all. Any work the
        // page posts with a delay inside that window runs before the list is read.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        RecyclerView others = page.findViewById(R.id.fragment_contact_listview);
        others.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        others.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        collectTexts(others, texts);
        assertTrue(texts.toString(), texts.contains("South Office"));
        assertTrue(texts.toString(), texts.contains("East Office"));
        // The other-organisations page lists the memberships other than the one passed as orgId.
        assertFalse(texts.toString(), texts.contains("North Office"));
    }

    @Test
    public void aUserWithoutOrganisationSeesTheCreateGuideOfTheirPurpose() {
        ContactServer server = (ContactServer) ServiceLocator.get(ContactIService.class);
        server.addUser(2201, "Dee", "13800000002");
        AuthService.getInstance().login(2201, "Dee");
        // The purpose value in the profile's extension map pairs with the entry code in the config
        // set below. That config holds one entry with this code and an en_US title, which the test
        // then looks for.
        UserProfileManager.getInstance().getCurrentProfile().extensionMap = Collections.singletonMap("userPurpose", "shop");
        GaeaConfigInterface.getInstance().setStringConfig("contact", "org_create_guide_card_config",
                "{\"root\":{\"entries\":[{\"data\":{\"code\":\"shop\",\"title\":{\"i18n\":{\"en_US\":\"Run your shop\"}},"
                        + "\"subTitle\":{\"i18n\":{\"en_US\":\"Invite your staff\"}}}}]}}", null);

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("dingtalk://dingtalkclient/action/switchtab?to_app=contact_contact"));
        HomeActivityV2 activity = Robolectric.buildActivity(HomeActivityV2.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.fragment_contact_listview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // The card must be laid out, shown and of non-zero height, not merely present among the
        // rows.
        View card = findRowWithText(list, "Run your shop");
        assertTrue(card != null && card.isShown() && card.getHeight() > 0);
    }

    /**
     * Returns the first direct child of the list whose subtree holds exactly this text, or null.
     * Only rows attached as children are searched, which is why callers lay the list out first.
     */
    static View findRowWithText(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collectTexts(list.getChildAt(i), texts);
            if (texts.contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}

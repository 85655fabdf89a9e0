/*
 * Tests CustomizeGroupActivity, where the user picks the type and organisation of a new group. The
 * start intent carries the selected organisation, the list of types, the selected type and, when
 * offered, the list of organisations. The choices come back as a local broadcast with the action
 * "intent_key_customize_group", not as an activity result, so tests register a receiver first and
 * idle the main looper after finishing. The chooser tests open the organisation dialog and check
 * its checked row through search filtering, picking a row and recreating the activity.
 */
package com.alibaba.android.dingtalkim.activities.creategroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalkim.models.GroupCategoryObject;
import com.alibaba.android.dingtalkim.models.OrgOptionObject;
import com.alibaba.android.dingtalkim.models.OrgOptionsForCreateResponseObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Customizing a new group: the chosen type and organisation are handed back when the user finishes. */
@RunWith(RobolectricTestRunner.class)
public class CustomizeGroupActivityTest {

    @Test
    public void finishHandsBackTheChosenTypeAndCloses() {
        Context context = RuntimeEnvironment.getApplication();
        List<Intent> results = new ArrayList<>();
        // The receiver is registered before the activity is built, so no broadcast sent on finish
        // can be missed.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                results.add(intent);
            }
        }, new IntentFilter("intent_key_customize_group"));

        GroupCategoryObject personal = new GroupCategoryObject();
        // The type string is one the activity treats as a personal type; the test expects it to
        // list one personal type.
        personal.type = "individuGroup";
        personal.name = "Personal";
        // The templates list is empty rather than null.
        personal.recommendedTemplates = new ArrayList<>();
        ArrayList<GroupCategoryObject> types = new ArrayList<>();
        types.add(personal);
        OrgOptionObject self = new OrgOptionObject();
        self.orgName = "Me";
        Intent start = new Intent(context, CustomizeGroupActivity.class)
                .putExtra("intent_key_im_selected_org", self)
                .putExtra("intent_key_im_group_type_models", types)
                .putExtra("intent_key_im_selected_type", personal);

        CustomizeGroupActivity activity = Robolectric.buildActivity(CustomizeGroupActivity.class, start).setup().get();
        // One personal type given, so the personal type list shows one item.
        assertEquals(1, activity.personalTypesList.getAdapter().getItemCount());
        activity.finishButton.performClick();
        // Local broadcasts are delivered through a main-thread handler, so the looper must idle
        // before the results can be read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        // The broadcast hands back the same organisation and type it was started with, compared
        // with equals.
        assertEquals(self, results.get(0).getSerializableExtra("intent_key_im_selected_org"));
        assertEquals(personal, results.get(0).getSerializableExtra("intent_key_im_selected_type"));
        // Finishing both sends the broadcast and closes the activity.
        assertTrue(activity.isFinishing());
    }

    /**
     * Depth-first search for the first view of the given class, or null if there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Builds an organisation with the given id and name and type 1, the same type for each
     * organisation in these tests.
     */
    private static OrgOptionObject org(long id, String name) {
        OrgOptionObject org = new OrgOptionObject();
        org.orgId = id;
        org.orgName = name;
        org.type = 1;
        return org;
    }

    @Test
    public void searchingTheOrganisationsKeepsTheCheckOnTheChosenOne() {
        Context context = RuntimeEnvironment.getApplication();
        GroupCategoryObject personal = new GroupCategoryObject();
        personal.type = "individuGroup";
        personal.recommendedTemplates = new ArrayList<>();
        ArrayList<GroupCategoryObject> types = new ArrayList<>();
        types.add(personal);
        OrgOptionsForCreateResponseObject orgs = new OrgOptionsForCreateResponseObject();
        // List.of is wrapped in an ArrayList so the field holds a mutable list.
        orgs.orgOptions = new ArrayList<>(List.of(org(1, "Alpha Ltd"), org(2, "Beta Inc"), org(3, "Gamma Ltd")));
        Intent start = new Intent(context, CustomizeGroupActivity.class)
                .putExtra("intent_key_im_org_list", orgs)
                .putExtra("intent_key_im_selected_org", orgs.orgOptions.get(1))
                .putExtra("intent_key_im_group_type_models", types)
                .putExtra("intent_key_im_selected_type", personal);
        CustomizeGroupActivity activity = Robolectric.buildActivity(CustomizeGroupActivity.class, start).setup().get();

        // The tap shows the chooser dialog; idling lets it appear so getLatestDialog finds it.
        activity.enterpriseBelongToView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View content = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ListView list = find(content, ListView.class);
        EditText search = find(content, EditText.class);
        // The dialog opens with Beta's row, position 1, checked.
        assertEquals(1, list.getCheckedItemPosition());

        // Beta is filtered out: no other organisation takes its check
        search.setText("Ltd");
        // "Ltd" leaves Alpha and Gamma, neither of them chosen, so no row is checked.
        assertEquals(ListView.INVALID_POSITION, list.getCheckedItemPosition());
        search.setText("Beta");
        // "Beta" leaves one row and the check comes back on it, because the check follows the
        // organisation and not the position.
        assertEquals("Beta Inc", list.getAdapter().getItem(list.getCheckedItemPosition()));
    }

    @Test
    public void pickingAnotherOrganisationHandsItBackOnFinish() {
        Context context = RuntimeEnvironment.getApplication();
        List<Intent> results = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                results.add(intent);
            }
        }, new IntentFilter("intent_key_customize_group"));
        GroupCategoryObject personal = new GroupCategoryObject();
        personal.type = "individuGroup";
        personal.recommendedTemplates = new ArrayList<>();
        ArrayList<GroupCategoryObject> types = new ArrayList<>();
        types.add(personal);
        OrgOptionsForCreateResponseObject orgs = new OrgOptionsForCreateResponseObject();
        orgs.orgOptions = new ArrayList<>(List.of(org(1, "Alpha Ltd"), org(2, "Beta Inc")));
        Intent start = new Intent(context, CustomizeGroupActivity.class)
                .putExtra("intent_key_im_org_list", orgs)
                .putExtra("intent_key_im_selected_org", orgs.orgOptions.get(1))
                .putExtra("intent_key_im_group_type_models", types)
                .putExtra("intent_key_im_selected_type", personal);
        CustomizeGroupActivity activity = Robolectric.buildActivity(CustomizeGroupActivity.class, start).setup().get();

        // the server has no group categories for Alpha
        activity.enterpriseBelongToView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // Picks Alpha at position 0, passing its adapter id as a real tap would.
        list.performItemClick(list.getChildAt(0), 0, list.getAdapter().getItemId(0));
        shadowOf(Looper.getMainLooper()).idle();
        // Finish is tapped after the idle, so the pick has been applied.
        activity.finishButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        // The organisation handed back is Alpha (id 1), not Beta, the one the activity started
        // with.
        assertEquals(1L, ((OrgOptionObject) results.get(0).getSerializableExtra("intent_key_im_selected_org")).orgId);
    }

    @Test
    public void theOrganisationChooserGoesAwayWhenTheScreenIsRecreated() {
        Context context = RuntimeEnvironment.getApplication();
        GroupCategoryObject personal = new GroupCategoryObject();
        personal.type = "individuGroup";
        personal.recommendedTemplates = new ArrayList<>();
        ArrayList<GroupCategoryObject> types = new ArrayList<>();
        types.add(personal);
        OrgOptionsForCreateResponseObject orgs = new OrgOptionsForCreateResponseObject();
        orgs.orgOptions = new ArrayList<>(List.of(org(1, "Alpha Ltd"), org(2, "Beta Inc")));
        Intent start = new Intent(context, CustomizeGroupActivity.class)
                .putExtra("intent_key_im_org_list", orgs)
                .putExtra("intent_key_im_selected_org", orgs.orgOptions.get(1))
                .putExtra("intent_key_im_group_type_models", types)
                .putExtra("intent_key_im_selected_type", personal);
        ActivityController<CustomizeGroupActivity> controller =
                Robolectric.buildActivity(CustomizeGroupActivity.class, start).setup();
        controller.get().enterpriseBelongToView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // rotated: the chooser comes back without its organisations, so it must not stay as an empty list
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // No fragment under the ChooseOrgDialogFragment tag is left after the rebuild.
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("ChooseOrgDialogFragment"));
    }
}

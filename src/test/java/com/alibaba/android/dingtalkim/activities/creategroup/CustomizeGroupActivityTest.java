package com.alibaba.android.dingtalkim.activities.creategroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalkim.models.GroupCategoryObject;
import com.alibaba.android.dingtalkim.models.OrgOptionObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                results.add(intent);
            }
        }, new IntentFilter("intent_key_customize_group"));

        GroupCategoryObject personal = new GroupCategoryObject();
        personal.type = "individuGroup";
        personal.name = "Personal";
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
        assertEquals(1, activity.personalTypesList.getAdapter().getItemCount());
        activity.finishButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertEquals(self, results.get(0).getSerializableExtra("intent_key_im_selected_org"));
        assertEquals(personal, results.get(0).getSerializableExtra("intent_key_im_selected_type"));
        assertTrue(activity.isFinishing());
    }
}

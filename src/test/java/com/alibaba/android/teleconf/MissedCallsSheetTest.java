/*
 * Robolectric tests of two missed-call bottom sheets, the V2 sheet and an older one. Both read
 * their records from a bundle under "conf_records_item_list" and open TeleConfRecordDetailActivity
 * when a row is clicked. missed() builds each record with the same nick, type and time, so rows
 * differ only in record id and callee uid. Rows are created and bound through the adapter by hand,
 * and the started intents are read back from the activity's shadow.
 */
package com.alibaba.android.teleconf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.teleconf.activities.TeleConfRecordDetailActivity;
import com.alibaba.android.teleconf.data.ConfRecordItem;
import com.alibaba.android.teleconf.home.voip.missed.TeleVoipMissedBottomFragment;
import com.alibaba.android.teleconf.home.voip.missed.TeleVoipMissedBottomFragmentV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class MissedCallsSheetTest {

    /**
     * Builds a missed record for the given id and uid; callType 2 makes the V2 sheet's subtitle
     * start with the one-to-one voip type string.
     */
    private static ConfRecordItem missed(String id, String who) {
        ConfRecordItem item = new ConfRecordItem();
        item.recordId = id;
        item.callType = 2;
        item.isMissedCall = true;
        item.targetUids = who;
        item.targetNicks = "Erin";
        // A fixed begin time, so the rows do not depend on the clock.
        item.beginTime = 1_700_000_000L;
        return item;
    }

    @Test
    public void theMissedCallsSheetListsTheCallsAndOpensOne() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArrayList<ConfRecordItem> records = new ArrayList<>();
        records.add(missed("m1", "6006"));
        records.add(missed("m2", "6006"));
        Bundle bundle = new Bundle();
        // The same key the detail activity's intent carries its records under, as read back below.
        bundle.putParcelableArrayList("conf_records_item_list", records);

        TeleVoipMissedBottomFragmentV2.show(activity, bundle);
        // Lets the fragment transaction commit, so the sheet can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();

        // The V2 sheet is looked up by a literal tag that matches the older sheet's class name;
        // the older sheet is found through its TAG constant.
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("TeleVoipMissedBottomFragment");
        assertNotNull(sheet);
        RecyclerView list = sheet.requireView().findViewById(R.id.voip_missed_list_records);
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(1));
        // The row is bound by hand rather than by layout; position 1 is record m2.
        adapter.bindViewHolder(row, 1);
        assertEquals("Erin", ((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) row.itemView.findViewById(R.id.subtitle)).getText().toString()
                .startsWith(activity.getString(R.string.dt_conference_history_conferencetype_voipoto) + " "));
        row.itemView.performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeleConfRecordDetailActivity.class.getName(), opened.getComponent().getClassName());
        ArrayList<ConfRecordItem> shown = opened.getParcelableArrayListExtra("conf_records_item_list");
        // The detail page opens with the clicked record first in its list.
        assertEquals("m2", shown.get(0).recordId);
    }

    @Test
    public void theOlderSheetGroupsTheCallsByPeopleAndOpensOne() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArrayList<ConfRecordItem> records = new ArrayList<>();
        records.add(missed("m1", "6006"));
        records.add(missed("m2", "7007"));
        records.add(missed("m3", "6006"));
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("conf_records_item_list", records);

        TeleVoipMissedBottomFragment.show(activity, bundle);
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(TeleVoipMissedBottomFragment.TAG);
        assertNotNull(sheet);
        // The older sheet is a DialogFragment, so the list is found in its dialog's views.
        RecyclerView list = sheet.getDialog().findViewById(R.id.voip_missed_list_records);
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(3, adapter.getItemCount());
        // The calls of one person stand next to each other.
        ArrayList<String> order = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            row.itemView.performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads the one its
            // own click started.
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(TeleConfRecordDetailActivity.class.getName(), opened.getComponent().getClassName());
            ArrayList<ConfRecordItem> shown = opened.getParcelableArrayListExtra("conf_records_item_list");
            order.add(shown.get(0).targetUids);
        }
        // There are two 6006 calls and one 7007 call, so the 6006 calls are adjacent exactly when
        // 7007 is not in the middle. The order 6006, 6006, 7007 passes; the input order 6006,
        // 7007, 6006 would fail.
        assertTrue(order.indexOf("7007") != 1);
    }
}

/*
 * Robolectric tests of two contact widgets: a department row built by OrgDeptViewHolder, and the
 * validity picker in QrCodeBottomSheetFragment. The first test binds a department node to a row,
 * clicks its expand view and catches the resulting local broadcast. The second test shows the
 * sheet with two validity values, lays out its list so rows exist, and clicks each row to see
 * which selections are reported to the listener and when the sheet removes itself.
 */
package com.alibaba.android.user.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalk.userbase.model.OrgDeptObject;
import com.alibaba.android.dingtalk.userbase.model.OrgNodeItemObject;
import com.alibaba.android.rimet.R;
import com.alibaba.android.user.contact.fragments.QrCodeBottomSheetFragment;
import com.alibaba.wukong.Callback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.OrgDeptViewHolder;

@RunWith(RobolectricTestRunner.class)
public class OrgDeptAndGroupQrTest {

    @Test
    public void aDepartmentRowShowsItsNameAndOpensTheDepartment() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final List<Intent> opened = new ArrayList<>();
        // Collects every local broadcast with this action, so the test can see what the row's
        // click asks the host to open.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                opened.add(intent);
            }
        }, new IntentFilter("com.workapp.add.new.fragment"));

        // Only the fields the row reads are filled in: the node type, the org id, the dept id and
        // the name.
        OrgNodeItemObject node = new OrgNodeItemObject();
        node.nodeType = OrgNodeItemObject.NodeType.DEPT;
        node.deptObject = new OrgDeptObject();
        node.deptObject.orgId = 41;
        node.deptObject.deptId = 7;
        node.deptObject.deptName = "Sales";
        // createView must come before bind; the returned row is the view whose children are
        // asserted below.
        OrgDeptViewHolder holder = new OrgDeptViewHolder(activity);
        View row = holder.createView();
        holder.bind(node, new FrameLayout(activity));
        assertEquals("Sales", ((TextView) row.findViewById(R.id.tv_dept_name)).getText().toString());

        // LocalBroadcastManager delivers sendBroadcast through a main-thread handler, so the
        // looper must be idled before the receiver has run.
        row.findViewById(R.id.expand).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, opened.size());
        assertEquals("OrgContactFragment", opened.get(0).getStringExtra("fragment_key"));
        // The department's orgId, 41, travels as the display_enterprise_oid extra; the deptId is
        // not checked here.
        assertEquals(41L, opened.get(0).getLongExtra("display_enterprise_oid", 0));
    }

    @Test
    public void pickingAnotherValidityOfTheGroupQrCodeReportsIt() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        QrCodeBottomSheetFragment sheet = new QrCodeBottomSheetFragment();
        Bundle args = new Bundle();
        // The validities are in seconds: 0 is shown as the forever string, and 604800 is 7 × 24 ×
        // 3600, shown as "7 days". The default item is 0.
        args.putSerializable(QrCodeBottomSheetFragment.ARGS_BOTTOM_ITEMS, new ArrayList<>(Arrays.asList(0L, 604800L)));
        args.putLong(QrCodeBottomSheetFragment.ARGS_DEFAULT_ITEM, 0L);
        sheet.setArguments(args);
        final List<Long> picked = new ArrayList<>();
        sheet.setOnSelectListener(new Callback<Long>() {
            @Override
            public void onSuccess(Long value) {
                picked.add(value);
            }

            @Override
            public void onException(String code, String reason) {
            }

            @Override
            public void onProgress(Long value, int progress) {
            }
        });
        // Showing the dialog is posted work, so the main looper is idled before the dialog's views
        // are looked up.
        sheet.showDialog(activity.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();

        RecyclerView list = sheet.getDialog().findViewById(R.id.recycler_view);
        // A RecyclerView creates no view holders until it is measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.dt_im_group_time_forever),
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());
        // a validity is a span of time, not a date
        assertEquals("7 days",
                ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_title)).getText().toString());

        // Clicking the row that is already the default reports nothing to the listener.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(0, picked.size());
        // Choosing a different validity reports its value exactly once.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Arrays.asList(604800L), picked);
        // After the reported selection and an idle, the sheet is no longer added to the fragment
        // manager.
        ShadowLooper.idleMainLooper();
        assertFalse(sheet.isAdded());
    }
}

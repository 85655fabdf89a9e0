/*
 * Tests the category reorder fragment alone in a bare FragmentActivity, with an anonymous IView
 * recording whether saving hands control back to the chat. storedOrder reads the category ids back
 * from the category service and is shared with the home-screen test. The test seeds four
 * categories, checks that the fixed first one is left out of the sortable rows, moves one row,
 * saves, and compares the stored order.
 */
package com.alibaba.android.dingtalkim.categoryv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.dingtalkim.R;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.category.CategoryObject;
import com.alibaba.wukong.im.category.CategoryService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EfficientSettingCategoryFragmentTest {

    /** The categories' ids in the order the IM SDK stand-in stores them. */
    static List<Long> storedOrder() {
        // Ids are collected into a list that the callback fills. If onException runs instead, an
        // empty list is returned.
        final List<Long> ids = new ArrayList<>();
        IMEngine.getIMService(CategoryService.class).listCategories(new Callback<List<CategoryObject>>() {
            @Override
            public void onSuccess(List<CategoryObject> result) {
                for (CategoryObject category : result) {
                    ids.add(category.id);
                }
            }

            @Override
            public void onException(String code, String reason) {
            }
        });
        // Idling runs any callback posted to the main looper, so the ids are in the list before it
        // is returned.
        ShadowLooper.idleMainLooper();
        return ids;
    }

    @Test
    public void aDroppedCategoryIsSavedInItsNewPlaceBehindTheFixedNewMessagesCategory() {
        CategoryService store = IMEngine.getIMService(CategoryService.class);
        store.add(new CategoryObject(1L, 0L, "New messages"));
        store.add(new CategoryObject(2L, 0L, "Unread"));
        store.add(new CategoryObject(100L, 0L, "Team"));
        store.add(new CategoryObject(101L, 0L, "Clients"));
        // A one-element array lets the anonymous IView set a flag the test can read, since
        // captured locals must be effectively final.
        final boolean[] backToChat = new boolean[1];
        IView host = new IView() {
            @Override
            public void enterChat() {
                backToChat[0] = true;
            }

            @Override
            public void exit() {
            }

            @Override
            public void enterCreate() {
            }

            @Override
            public void enterEdit(CategoryObject category) {
            }
        };
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously; the idle after it lets the work the
        // fragment posts while loading categories run.
        EfficientSettingCategoryFragment fragment = EfficientSettingCategoryFragment.newInstance(host);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        // the sortable rows leave out the fixed category 1
        assertEquals(3, fragment.adapter.getCount());
        assertEquals(2L, fragment.adapter.getItem(0).id);
        // Among [Unread, Team, Clients], moving row 0 to 2 gives [Team, Clients, Unread], so with
        // the fixed category first the saved ids are 1, 100, 101, 2.
        fragment.adapter.moveItem(0, 2);
        fragment.getView().findViewById(R.id.dt_save).performClick();
        ShadowLooper.idleMainLooper();

        // Saving calls the host's enterChat, the only IView method here that records anything.
        assertTrue(backToChat[0]);
        List<Long> expected = new ArrayList<>();
        expected.add(1L);
        expected.add(100L);
        expected.add(101L);
        expected.add(2L);
        assertEquals(expected, storedOrder());
    }
}

/*
 * Checks the drop menu built from action-sheet items. Rows styled hidden or disabled are left out
 * of the list. A click reports the row's index in the given item list, not its place on screen,
 * and picking a row dismisses the menu. listOf walks the popup window's view tree to find the list
 * that the menu shows.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DropMenuPopupTest {

    /**
     * Returns the first ListView in depth-first order, or null when the tree holds none.
     */
    private static ListView listOf(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listOf(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void menuLeavesOutHiddenAndDisabledRowsAndReportsTheRowsOwnIndex() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Button anchor = new Button(activity);
        activity.setContentView(anchor);
        List<DtActionSheetItemBuilder> items = Arrays.asList(
                new DtActionSheetItemBuilder(activity).setContentText("Rename"),
                new DtActionSheetItemBuilder(activity).setContentText("Hidden").setStyle(new HiddenItemHandler()),
                new DtActionSheetItemBuilder(activity).setContentText("Disabled").setStyle(new DisabledItemHandler()),
                new DtActionSheetItemBuilder(activity).setContentText("Delete").setStyle(new DangerItemHandler()));
        List<Integer> clicked = new ArrayList<>();
        List<String> closed = new ArrayList<>();
        // The three callbacks record clicks, cancels and dismisses separately, so the test can
        // tell which one the menu fired.
        DropMenuPopup popup = DropMenuPopup.create(activity, items, (dialog, which) -> clicked.add(which),
                dialog -> closed.add("cancel"), dialog -> closed.add("dismiss"));
        popup.showAt(anchor);
        ShadowLooper.idleMainLooper();

        // The popup window is found through Robolectric's record of the latest window shown by the
        // application.
        PopupWindow window = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        ListView list = listOf(window.getContentView());
        assertEquals(2, list.getAdapter().getCount());
        // Of the four items only Rename and Delete remain, so on-screen position 1 is Delete,
        // whose index in items is 3.
        list.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList(3), clicked);
        // Picking a row closes the menu through dismiss, not through cancel.
        assertEquals(Arrays.asList("dismiss"), closed);
    }
}

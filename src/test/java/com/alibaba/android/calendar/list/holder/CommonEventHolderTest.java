/*
 * Checks how the common event row fills its location line: a non-empty meeting room wins, the
 * plain location is used when the room is empty, and the line is hidden when both are null.
 */
package com.alibaba.android.calendar.list.holder;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The schedule list's common event row. */
@RunWith(RobolectricTestRunner.class)
public class CommonEventHolderTest {

    @Test
    public void locationRowPrefersTheMeetingRoomAndHidesWhenThereIsNone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty anonymous subclass creates the holder, and inflate with a null parent builds
        // its views.
        CommonEventHolder holder = new CommonEventHolder() {
        };
        holder.inflate(activity, null);

        holder.bindLocation("Park", "Room 1");
        assertEquals(View.VISIBLE, holder.locationLayout.getVisibility());
        assertEquals("Room 1", holder.locationView.getText().toString());

        holder.bindLocation("Park", "");
        assertEquals("Park", holder.locationView.getText().toString());

        holder.bindLocation(null, null);
        assertEquals(View.GONE, holder.locationLayout.getVisibility());
    }
}

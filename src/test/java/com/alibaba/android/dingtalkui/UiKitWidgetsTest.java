package com.alibaba.android.dingtalkui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.dingtalkbase.widgets.DynamicAvatarImageView;
import com.alibaba.android.dingtalkui.widget.segment.DtSegmentView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.SegmentData;

@RunWith(RobolectricTestRunner.class)
public class UiKitWidgetsTest {

    @Test
    public void segmentSelectsTappedItemAndRefusesDisabledOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DtSegmentView segment = new DtSegmentView(activity);
        segment.addItemsFromData(new SegmentData[]{SegmentData.ofText("Day"), SegmentData.ofText("Week"), SegmentData.ofText("Month")});
        List<String> events = new ArrayList<>();
        segment.setOnSelectListener((oldValue, selected) -> events.add(oldValue + ">" + selected));
        segment.setOnDisabledItemClickedListener(index -> events.add("disabled " + index));
        segment.disabledItems = Collections.singleton(2);

        segment.getChildAt(1).performClick();
        segment.getChildAt(1).performClick();
        segment.getChildAt(2).performClick();
        assertEquals(1, segment.getChecked());
        assertEquals(2, events.size());
        assertTrue(events.get(0).endsWith(">1"));
        assertEquals("disabled 2", events.get(1));
    }

    @Test
    public void avatarLoadsGifMediaAsDynamicAndResetsToStatic() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DynamicAvatarImageView avatar = new DynamicAvatarImageView(activity);
        assertTrue(avatar.isGifMedia("@avatar.gif"));
        assertFalse(avatar.isGifMedia("@avatar.png"));
        assertEquals(3, avatar.loopCount);

        avatar.displayAvatar("Ann", "@avatar.png", null);
        assertFalse(avatar.isDynamicAvatar);
        avatar.displayAvatar("Ann", "@avatar.gif", null);
        assertTrue(avatar.isDynamicAvatar);
        avatar.resetAvatar();
        assertFalse(avatar.isDynamicAvatar);
        assertNull(avatar.getDrawable());
    }
}

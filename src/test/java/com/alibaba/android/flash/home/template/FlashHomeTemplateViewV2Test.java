/*
 * Checks, under Robolectric, that FlashHomeTemplateViewV2 turns a list of TemplateBriefInfoModel
 * into one FlashTemplateBannerView row per template in its RecyclerView, and hides itself when
 * given an empty list. The view is hosted in a fixed 1080x1920 frame of a real Activity and laid
 * out by hand, so the list builds its row views before the assertions read them.
 */
package com.alibaba.android.flash.home.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.flash.idl.model.TemplateBriefInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import unnamed.ViewIds4;

@RunWith(RobolectricTestRunner.class)
public class FlashHomeTemplateViewV2Test {

    /**
     * Builds a model with only the id and name set, which are the two fields the view is checked
     * against; the name may be null.
     */
    private static TemplateBriefInfoModel template(String id, String name) {
        TemplateBriefInfoModel model = new TemplateBriefInfoModel();
        model.templateId = id;
        model.templateName = name;
        return model;
    }

    @Test
    public void templatesShowAsBannerCellsAndAnEmptyListHidesTheStrip() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlashHomeTemplateViewV2 view = new FlashHomeTemplateViewV2(activity);
        FrameLayout root = new FrameLayout(activity);
        // A fixed size gives the RecyclerView room, so both rows are created during layout rather
        // than only counted by the adapter.
        root.addView(view, new FrameLayout.LayoutParams(1080, 1920));
        activity.setContentView(root);

        view.setTemplate(Arrays.asList(template("t1", "Interview"), template("t2", null)));
        // Measure and layout are driven by hand because the test does not wait for a frame, and
        // the list has no child views until a layout pass runs.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);

        assertEquals(View.VISIBLE, view.getVisibility());
        RecyclerView list = view.findViewById(ViewIds4.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        // Child count, unlike the adapter count, proves both banner rows were actually bound and
        // attached.
        assertEquals(2, list.getChildCount());
        View first = list.getChildAt(0);
        assertTrue(first instanceof FlashTemplateBannerView);
        assertEquals("Interview", ((TextView) first.findViewById(ViewIds4.tv_title)).getText().toString());
        // a template without a name shows empty text, not the word null
        assertEquals("", ((TextView) list.getChildAt(1).findViewById(ViewIds4.tv_title)).getText().toString());

        // The same list is read again after the empty update, so the adapter count of 0 shows the
        // data was replaced, not only the strip hidden.
        view.setTemplate(Collections.<TemplateBriefInfoModel>emptyList());
        assertEquals(View.GONE, view.getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}

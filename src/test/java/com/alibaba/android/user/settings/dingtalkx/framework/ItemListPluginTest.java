/*
 * Checks that an item-list plugin built from two discovery models, with one interceptor that drops
 * the first model, shows only the remaining model as a row inside its section, followed by a
 * divider item. It also checks that clicking that row runs the click action set on the model's
 * discovery data. The plugin adds itself and an EmptyDivider to the adapter's item list. A
 * RecyclerView inside a Robolectric activity is then measured and laid out by hand, so its child
 * views exist and can be inspected.
 */
package com.alibaba.android.user.settings.dingtalkx.framework;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView;
import com.alibaba.android.user.settings.dingtalkx.biz.ActivitySquareModel;
import com.alibaba.android.user.settings.dingtalkx.biz.DiscoveryModelsKt;
import com.alibaba.android.user.settings.dingtalkx.biz.EappModelConfig;
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel;
import com.alibaba.android.user.settings.dingtalkx.framework.plugin.EmptyDivider;
import com.alibaba.android.user.settings.dingtalkx.framework.plugin.ItemListPlugin;
import com.alibaba.android.user.settings.dingtalkx.framework.widget.BaseRecyclerViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class ItemListPluginTest {

    @Test
    public void sectionShowsTheEntriesItsInterceptorsLeaveAndClicksRunTheEntryAction() {
        // The lambda applies the square configuration to the builder it receives. Returning
        // Unit.INSTANCE satisfies the Kotlin function type when it is called from Java.
        final CubeModel square = DiscoveryModelsKt.buildDiscoveryModel(b -> {
            ActivitySquareModel.INSTANCE.invoke(b);
            return Unit.INSTANCE;
        });
        final CubeModel miniApp = DiscoveryModelsKt.buildDiscoveryModel(b -> {
            EappModelConfig.INSTANCE.invoke(b);
            return Unit.INSTANCE;
        });
        final List<Object> clicked = new ArrayList<>();
        // The click handler records each view it receives, so the final assertion can count
        // exactly one call.
        miniApp.getDiscovery().setOnClick(v -> {
            clicked.add(v);
            return Unit.INSTANCE;
        });
        ItemListPlugin plugin = new ItemListPlugin() {
            @Override
            public List<CubeModel> getCubeData() {
                return Arrays.asList(square, miniApp);
            }

            @Override
            public List<ICubeDataInterceptor> getInterceptors() {
                // Copying leaves the incoming list unchanged; only the copy loses the square
                // model, so of the two models only the mini-app one reaches the section.
                return Collections.singletonList(models -> {
                    List<CubeModel> out = new ArrayList<>(models);
                    out.remove(square);
                    return out;
                });
            }

            @Override
            public int getLayoutId() {
                return R.layout.layout_dt_item_group_v3;
            }

            @Override
            public void add2Adapter(List<BaseRecyclerViewAdapter.Item> items) {
                // The plugin itself becomes the section item and a 16-unit empty divider follows
                // it, so the adapter holds two items and the list lays out two children.
                items.add(this);
                items.add(new EmptyDivider(16f));
            }
        };
        List<BaseRecyclerViewAdapter.Item> items = new ArrayList<>();
        plugin.add2Adapter(items);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        list.setAdapter(new BaseRecyclerViewAdapter(items));
        // An explicit measure and layout pass at 1080 by 1920 makes the RecyclerView create its
        // child views now, so the counts below can be read without waiting for a frame.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);

        assertEquals(2, list.getChildCount());
        LinearLayout section = (LinearLayout) list.getChildAt(0);
        // One row, not two: the interceptor removed the square model before the section was
        // filled.
        assertEquals(1, section.getChildCount());
        DtCommonListItemView row = (DtCommonListItemView) section.getChildAt(0);
        assertEquals(miniApp.getDiscovery().getTitle(), row.getTitleMain().getText().toString());
        row.performClick();
        assertEquals(1, clicked.size());
    }
}

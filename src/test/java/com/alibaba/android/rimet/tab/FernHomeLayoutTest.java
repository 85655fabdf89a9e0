package com.alibaba.android.rimet.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.android.rimet.tab.widgetv2.home.FernHomeLayout;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.lightapp.runtime.container.WebContainer;
import com.alibaba.odyssey.fragment.OdysseyFragment;
import com.alibaba.wukong.auth.AuthService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import unnamed.TestNetwork;

@RunWith(RobolectricTestRunner.class)
public class FernHomeLayoutTest {
    @Before
    public void signIn() throws ReflectiveOperationException {
        AuthService.getInstance().login(1L, "tester");
        // the feed page loads from the feed server, which it reaches only while online
        TestNetwork.online();
        dropLeftSprings();
    }

    /**
     * The feed slides on springs, which run on the main thread's spring handler. The test host
     * keeps that handler from test to test but drops the frames it asked for: a spring that an
     * earlier test left running holds it, and a new spring gets no frame. A new handler it is.
     */
    public static void dropLeftSprings() throws ReflectiveOperationException {
        Field handler = Class.forName("androidx.dynamicanimation.animation.AnimationHandler").getField("sAnimatorHandler");
        handler.setAccessible(true);
        ((ThreadLocal<?>) handler.get(null)).remove();
    }

    @After
    public void takeBackConsent() {
        ((WebContainer) LightAppRuntimeReverseInterface.getInterfaceImpl()).setDingOneAuthed(false);
    }

    @Test
    public void feedEntrySlidesTheFeedInOnlyAfterConsentAndTheAppButtonSlidesItBack() {
        HomeActivityV2 activity = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        ShadowLooper.idleMainLooper();
        FernHomeLayout layout = activity.getHomeLayout();
        View entry = activity.findViewById(R.id.entry_layout);
        View bottomBar = activity.findViewById(R.id.bottom_widget_group);

        // without the user's consent the feed stays out
        entry.performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(layout.isOpened);
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.home_page_layout));

        ((WebContainer) LightAppRuntimeReverseInterface.getInterfaceImpl()).setDingOneAuthed(true);
        entry.performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(layout.isOpened);
        assertEquals(0f, layout.pageContainer.getTranslationX(), 1f);
        Fragment feed = activity.getSupportFragmentManager().findFragmentById(R.id.home_page_layout);
        assertTrue(feed instanceof OdysseyFragment);
        assertFalse(feed.isHidden());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.tab_container)).getChildCount());
        assertEquals(View.GONE, bottomBar.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.avatar_container).getVisibility());

        // the current app's button slides the feed back out; the feed no longer counts as shown
        activity.findViewById(R.id.avatar_entry_view).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(layout.isOpened);
        assertEquals(-layout.getWidth(), layout.pageContainer.getTranslationX(), 1f);
        assertTrue(feed.isHidden());
        assertEquals(View.VISIBLE, bottomBar.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.avatar_container).getVisibility());
    }
}

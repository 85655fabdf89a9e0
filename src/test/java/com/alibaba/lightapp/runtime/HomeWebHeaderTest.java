/*
 * Checks the web header that the runtime's reverse interface builds for the home tab: its title
 * shows as the view model's subtitle, and a search tap goes first to the H5 listener, prefixed
 * "listener:", then to the H5 page, with the header as its own provider.
 */
package com.alibaba.lightapp.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.lightapp.runtime.home.navbar.HomeWebViewXHeader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeWebHeaderTest {

    @Test
    public void theHomeTabsWebHeaderShowsTheTitleAndSendsSearchTapsToThePage() {
        Activity activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        HomeWebViewXHeader header = (HomeWebViewXHeader) LightAppRuntimeReverseInterface.getInterfaceImpl().createHomeWebViewXHeader(activity);
        header.setTitle("Minutes");
        assertEquals("Minutes", header.getViewModel().getSubtitle());

        final List<String> events = new ArrayList<>();
        header.setH5Page((name, data) -> events.add(name));
        header.setH5Listener((name, data) -> events.add("listener:" + name));
        // After setSearch, a click on the view model's secondary listener must arrive as the
        // navSearch event.
        header.navBarListener.setSearch();
        header.getViewModel().getSecondaryClickListener().onClick(header);
        assertEquals("listener:navSearch", events.get(0));
        assertEquals("navSearch", events.get(1));
        assertTrue(header.getNuvaProvider() == header);
    }
}

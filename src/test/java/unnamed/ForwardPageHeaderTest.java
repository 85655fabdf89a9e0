/*
 * Fetches the forward picker's header from PluginRegistry by key and checks how it toggles
 * visibility. After createHeaderView, compact mode and showHeader(false), the grid and its divider
 * are expected visible. hideHeader then sets both to GONE. No header plugin is configured, so the
 * plugin list and the item list both stay empty while the grid is still shown.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.dingtalk.dingtalkframework.impl.plugin.PluginRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The forward picker's header container, found by its key in the registry. */
@RunWith(RobolectricTestRunner.class)
public class ForwardPageHeaderTest {

    @Test
    public void theHeaderShowsItsGridWithTheConfiguredPluginsAndHidesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ForwardPageHeader header = PluginRegistry.getInstance()
                .getPlugin("im_forward_page_header_container", ForwardPageHeader.class);
        assertNotNull(header);

        // The grid and divider are found among the children of this returned view, so it must be
        // created before the show and hide calls are checked.
        View view = header.createHeaderView(activity);
        header.setCompactMode(true);
        header.showHeader(false);

        View grid = view.findViewById(R.id.gl_adaptive_new_header);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.gl_adaptive_divider).getVisibility());
        // The config names no header plugin, so the grid gets no item.
        assertTrue(header.plugins.isEmpty());
        assertTrue(header.headerItems.isEmpty());

        // hideHeader acts on the same views, so the grid reference taken earlier sees the change
        // to GONE.
        header.hideHeader();
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.gl_adaptive_divider).getVisibility());
    }
}

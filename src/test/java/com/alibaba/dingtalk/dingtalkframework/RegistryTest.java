/*
 * Checks the framework joins. PluginRegistry looks plugins up by key and returns either a shared
 * or a new instance. InterfaceManager returns the registered implementation of a module, or a bare
 * default for a module that has none. The Application's launch sequence runs tasks in dependency
 * order and then calls onApplicationCreate on modules. Tasks and the sample module append to the
 * static EVENTS log while the Application starts, and the ordering test reads their positions
 * afterwards.
 */
package com.alibaba.dingtalk.dingtalkframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.PluginCacheType;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.dingtalk.dingtalkframework.impl.plugin.PluginRegistry;
import com.alibaba.dingtalk.startup.LaunchContext;
import com.alibaba.dingtalk.startup.process.Process;

import android.app.Application;
import android.content.pm.ProviderInfo;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.dingtalk.startup.Launcher;
import com.alibaba.laiwang.xpn.XpnUtils;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.BaseInterface;
import unnamed.InterfaceManager;
import unnamed.LaunchTask;
import unnamed.ProviderFilterRegistry;

/**
 * The joins: the registry table (src/test/resources adds the classes below to it), the interface
 * manager and the start-up tasks the Application runs.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistryTest {
    /**
     * Being static, the log keeps entries from every start in this class, so the ordering test
     * compares positions with indexOf and lastIndexOf instead of exact contents.
     */
    static final List<String> EVENTS = new ArrayList<>();

    /**
     * With the default cache type the registry returns the same instance on each lookup.
     */
    @RegisterPlugin("test_shared_plugin")
    public static class SharedPlugin {
    }

    /**
     * NO_CACHE makes each lookup build a new instance.
     */
    @RegisterPlugin(value = "test_fresh_plugin", cacheType = PluginCacheType.NO_CACHE)
    public static class FreshPlugin {
    }

    /**
     * The base answers "default", so the test's "impl" shows that the manager returned the
     * registered subclass.
     */
    public static class SampleModule extends BaseInterface {
        public String name() {
            return "default";
        }
    }

    public static class SampleModuleImpl extends SampleModule {
        @Override
        public String name() {
            return "impl";
        }

        @Override
        public void onApplicationCreate() {
            EVENTS.add("module");
        }
    }

    /**
     * No implementation is registered for this class, so the manager falls back to an instance of
     * it, and the test expects that instance's hasImpl to be false.
     */
    public static class UnregisteredModule extends BaseInterface {
        public UnregisteredModule() {
        }

        public UnregisteredModule(boolean hasImpl) {
            super(hasImpl);
        }
    }

    public static class LaterTask extends LaunchTask {
        @Override
        public String getName() {
            return "LaterTask";
        }

        @Override
        public List<Process> getProcesses() {
            return Arrays.asList(Process.MAIN);
        }

        @Override
        public List<String> dependencyOn() {
            // No AbsentTask class is declared here. The ordering test still expects LaterTask to
            // run after FirstTask.
            return Arrays.asList("FirstTask", "AbsentTask");
        }

        @Override
        public void execute(LaunchContext context) {
            EVENTS.add("LaterTask");
        }
    }

    public static class FirstTask extends LaunchTask {
        @Override
        public String getName() {
            return "FirstTask";
        }

        @Override
        public List<Process> getProcesses() {
            // ANY_PROCESS lets this task run in every process, while LaterTask is limited to the
            // main process.
            return Arrays.asList(Process.ANY_PROCESS);
        }

        @Override
        public void execute(LaunchContext context) {
            // Logging the package name lets the test check that the task received the
            // Application's context.
            EVENTS.add("FirstTask:" + context.getContext().getPackageName());
        }
    }

    @Test
    public void registryFindsPluginsByKeyAndHonoursTheirCacheType() {
        PluginRegistry registry = PluginRegistry.getInstance();
        assertSame(SharedPlugin.class, registry.getPluginClass("test_shared_plugin"));
        assertSame(registry.getPlugin("test_shared_plugin", SharedPlugin.class),
                registry.getPlugin("test_shared_plugin", SharedPlugin.class));
        FreshPlugin fresh = registry.getPlugin("test_fresh_plugin", FreshPlugin.class);
        assertNotSame(fresh, registry.getPlugin("test_fresh_plugin", FreshPlugin.class));
        // A key whose class does not match the requested type returns null rather than failing a
        // cast.
        assertNull(registry.getPlugin("test_shared_plugin", FreshPlugin.class));
        assertNull(registry.getPlugin("no_such_plugin", Object.class));
    }

    @Test
    public void interfaceManagerHandsOutTheRegisteredModuleOrTheDefaults() {
        SampleModule module = InterfaceManager.getInstance().getInterface(SampleModule.class);
        assertEquals("impl", module.name());
        assertSame(module, InterfaceManager.getInstance().getInterface(SampleModule.class));
        UnregisteredModule fallback = InterfaceManager.getInstance().getInterface(UnregisteredModule.class);
        assertSame(UnregisteredModule.class, fallback.getClass());
        assertFalse(fallback.hasImpl());
    }

    @Test
    public void applicationRunsTheTasksInDependencyOrderThenTheModules() {
        // The Application has started for this test: its onCreate ran the table's tasks and modules.
        assertTrue(EVENTS.toString(), EVENTS.containsAll(Arrays.asList("FirstTask:com.alibaba.android.rimet", "LaterTask", "module")));
        assertTrue(EVENTS.indexOf("FirstTask:com.alibaba.android.rimet") < EVENTS.indexOf("LaterTask"));
        // lastIndexOf compares the latest run of each, since the log can hold entries from more
        // than one start.
        assertTrue(EVENTS.lastIndexOf("LaterTask") < EVENTS.lastIndexOf("module"));
    }

    @Test
    public void startUpRunsTheRegistrarsCrashFixTaskFromTheTable() {
        ProviderInfo firebase = new ProviderInfo();
        firebase.name = FirebaseInitProvider.class.getName();
        // The task found nothing to disable when the Application started.
        assertFalse(ProviderFilterRegistry.shouldDisable(firebase));

        XpnUtils.setShouldDisableFirebase(true);
        try {
            // Launcher.run runs the table's tasks again and returns the names of those it ran.
            // With the flag set, the crash-fix task marks Firebase's provider to be disabled.
            List<String> run = Launcher.run((Application) ApplicationProvider.getApplicationContext());
            assertTrue(run.toString(), run.contains("VivoGmsCrashFixTask"));
            assertTrue(ProviderFilterRegistry.shouldDisable(firebase));
        } finally {
            // Resetting the flag in finally keeps it off for later runs, even if an assertion
            // above fails.
            XpnUtils.setShouldDisableFirebase(false);
        }
    }
}

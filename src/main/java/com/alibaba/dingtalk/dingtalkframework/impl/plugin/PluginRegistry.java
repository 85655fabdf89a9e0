package com.alibaba.dingtalk.dingtalkframework.impl.plugin;

import androidx.fragment.app.Fragment;

import com.alibaba.dingtalk.dingtalkframework.api.activity.RegisterActivityPlugin;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.PluginCacheType;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterContainer;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;

import java.io.BufferedReader;
import java.lang.reflect.Modifier;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The registry of the program's joined classes: plugins ({@link RegisterPlugin}), containers
 * ({@link RegisterContainer}), page plugins ({@link RegisterActivityPlugin}), module
 * implementations (found by the interface manager), services (found by the service locator) and
 * start-up tasks.
 *
 * <p>The registry reads its table from every class path resource named {@link #TABLE}: one fully
 * qualified class name a line, '#' starts a comment. A class's keys come from its annotations.
 * Classes are loaded without being initialized, and only once the table is first read.
 */
public final class PluginRegistry {
    public static final String TABLE = "META-INF/dingtalkframework/registry.txt";

    private static final PluginRegistry INSTANCE = new PluginRegistry();

    private volatile List<Class<?>> mClasses;
    private final Map<String, Class<?>> mKeys = new LinkedHashMap<>();
    private final Map<Class<?>, Object> mInstances = new ConcurrentHashMap<>();

    private PluginRegistry() {
    }

    public static PluginRegistry getInstance() {
        return INSTANCE;
    }

    /** Every class of the table, in table order. */
    public List<Class<?>> getClasses() {
        List<Class<?>> classes = mClasses;
        if (classes == null) {
            synchronized (this) {
                if (mClasses == null) {
                    mClasses = load();
                }
                classes = mClasses;
            }
        }
        return classes;
    }

    /** The class registered under a plugin, container or page key, or null. */
    public Class<?> getPluginClass(String key) {
        getClasses();
        synchronized (this) {
            return mKeys.get(key);
        }
    }

    /**
     * The plugin registered under the key, if it is a {@code type}: the shared instance for a
     * cached plugin, a new one for a {@link PluginCacheType#NO_CACHE} plugin or a fragment (a
     * page belongs to one host). Null when no class
     * of that type is registered under the key.
     */
    public <T> T getPlugin(String key, Class<T> type) {
        Class<?> cls = key == null ? null : getPluginClass(key);
        if (cls == null || !type.isAssignableFrom(cls)) {
            return null;
        }
        RegisterPlugin plugin = cls.getAnnotation(RegisterPlugin.class);
        if (plugin != null && plugin.cacheType() == PluginCacheType.NO_CACHE || Fragment.class.isAssignableFrom(cls)) {
            return type.cast(newInstance(cls));
        }
        return type.cast(getInstance(cls));
    }

    /**
     * The classes of the table that can be created and are {@code base} or extend or implement it,
     * in table order.
     */
    @SuppressWarnings("unchecked")
    public <T> List<Class<? extends T>> findClasses(Class<T> base) {
        List<Class<? extends T>> found = new ArrayList<>();
        for (Class<?> cls : getClasses()) {
            if (base.isAssignableFrom(cls) && !cls.isInterface() && !Modifier.isAbstract(cls.getModifiers())) {
                found.add((Class<? extends T>) cls);
            }
        }
        return found;
    }

    /** The one shared instance of a table class, created on first use. */
    public Object getInstance(Class<?> cls) {
        Object instance = mInstances.get(cls);
        if (instance == null) {
            synchronized (mInstances) {
                instance = mInstances.get(cls);
                if (instance == null) {
                    instance = newInstance(cls);
                    mInstances.put(cls, instance);
                }
            }
        }
        return instance;
    }

    private static Object newInstance(Class<?> cls) {
        try {
            java.lang.reflect.Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + cls.getName(), e);
        }
    }

    private List<Class<?>> load() {
        List<Class<?>> classes = new ArrayList<>();
        ClassLoader loader = PluginRegistry.class.getClassLoader();
        try {
            Enumeration<URL> tables = loader.getResources(TABLE);
            while (tables.hasMoreElements()) {
                readTable(tables.nextElement(), loader, classes);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + TABLE, e);
        }
        for (Class<?> cls : classes) {
            RegisterPlugin plugin = cls.getAnnotation(RegisterPlugin.class);
            if (plugin != null) {
                mKeys.put(plugin.value(), cls);
            }
            RegisterContainer container = cls.getAnnotation(RegisterContainer.class);
            if (container != null) {
                mKeys.put(container.value(), cls);
            }
            RegisterActivityPlugin page = cls.getAnnotation(RegisterActivityPlugin.class);
            if (page != null) {
                mKeys.put(page.value(), cls);
            }
        }
        return Collections.unmodifiableList(classes);
    }

    private static void readTable(URL table, ClassLoader loader, List<Class<?>> classes) throws IOException {
        try (InputStream in = table.openStream();
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int comment = line.indexOf('#');
                String name = (comment >= 0 ? line.substring(0, comment) : line).trim();
                if (name.isEmpty()) {
                    continue;
                }
                try {
                    Class<?> cls = Class.forName(name, false, loader);
                    if (!classes.contains(cls)) {
                        classes.add(cls);
                    }
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("registry table " + table + " names a missing class " + name, e);
                }
            }
        }
    }
}

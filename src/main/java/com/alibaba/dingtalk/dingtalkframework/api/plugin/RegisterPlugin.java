package com.alibaba.dingtalk.dingtalkframework.api.plugin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Registers the annotated class as a plugin under the key {@link #value()}. The plugin registry
 * finds it through its table and creates it when the key is asked for.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RegisterPlugin {
    String value();

    /** Whether the registry keeps one instance of the plugin or creates a new one on each request. */
    PluginCacheType cacheType() default PluginCacheType.CACHE;

    String description() default "";

    String[] groups() default {};
}

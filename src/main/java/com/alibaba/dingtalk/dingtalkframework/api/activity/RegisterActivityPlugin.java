package com.alibaba.dingtalk.dingtalkframework.api.activity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Registers the annotated Activity as a page plugin under the key {@link #value()}. The key also
 * selects the page's raw config in the config center.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RegisterActivityPlugin {
    String value();
}

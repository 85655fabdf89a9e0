package com.alibaba.lightapp.runtime;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of a {@link Plugin} as a JS action the page may call. An async action answers
 * later through {@link Plugin#success} or {@link Plugin#fail} with the request's callback id.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PluginAction {
    boolean async() default false;
}

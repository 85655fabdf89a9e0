/*
 * Stand-in for the maker's JSON library's @JSONField: the JSON name of a field, and whether it is
 * written out. Read by the Gson set-up in com.alibaba.fastjson.JSON.
 */
package com.alibaba.fastjson.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface JSONField {
    String name() default "";

    boolean serialize() default true;
}

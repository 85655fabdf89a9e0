package com.alibaba.dingtalk.dingtalkframework.api.slot;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a getter of a container whose value is read from the container's raw config under the key
 * {@link #value()}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface Slot {
    String value();

    /** One of the {@link SlotDefaultValue} constants. */
    String defaultValue() default SlotDefaultValue.EMPTY;

    String description() default "";
}

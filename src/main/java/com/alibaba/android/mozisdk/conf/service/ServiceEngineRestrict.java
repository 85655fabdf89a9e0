/*
 * A runtime annotation on a service class that names its engine scope, so the code that sets up
 * services can read it by reflection.
 */
package com.alibaba.android.mozisdk.conf.service;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Which media engines a conference service runs on.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceEngineRestrict {
    enum Scope {
        ALL,
        MCS
    }

    Scope value();
}

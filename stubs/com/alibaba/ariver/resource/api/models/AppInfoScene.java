/*
 * Stand-in for the mini-app engine's app version scenes: the released version, or one under
 * debugging, trial or review.
 */
package com.alibaba.ariver.resource.api.models;

public enum AppInfoScene {
    ONLINE, DEBUG, TRIAL, REVIEW;

    /** The scene of that name (any case); ONLINE for an unknown or missing one. */
    public static AppInfoScene parse(String name) {
        if (name != null) {
            for (AppInfoScene scene : values()) {
                if (scene.name().equalsIgnoreCase(name)) {
                    return scene;
                }
            }
        }
        return ONLINE;
    }
}

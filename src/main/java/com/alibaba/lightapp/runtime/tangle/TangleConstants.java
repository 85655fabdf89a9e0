package com.alibaba.lightapp.runtime.tangle;

/** Where a marks canvas is shown. */
public final class TangleConstants {
    private TangleConstants() {
    }

    public enum TangleScene {
        /** In a chat. */
        IM
    }
}

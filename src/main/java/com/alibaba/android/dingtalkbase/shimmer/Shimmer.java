package com.alibaba.android.dingtalkbase.shimmer;

/**
 * How a loading placeholder shimmers: its alpha swings between a base and a highlight value over
 * one period.
 */
public class Shimmer {
    float baseAlpha = 1f;
    float highlightAlpha = 0f;
    long duration = 1000L;
    float dropoff = 0.5f;
    float tilt = 20f;
    boolean autoStart = true;

    /** Builds a shimmer that changes the alpha of what it covers. */
    public static class AlphaHighlightBuilder {
        private final Shimmer shimmer = new Shimmer();

        /** The alpha away from the highlight. */
        public AlphaHighlightBuilder f(float baseAlpha) {
            shimmer.baseAlpha = clamp(baseAlpha);
            return this;
        }

        /** The alpha at the highlight. */
        public AlphaHighlightBuilder n(float highlightAlpha) {
            shimmer.highlightAlpha = clamp(highlightAlpha);
            return this;
        }

        /** One period, in milliseconds. */
        public AlphaHighlightBuilder j(long duration) {
            shimmer.duration = Math.max(0L, duration);
            return this;
        }

        /** How far the highlight fades out, 0..1. */
        public AlphaHighlightBuilder i(float dropoff) {
            shimmer.dropoff = clamp(dropoff);
            return this;
        }

        /** The highlight's tilt, in degrees. */
        public AlphaHighlightBuilder t(float tilt) {
            shimmer.tilt = tilt;
            return this;
        }

        /** Whether the layout starts shimmering as soon as it is given the shimmer. */
        public AlphaHighlightBuilder e(boolean autoStart) {
            shimmer.autoStart = autoStart;
            return this;
        }

        public Shimmer build() {
            return shimmer;
        }

        private static float clamp(float value) {
            return Math.max(0f, Math.min(1f, value));
        }
    }
}

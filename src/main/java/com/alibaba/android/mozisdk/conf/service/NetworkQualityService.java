package com.alibaba.android.mozisdk.conf.service;

/** The network quality the media engine measures for a session. */
public interface NetworkQualityService {
    class QualityStats {
        public int qualityLevel;
        public int rtt;
        public int jitter;
        public float packetLoss;
        public int bandwidth;
    }

    /** The last measure, or null before any. */
    QualityStats getStats();
}

package com.alibaba.android.mozisdk.conf.beauty;

import com.alibaba.android.mozisdk.mozi.client.beautify.BeautyFilterConfigObserver;

/** A session's service of the beauty filter's settings: tells its observers when one changes. */
public interface BeautyFilterConfigService {
    void addBeautyFilterConfigObserver(BeautyFilterConfigObserver observer);

    void removeBeautyFilterConfigObserver(BeautyFilterConfigObserver observer);
}

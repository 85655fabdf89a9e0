package com.alibaba.android.rimet;

import com.alibaba.android.rimet.model.DtLocation;

/** Hears the answer of a location request. */
public interface DtLocationCallback {
    void onGetLocation(DtLocation location);

    void onError(int code, String msg);
}

package com.alibaba.android.avbase.data;

/** Receives the live room's data of each kind. */
public interface ILiveDataListener {
    void onLiveData(LiveDataType type, Object data);
}

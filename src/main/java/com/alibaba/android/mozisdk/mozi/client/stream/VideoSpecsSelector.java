/*
 * Chooses the VideoSpec to use for a given RtcStream.
 */
package com.alibaba.android.mozisdk.mozi.client.stream;

import com.alibaba.android.mozisdk.mozi.client.RtcStream;

import unnamed.VideoSpec;

public interface VideoSpecsSelector {
	VideoSpec selectVideoSpec(RtcStream stream);
}

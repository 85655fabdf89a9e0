package com.alibaba.android.teleconf.sdk.idl;

/** One transcribed sentence of a recording, as the transcription sync topic pushes it. */
public class TranscribeResult {
    public String text;
}

/*
 * Stand-in for the recording badge's native SDK: the attributes of an opened audio file.
 */
package com.android.dingersdk.nativeInterface;

public class AudioFileAttr {
    public int inputSampleRate;
    public int channels;
    public int depthBit;
    /** The length in milliseconds. */
    public int duration;
}

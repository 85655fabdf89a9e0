/*
 * Stand-in for the recording badge's native SDK: a buffer of decoded audio frames.
 */
package com.android.dingersdk.nativeInterface;

public class AudioFrameBuffer {
    public byte[] buffer;
    public int bufferLen;
    public int dataLen;
}

/*
 * Stand-in for the object codec library's TypeDecoder: reads one value of its type from a stream.
 */
package com.alibaba.obuf.android.serialization;

import java.io.DataInput;
import java.io.IOException;

public interface TypeDecoder {
    Object decode(DataInput in) throws IOException;
}

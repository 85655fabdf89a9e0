/*
 * Stand-in for the object codec library's TypeEncoder: writes one value of its type to a stream.
 */
package com.alibaba.obuf.android.serialization;

import java.io.DataOutput;
import java.io.IOException;

public interface TypeEncoder {
    void encode(DataOutput out, Object value) throws IOException;
}

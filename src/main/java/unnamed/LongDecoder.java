/*
 * Reads one long from the stream for the serialization framework, through a single shared
 * instance.
 */
package unnamed;

import com.alibaba.obuf.android.serialization.TypeDecoder;

import java.io.DataInput;
import java.io.IOException;

/** Reads a long. */
public final class LongDecoder implements TypeDecoder {
    private static final LongDecoder INSTANCE = new LongDecoder();

    public static LongDecoder getInstance() {
        return INSTANCE;
    }

    @Override
    public Object decode(DataInput in) throws IOException {
        // Eight big-endian bytes, returned boxed as a Long.
        return in.readLong();
    }
}

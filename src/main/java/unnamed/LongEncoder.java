/*
 * Writes one long to the stream for the serialization framework, through a single shared instance.
 */
package unnamed;

import com.alibaba.obuf.android.serialization.TypeEncoder;

import java.io.DataOutput;
import java.io.IOException;

/** Writes a long. */
public final class LongEncoder implements TypeEncoder {
    private static final LongEncoder INSTANCE = new LongEncoder();

    public static LongEncoder getInstance() {
        return INSTANCE;
    }

    @Override
    public void encode(DataOutput out, Object value) throws IOException {
        // The value must be a Long; its eight bytes are written big-endian.
        out.writeLong((Long) value);
    }
}

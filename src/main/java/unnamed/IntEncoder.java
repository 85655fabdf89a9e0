/*
 * The writing half of IntDecoder. It keeps one shared instance with no state and writes the
 * four-byte form that IntDecoder reads back.
 */
package unnamed;

import com.alibaba.obuf.android.serialization.TypeEncoder;

import java.io.DataOutput;
import java.io.IOException;

/** Writes an int. */
public final class IntEncoder implements TypeEncoder {
    private static final IntEncoder INSTANCE = new IntEncoder();

    public static IntEncoder getInstance() {
        return INSTANCE;
    }

    @Override
    public void encode(DataOutput out, Object value) throws IOException {
        // A value that is not an Integer throws ClassCastException, and null throws
        // NullPointerException while unboxing, so nothing is written in either case.
        out.writeInt((Integer) value);
    }
}

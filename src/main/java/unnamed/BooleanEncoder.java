/*
 * Writes a Boolean to a DataOutput as one byte via one shared instance.
 */
package unnamed;

import com.alibaba.obuf.android.serialization.TypeEncoder;

import java.io.DataOutput;
import java.io.IOException;

/** Writes a boolean. */
public final class BooleanEncoder implements TypeEncoder {
    private static final BooleanEncoder INSTANCE = new BooleanEncoder();

    public static BooleanEncoder getInstance() {
        return INSTANCE;
    }

    @Override
    public void encode(DataOutput out, Object value) throws IOException {
        // The value must be a Boolean: null fails on unboxing, and any other type fails on the
        // cast.
        out.writeBoolean((Boolean) value);
    }
}

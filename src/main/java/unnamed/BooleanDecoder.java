/*
 * Decodes a boolean from a DataInput, boxed as an Object; one shared instance serves all callers.
 */
package unnamed;

import com.alibaba.obuf.android.serialization.TypeDecoder;

import java.io.DataInput;
import java.io.IOException;

/** Reads a boolean. */
public final class BooleanDecoder implements TypeDecoder {
    private static final BooleanDecoder INSTANCE = new BooleanDecoder();

    public static BooleanDecoder getInstance() {
        return INSTANCE;
    }

    @Override
    public Object decode(DataInput in) throws IOException {
        // Reads one byte; nonzero is true.
        return in.readBoolean();
    }
}

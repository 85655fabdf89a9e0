/*
 * Decodes one int field for the serialization library. It keeps a single shared instance, which
 * works because the decoder has no state.
 */
package unnamed;

import com.alibaba.obuf.android.serialization.TypeDecoder;

import java.io.DataInput;
import java.io.IOException;

/** Reads an int. */
public final class IntDecoder implements TypeDecoder {
    private static final IntDecoder INSTANCE = new IntDecoder();

    public static IntDecoder getInstance() {
        return INSTANCE;
    }

    @Override
    public Object decode(DataInput in) throws IOException {
        // Reads four bytes in big-endian order, as DataInput defines it, and returns them boxed as
        // an Integer.
        return in.readInt();
    }
}

/*
 * Reads a string as a presence flag, a 4-byte length, then that many UTF-8 bytes, mirroring
 * StringEncoder's layout.
 */
package unnamed;

import com.alibaba.obuf.android.serialization.TypeDecoder;

import java.io.DataInput;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Reads a string written by StringEncoder (null when none was). */
public final class StringDecoder implements TypeDecoder {
    private static final StringDecoder INSTANCE = new StringDecoder();

    public static StringDecoder getInstance() {
        return INSTANCE;
    }

    @Override
    public Object decode(DataInput in) throws IOException {
        if (!in.readBoolean()) {
            return null;
        }
        // A negative length makes the allocation throw NegativeArraySizeException, and readFully
        // throws EOFException if the input ends first.
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}

/*
 * Writes a boolean presence flag. For a present string it then writes its UTF-8 byte count as a
 * 4-byte int, followed by the bytes; StringDecoder reads this layout back.
 */
package unnamed;

import com.alibaba.obuf.android.serialization.TypeEncoder;

import java.io.DataOutput;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Writes a string, or that there is none, as UTF-8. */
public final class StringEncoder implements TypeEncoder {
    private static final StringEncoder INSTANCE = new StringEncoder();

    public static StringEncoder getInstance() {
        return INSTANCE;
    }

    @Override
    public void encode(DataOutput out, Object value) throws IOException {
        out.writeBoolean(value != null);
        if (value != null) {
            byte[] bytes = ((String) value).getBytes(StandardCharsets.UTF_8);
            // The count is of bytes, not chars: "é" writes a length of 2.
            out.writeInt(bytes.length);
            out.write(bytes);
        }
    }
}

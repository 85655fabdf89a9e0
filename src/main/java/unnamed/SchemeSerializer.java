/*
 * Writes a scheme's field list into an in-memory buffer through a DataOutputStream.
 * SchemeSignatureUtil hashes these bytes, so any change to the layout or field order changes every
 * signature.
 */
package unnamed;

import com.alibaba.obuf.android.scheme.Scheme;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** The bytes that describe a scheme: each field's index, name and type, in field order. */
public final class SchemeSerializer {
    private SchemeSerializer() {
    }

    public static byte[] serialize(Scheme scheme) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            for (FieldInfo field : scheme.getFields()) {
                out.writeInt(field.index);
                // The name is written as raw bytes after an explicit int length, while the type
                // name uses writeUTF's own two-byte length.
                out.writeInt(field.nameBytes.length);
                out.write(field.nameBytes);
                out.writeUTF(field.type.getName());
            }
        } catch (IOException e) {
            // writeUTF throws UTFDataFormatException, an IOException, when a type name encodes to
            // more than 65535 bytes; that case surfaces here as IllegalStateException.
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}

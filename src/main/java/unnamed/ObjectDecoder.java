/*
 * Rebuilds an object from the layout ObjectEncoder writes: a presence flag, the scheme bytes with
 * their length, then one value per field decoder. The scheme hands over the field decoders through
 * decodeFields when of asks it to decode, and decode needs them set.
 */
package unnamed;

import com.alibaba.obuf.android.scheme.Scheme;
import com.alibaba.obuf.android.serialization.TypeDecoder;

import java.io.DataInput;
import java.io.IOException;
import java.util.Arrays;

/**
 * Reads an object written by {@link ObjectEncoder} under the same scheme: the scheme's bytes, then
 * its fields in field order, each with the decoder the scheme handed over.
 */
public class ObjectDecoder implements TypeDecoder {
    private Scheme scheme;
    private TypeDecoder[] fieldDecoders;

    public static ObjectDecoder of(Scheme scheme, boolean allFields) {
        ObjectDecoder decoder = new ObjectDecoder();
        scheme.decode(decoder, allFields);
        return decoder;
    }

    public void decodeFields(TypeDecoder[] decoders, Scheme scheme) {
        this.fieldDecoders = decoders;
        this.scheme = scheme;
    }

    public void setFieldDecoders(TypeDecoder[] decoders, Scheme scheme) {
        decodeFields(decoders, scheme);
    }

    @Override
    public Object decode(DataInput in) throws IOException {
        if (!in.readBoolean()) {
            return null;
        }
        byte[] written = new byte[in.readInt()];
        in.readFully(written);
        // A mismatch throws before any object is made, so data of another scheme never fills a new
        // instance.
        if (!Arrays.equals(written, scheme.toBytes())) {
            throw new IOException("data written under another scheme than " + scheme.getClass().getName());
        }
        Object obj = scheme.newInstance();
        // Field i takes decoder i, so the decoders must stand in the encoder's field order.
        for (int i = 0; i < fieldDecoders.length; i++) {
            scheme.setFieldValue(obj, i, fieldDecoders[i].decode(in));
        }
        return obj;
    }
}

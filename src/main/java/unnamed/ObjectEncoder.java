/*
 * Writes the layout ObjectDecoder reads back: a presence boolean, an int length and the scheme's
 * bytes, then each field through its encoder. The scheme sets the field encoders and itself by
 * calling encodeFields when of asks it to encode, and encode needs both.
 */
package unnamed;

import com.alibaba.obuf.android.scheme.Scheme;
import com.alibaba.obuf.android.serialization.TypeEncoder;

import java.io.DataOutput;
import java.io.IOException;

/** Writes an object under its scheme: whether there is one, the scheme's bytes, then its fields in field order. */
public class ObjectEncoder implements TypeEncoder {
    private Scheme scheme;
    private TypeEncoder[] fieldEncoders;

    public static ObjectEncoder of(Scheme scheme) {
        ObjectEncoder encoder = new ObjectEncoder();
        scheme.encode(encoder);
        return encoder;
    }

    public void encodeFields(TypeEncoder[] encoders, Scheme scheme) {
        this.fieldEncoders = encoders;
        this.scheme = scheme;
    }

    public void setFieldEncoders(TypeEncoder[] encoders, Scheme scheme) {
        encodeFields(encoders, scheme);
    }

    @Override
    public void encode(DataOutput out, Object value) throws IOException {
        out.writeBoolean(value != null);
        // A null value writes only the false flag, with no scheme bytes.
        if (value == null) {
            return;
        }
        byte[] schemeBytes = scheme.toBytes();
        out.writeInt(schemeBytes.length);
        out.write(schemeBytes);
        // The number of encoders sets how many fields are written; field i's value comes from
        // scheme.getFieldValue.
        for (int i = 0; i < fieldEncoders.length; i++) {
            fieldEncoders[i].encode(out, scheme.getFieldValue(value, i));
        }
    }
}

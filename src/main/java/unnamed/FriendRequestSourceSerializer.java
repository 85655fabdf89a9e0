/*
 * Describes how a FriendRequestSourceObject is written to and read from the obuf binary scheme as
 * five fields, each with an index, a name, the name's bytes and a Java type. getFields declares
 * that table, encode and decode pass one codec per index in the same order, and getFieldValue and
 * setFieldValue map each index to one field of the object. The index, type and codec of a field
 * must therefore stay in step across all of these methods. newInstance supplies an empty object of
 * the mapped class. Each method first checks the static $ipChange hook and, when it accepts the
 * method's key, hands the call to it instead of running the body.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.model.FriendRequestSourceObject;
import com.alibaba.obuf.android.scheme.ObjectScheme;
import com.alibaba.obuf.android.serialization.TypeDecoder;
import com.alibaba.obuf.android.serialization.TypeEncoder;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class FriendRequestSourceSerializer extends ObjectScheme {
    /**
     * Static hook shared by all instances; when AndroidInstantRuntime.support accepts it for a
     * method's key, that method forwards its arguments to it and skips its own body.
     */
    private static transient IpChange $ipChange;

    @Override
    public FieldInfo[] getFields() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1106423700")) {
            return (FieldInfo[]) change.ipc$dispatch("1106423700", new Object[]{this});
        }
        // Array positions equal each FieldInfo.index, 0 to 4, and a new array with new FieldInfo
        // objects is built on every call.
        FieldInfo[] fields = new FieldInfo[5];
        FieldInfo bizId = new FieldInfo();
        bizId.index = 0;
        bizId.name = "bizId";
        // String.getBytes uses the default charset, and these ASCII names give the same bytes
        // under any ASCII-compatible charset.
        bizId.nameBytes = "bizId".getBytes();
        bizId.type = String.class;
        fields[0] = bizId;
        FieldInfo cid = new FieldInfo();
        cid.index = 1;
        cid.name = "cid";
        cid.nameBytes = "cid".getBytes();
        cid.type = String.class;
        fields[1] = cid;
        FieldInfo jumpUrl = new FieldInfo();
        jumpUrl.index = 2;
        jumpUrl.name = "jumpUrl";
        jumpUrl.nameBytes = "jumpUrl".getBytes();
        jumpUrl.type = String.class;
        fields[2] = jumpUrl;
        FieldInfo source = new FieldInfo();
        source.index = 3;
        source.name = "source";
        source.nameBytes = "source".getBytes();
        // The only primitive field: getFieldValue boxes it to Integer, and setFieldValue needs a
        // non-null Integer for it.
        source.type = int.class;
        fields[3] = source;
        FieldInfo sourceDesc = new FieldInfo();
        sourceDesc.index = 4;
        sourceDesc.name = "sourceDesc";
        sourceDesc.nameBytes = "sourceDesc".getBytes();
        sourceDesc.type = String.class;
        fields[4] = sourceDesc;
        return fields;
    }

    /**
     * The codecs by position are string, string, string, int, string, matching the types declared
     * in getFields for indices 0 to 4; the argument must be an ObjectDecoder or the cast throws,
     * and flag is not read.
     */
    @Override
    public void decode(TypeDecoder typeDecoder, boolean flag) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1060176981")) {
            change.ipc$dispatch("1060176981", new Object[]{this, typeDecoder, flag});
            return;
        }
        ((ObjectDecoder) typeDecoder).decodeFields(new TypeDecoder[]{StringDecoder.getInstance(), StringDecoder.getInstance(), StringDecoder.getInstance(), IntDecoder.getInstance(), StringDecoder.getInstance()}, this);
    }

    /**
     * Uses the same codec order as decode, with encoders; the argument must be an ObjectEncoder or
     * the cast throws.
     */
    @Override
    public void encode(TypeEncoder typeEncoder) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-473864529")) {
            change.ipc$dispatch("-473864529", new Object[]{this, typeEncoder});
            return;
        }
        ((ObjectEncoder) typeEncoder).encodeFields(new TypeEncoder[]{StringEncoder.getInstance(), StringEncoder.getInstance(), StringEncoder.getInstance(), IntEncoder.getInstance(), StringEncoder.getInstance()}, this);
    }

    /**
     * The bytes come from SchemeSerializer.serialize applied to this scheme.
     */
    @Override
    public byte[] toBytes() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1269356173")) {
            return (byte[]) change.ipc$dispatch("1269356173", new Object[]{this});
        }
        return SchemeSerializer.serialize(this);
    }

    @Override
    public Object getFieldValue(Object obj, int index) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1666959317")) {
            return change.ipc$dispatch("1666959317", new Object[]{this, obj, index});
        }
        // obj must be a FriendRequestSourceObject; each case casts it and reads one field.
        switch (index) {
            case 0:
                return ((FriendRequestSourceObject) obj).bizId;
            case 1:
                return ((FriendRequestSourceObject) obj).cid;
            case 2:
                return ((FriendRequestSourceObject) obj).jumpUrl;
            case 3:
                return ((FriendRequestSourceObject) obj).source;
            case 4:
                return ((FriendRequestSourceObject) obj).sourceDesc;
            // An index outside 0 to 4 yields null rather than an exception.
            default:
                return null;
        }
    }

    @Override
    public void setFieldValue(Object obj, int index, Object value) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2054482445")) {
            change.ipc$dispatch("2054482445", new Object[]{this, obj, index, value});
            return;
        }
        // Each case casts value to the field's type, so a wrong type throws ClassCastException.
        switch (index) {
            case 0:
                ((FriendRequestSourceObject) obj).bizId = (String) value;
                return;
            case 1:
                ((FriendRequestSourceObject) obj).cid = (String) value;
                return;
            case 2:
                ((FriendRequestSourceObject) obj).jumpUrl = (String) value;
                return;
            // A null value here throws NullPointerException when it is unboxed into the int field.
            case 3:
                ((FriendRequestSourceObject) obj).source = (Integer) value;
                return;
            case 4:
                ((FriendRequestSourceObject) obj).sourceDesc = (String) value;
                return;
            // Unknown indices are ignored, leaving obj unchanged.
            default:
                return;
        }
    }

    /**
     * Returns a fresh object on every call.
     */
    @Override
    public Object newInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1400513986")) {
            return change.ipc$dispatch("1400513986", new Object[]{this});
        }
        return new FriendRequestSourceObject();
    }
}

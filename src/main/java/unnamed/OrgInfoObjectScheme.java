/*
 * Describes how an OrgInfoObject is encoded and decoded as ten fields in a fixed order. getFields
 * builds field descriptors from the two parallel arrays. decode and encode hand the object coder
 * one coder per field, in that same order. getFieldValue and setFieldValue read and write a field
 * by its position in that order, and newInstance supplies an empty object to decode into.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.model.OrgInfoObject;
import com.alibaba.obuf.android.scheme.ObjectScheme;
import com.alibaba.obuf.android.serialization.TypeDecoder;
import com.alibaba.obuf.android.serialization.TypeEncoder;

/**
 * The codec scheme of an organisation's details (its plain fields; the settings object is not
 * written). Field order is the same in the field list, the coders and the field switches.
 */
public class OrgInfoObjectScheme extends ObjectScheme {
    /**
     * Entry i of NAMES and entry i of TYPES describe the same field i. A new field must go at the
     * same position here, in both coder arrays and in both switches, or values are read into the
     * wrong field.
     */
    private static final String[] NAMES = {"orgId", "orgName", "corpId", "logoMediaId", "industryCode", "industryDesc", "region", "authLevel", "showAuthLevel", "managePermission"};
    private static final Class<?>[] TYPES = {long.class, String.class, String.class, String.class, String.class, String.class, String.class, int.class, int.class, boolean.class};

    @Override
    public FieldInfo[] getFields() {
        // A fresh descriptor array is built on every call, with one descriptor per name and its
        // index equal to its position.
        FieldInfo[] fields = new FieldInfo[NAMES.length];
        for (int i = 0; i < fields.length; i++) {
            fields[i] = new FieldInfo();
            fields[i].index = i;
            fields[i].name = NAMES[i];
            fields[i].nameBytes = NAMES[i].getBytes();
            fields[i].type = TYPES[i];
        }
        return fields;
    }

    /**
     * All ten decoders are passed whatever allFields is: one Long, six Strings, two Ints and one
     * Boolean, matching TYPES position by position.
     */
    @Override
    public void decode(TypeDecoder typeDecoder, boolean allFields) {
        ((ObjectDecoder) typeDecoder).decodeFields(new TypeDecoder[]{LongDecoder.getInstance(), StringDecoder.getInstance(), StringDecoder.getInstance(), StringDecoder.getInstance(), StringDecoder.getInstance(), StringDecoder.getInstance(), StringDecoder.getInstance(), IntDecoder.getInstance(), IntDecoder.getInstance(), BooleanDecoder.getInstance()}, this);
    }

    @Override
    public void encode(TypeEncoder typeEncoder) {
        ((ObjectEncoder) typeEncoder).encodeFields(new TypeEncoder[]{LongEncoder.getInstance(), StringEncoder.getInstance(), StringEncoder.getInstance(), StringEncoder.getInstance(), StringEncoder.getInstance(), StringEncoder.getInstance(), StringEncoder.getInstance(), IntEncoder.getInstance(), IntEncoder.getInstance(), BooleanEncoder.getInstance()}, this);
    }

    @Override
    public byte[] toBytes() {
        return SchemeSerializer.serialize(this);
    }

    /**
     * Primitive fields come back boxed: orgId as Long, authLevel and showAuthLevel as Integer, and
     * managePermission as Boolean. An index outside 0..9 gives null.
     */
    @Override
    public Object getFieldValue(Object obj, int index) {
        OrgInfoObject org = (OrgInfoObject) obj;
        switch (index) {
            case 0:
                return org.orgId;
            case 1:
                return org.orgName;
            case 2:
                return org.corpId;
            case 3:
                return org.logoMediaId;
            case 4:
                return org.industryCode;
            case 5:
                return org.industryDesc;
            case 6:
                return org.region;
            case 7:
                return org.authLevel;
            case 8:
                return org.showAuthLevel;
            case 9:
                return org.managePermission;
            default:
                return null;
        }
    }

    /**
     * Each value is cast to the box type that TYPES gives for its index, so a value of another
     * type throws ClassCastException. An index outside 0..9 changes nothing.
     */
    @Override
    public void setFieldValue(Object obj, int index, Object value) {
        OrgInfoObject org = (OrgInfoObject) obj;
        switch (index) {
            case 0:
                org.orgId = (Long) value;
                break;
            case 1:
                org.orgName = (String) value;
                break;
            case 2:
                org.corpId = (String) value;
                break;
            case 3:
                org.logoMediaId = (String) value;
                break;
            case 4:
                org.industryCode = (String) value;
                break;
            case 5:
                org.industryDesc = (String) value;
                break;
            case 6:
                org.region = (String) value;
                break;
            case 7:
                org.authLevel = (Integer) value;
                break;
            case 8:
                org.showAuthLevel = (Integer) value;
                break;
            case 9:
                org.managePermission = (Boolean) value;
                break;
            default:
                break;
        }
    }

    /**
     * Gives the decoder an empty object to fill field by field.
     */
    @Override
    public Object newInstance() {
        return new OrgInfoObject();
    }
}

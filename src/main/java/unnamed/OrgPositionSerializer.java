/*
 * Maps an OrgPositionObject to the obuf binary scheme as six fields: deptId and orgId as long,
 * isMain as boolean, and staffId, title and workStation as strings. getFields declares each
 * field's index, name, name bytes and type. encode and decode supply codecs in the same index
 * order, and getFieldValue and setFieldValue read and write the matching field for each index.
 * Reordering or adding a field means changing the table, both codec arrays and both switches
 * together. newInstance yields an empty object of the mapped class. Each method defers to the
 * static $ipChange hook first when it accepts that method's key.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.model.OrgPositionObject;
import com.alibaba.obuf.android.scheme.ObjectScheme;
import com.alibaba.obuf.android.serialization.TypeDecoder;
import com.alibaba.obuf.android.serialization.TypeEncoder;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class OrgPositionSerializer extends ObjectScheme {
    /**
     * Static hook; when AndroidInstantRuntime.support accepts it for a method's key, that method
     * forwards its arguments and skips its own body.
     */
    private static transient IpChange $ipChange;

    @Override
    public FieldInfo[] getFields() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1118031827")) {
            return (FieldInfo[]) change.ipc$dispatch("1118031827", new Object[]{this});
        }
        // Six slots whose positions equal the FieldInfo indices 0 to 5; the array and its entries
        // are rebuilt on every call.
        FieldInfo[] fields = new FieldInfo[6];
        FieldInfo deptId = new FieldInfo();
        deptId.index = 0;
        deptId.name = "deptId";
        deptId.nameBytes = "deptId".getBytes();
        // Field 0 is a primitive long, so it needs a long codec and a non-null Long when set.
        deptId.type = long.class;
        fields[0] = deptId;
        FieldInfo isMain = new FieldInfo();
        isMain.index = 1;
        isMain.name = "isMain";
        isMain.nameBytes = "isMain".getBytes();
        // Field 1 is a primitive boolean, encoded with the boolean codec.
        isMain.type = boolean.class;
        fields[1] = isMain;
        FieldInfo orgId = new FieldInfo();
        orgId.index = 2;
        orgId.name = "orgId";
        orgId.nameBytes = "orgId".getBytes();
        orgId.type = long.class;
        fields[2] = orgId;
        FieldInfo staffId = new FieldInfo();
        staffId.index = 3;
        staffId.name = "staffId";
        staffId.nameBytes = "staffId".getBytes();
        staffId.type = String.class;
        fields[3] = staffId;
        FieldInfo title = new FieldInfo();
        title.index = 4;
        title.name = "title";
        title.nameBytes = "title".getBytes();
        title.type = String.class;
        fields[4] = title;
        FieldInfo workStation = new FieldInfo();
        workStation.index = 5;
        workStation.name = "workStation";
        workStation.nameBytes = "workStation".getBytes();
        workStation.type = String.class;
        fields[5] = workStation;
        return fields;
    }

    /**
     * The codec order is long, boolean, long, string, string, string, which is the type order of
     * indices 0 to 5 in getFields; the argument must be an ObjectDecoder, and flag is not read.
     */
    @Override
    public void decode(TypeDecoder typeDecoder, boolean flag) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1170861332")) {
            change.ipc$dispatch("1170861332", new Object[]{this, typeDecoder, flag});
            return;
        }
        ((ObjectDecoder) typeDecoder).decodeFields(new TypeDecoder[]{LongDecoder.getInstance(), BooleanDecoder.getInstance(), LongDecoder.getInstance(), StringDecoder.getInstance(), StringDecoder.getInstance(), StringDecoder.getInstance()}, this);
    }

    /**
     * Mirrors decode's order with encoders; a non-ObjectEncoder argument makes the cast throw.
     */
    @Override
    public void encode(TypeEncoder typeEncoder) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1746463248")) {
            change.ipc$dispatch("1746463248", new Object[]{this, typeEncoder});
            return;
        }
        ((ObjectEncoder) typeEncoder).encodeFields(new TypeEncoder[]{LongEncoder.getInstance(), BooleanEncoder.getInstance(), LongEncoder.getInstance(), StringEncoder.getInstance(), StringEncoder.getInstance(), StringEncoder.getInstance()}, this);
    }

    /**
     * The bytes come from SchemeSerializer.serialize applied to this scheme.
     */
    @Override
    public byte[] toBytes() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "504760396")) {
            return (byte[]) change.ipc$dispatch("504760396", new Object[]{this});
        }
        return SchemeSerializer.serialize(this);
    }

    @Override
    public Object getFieldValue(Object obj, int index) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "217794068")) {
            return change.ipc$dispatch("217794068", new Object[]{this, obj, index});
        }
        // Cases 0 to 2 return boxed Long, Boolean and Long values; obj must be an
        // OrgPositionObject.
        switch (index) {
            case 0:
                return ((OrgPositionObject) obj).deptId;
            case 1:
                return ((OrgPositionObject) obj).isMain;
            case 2:
                return ((OrgPositionObject) obj).orgId;
            case 3:
                return ((OrgPositionObject) obj).staffId;
            case 4:
                return ((OrgPositionObject) obj).title;
            case 5:
                return ((OrgPositionObject) obj).workStation;
            // Any other index gives null.
            default:
                return null;
        }
    }

    @Override
    public void setFieldValue(Object obj, int index, Object value) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "80032686")) {
            change.ipc$dispatch("80032686", new Object[]{this, obj, index, value});
            return;
        }
        // Cases 0 to 2 unbox into primitive fields, so a null value there throws
        // NullPointerException, and a value of the wrong type throws ClassCastException in any
        // case.
        switch (index) {
            case 0:
                ((OrgPositionObject) obj).deptId = (Long) value;
                return;
            case 1:
                ((OrgPositionObject) obj).isMain = (Boolean) value;
                return;
            case 2:
                ((OrgPositionObject) obj).orgId = (Long) value;
                return;
            case 3:
                ((OrgPositionObject) obj).staffId = (String) value;
                return;
            case 4:
                ((OrgPositionObject) obj).title = (String) value;
                return;
            case 5:
                ((OrgPositionObject) obj).workStation = (String) value;
                return;
            // Unknown indices leave obj untouched.
            default:
                return;
        }
    }

    @Override
    public Object newInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1518600705")) {
            return change.ipc$dispatch("1518600705", new Object[]{this});
        }
        return new OrgPositionObject();
    }
}

/*
 * Describes to the obuf serializer how to read and write an OrganizationSelectObject, whose single
 * field orgInfoObject sits at index 0. i and j each register one codec for that field, built from
 * OrgInfoObjectScheme through a Scheme.Builder. n creates an empty object, while m and o get and
 * set the field by index, and c publishes the field's name and type. The index 0 used in m, o and
 * c must stay in step with the order of the codecs.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.model.OrgInfoObject;
import com.alibaba.android.dingtalk.userbase.model.OrganizationSelectObject;
import com.alibaba.obuf.android.scheme.Scheme;
import com.alibaba.obuf.android.serialization.TypeDecoder;
import com.alibaba.obuf.android.serialization.TypeEncoder;

public class OrganizationSelectScheme extends com.alibaba.obuf.android.scheme.a_2 {

	/**
	 * allFields is forwarded to the nested decoder through e, so the OrgInfoObject is decoded with
	 * the same setting as its parent.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void i(TypeDecoder fieldDecoders, boolean allFields) {
		((ObjectDecoder)fieldDecoders).setFieldDecoders(new TypeDecoder[]{
			l(OrgInfoObject.class, new Scheme.Builder() {

				@Override
				public Scheme build() {
					return new OrgInfoObjectScheme();
				}
			}).e(allFields),
		}, this);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void j(TypeEncoder fieldEncoders) {
		((ObjectEncoder)fieldEncoders).setFieldEncoders(new TypeEncoder[]{
			l(OrgInfoObject.class, new Scheme.Builder() {

				@Override
				public Scheme build() {
					return new OrgInfoObjectScheme();
				}
			}).f(),
		}, this);
	}

	@Override
	public byte[] d() {
		return SchemeSignatureUtil.signature(this);
	}

	@Override
	public Object m(Object obj, int index) {
		switch(index) {
			case 0:
				// Index 0 is the only known field; any other index falls through and returns null.
				return ((OrganizationSelectObject) obj).orgInfoObject;
		}
		return null;
	}

	@Override
	public Object n() {
		return new OrganizationSelectObject();
	}

	@Override
	public void o(Object obj, int index, Object value) {
		// Values for unknown indices are ignored without any error.
		switch(index) {
			case 0:
				((OrganizationSelectObject) obj).orgInfoObject = (OrgInfoObject)value;
				break;
		}
	}

	@Override
	public FieldInfo[] c() {
		FieldInfo[] fieldInfos = new FieldInfo[1];
		FieldInfo fieldInfo = new FieldInfo();
		fieldInfo.index = 0;
		fieldInfo.name = "orgInfoObject";
		// getBytes() uses the platform default charset; the name is plain ASCII, so the bytes
		// match its characters.
		fieldInfo.nameBytes = "orgInfoObject".getBytes();
		fieldInfo.type = OrgInfoObject.class;
		fieldInfos[0] = fieldInfo;
		return fieldInfos;
	}
}

/*
 * Stand-in for the object codec library's Scheme: how the objects of one class are written field by
 * field. A scheme lists its fields, hands the coders of its fields to the object coder, reads and
 * sets a field by its index and makes an empty object; its bytes describe its fields, so data
 * written under another scheme is told apart.
 */
package com.alibaba.obuf.android.scheme;

import com.alibaba.obuf.android.serialization.TypeDecoder;
import com.alibaba.obuf.android.serialization.TypeEncoder;

import unnamed.FieldInfo;

public abstract class Scheme {

    /** Makes a scheme when it is first needed. */
    public interface Builder {
        Scheme build();
    }

    public abstract FieldInfo[] getFields();

    /** Hands the decoders of the fields, in field order, to the object decoder. */
    public abstract void decode(TypeDecoder typeDecoder, boolean allFields);

    /** Hands the encoders of the fields, in field order, to the object encoder. */
    public abstract void encode(TypeEncoder typeEncoder);

    public abstract byte[] toBytes();

    public abstract Object getFieldValue(Object obj, int index);

    public abstract void setFieldValue(Object obj, int index, Object value);

    public abstract Object newInstance();
}

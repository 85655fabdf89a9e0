/*
 * Stand-in for the object codec library's generated-scheme base (its short member names are the
 * library's): c lists the fields, d gives the scheme's bytes, i/j hand over the field decoders and
 * encoders, m/o read and set a field, n makes an object, and l names the scheme of a field that is
 * itself an object.
 */
package com.alibaba.obuf.android.scheme;

import com.alibaba.obuf.android.serialization.TypeDecoder;
import com.alibaba.obuf.android.serialization.TypeEncoder;

import unnamed.FieldInfo;
import unnamed.ObjectDecoder;
import unnamed.ObjectEncoder;

public abstract class a_2 extends ObjectScheme {

    /** The coders of an object field, whose scheme is built when they are made. */
    public static final class Ref<T> {
        private final Builder builder;

        Ref(Builder builder) {
            this.builder = builder;
        }

        public TypeDecoder e(boolean allFields) {
            return ObjectDecoder.of(builder.build(), allFields);
        }

        public TypeEncoder f() {
            return ObjectEncoder.of(builder.build());
        }
    }

    public abstract FieldInfo[] c();

    public abstract byte[] d();

    public abstract void i(TypeDecoder fieldDecoders, boolean allFields);

    public abstract void j(TypeEncoder fieldEncoders);

    public abstract Object m(Object obj, int index);

    public abstract Object n();

    public abstract void o(Object obj, int index, Object value);

    protected <T> Ref<T> l(Class<T> type, Builder builder) {
        return new Ref<>(builder);
    }

    @Override
    public final FieldInfo[] getFields() {
        return c();
    }

    @Override
    public final void decode(TypeDecoder typeDecoder, boolean allFields) {
        i(typeDecoder, allFields);
    }

    @Override
    public final void encode(TypeEncoder typeEncoder) {
        j(typeEncoder);
    }

    @Override
    public final byte[] toBytes() {
        return d();
    }

    @Override
    public final Object getFieldValue(Object obj, int index) {
        return m(obj, index);
    }

    @Override
    public final void setFieldValue(Object obj, int index, Object value) {
        o(obj, index, value);
    }

    @Override
    public final Object newInstance() {
        return n();
    }
}

/*
 * Carries one MailDo across a Parcel by Java serialization. writeToParcel writes it with
 * writeSerializable and the Parcel constructor reads it back with readSerializable, so both sides
 * must keep this single field in step. CREATOR is what Android uses to rebuild instances and
 * arrays from a Parcel.
 */
package com.alibaba.android.dingtalkbase.models.dos;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.dingtalkbase.models.dos.mail.MailDo;


/**
 * A float dialog that posts something into a conversation: the message it sends.
 */
public class FloatDialogDo implements Parcelable {

    public MailDo sendMsgObject;

    public FloatDialogDo() {
    }

    protected FloatDialogDo(Parcel in) {
        sendMsgObject = (MailDo) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(sendMsgObject);
    }

    @Override
    public int describeContents() {
        // Nothing written holds a file descriptor, so no content flags are reported.
        return 0;
    }

    public static final Creator<FloatDialogDo> CREATOR = new Creator<FloatDialogDo>() {
        @Override
        public FloatDialogDo createFromParcel(Parcel in) {
            return new FloatDialogDo(in);
        }

        @Override
        public FloatDialogDo[] newArray(int size) {
            return new FloatDialogDo[size];
        }
    };
}

/*
 * Carries the basic details of an incoming conference call (id, title, business type, caller id
 * and name) through Android Parcels.
 */
package com.alibaba.android.teleconf.mozi.v3.incoming

import android.os.Parcel
import android.os.Parcelable

class TeleIncomingStubSession constructor(val confId: String?, val confTitle: String?, val bizType: String?, val callerId: String?, val callerName: String?) : Parcelable {

    /**
     * Reads the five strings in the order writeToParcel writes them; changing one order without
     * the other silently swaps fields. Any may be null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(confId)
        parcel.writeString(confTitle)
        parcel.writeString(bizType)
        parcel.writeString(callerId)
        parcel.writeString(callerName)
    }

    override fun describeContents(): Int {
        return 0
    }

    class TeleIncomingStubSessionCreator : Parcelable.Creator<TeleIncomingStubSession> {
        override fun createFromParcel(parcel: Parcel): TeleIncomingStubSession {
            return TeleIncomingStubSession(parcel)
        }

        override fun newArray(size: Int): Array<TeleIncomingStubSession?> {
            return Array(size) { null }
        }

    }

    companion object {
        @JvmField val CREATOR = TeleIncomingStubSessionCreator()
    }
}

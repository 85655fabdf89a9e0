/*
 * Collects advertise models into separate added, changed and deleted lists and carries them as a
 * single Parcelable. Add methods append either one model or a whole list, and isEmpty checks all
 * three lists at once. The three lists are written to and read from the parcel in the same fixed
 * order (added, changed, deleted), so that order must stay the same in both places.
 */
package com.alibaba.alimei.db.model

import android.os.Parcel
import android.os.Parcelable
import com.alibaba.alimei.framework.datasource.DataGroupModel

class CMailAdvertiseGroupModel : DataGroupModel {
    private var mAddList: MutableList<CMailAdvertiseModel>
    private var mChangedList: MutableList<CMailAdvertiseModel>
    private var mDeleteList: MutableList<CMailAdvertiseModel>

    constructor() : super() {
        mAddList = mutableListOf()
        mChangedList = mutableListOf()
        mDeleteList = mutableListOf()
    }

    /**
     * Each list read from the parcel replaces the empty one set by the delegated constructor. A
     * missing list becomes empty, keeping all three fields non-null.
     */
    constructor(parcel: Parcel) : this() {
        mAddList = parcel.createTypedArrayList(CMailAdvertiseModel.CREATOR) ?: mutableListOf()
        mChangedList = parcel.createTypedArrayList(CMailAdvertiseModel.CREATOR) ?: mutableListOf()
        mDeleteList = parcel.createTypedArrayList(CMailAdvertiseModel.CREATOR) ?: mutableListOf()
    }

    fun addAddModel(model: CMailAdvertiseModel) {
        mAddList!!.add(model)
    }

    fun addAddedList(models: List<CMailAdvertiseModel>) {
        mAddList!!.addAll(models)
    }

    fun addChangedModel(model: CMailAdvertiseModel) {
        mChangedList!!.add(model)
    }

    /**
     * Passing null leaves the changed list untouched, with no error.
     */
    fun addChangedList(list: List<CMailAdvertiseModel>?) {
        if (list != null) {
            mChangedList!!.addAll(list)
        }
    }

    fun addDeleteModel(model: CMailAdvertiseModel) {
        mDeleteList!!.add(model)
    }

    fun addDeleteList(models: List<CMailAdvertiseModel>) {
        mDeleteList!!.addAll(models)
    }

    /**
     * False as soon as any one of the three lists holds a model.
     */
    val isEmpty: Boolean
        get() = mAddList!!.isEmpty() && mChangedList!!.isEmpty() && mDeleteList!!.isEmpty()

    /**
     * The flags argument is not used. The lists are written in the order that the parcel
     * constructor reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(mAddList)
        parcel.writeTypedList(mChangedList)
        parcel.writeTypedList(mDeleteList)
    }

    /**
     * The companion is named CREATOR so that it appears as the static field Android requires for
     * rebuilding this class from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CMailAdvertiseGroupModel> {
        override fun createFromParcel(parcel: Parcel): CMailAdvertiseGroupModel {
            return CMailAdvertiseGroupModel(parcel)
        }

        override fun newArray(size: Int): Array<CMailAdvertiseGroupModel?> {
            return arrayOfNulls(size)
        }
    }
}

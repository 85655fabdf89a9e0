/*
 * Gathers account models into three lists (added, changed and deleted) so that they can be sent
 * across process boundaries as one Parcelable. Callers fill the lists through the add methods, and
 * isEmpty reports whether anything is pending. writeToParcel writes the added, changed and deleted
 * lists in that order, and the parcel constructor reads them back in the same order. Any change to
 * one side must be matched on the other.
 */
package com.alibaba.alimei.db.model

import android.os.Parcel
import android.os.Parcelable
import com.alibaba.alimei.framework.datasource.DataGroupModel

class CMailAccountGroupModel : DataGroupModel {
    private var mAddList: MutableList<CMailAccountModel>
    private var mChangedList: MutableList<CMailAccountModel>
    private var mDeleteList: MutableList<CMailAccountModel>

    constructor() : super() {
        mAddList = ArrayList<CMailAccountModel>()
        mChangedList = ArrayList<CMailAccountModel>()
        mDeleteList = ArrayList<CMailAccountModel>()
    }

    /**
     * Runs the no-argument constructor first and then replaces each list with the one read from
     * the parcel. A null result falls back to an empty list, so no field is ever left null.
     */
    constructor(parcel: Parcel) : this() {
        mAddList = parcel.createTypedArrayList(CMailAccountModel.CREATOR) ?: ArrayList()
        mChangedList = parcel.createTypedArrayList(CMailAccountModel.CREATOR) ?: ArrayList()
        mDeleteList = parcel.createTypedArrayList(CMailAccountModel.CREATOR) ?: ArrayList()
    }

    fun addAddList(model: CMailAccountModel) {
        mAddList.add(model)
    }

    fun addAddedList(models: MutableList<CMailAccountModel>) {
        mAddList.addAll(models)
    }

    fun addChangedList(model: CMailAccountModel) {
        mChangedList.add(model)
    }

    /**
     * A null list is silently ignored, while the other list overloads require a non-null argument.
     */
    fun addChangedList(list: MutableList<CMailAccountModel>?) {
        if (list != null) {
            mChangedList.addAll(list)
        }
    }

    fun addDeleteList(model: CMailAccountModel) {
        mDeleteList.add(model)
    }

    fun addDeleteList(models: MutableList<CMailAccountModel>) {
        mDeleteList.addAll(models)
    }

    /**
     * True only when all three lists are empty. For example, a single deleted model makes it
     * false.
     */
    val isEmpty: Boolean
        get() = mAddList.isEmpty() && mChangedList.isEmpty() && mDeleteList.isEmpty()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(mAddList)
        parcel.writeTypedList(mChangedList)
        parcel.writeTypedList(mDeleteList)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
     * Parcelable mechanism looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<CMailAccountGroupModel> {
        override fun createFromParcel(parcel: Parcel): CMailAccountGroupModel {
            return CMailAccountGroupModel(parcel)
        }

        /**
         * Returns an array of the given size with every slot null, to be filled by the caller.
         */
        override fun newArray(size: Int): Array<CMailAccountGroupModel?> {
            return arrayOfNulls<CMailAccountGroupModel>(size)
        }
    }
}

/*
 * Carries an account name and its changed contact categories for change notices, and writes both
 * to a Parcel, with the categories as one serialized list.
 */
package com.alibaba.alimei.contact.model;

import android.os.Parcel;

import com.alibaba.alimei.framework.datasource.DataGroupModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The contact categories of an account that changed.
 */
public class ContactCategoryGroupModel extends DataGroupModel {

    public String accountName;
    public List<ContactCategoryItemModel> categories = new ArrayList<>();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountName);
        // Copies into an ArrayList, which is Serializable, whatever List type the field holds. A
        // null categories field throws NullPointerException here.
        dest.writeSerializable(new ArrayList<>(categories));
    }
}

/*
 * Moves a person between screens as a Parcelable; two static factories build it from a frequent
 * contact or a profile, copying nick into displayName as well. The parcel constructor must read
 * fields in exactly the order writeToParcel writes them, so any added field has to go into both at
 * the same position.
 */
package com.alibaba.android.dingtalk.userbase.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A chosen or found person: uid and names, with the organisation details of the match.
 */
public class UserIdentityObject implements Parcelable {
    public long uid;
    public String nick;
    public String nickPinyin;
    public String displayName;
    public String mediaId;
    public String mobile;
    public String email;
    public String orgMail;
    public String orgUserName;
    public String staffId;
    public String title;
    public String company;
    public long oid;
    public int source;
    public boolean isDataComplete;
    /** The departments the person is in. */
    public List<OrgDeptObject> masterDeptNodeList = new ArrayList<>();

    public UserIdentityObject() {
    }

    /**
     * Rebuilds an object from a parcel; masterDeptNodeList is already an empty ArrayList from its
     * initializer when readList appends to it.
     */
    protected UserIdentityObject(Parcel in) {
        uid = in.readLong();
        nick = in.readString();
        nickPinyin = in.readString();
        displayName = in.readString();
        mediaId = in.readString();
        mobile = in.readString();
        email = in.readString();
        orgMail = in.readString();
        orgUserName = in.readString();
        staffId = in.readString();
        title = in.readString();
        company = in.readString();
        oid = in.readLong();
        source = in.readInt();
        // Written as 1 or 0; any nonzero int reads as true.
        isDataComplete = in.readInt() != 0;
        // OrgDeptObject's class loader lets the parcel rebuild the list's elements.
        in.readList(masterDeptNodeList, OrgDeptObject.class.getClassLoader());
    }

    /** The identity of a profile's user. */
    public static UserIdentityObject getUserIdentityObject(CommonContactObject contact) {
        // contact must not be null, since its fields are read at once; fields other than uid,
        // names and avatar keep their defaults.
        UserIdentityObject identity = new UserIdentityObject();
        identity.uid = contact.uid;
        identity.nick = contact.nick;
        identity.displayName = contact.nick;
        identity.mediaId = contact.avatarMediaId;
        return identity;
    }

    public static UserIdentityObject getUserIdentityObject(UserProfileObject profile) {
        UserIdentityObject identity = new UserIdentityObject();
        // A null profile yields an empty identity with uid 0 rather than null.
        if (profile != null) {
            identity.uid = profile.uid;
            identity.nick = profile.nick;
            identity.displayName = profile.nick;
            identity.nickPinyin = profile.nickPinyin;
            identity.mediaId = profile.avatarMediaId;
            identity.mobile = profile.mobile;
            identity.isDataComplete = profile.isDataComplete;
        }
        return identity;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeString(nick);
        dest.writeString(nickPinyin);
        dest.writeString(displayName);
        dest.writeString(mediaId);
        dest.writeString(mobile);
        dest.writeString(email);
        dest.writeString(orgMail);
        dest.writeString(orgUserName);
        dest.writeString(staffId);
        dest.writeString(title);
        dest.writeString(company);
        dest.writeLong(oid);
        dest.writeInt(source);
        dest.writeInt(isDataComplete ? 1 : 0);
        // Must stay last to match the read order; each department goes in as a Serializable value.
        dest.writeList(masterDeptNodeList);
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no content flags are set.
        return 0;
    }

    /**
     * Android uses this to turn parcels back into objects through the parcel constructor.
     */
    public static final Creator<UserIdentityObject> CREATOR = new Creator<UserIdentityObject>() {
        @Override
        public UserIdentityObject createFromParcel(Parcel in) {
            return new UserIdentityObject(in);
        }

        @Override
        public UserIdentityObject[] newArray(int size) {
            return new UserIdentityObject[size];
        }
    };
}

package com.alibaba.alimei.db.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.alimei.idl.model.CMailLoginTypeEnum;

/**
 * A mail account bound to the app's user: its address, the organization it belongs to, how it
 * signs in, and what the user may do with it.
 */
public class CMailAccountModel implements Parcelable {

    /** The account's local row id: the order it was bound in. */
    public long _id;
    public long userId;
    public String accountName;
    public String displayName;
    public long orgId;
    public String orgName;
    public boolean isOrgAccount;
    public boolean isOrgMasterAccount;
    public CMailLoginTypeEnum loginType = CMailLoginTypeEnum.ONE_CLICK_LOGIN;
    public String promptPageUrl;
    public boolean autoLogin;
    public boolean logoutAllowed = true;

    public CMailAccountModel() {
    }

    protected CMailAccountModel(Parcel in) {
        _id = in.readLong();
        userId = in.readLong();
        accountName = in.readString();
        displayName = in.readString();
        orgId = in.readLong();
        orgName = in.readString();
        isOrgAccount = in.readInt() != 0;
        isOrgMasterAccount = in.readInt() != 0;
        loginType = CMailLoginTypeEnum.values()[in.readInt()];
        promptPageUrl = in.readString();
        autoLogin = in.readInt() != 0;
        logoutAllowed = in.readInt() != 0;
    }

    public String getAccountName() {
        return accountName;
    }

    /** Whether the app may sign the account in by itself (without the user's password). */
    public boolean canAutoLogin() {
        return autoLogin;
    }

    /** Whether the user may sign the account out (an organization may forbid it). */
    public boolean canLogout() {
        return logoutAllowed;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(_id);
        dest.writeLong(userId);
        dest.writeString(accountName);
        dest.writeString(displayName);
        dest.writeLong(orgId);
        dest.writeString(orgName);
        dest.writeInt(isOrgAccount ? 1 : 0);
        dest.writeInt(isOrgMasterAccount ? 1 : 0);
        dest.writeInt(loginType.ordinal());
        dest.writeString(promptPageUrl);
        dest.writeInt(autoLogin ? 1 : 0);
        dest.writeInt(logoutAllowed ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CMailAccountModel> CREATOR = new Creator<CMailAccountModel>() {
        @Override
        public CMailAccountModel createFromParcel(Parcel in) {
            return new CMailAccountModel(in);
        }

        @Override
        public CMailAccountModel[] newArray(int size) {
            return new CMailAccountModel[size];
        }
    };
}

package com.alibaba.android.user.login.verify;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.dingtalk.userbase.idl.LoginResultModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

import java.util.Map;

/** The verification of a mobile number by the SMS the user sends: its context, presenter and view. */
public interface VerifyContract {

    /** What a verification carries between its pages. */
    class VerifyContext implements Parcelable {
        /** The statistics id of the current check. */
        public String statisticId;
        /** The mobile number being verified, as "area-number". */
        public String fullMobile;
        /** Whether the server alone decides that the check passed. */
        public boolean forceSetPassByRemote;
        /** The profile a sign-up starts with (as the server takes it), if any. */
        public String initProfileModel;

        public VerifyContext() {
        }

        protected VerifyContext(Parcel in) {
            statisticId = in.readString();
            fullMobile = in.readString();
            forceSetPassByRemote = in.readInt() != 0;
            initProfileModel = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(statisticId);
            dest.writeString(fullMobile);
            dest.writeInt(forceSetPassByRemote ? 1 : 0);
            dest.writeString(initProfileModel);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<VerifyContext> CREATOR = new Creator<VerifyContext>() {
            @Override
            public VerifyContext createFromParcel(Parcel in) {
                return new VerifyContext(in);
            }

            @Override
            public VerifyContext[] newArray(int size) {
                return new VerifyContext[size];
            }
        };
    }

    interface Presenter {
        /** Signs in (or up, by the scene) with the code the user sent by SMS from the mobile. */
        void verifyByUpstreamSmsV2(String mobile, String code, String tempCode, String scene, long identifyHistoryId,
                                   VerifyContext context, boolean fromBroadcast, ApiEventListener<LoginResultModel> listener);

        /** Passes an identity check with the code (params "code") the user sent by SMS from the mobile. */
        void verifyByTmpCodeV2(String requestId, String token, long identifyHistoryId, String initProfileModel,
                               VerifyContext context, String mobile, int reasonCode, Map<String, String> params,
                               boolean fromBroadcast, ApiEventListener<LoginResultModel> listener);
    }

    interface View {
        /** The check of the statistics id passed and the user is signed in. */
        void onVerifySuccess(String statisticId, LoginResultModel result);

        void onVerifyFailed(String statisticId, String code, String message);
    }
}

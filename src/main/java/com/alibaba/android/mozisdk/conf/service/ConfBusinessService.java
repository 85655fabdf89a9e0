package com.alibaba.android.mozisdk.conf.service;

import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziFunctionDetailModel;

/** The paid functions of a conference: who hears when one is not available or its licence changes. */
public interface ConfBusinessService {
    interface OnFunctionUpdateListener {
        void onFunctionNotAvailable(String functionCode);
    }

    interface OnLicenseUpdateListener {
        void onLicenseUpdate(String functionCode, MoziFunctionDetailModel oldModel, MoziFunctionDetailModel newModel);
    }

    void addFunctionUpdateListener(OnFunctionUpdateListener listener);

    void removeFunctionUpdateListener(OnFunctionUpdateListener listener);

    void addLicenseUpdateListener(OnLicenseUpdateListener listener);

    void removeLicenseUpdateListener(OnLicenseUpdateListener listener);

    /** The detail of the paid function of the given code, or null when the conference has none. */
    MoziFunctionDetailModel getFunctionDetailModel(String functionCode);
}

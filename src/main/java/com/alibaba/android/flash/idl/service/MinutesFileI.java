/*
 * Declares two file calls of the minutes server, creating a dentry task and authenticating a
 * dentry space. Each answers asynchronously through a RequestCallback typed with its own response
 * model.
 */
package com.alibaba.android.flash.idl.service;

import com.alibaba.android.flash.idl.model.DentryCreateRequest;
import com.alibaba.android.flash.idl.model.DentryCreateResponse;
import com.alibaba.android.flash.idl.model.DentrySpaceAuthenticationRequest;
import com.alibaba.android.flash.idl.model.DentrySpaceAuthenticationResponse;
import com.alibaba.android.mozisdk.utils.RequestCallback;

/** The minutes server's MinutesFileI service, reached through ServiceLocator. */
public interface MinutesFileI {
    void createDentryTask(DentryCreateRequest request, RequestCallback<DentryCreateResponse> callback);

    void dentrySpaceAuthentication(DentrySpaceAuthenticationRequest request, RequestCallback<DentrySpaceAuthenticationResponse> callback);
}

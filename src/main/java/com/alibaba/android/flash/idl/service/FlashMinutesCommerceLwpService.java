/*
 * Declares one commerce query, getMinutesCommerce, whose answer arrives asynchronously in a
 * RequestCallback typed with GetMinutesCommerceResponseModel instead of being returned.
 */
package com.alibaba.android.flash.idl.service;

import com.alibaba.android.flash.idl.model.GetMinutesCommerceRequestModel;
import com.alibaba.android.flash.idl.model.GetMinutesCommerceResponseModel;
import com.alibaba.android.mozisdk.utils.RequestCallback;

/** The minutes server's FlashMinutesCommerceLwpService service, reached through ServiceLocator. */
public interface FlashMinutesCommerceLwpService {
    void getMinutesCommerce(GetMinutesCommerceRequestModel request, RequestCallback<GetMinutesCommerceResponseModel> callback);
}

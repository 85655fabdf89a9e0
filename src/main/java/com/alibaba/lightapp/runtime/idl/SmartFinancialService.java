package com.alibaba.lightapp.runtime.idl;

import com.alibaba.lightapp.runtime.idl.model.CreateAndPay4JsapiRequest;
import com.alibaba.lightapp.runtime.idl.model.CreateAndPay4JsapiResponse;
import com.laiwang.idl.client.RequestHandler;

/** The server's enterprise payment service for the mini apps' JS API. */
public interface SmartFinancialService {
    /** Creates a payment order from the page's parameters and pays it; answers the payment result. */
    void createAndPay4Jsapi(CreateAndPay4JsapiRequest request, RequestHandler<CreateAndPay4JsapiResponse> callback);
}

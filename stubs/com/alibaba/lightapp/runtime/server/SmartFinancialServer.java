/*
 * Stand-in for the enterprise payment server behind SmartFinancialService. It runs in the app's
 * process and keeps the orders it was asked to create in memory, starting empty. There is no
 * payment service here: every order stays unpaid, and the call is answered with the error
 * "unpaid", so the JS API's payment check stays in force.
 */
package com.alibaba.lightapp.runtime.server;

import com.alibaba.lightapp.runtime.idl.SmartFinancialService;
import com.alibaba.lightapp.runtime.idl.model.CreateAndPay4JsapiRequest;
import com.alibaba.lightapp.runtime.idl.model.CreateAndPay4JsapiResponse;
import com.laiwang.idl.client.RequestHandler;

import java.util.ArrayList;
import java.util.List;

public class SmartFinancialServer implements SmartFinancialService {
    public static final String CODE_UNPAID = "unpaid";

    private final List<String> mOrders = new ArrayList<>();

    @Override
    public void createAndPay4Jsapi(CreateAndPay4JsapiRequest request, RequestHandler<CreateAndPay4JsapiResponse> callback) {
        if (request == null || request.paramsJson == null) {
            callback.onException("invalid_params", "no order parameters", null);
            return;
        }
        synchronized (mOrders) {
            mOrders.add(request.paramsJson);
        }
        callback.onException(CODE_UNPAID, "the order was created and is not paid", null);
    }

    /** The parameters of the orders created so far, oldest first. */
    public List<String> getOrders() {
        synchronized (mOrders) {
            return new ArrayList<>(mOrders);
        }
    }
}

package com.alibaba.lightapp.runtime.idl.model;

/** The order parameters the page handed to the JS API, as JSON text. */
public class CreateAndPay4JsapiRequest {
    public String paramsJson;
}

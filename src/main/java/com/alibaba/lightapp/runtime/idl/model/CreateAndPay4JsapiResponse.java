package com.alibaba.lightapp.runtime.idl.model;

/** The payment result as JSON text for the page. */
public class CreateAndPay4JsapiResponse {
    public String resultJson;
}

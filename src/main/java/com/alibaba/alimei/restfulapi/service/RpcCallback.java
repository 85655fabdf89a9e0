package com.alibaba.alimei.restfulapi.service;

import com.alibaba.alimei.restfulapi.exception.NetworkException;
import com.alibaba.alimei.restfulapi.exception.ServiceException;

/**
 * The answer of a call to the mail server: its result, or the network or service failure that
 * stopped it; onPostExecute follows either way.
 */
public interface RpcCallback<T> {

    void onSuccess(T result);

    void onNetworkException(NetworkException e);

    void onServiceException(ServiceException e);

    void onPostExecute(T result);
}

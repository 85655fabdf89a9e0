package com.android.dns.rpc;

import com.android.dns.NetworkException;

/**
 * Stands in for the DNS SDK's callback: a result, or the network failure that stopped it.
 */
public interface RpcCallback<T> {
    void onSuccess(T result);

    void onNetworkException(NetworkException exception);
}

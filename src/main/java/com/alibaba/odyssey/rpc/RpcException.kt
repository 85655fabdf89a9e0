package com.alibaba.odyssey.rpc

/** A failed feed-service call: the service's error code and reason. */
class RpcException(val code: String?, reason: String?) : Exception(reason)

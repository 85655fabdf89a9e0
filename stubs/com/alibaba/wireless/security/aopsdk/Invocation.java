/*
 * Stand-in for the security AOP SDK's invocation: one watched call (its receiver, the method's
 * description and its proxy name), whether a hook blocked it and the result it gives. The SDK
 * itself is not run here, so no call is watched; an invocation is only made by whoever holds one.
 */
package com.alibaba.wireless.security.aopsdk;

public class Invocation {
    public final Object thiz;
    public final String methodInfo;
    private final String proxyName;
    private boolean shouldBlock;
    private Object result;

    public Invocation(Object thiz, String methodInfo, String proxyName) {
        this.thiz = thiz;
        this.methodInfo = methodInfo;
        this.proxyName = proxyName;
    }

    public String getProxyName() {
        return proxyName;
    }

    public boolean shouldBlock() {
        return shouldBlock;
    }

    public void setShouldBlock(boolean shouldBlock) {
        this.shouldBlock = shouldBlock;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}

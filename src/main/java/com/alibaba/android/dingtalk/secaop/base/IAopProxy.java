package com.alibaba.android.dingtalk.secaop.base;

import com.alibaba.wireless.security.aopsdk.Invocation;

/**
 * A hook of the security AOP SDK's watched calls: the methods it matches, and what it does before
 * and after such a call (it may block the call and give its own result).
 */
public interface IAopProxy {
    /** Whether the hook is on at all. */
    boolean shouldIntercept();

    /** Whether the hook takes this call. */
    boolean isMatch(Invocation invocation);

    /** The watched methods, as "class.method". */
    String[] getMatchMethods();

    void doBeforeInvoke(Invocation invocation);

    void doAfterInvoke(Invocation invocation);
}

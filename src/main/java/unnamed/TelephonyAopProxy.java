/*
 * Intercepts calls to TelephonyManager.getSubscriberId through an AOP hook, and does so only while
 * TelephonyAopConfig is enabled. Before a call, a stack trace built from the call's method info is
 * searched for listed caller names. A match whose own switch is on blocks the call and returns
 * null. Otherwise a cached value from SubscriberIdCache, if one exists, is returned in place of
 * the real call. After a real call, a String or null result is stored in the cache, so later calls
 * are answered from it.
 */
package unnamed;

import android.telephony.TelephonyManager;

import androidx.core.util.Pair;

import com.alibaba.android.dingtalk.secaop.base.IAopProxy;
import com.alibaba.wireless.security.aopsdk.Invocation;

public class TelephonyAopProxy implements IAopProxy {
    @Override
    public boolean shouldIntercept() {
        return TelephonyAopConfig.isEnabled();
    }

    @Override
    public boolean isMatch(Invocation invocation) {
        // A null invocation never matches; a match needs both a TelephonyManager receiver and a
        // proxy name that contains getSubscriberId.
        if (invocation == null) {
            return false;
        }
        return invocation.thiz instanceof TelephonyManager
                && invocation.getProxyName() != null && invocation.getProxyName().contains("getSubscriberId");
    }

    @Override
    public String[] getMatchMethods() {
        return new String[] {"android.telephony.TelephonyManager.getSubscriberId"};
    }

    @Override
    public void doBeforeInvoke(Invocation invocation) {
        if (!TelephonyAopConfig.isEnabled()) {
            return;
        }
        // The RuntimeException only carries the current stack as text; it is never thrown.
        String stackTrace = StackTraceUtils.getStackTraceString(new RuntimeException(invocation.methodInfo));
        if (isDeviceInfoCall(stackTrace)) {
            if (!AopLogger.isLogDisabled()) {
                AopLogger.log("TelephonyAopUtil", "[block call] " + stackTrace);
            }
            // A matched caller gets null, and because this path returns before the cache lookup, a
            // blocked caller never reads the cached id.
            invocation.setShouldBlock(true);
            invocation.setResult(null);
            return;
        }
        Pair<Boolean, Object> cache = SubscriberIdCache.get();
        // cache.first tells whether anything was cached. A cached null is returned as null, and a
        // cached value that is not a String also becomes null.
        if (Boolean.TRUE.equals(cache.first)) {
            Object value = cache.second;
            String stringValue = value instanceof String ? (String) value : null;
            invocation.setShouldBlock(true);
            invocation.setResult(stringValue);
            return;
        }
        // The call is neither blocked nor cached, so the real method runs and doAfterInvoke stores
        // its result.
        AopLogger.log("TelephonyAopUtil", "[real call] " + stackTrace);
    }

    /**
     * Each entry needs both a caller name in the trace and that entry's own config switch; a trace
     * through a listed class whose switch is off falls through to the cache path.
     */
    public final boolean isDeviceInfoCall(String stackTrace) {
        return (stackTrace.contains("com.alipay.mobile.common.logging.helper.ClientIdHelper.initClientId")
                && TelephonyAopConfig.isClientIdHelperBlocked())
                ||
                (stackTrace.contains("com.alipay.security.mobile.module.deviceinfo.DeviceInfo")
                        && TelephonyAopConfig.isSecurityDeviceInfoBlocked())
                ||
                (stackTrace.contains("com.alipay.android.phone.inside.common.info.DeviceInfo")
                        && TelephonyAopConfig.isInsideDeviceInfoBlocked())
                ||
                (stackTrace.contains("com.alipay.android.phone.inside.log.util.DeviceUtil")
                        && TelephonyAopConfig.isInsideDeviceUtilBlocked())
                ||
                (stackTrace.contains("com.alipay.android.msp.framework.sys.DeviceInfo")
                        && TelephonyAopConfig.isMspDeviceInfoBlocked())
                ||
                (stackTrace.contains("com.alibaba.motu.tbrest.utils.DeviceUtils")
                        && TelephonyAopConfig.isTbRestDeviceUtilsBlocked())
                ||
                (stackTrace.contains("com.ta.audid.collect.DeviceInfo2")
                        && TelephonyAopConfig.isAudidDeviceInfoBlocked())
                ||
                (stackTrace.contains("mtopsdk.xstate.util.PhoneInfo")
                        && TelephonyAopConfig.isMtopPhoneInfoBlocked())
                ||
                (stackTrace.contains("com.ut.mini.core.UTLogTransferMain.transferLog")
                        && TelephonyAopConfig.isUtLogTransferBlocked())
                ;
    }

    @Override
    public void doAfterInvoke(Invocation invocation) {
        if (!TelephonyAopConfig.isEnabled()) {
            return;
        }
        if (invocation == null) {
            return;
        }
        if (AopLogger.isDebugEnabled()) {
            // A fresh Throwable records the stack at the after hook for this debug log.
            AopLogger.log("TelephonyAopUtil",
                    "invoke getSubscriberId result = " + (invocation.getResult() == null ? "" : invocation.getResult().toString()) + " isBlock = " + invocation.shouldBlock() + " isbg=" + AppStateUtils.isInBackground() + " " + StackTraceUtils.getStackTraceString(new Throwable()));
        }
        if (!invocation.shouldBlock()
                // 如果 shouldBlock 为 true，说明之前直接使用的缓存，因此不再重复缓存一次（前面的 doBeforeInvoke 已经读取结果了）
        ) {
            Object result = invocation.getResult();
            // Only String or null results are cached; casting null to String gives null, so a null
            // result is stored as null.
            if (result instanceof String || result == null) {
                AopLogger.log("TelephonyAopUtil",
                        "[update cache]" + invocation.methodInfo + " value = " + result);
                SubscriberIdCache.update((String) result);
            }
        }
    }
}

/*
 * Collects monitoring data for the interaction RPC under one module and monitor point. A lazily
 * created singleton registers the step, error and info dimensions and the count measure. It
 * retries registration on later register() calls until one succeeds. report() commits one row with
 * count 1 and empty strings in place of nulls. Two callback wrappers feed report(). The first
 * reports business failures and then forwards. The second schedules main-looper checks at 5 and 10
 * seconds that report SLOW or TIMEOUT while no status-OK reply has arrived and the device is
 * online; on a callback it reports either the failure or the success with its duration, then
 * forwards. Every reporting path catches Throwable, so failures in monitoring never reach the
 * caller's flow.
 */
package com.alibaba.odyssey.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalk.odyssey.base.IOdysseyCallback;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.statistics.Statistics;
import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.lightapp.runtime.monitor.RuntimeTrace;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Map;

import unnamed.SpmTracker;
import unnamed.ToastUtils;

/**
 * InputStatistics - 输入事件统计类
 *
 * 统计内容：
 * - 注册并上报 Odyssey/input_event 监控点（step、error、info、count）
 * - requestInteractRPC 请求成功(带耗时)、失败、慢请求与超时
 * - 网络在线状态 + 网络类型
 *
 * 提供OdysseyCallback包装器，用于在rpcCallback中统计
 */
public class InputStatistics {
    private static transient IpChange $ipChange;

    /**
     * register() and report() both use this module and point, so the committed rows match the
     * schema registered for them.
     */
    public static final String MODULE = "Odyssey";
    public static final String MONITOR_POINT = "input_event";

    /**
     * The key names must stay the same in register() and report(), because committed values are
     * matched to the registered dimensions and measure by name.
     */
    private static final String KEY_STEP = "step";
    private static final String KEY_ERROR = "error";
    private static final String KEY_INFO = "info";
    private static final String KEY_COUNT = "count";

    /**
     * 长时间请求检测阈值（毫秒）
     * 5秒后未收到callback且网络在线，上报SLOW
     */
    private static final long SLOW_THRESHOLD = 5000;

    /**
     * 超时检测阈值（毫秒）
     * 10秒后未收到callback且网络在线，上报TIMEOUT
     */
    private static final long TIMEOUT_THRESHOLD = 10000;

    /**
     * Becomes true only after the tracker accepts the schema. A registration that throws leaves it
     * false, so a later register() call tries again.
     */
    private volatile boolean registered = false;

    /**
     * 单例：避免重复注册 SpmTracker 统计字段
     */
    private static volatile InputStatistics sInstance;

    /**
     * Double-checked locking on the volatile field builds exactly one instance, and that
     * construction is where the first registration attempt happens.
     */
    public static InputStatistics getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-461220464")) {
            return (InputStatistics) ipChange.ipc$dispatch("-461220464", new Object[0]);
        }
        if (sInstance == null) {
            synchronized (InputStatistics.class) {
                if (sInstance == null) {
                    sInstance = new InputStatistics();
                }
            }
        }
        return sInstance;
    }

    /**
     * Registration runs inside the constructor, so getInstance() never returns an instance that
     * has not at least tried to register.
     */
    private InputStatistics() {
        register();
    }

    /**
     * 获取网络信息（在线状态 + 网络类型）
     * 格式：online=...,type=...
     *
     * Fail-Soft: 任何异常返回错误描述，不影响核心流程
     *
     * @return 网络信息字符串
     */
    private String getNetworkInfo() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "511700769")) {
            return (String) ipChange.ipc$dispatch("511700769", new Object[]{this});
        }
        // A thrown exception turns into a descriptive string instead of propagating. For example,
        // an exception with message "x" yields "network_info_error:x".
        try {
            boolean online = ToastUtils.isNetworkConnected(Doraemon.getContext());
            String type = ToastUtils.getNetworkType(Doraemon.getContext());
            return "online=" + online + ",type=" + type;
        } catch (Throwable e) {
            return "network_info_error:" + e.getMessage();
        }
    }

    // ==================== 公开配置方法 ====================

    /**
     * 注册用于统计的 SpmTracker 字段
     * 此方法具备容错能力，失败不影响主流程，未注册成功时可再次调用
     */
    public synchronized void register() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1424163230")) {
            ipChange.ipc$dispatch("-1424163230", new Object[]{this});
            return;
        }
        if (registered) {
            trace("register skipped: already registered");
            return;
        }
        try {
            DimensionSet dimensions = DimensionSet.create();
            dimensions.addDimension(KEY_STEP);
            dimensions.addDimension(KEY_ERROR);
            dimensions.addDimension(KEY_INFO);
            MeasureSet measures = MeasureSet.create();
            measures.addMeasure(KEY_COUNT);
            SpmTracker.getInstance().register(MODULE, MONITOR_POINT, dimensions, measures);
            // The flag is set only after register() returns normally. If it throws, execution
            // jumps to the catch and the flag stays false.
            registered = true;
            trace("register success");
        } catch (Throwable t) {
            trace("register error:", CommonUtils.getStackMsg(t));
        }
    }

    /**
     * 上报一次输入事件的统计
     * 此方法具备容错能力，任何异常均不影响主流程
     *
     * @param step  事件阶段标记
     * @param error 错误码或描述（成功时可传null或"0"）
     * @param info  额外信息描述
     */
    public void report(String step, String error, String info) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-76615345")) {
            ipChange.ipc$dispatch("-76615345", new Object[]{this, step, error, info});
            return;
        }
        try {
            // 上报统计数据
            Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
            // Without a statistics artifact nothing is committed, but the trace below still
            // records the attempt.
            if (statistics != null) {
                DimensionValueSet dimension = DimensionValueSet.create();
                // 保证All fields非 null
                dimension.setValue(KEY_STEP, step == null ? "" : step);
                dimension.setValue(KEY_ERROR, error == null ? "" : error);
                dimension.setValue(KEY_INFO, info == null ? "" : info);
                MeasureValueSet measure = MeasureValueSet.create();
                // Each call adds exactly 1 to the count, so the backend can total events per
                // step/error/info combination.
                measure.setValue(KEY_COUNT, 1.0);
                statistics.commit(MODULE, MONITOR_POINT, dimension, measure);
            }

            Doraemon.getRunningMode();
            trace("reported statistics:", "step=" + (step == null ? "" : step), "error=" + (error == null ? "" : error), "info=" + (info == null ? "" : info));
        } catch (Throwable e) {
            // 非阻塞，不影响业务
            trace("report input statistics error:", CommonUtils.getStackMsg(e));
        }
    }

    /**
     * 检查当前网络是否在线
     *
     * Fail-Soft: 任何异常返回false，不影响核心流程
     *
     * @return true表示在线，false表示离线或检查失败
     */
    private boolean isNetworkOnline() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-789028718")) {
            return ((Boolean) ipChange.ipc$dispatch("-789028718", new Object[]{this})).booleanValue();
        }
        try {
            // Any failure of the connectivity check counts as offline, and the SLOW and TIMEOUT
            // checks skip reporting when offline.
            return ToastUtils.isNetworkConnected(Doraemon.getContext());
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * 统一的 trace 输出入口（不影响主流程）
     */
    private void trace(String... messages) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1095998335")) {
            ipChange.ipc$dispatch("1095998335", new Object[]{this, messages});
            return;
        }
        // Errors from the trace backend are swallowed, so a failing trace can never break the
        // reporting or callback paths that call it.
        try {
            RuntimeTrace.trace("[InputStatistics]", new Object[]{messages});
        } catch (Exception e) {
            // 忽略日志发送异常
        }
    }

    // ==================== 公开Callback包装器 ====================

    /**
     * 创建RequestInteractRPC Callback包装器
     *
     * @param originalCallback 原始callback
     * @param finalCallback    附加的callback，仅保存在包装器中
     * @return 包装后的OdysseyCallback
     */
    public IOdysseyCallback createRequestInteractRPCCallback(@NonNull IOdysseyCallback originalCallback, @Nullable IOdysseyCallback finalCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1623636954")) {
            return (IOdysseyCallback) ipChange.ipc$dispatch("1623636954", new Object[]{this, originalCallback, finalCallback});
        }

        // A new wrapper is built per request. Its constructor starts the 5 s and 10 s checks, so
        // this should be called when the request is sent, not when the reply arrives.
        return new RequestInteractRPCCallbackWrapper(originalCallback, finalCallback);
    }

    /**
     * 创建业务失败 callback 包装器
     *
     * 用于统一包装所有业务阶段的callback，当业务请求失败（success=false）时，
     * 自动上报统计信息：
     * step=requestInteractRPC error=BUSINESS_FAILED info={原始错误信息}
     *
     * 注意：该包装器不影响原有业务逻辑，仅做统计上报
     *
     * @param originalCallback 原始 callback（不能为 null）
     * @return 包装后的 OdysseyCallback
     */
    public IOdysseyCallback createBusinessFailureCallback(@NonNull IOdysseyCallback originalCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-846190940")) {
            return (IOdysseyCallback) ipChange.ipc$dispatch("-846190940", new Object[]{this, originalCallback});
        }

        // Unlike the RPC wrapper, this one starts no timers and never checks status; it only
        // reports success=false.
        return new IOdysseyCallback() {
            private static transient IpChange $ipChange;

            @Override
            public void onCallback(boolean success, @Nullable Map<String, ?> customData, @Nullable String message) {
                IpChange ipChange1 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange1, "-76354961")) {
                    ipChange1.ipc$dispatch("-76354961", new Object[]{this, Boolean.valueOf(success), customData, message});
                    return;
                }
                // invoked marks whether the original callback has already been reached. If
                // reporting throws first, the catch below still forwards the result once. If the
                // original itself throws, it is not called a second time.
                boolean invoked = false;
                try {
                    // 业务失败时才上报统计
                    if (!success) {
                        // A missing message is still reported with a fixed placeholder, so the
                        // info dimension is never empty for a failure.
                        String errorInfo = message != null ? message : "unknown_business_error";
                        report("requestInteractRPC", "BUSINESS_FAILED", errorInfo);
                    }

                    // 继续原有业务逻辑（不影响原有流程）
                    invoked = true;
                    originalCallback.onCallback(success, customData, message);
                } catch (Throwable t) {
                    // Fail-Soft：包装器异常不影响原callback
                    trace("BusinessFailureCallbackWrapper.onCallback error:", CommonUtils.getStackMsg(t));
                    // 确保 callback 仍然被执行
                    if (!invoked) {
                        try {
                            originalCallback.onCallback(success, customData, message);
                        } catch (Throwable ignored) {
                            // 业务回调异常，不再处理
                        }
                    }
                }
            }
        };
    }

    /**
     * RequestInteractRPC Callback包装器
     * 统计耗时 duration = 收到status=OK的时间 - 包装器创建时间
     *
     * 统计内容：
     * - 请求成功 (带耗时)
     * - 长时间未回调 (5秒后上报slow)
     * - 超时未回调 (10秒后上报timeout)
     * - 请求失败 (success=false)
     *
     * 监控方式（轻量级，不阻塞API调用）：
     * - 注册5秒轻量级定时器，到时检查callback状态
     * - 5秒后未收到status=OK的callback且网络在线，上报slow，继续监控
     * - 注册10秒轻量级定时器，到时检查callback状态
     * - 10秒后未收到status=OK的callback且网络在线，上报timeout
     * - 收到status=OK后定时检查不再上报
     */
    public class RequestInteractRPCCallbackWrapper implements IOdysseyCallback {
        /**
         * Each instance watches one request. startTime and the flags are per request, and the
         * handler holds the instance until both delayed checks have run.
         */
        private static transient IpChange $ipChange;

        private final IOdysseyCallback originalCallback;
        private final IOdysseyCallback finalCallback;

        /**
         * These flags are written in onCallback and read by the checks posted to the main looper,
         * and volatile makes those writes visible across threads.
         */
        private volatile boolean hasReceivedStatusOK = false;
        private volatile boolean hasReportedSlow = false;
        private volatile boolean hasReportedTimeout = false;

        private final android.os.Handler handler;
        private final long startTime;
        /**
         * The status value is compared with equals against a boxed Integer. An Integer 2 matches,
         * while a Long 2 or the string "2" does not.
         */
        private final int status_OK = 2;

        public RequestInteractRPCCallbackWrapper(@NonNull IOdysseyCallback originalCallback, @Nullable IOdysseyCallback finalCallback) {
            this.originalCallback = originalCallback;
            this.finalCallback = finalCallback;
            // Attached to the main looper, so both checks run on the main thread no matter which
            // thread built the wrapper.
            this.handler = new android.os.Handler(android.os.Looper.getMainLooper());
            // Wall-clock start used for the success duration. Example: an OK reply 3200 ms later
            // is reported as "success,duration=3200ms".
            this.startTime = System.currentTimeMillis();
            // 注册两个轻量级定时器：5秒检查slow，10秒检查timeout
            scheduleSlowCheck();
            scheduleTimeoutCheck();
        }

        /**
         * 注册SLOW检测定时器
         * 5秒后检查：未收到status=OK的callback且网络在线，上报SLOW
         */
        private void scheduleSlowCheck() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-555346945")) {
                ipChange.ipc$dispatch("-555346945", new Object[]{this});
                return;
            }
            // Posted once only. An offline result at 5 s is not retried, and the timeout check at
            // 10 s is the next chance to report.
            handler.postDelayed(this::reportSlowIfNeeded, SLOW_THRESHOLD);
        }

        /**
         * 注册TIMEOUT检测定时器
         * 10秒后检查：未收到status=OK的callback且网络在线，上报TIMEOUT
         */
        private void scheduleTimeoutCheck() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-994698531")) {
                ipChange.ipc$dispatch("-994698531", new Object[]{this});
                return;
            }
            handler.postDelayed(this::reportTimeoutIfNeeded, TIMEOUT_THRESHOLD);
        }

        /**
         * 检查并上报SLOW（5秒后触发）
         * 上报后不停止监控，继续等待10秒后的TIMEOUT检测
         */
        private void reportSlowIfNeeded() {
            // Reports only if no OK reply has arrived. An OK at 4 s sets hasReceivedStatusOK, so
            // this check does nothing.
            if (!hasReceivedStatusOK && !hasReportedSlow) {
                // While offline the flag stays unset and no row is committed, so missing replies
                // caused by losing the network are not counted as SLOW.
                if (isNetworkOnline()) {
                    hasReportedSlow = true;
                    // 包含网络信息（在线状态 + 网络类型）
                    String networkInfo = getNetworkInfo();
                    report("requestInteractRPC", "SLOW", networkInfo);
                    // 不停止监控，继续等待TIMEOUT检测
                }
                // 网络离线的情况，不上报，认为是离线导致的
            }
        }

        /**
         * 检查并上报TIMEOUT（10秒后触发）
         * 这是最后一次检测
         */
        private void reportTimeoutIfNeeded() {
            // Runs independently of the slow check. A request with no OK reply that stays online
            // is reported both as SLOW at 5 s and as TIMEOUT at 10 s.
            if (!hasReceivedStatusOK && !hasReportedTimeout) {
                if (isNetworkOnline()) {
                    hasReportedTimeout = true;
                    // 包含网络信息（在线状态 + 网络类型）
                    String networkInfo = getNetworkInfo();
                    report("requestInteractRPC", "TIMEOUT", networkInfo);
                }
                // 网络离线的情况，不上报，认为是离线导致的
            }
        }

        /**
         * 包装原始callback：统计后继续执行原始callback
         *
         * 监控逻辑：
         * - 收到status=OK：上报成功，后续定时检查不再上报
         * - status≠OK：不上报，保持5/10秒检测
         * - success=false：请求失败，上报REQUEST_FAILED
         *
         * @param success      是否请求成功
         * @param customData   业务数据
         * @param errMsg       错误信息
         */
        @Override
        public void onCallback(boolean success, @Nullable Map<String, ?> customData, @Nullable String errMsg) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1746967118")) {
                ipChange.ipc$dispatch("-1746967118", new Object[]{this, Boolean.valueOf(success), customData, errMsg});
                return;
            }
            boolean invoked = false;
            try {
                // 1. 业务失败检测：请求失败，上报REQUEST_FAILED
                if (!success) {
                    String errorInfo = errMsg != null ? errMsg : "unknown_error";
                    report("requestInteractRPC", "REQUEST_FAILED", errorInfo);
                } else if (customData != null && customData.get("status") != null && customData.get("status").equals(status_OK)) {
                    // 2. 成功检测：收到status=OK，上报成功，停止监控
                    hasReceivedStatusOK = true;

                    // Measured from wrapper construction rather than from sending, so any delay
                    // between creating the wrapper and issuing the request is included.
                    long duration = System.currentTimeMillis() - startTime;
                    report("requestInteractRPC", "0", "success,duration=" + duration + "ms");

                }
                // 3. status≠OK：不停止监控
                // - 保持5秒/10秒检测，若真的超时会上报SLOW/TIMEOUT
                // - 这里不上报，因为callback本身表示响应了，只是status不对

                // 业务逻辑执行
                invoked = true;
                // Forwarding happens after reporting, so the statistics row exists before the
                // business callback runs, whatever that callback does.
                originalCallback.onCallback(success, customData, errMsg);
            } catch (Throwable t) {
                // Fail-Soft：包装器异常不影响原callback
                trace("RequestInteractRPCCallbackWrapper.onCallback error:", CommonUtils.getStackMsg(t));
                // 确保业务 callback 仍然被执行
                if (!invoked) {
                    try {
                        originalCallback.onCallback(success, customData, errMsg);
                    } catch (Throwable ignored) {
                    }
                }
            }

        }
    }
}

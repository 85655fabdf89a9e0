package com.alibaba.odyssey.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.utils.CommonUtils;

import java.lang.ref.WeakReference;

import unnamed.Logger8;
import unnamed.MainHandler3;

/**
 * 语音识别广播接收工具（全局广播监听 + 事件分发）
 *
 * <p>本类以"LocalBroadcastManager 全局监听"为核心，统一解析 {@link #ACTION_RECORDER_TRANSCRIBE} 广播事件，
 * 并根据 bizId 分发给注册的监听器。</p>
 *
 * <p>核心特性：</p>
 * <ul>
 *   <li>自动注册/反注册底层接收器（有监听则注册，无监听则解绑）</li>
 *   <li>按业务语义分类监听（bizId 精准匹配，null 表示通配）</li>
 *   <li>WeakReference 管理监听器，避免内存泄漏</li>
 *   <li>主线程分发</li>
 *   <li>解析广播字段：bizId / text</li>
 * </ul>
 *
 * <p>使用场景：</p>
 * <pre>{@code
 * // 1. 注册全局监听器（接收所有事件）
 * OdysseyRecorderBroadcastReceiverUtil.register(new OnTranscribeEventListener() {
 *     @Override
 *     public void onEvent(String bizId, String text) {
 *         // 处理事件
 *     }
 * });
 *
 * // 2. 注册指定业务的监听器（仅接收 BIZ_ODYSSEY_MAINPAGE_RECORDER）
 * OdysseyRecorderBroadcastReceiverUtil.register(
 *     OdysseyRecorderBroadcastReceiverUtil.BIZ_ID_MAINPAGE_RECORDER,
 *     listener
 * );
 *
 * // 3. 反注册
 * OdysseyRecorderBroadcastReceiverUtil.unregister(listener);
 * }</pre>
 *
 */
public final class OdysseyRecorderBroadcastReceiverUtil {

    // ========== 日志标签 ==========

    private static final String TAG = "OdysseyRecorderBRUtil";

    // ========== 广播常量 ==========

    /** 主页录音转写结果广播动作 */
    public static final String ACTION_RECORDER_TRANSCRIBE =
            "com.alibaba.odyssey.action.MAINPAGE_RECORDER_TRANSCRIBE";

    /** 广播参数键：业务事件 ID（bizId） */
    public static final String EXTRA_BIZ_ID = "bizid";

    /** 广播参数键：识别文本（text） */
    public static final String EXTRA_TEXT = "text";

    // ========== 业务事件常量定义（BIZ_ODYSSEY_*） ==========

    /**
     * 主页录音转写业务事件标识
     *
     * <p>用于标识主页录音转写的识别结果事件，监听时以此 id 进行业务区分。</p>
     */
    public static final String BIZ_ID_MAINPAGE_RECORDER = "BIZ_ODYSSEY_MAINPAGE_RECORDER";

    /**
     * 语音交互状态描述业务事件标识
     *
     * <p>用于标识语音交互状态描述的事件，监听时以此 id 进行业务区分。</p>
     */
    public static final String BIZ_ID_INTERACT_STATUS = "BIZ_ODYSSEY_INTERACT_STATUS_DESCRIPTION";

    /**
     * 语音音量业务事件标识
     *
     * <p>用于标识语音音量事件，监听时以此 id 进行业务区分。</p>
     */
    public static final String BIZ_ID_VOICE_VOLUME = "BIZ_ODYSSEY_VOICE_VOLUME_INT";


    // ========== 事件监听器接口 ==========

    /**
     * 语音转写事件监听器接口
     *
     * <p>用于接收语音识别广播事件回调。监听器通过注册方法关联，
     * 可选地按 bizId 精准过滤，实现对特定业务事件的专注处理。</p>
     *
     * <p>监听器生命周期管理：</p>
     * <ul>
     *   <li>内部使用 WeakReference 持有监听器，避免内存泄漏</li>
     *   <li>监听器可被 GC 回收，失效引用在合适时机自动清理</li>
     *   <li>建议在适当的生命周期（如 Activity.onDestroy 或业务不再需要时）调用 unregister() 显式反注册</li>
     * </ul>
     *
     * <p>回调语义说明：</p>
     * <ul>
     *   <li><b>bizId</b>：业务事件标识，对应本类中的 {@link #BIZ_ID_MAINPAGE_RECORDER} 等常量</li>
     *   <li><b>text</b>：事件的附加文本负载，广播未携带时为空字符串</li>
     * </ul>
     *
     * <p>线程模型：</p>
     * <ul>
     *   <li>onEvent() 回调在主线程（UI 线程）中执行</li>
     *   <li>单个监听器异常不会影响其他监听器接收，异常会被捕获并记录</li>
     * </ul>
     *
     * @apiNote 实现时请妥善处理异常；若 onEvent 中抛出异常，该监听器的本轮回调会中止，
     *          但不影响其他监听器
     * @see #BIZ_ID_MAINPAGE_RECORDER 主语音识别结果事件
     * @see #BIZ_ID_INTERACT_STATUS 语音交互状态描述事件
     * @see #BIZ_ID_VOICE_VOLUME 语音音量事件
     */
    public interface OnTranscribeEventListener {
        /**
         * 语音识别事件回调
         *
         * <p>当本地广播成功解析并进入分发流程时，此方法在主线程中被调用。</p>
         *
         * <p><b>bizId</b>（不会为 null）：识别来源的业务事件标识，可与 BIZ_ID_MAINPAGE_RECORDER、
         * BIZ_ID_INTERACT_STATUS、BIZ_ID_VOICE_VOLUME 等常量比对，用于后续业务逻辑分支。</p>
         *
         * <p><b>text</b>（不会为 null）：事件负载，广播未携带时为空字符串。</p>
         *
         * <p>回调执行保证：</p>
         * <ul>
         *   <li>同一消息的所有监听器回调按注册顺序依次执行</li>
         *   <li>若某个监听器抛出异常，其他监听器仍会正常接收</li>
         * </ul>
         *
         * @param bizId 业务事件标识（如 BIZ_ID_MAINPAGE_RECORDER、BIZ_ID_INTERACT_STATUS、BIZ_ID_VOICE_VOLUME），不会为 null
         * @param text  事件负载，不会为 null
         */
        void onEvent(@NonNull String bizId, @NonNull String text);
    }

    /**
     * 监听器条目
     *
     * <p>封装单个监听器的完整信息，支持根据 bizId 过滤分发。使用 WeakReference 避免内存泄漏：</p>
     * <ul>
     *   <li>当监听器被 GC 回收后，Reference.get() 返回 null</li>
     *   <li>失效条目在注册、反注册和分发时自动清理</li>
     * </ul>
     *
     * <p>注册方式说明：</p>
     * <ul>
     *   <li>{@code register(listener)} → filter = null，接收所有事件</li>
     *   <li>{@code register(bizId, listener)} → filter = bizId，仅接收同 bizId 的事件</li>
     * </ul>
     */
    public static final class ListenerEntry {
        /** 弱引用持有回调接口，避免内存泄漏，GC 回收后自动失效 */
        public final WeakReference<OnTranscribeEventListener> ref;
        /**
         * 业务 ID 过滤条件（可为 null）
         * <ul>
         *   <li>null：接收所有事件（全量订阅）</li>
         *   <li>非 null：仅当事件 bizId 完全匹配时才分发</li>
         * </ul>
         */
        @Nullable public final String bizIdFilter;

        /**
         * The listener is held only weakly, so the caller must keep its own strong reference. An
         * anonymous listener passed straight into register can be collected and then silently
         * stops receiving events.
         */
        public ListenerEntry(@Nullable String bizIdFilter, @NonNull OnTranscribeEventListener listener) {
            this.bizIdFilter = bizIdFilter;
            this.ref = new WeakReference<>(listener);
        }
    }

    // ========== 核心状态管理 ==========

    /** 全局锁：保护所有共享状态的并发修改 */
    private static final Object sLock = new Object();

    /** 监听器列表（按注册顺序保存，支持顺序分发） */
    private static final java.util.List<ListenerEntry> sListeners = new java.util.ArrayList<>();

    /** 底层 BroadcastReceiver 是否已注册（volatile 保证可见性） */
    private static volatile boolean sReceiverRegistered = false;

    /**
     * 底层 BroadcastReceiver 实现
     *
     * <p>接收 LocalBroadcastManager 发出的本地广播，完成以下流程：</p>
     * <ol>
     *   <li>校验 action 是否为 ACTION_RECORDER_TRANSCRIBE（防止误处理其他广播）</li>
     *   <li>从 Intent extras 解析 bizId 和 text</li>
     *   <li>bizId 为 null 时丢弃该广播</li>
     *   <li>调用 deliverToListeners() 分发给监听器</li>
     * </ol>
     *
     * <p>处理过程中的异常均被捕获并记录，防止广播监听本身崩溃。</p>
     */
    private static final BroadcastReceiver sReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return; // 防御性检查：intent 为 null 时直接返回
            }
            // Exceptions from parsing, logging or collecting listeners end here and are only
            // logged. Exceptions thrown by listeners are caught earlier, one listener at a time.
            try {
                // 校验 action：只处理语音识别相关的广播，忽略其他动作
                String action = intent.getAction();
                // Any action other than ACTION_RECORDER_TRANSCRIBE is ignored, whatever filter the
                // receiver was registered with.
                if (!ACTION_RECORDER_TRANSCRIBE.equals(action)) {
                    return; // 不匹配则忽略该广播
                }

                // 从 intent extras 解析 bizId 和 text
                String bizId = intent.getStringExtra(EXTRA_BIZ_ID);
                // A missing text extra becomes "", so listeners never see null text. A missing
                // bizId is not defaulted and drops the broadcast below.
                String text = safeText(intent.getStringExtra(EXTRA_TEXT));

                // 记录广播接收信息（用于调试和问题诊断）
                trace("onReceive action:", action,
                        ", bizId:", String.valueOf(bizId),
                        ", text.len:", String.valueOf(text.length()));

                // 缺少 bizId 的消息无法分发
                if (bizId == null) {
                    // A broadcast without bizId is still logged above but reaches no listener, not
                    // even the ones registered without a filter.
                    return;
                }

                // LocalBroadcastManager calls onReceive on the main thread for sendBroadcast and
                // on the sender's thread for sendBroadcastSync. deliverToListeners handles both
                // cases.
                deliverToListeners(bizId, text);
            } catch (Throwable t) {
                // 广播监听层异常捕获：记录异常堆栈，但不中断应用
                trace("onReceive exception:", CommonUtils.getStackMsg(t));
            }
        }
    };

    private OdysseyRecorderBroadcastReceiverUtil() {
        // 工具类不可实例化
    }

    /**
     * 注册全局事件监听器（接收所有 bizId 的事件）
     *
     * <p>这是最基础的注册方式，注册后将接收所有业务类型的广播，例如：</p>
     * <ul>
     *   <li>BIZ_ID_MAINPAGE_RECORDER：主语音识别结果</li>
     *   <li>BIZ_ID_INTERACT_STATUS：语音交互状态描述</li>
     *   <li>BIZ_ID_VOICE_VOLUME：语音音量</li>
     * </ul>
     *
     * <p>特点和行为：</p>
     * <ul>
     *   <li><b>注册不重复</b>：若同一 listener 已全量注册，则第二次 register() 无效（避免重复回调）</li>
     *   <li><b>全量订阅</b>：接收所有事件</li>
     *   <li><b>回调顺序</b>：多个监听器按注册顺序依次回调</li>
     *   <li><b>自动上下文</b>：自动获取应用 Context，无需手动传递</li>
     *   <li><b>生命周期</b>：Listener 使用 WeakReference 持有，
     *       不会导致内存泄漏；建议在 Activity.onDestroy() 或 ViewModel.onCleared() 中调用 unregister()</li>
     * </ul>
     *
     * <p>使用示例：</p>
     * <pre>{@code
     * // 在 Activity.onCreate() 中注册
     * private OnTranscribeEventListener mListener = new OnTranscribeEventListener() {
     *     @Override
     *     public void onEvent(String bizId, String text) {
     *         // 根据业务事件 bizId 路由：主 recorder / 交互状态 / 音量
     *         switch (bizId) {
     *             case BIZ_ID_MAINPAGE_RECORDER:
     *                 break;
     *             case BIZ_ID_INTERACT_STATUS:
     *                 break;
     *             case BIZ_ID_VOICE_VOLUME:
     *                 break;
     *         }
     *     }
     * };
     * OdysseyRecorderBroadcastReceiverUtil.register(mListener);
     *
     * // 在 Activity.onDestroy() 中注销以释放资源
     * OdysseyRecorderBroadcastReceiverUtil.unregister(mListener);
     * }</pre>
     *
     * @param listener 监听器（不能为 null）；若为 null，此调用无效（防御性编程）
     */
    public static void register(@NonNull OnTranscribeEventListener listener) {
        // A null filter makes the entry match every bizId.
        registerInternal(null, listener);
    }

    /**
     * 注册内部实现（不对外暴露）
     *
     * <p>负责完成监听器注册的全部步骤，由 register(listener) 和 register(bizId, listener) 共用：</p>
     * <ul>
     *   <li>校验 listener 非空</li>
     *   <li>在 synchronized 块内防止重复注册并分配新的 ListenerEntry</li>
     *   <li>记录注册日志（包含 bizId 用于诊断）</li>
     *   <li>调用 ensureRegisteredLocked() 懒加载底层接收器</li>
     *   <li>调用 cleanupStaleLocked() 清理已回收的弱引用</li>
     * </ul>
     *
     * @param bizId    业务 ID 过滤条件（使用 BIZ_ID_MAINPAGE_RECORDER 等常量，或 null 表示全量）
     * @param listener 监听器（不能为 null）
     */
    private static void registerInternal(@Nullable String bizId, OnTranscribeEventListener listener) {
        // A null listener is ignored without logging, even though the public signatures mark it
        // @NonNull.
        if (listener == null) {
            return; // 防御性检查：不接受 null 参数
        }
        // Duplicates are keyed on the pair of filter and listener instance. If the same listener
        // is registered both with null and with a bizId, it gets two entries, and events of that
        // bizId reach it twice.
        synchronized (sLock) {
            // 检查是否已注册（防止重复回调）
            if (!containsListenerLocked(bizId, listener)) {
                // 首次注册，创建新条目
                sListeners.add(new ListenerEntry(bizId, listener));
                // 记录注册信息（包含 bizId，便于调试）
                trace("register: bizId=", String.valueOf(bizId));
            }
            // 懒加载底层接收器，并清理失效引用
            ensureRegisteredLocked();
            // The receiver is bound before stale entries are dropped. The list cannot become empty
            // here, because the caller still holds the listener just registered, so no bound
            // receiver is left without entries.
            cleanupStaleLocked();
        }
    }

    /**
     * 注册指定业务事件的监听器（仅接收 bizId 精准匹配的事件）
     *
     * <p>相比全量订阅，此方式提供更精细的事件过滤，仅接收指定 bizId 的广播事件。
     * 常用 bizId 见本类中的常量：</p>
     * <ul>
     *   <li>BIZ_ID_MAINPAGE_RECORDER：仅接收主语音识别结果</li>
     *   <li>BIZ_ID_INTERACT_STATUS：仅接收语音交互状态描述</li>
     *   <li>BIZ_ID_VOICE_VOLUME：仅接收语音音量</li>
     * </ul>
     *
     * <p>使用场景示例：</p>
     * <pre>{@code
     * // 在 ActivityA 中只关注主页录音转写
     * OdysseyRecorderBroadcastReceiverUtil.register(
     *     BIZ_ID_MAINPAGE_RECORDER,
     *     new OnTranscribeEventListener() {
     *         @Override
     *         public void onEvent(String bizId, String text) {
     *             // 只收到 BIZ_ODYSSEY_MAINPAGE_RECORDER 的广播
     *         }
     *     }
     * );
     *
     * // 在 ActivityB 中只关注交互状态描述
     * OdysseyRecorderBroadcastReceiverUtil.register(
     *     BIZ_ID_INTERACT_STATUS,
     *     new OnTranscribeEventListener() {
     *         @Override
     *         public void onEvent(String bizId, String statusText) {
     *             // 只收到 BIZ_ODYSSEY_INTERACT_STATUS_DESCRIPTION 的广播
     *         }
     *     }
     * );
     * }</pre>
     *
     * <p>过滤逻辑说明：</p>
     * <ul>
     *   <li><b>精准匹配</b>：事件的 bizId 必须完全等于注册时指定的 bizId（字符串相等判断）</li>
     *   <li><b>null 处理</b>：若 bizId 为 null，则视为全量订阅（与 register(listener) 等价）</li>
     *   <li><b>其他限制</b>：注册行为、线程模型、生命周期管理与全量注册完全相同</li>
     * </ul>
     *
     * @param bizId    业务 ID（如 BIZ_ID_MAINPAGE_RECORDER、BIZ_ID_INTERACT_STATUS、BIZ_ID_VOICE_VOLUME，不能为 null）
     * @param listener 监听器（不能为 null）；若为 null，此调用无效
     * @apiNote 常用于业务隔离场景；全量订阅请使用 register(listener) 方法
     * @see #register(OnTranscribeEventListener) 全量注册版本
     * @see #BIZ_ID_MAINPAGE_RECORDER 主语音识别结果常量
     * @see #BIZ_ID_INTERACT_STATUS 语音交互状态描述常量
     * @see #BIZ_ID_VOICE_VOLUME 语音音量常量
     */
    public static void register(@NonNull String bizId, @NonNull OnTranscribeEventListener listener) {
        // Passing null as bizId behaves exactly like register(listener).
        registerInternal(bizId, listener);
    }

    /**
     * 反注册指定监听器
     *
     * <p>用于移除已注册的监听器，停止接收相应的语音识别事件。此方法是线程安全的，
     * 可以安全地在任何线程中调用。</p>
     *
     * <p>详细行为和特性说明：</p>
     * <ul>
     *   <li><b>精准匹配</b>：只删除与提供的 listener 对象引用相同的监听器条目</li>
     *   <li><b>全量删除</b>：删除该 listener 在所有注册中的所有条目（无论 bizId 过滤为何值）</li>
     *   <li><b>顺带清理</b>：同时删除引用已被 GC 回收的条目</li>
     *   <li><b>幂等性</b>：重复调用 unregister() 是安全的（第二次及后续调用无效果）</li>
     *   <li><b>自动清理</b>：当监听器列表为空时，自动从 LocalBroadcastManager 解除底层接收器绑定</li>
     * </ul>
     *
     * <p>生命周期最佳实践：</p>
     * <ul>
     *   <li><b>Activity/Fragment</b>：在 onDestroy() 中调用 unregister()，防止 View 已销毁后仍收到回调</li>
     *   <li><b>Service/ViewModel</b>：在 onCleared() 或 onDestroy() 中调用</li>
     * </ul>
     *
     * @param listener 要反注册的监听器，若为 null 则该调用无效果（防御性编程）
     * @see #register(OnTranscribeEventListener) 全量注册方法
     * @see #register(String, OnTranscribeEventListener) 精准匹配注册方法
     * @see #unregisterAll() 移除所有监听器
     */
    public static void unregister(OnTranscribeEventListener listener) {
        // 防御性检查：参数为 null 时直接返回
        if (listener == null) {
            return;
        }
        synchronized (sLock) {
            // changed only controls the log line. The receiver is checked for unbinding whether or
            // not anything was removed.
            boolean changed = false;
            // 遍历监听器列表，删除所有与给定 listener 相同的引用
            java.util.Iterator<ListenerEntry> it = sListeners.iterator();
            // Matching is by instance identity, not equals(), and ignores the filter, so every
            // registration of this listener goes in one call. Entries whose listener was collected
            // are dropped in the same pass.
            while (it.hasNext()) {
                OnTranscribeEventListener l = it.next().ref.get();
                // 删除条件：
                // 1. 引用已失效（l == null），说明监听器已被 GC 回收
                // 2. 或引用指向的对象与给定 listener 相同
                if (l == null || l == listener) {
                    it.remove();
                    changed = true;
                }
            }
            // 若有任何删除操作，记录日志
            if (changed) {
                trace("unregister: removed listener");
            }
            // 如果删除后监听器列表为空，则自动解绑底层接收器
            tryUnregisterIfNeededLocked();
        }
    }

    /**
     * 移除所有已注册的监听器
     *
     * <p>用于清理所有注册关系，立即停止接收所有广播事件。</p>
     *
     * <p>详细行为和特性：</p>
     * <ul>
     *   <li><b>原子操作</b>：在单个 synchronized 块中完成清空</li>
     *   <li><b>自动解绑</b>：清空后立即解绑底层接收器</li>
     *   <li><b>不可逆</b>：所有监听器都会被移除，需要重新注册</li>
     *   <li><b>并发安全</b>：可在任何线程中安全调用，内部已做同步保护</li>
     * </ul>
     *
     * @apiNote 此方法会清空所有监听器，包括全量注册和精准注册的，请谨慎使用
     * @see #register(OnTranscribeEventListener) 单个监听器注册方法
     * @see #register(String, OnTranscribeEventListener) 精准匹配注册方法
     * @see #unregister(OnTranscribeEventListener) 单个监听器注销方法
     * @see #tryUnregisterIfNeededLocked() 内部自动解绑底层接收器的方法
     */
    public static void unregisterAll() {
        // After clear() the list is empty, so the receiver is unbound unless it was never bound or
        // unregisterReceiver throws.
        synchronized (sLock) {
            // 清空监听器列表（所有监听器引用被移除）
            sListeners.clear();
            // 记录操作日志
            trace("unregisterAll: cleared all listeners");
            // 检查是否需要解绑底层接收器（此时列表为空）
            tryUnregisterIfNeededLocked();
        }
    }

    /**
     * 判断监听器是否已注册（调用方须已持有 sLock）
     *
     * <p>检查是否存在同时满足以下两个条件的条目：</p>
     * <ul>
     *   <li>1. ListenerEntry.ref.get() == listener（同一监听器实例，支持弱引用解引用）</li>
     *   <li>2. bizIdFilter 与 bizId 相等（字符串相等，或双方都为 null 视为相等）</li>
     * </ul>
     * <p>用于 registerInternal() 中判断是否需要新增条目，避免重复注册。</p>
     *
     * @param bizId    业务 ID 过滤（与注册时传入的 bizIdFilter 比较，可为 null）
     * @param listener 监听器实例（不可为 null）
     * @return true 表示已存在相同的 (bizId 过滤, listener) 条目，false 表示不存在
     */
    private static boolean containsListenerLocked(@Nullable String bizId, @NonNull OnTranscribeEventListener listener) {
        // Identity comparison. Entries whose listener was collected never match, because listener
        // is non-null here.
        for (ListenerEntry e : sListeners) {
            // 同一监听器实例（弱引用解引用后相等）
            if (e.ref.get() == listener) {
                // bizIdFilter 与 bizId 相等即视为已注册（null 与 null 视为相等）
                if ((e.bizIdFilter == null && bizId == null)
                        || (e.bizIdFilter != null && e.bizIdFilter.equals(bizId))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 清理失效的弱引用条目（调用方须已持有 sLock）
     *
     * <p>由于使用 WeakReference 持有监听器，当监听器被 GC 回收后，
     * 对应的 ListenerEntry.ref.get() 会返回 null。此方法遍历列表，删除这些失效条目。</p>
     * <p>调用时机：注册、反注册和分发过程中由内部方法调用，无需外部手动调用。</p>
     */
    private static void cleanupStaleLocked() {
        // This only removes entries and never unbinds the receiver. Callers that may empty the
        // list go through tryUnregisterIfNeededLocked instead.
        boolean changed = false;
        // 遍历监听器列表，删除 ref.get() == null 的条目（已被 GC 回收）
        java.util.Iterator<ListenerEntry> it = sListeners.iterator();
        while (it.hasNext()) {
            ListenerEntry e = it.next();
            if (e.ref.get() == null) {
                // 弱引用已失效，删除该条目
                it.remove();
                changed = true;
            }
        }
        // 若有删除操作，记录日志
        if (changed) {
            trace("cleanupStaleLocked: removed stale listeners");
        }
    }

    /**
     * 确保底层 BroadcastReceiver 已注册到 LocalBroadcastManager（调用方须已持有 sLock）
     *
     * <p>当监听器列表非空时，构造 IntentFilter(ACTION_RECORDER_TRANSCRIBE) 并注册一次 sReceiver；
     * 若已注册或列表为空则直接返回。</p>
     */
    private static void ensureRegisteredLocked() {
        // 已注册则直接返回
        if (sReceiverRegistered) {
            // The flag is read and written under sLock, so this check-then-register cannot bind
            // the receiver twice.
            return;
        }
        // 列表为空无需注册
        if (sListeners.isEmpty()) {
            return;
        }
        // 获取应用 Context（用于 LocalBroadcastManager.getInstance）
        Context ctx = getAppContext();
        try {
            // 注册动作过滤器（只响应 MAINPAGE_RECORDER_TRANSCRIBE）
            IntentFilter filter = new IntentFilter(ACTION_RECORDER_TRANSCRIBE);
            LocalBroadcastManager.getInstance(ctx).registerReceiver(sReceiver, filter);
            // The flag is set only after registerReceiver returns. If it throws, the flag stays
            // false and the next register call tries again.
            sReceiverRegistered = true;
            trace("ensureRegisteredLocked: receiver registered");
        } catch (Throwable t) {
            // After a failure the listeners stay in the list but receive nothing until a later
            // register call binds the receiver.
            trace("ensureRegisteredLocked exception:", CommonUtils.getStackMsg(t));
        }
    }

    /**
     * 在持有 sLock 的情况下执行 tryUnregisterIfNeededLocked()
     */
    private static void tryUnregisterIfNeeded() {
        // This takes sLock itself because deliverToListeners calls it after leaving its own
        // synchronized block.
        synchronized (sLock) {
            tryUnregisterIfNeededLocked();
        }
    }

    /**
     * 当监听器列表为空时反注册底层 BroadcastReceiver（调用方须已持有 sLock）
     *
     * <p>由 unregister()、unregisterAll() 和 tryUnregisterIfNeeded() 调用。当所有监听器都被删除时，
     * 自动解绑底层接收器，停止接收广播事件。</p>
     */
    private static void tryUnregisterIfNeededLocked() {
        // 清理失效引用
        cleanupStaleLocked();
        // 若已注册且列表为空，解绑接收器以释放资源
        if (sReceiverRegistered && sListeners.isEmpty()) {
            // The cleanup above runs first, so a list that held only collected listeners counts as
            // empty and the receiver is released.
            Context ctx = getAppContext();
            try {
                LocalBroadcastManager.getInstance(ctx).unregisterReceiver(sReceiver);
                // The flag is cleared only after unregisterReceiver returns. If it throws, the
                // flag stays true, ensureRegisteredLocked will not bind again, and the next call
                // here retries the unbind.
                sReceiverRegistered = false;
                trace("tryUnregisterIfNeededLocked: receiver unregistered");
            } catch (Throwable t) {
                trace("tryUnregisterIfNeededLocked exception:", CommonUtils.getStackMsg(t));
            }
        }
    }

    /**
     * 将事件收集到列表并回调监听器（在主线程执行）
     *
     * <p>此方法是监听器分发的核心实现，遍历监听器列表、根据 bizId 过滤条件筛选匹配的监听器，
     * 然后在主线程中依次执行回调。</p>
     *
     * <p>线程和同步机制：</p>
     * <ul>
     *   <li><b>锁内收集</b>：在 synchronized 块内遍历列表，收集匹配的监听器到快照列表</li>
     *   <li><b>锁外分发</b>：在 synchronized 块外执行 onEvent() 回调，避免阻塞其他线程</li>
     *   <li><b>主线程执行</b>：已在主线程时直接执行，否则投递到主线程 Handler</li>
     * </ul>
     *
     * <p>异常处理：</p>
     * <ul>
     *   <li>单个监听器的 onEvent() 异常被 catch，不影响其他监听器</li>
     *   <li>异常信息被记录到日志，便于调试</li>
     * </ul>
     *
     * @param bizId 业务 ID
     * @param text  事件文本内容
     */
    private static void deliverToListeners(@NonNull String bizId, @NonNull String text) {
        // 准备结果列表，用于收集匹配的监听器
        final java.util.List<OnTranscribeEventListener> list = new java.util.ArrayList<>();

        // 步骤 1：在锁内遍历监听器，收集匹配的监听器（快速复制快照）
        synchronized (sLock) {
            // 先清理失效的弱引用条目
            cleanupStaleLocked();
            // Entries are copied in registration order, which becomes the callback order. An entry
            // with a null filter matches every bizId; any other filter matches only an exact,
            // case-sensitive equals.
            for (ListenerEntry e : sListeners) {
                // 通过弱引用解引用获得实际监听器
                OnTranscribeEventListener l = e.ref.get();
                if (l == null) {
                    // 失效的引用，跳过
                    continue;
                }
                // 根据 bizId 过滤条件判断是否接收该事件
                if (e.bizIdFilter != null && !bizId.equals(e.bizIdFilter)) {
                    // 不匹配的业务 ID，跳过该监听器
                    continue;
                }
                // 符合条件，加入快照列表
                list.add(l);
            }
        }

        // 步骤 2：如果没有匹配的监听器，无需继续
        if (list.isEmpty()) {
            // 无匹配监听器时尝试解绑底层接收器
            tryUnregisterIfNeeded();
            // An empty snapshot may only mean that no filter matched this bizId. The receiver is
            // unbound only when no live entry is left at all.
            return;
        }

        // 步骤 3：构造回调任务，在主线程中执行
        Runnable task = () -> {
            // 遍历快照中的每个监听器，逐个回调
            for (OnTranscribeEventListener l : list) {
                // Each callback runs in its own try, so one throwing listener neither stops the
                // later ones nor reaches onReceive. The snapshot holds strong references. A
                // listener unregistered after the snapshot was taken still gets this event when a
                // posted task runs later.
                try {
                    // 调用监听器的 onEvent()，处理识别事件
                    l.onEvent(bizId, text);
                } catch (Throwable t) {
                    // 单个监听器异常捕获，记录日志但继续处理下一个
                    trace("deliver exception:", CommonUtils.getStackMsg(t));
                }
            }
        };

        // 步骤 4：在主线程中执行任务
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // 已在主线程，直接执行
            task.run();
        } else {
            // 非主线程，投递到主线程消息队列
            MainHandler3.getHandler().post(task);
        }
    }


    /**
     * 获取应用级别的 Context 用于 LocalBroadcastManager
     * @return 应用 Context
     */
    @NonNull
    private static Context getAppContext() {
        // 返回应用 Context，LocalBroadcastManager 需要此对象以注册接收器
        return Doraemon.getContext();
    }

    /**
     * 处理 null 字符串，避免后续操作出现空指针异常
     * @param s 原字符串，可能为 null
     * @return 非 null 的字符串（null 时返回空字符串）
     */
    @NonNull
    private static String safeText(@Nullable String s) {
        // 将 null 转换为空字符串，简化后续处理
        return s == null ? "" : s;
    }

    /**
     * 记录诊断信息到日志系统，便于调试和问题定位
     * @param args 要记录的信息片段，通常为键值对如 "key:", "value"
     */
    private static void trace(String... args) {
        // 使用 Logger8 将诊断信息输出到日志系统
        Logger8.log(TAG, args);
    }

}

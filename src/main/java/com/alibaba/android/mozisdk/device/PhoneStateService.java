/*
 * Watches the device's call state during a conference and moves the session into and out of a PSTN
 * mode when an ordinary phone call rings or is answered. State changes come from one of three
 * sources: a TelephonyCallback on Android 12 and later, a PhoneStateListener below that, or,
 * behind a session flag, audio-focus changes that derive the state from AudioManager's mode. Each
 * path ends in handleCallStateLegacy. Entering the mode saves the camera and audio route and
 * informs the audio controller and listeners, and leaving it restores them. attach must run first,
 * because it sets the fields every handler reads, and onDestroy undoes its registrations.
 */
package com.alibaba.android.mozisdk.device;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.audio.AudioFocusManager;
import com.alibaba.android.mozisdk.audio.AudioTypeManager;
import com.alibaba.android.mozisdk.conf.AudioInputState;
import com.alibaba.android.mozisdk.conf.AudioType;
import com.alibaba.android.mozisdk.conf.CameraToggleParams;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.service.ApiService;
import com.alibaba.android.mozisdk.conf.service.ServiceEngineRestrict;
import com.alibaba.android.mozisdk.conf.service.confrpc.RpcHelper;
import com.alibaba.android.mozisdk.conf.service.lazy.ServiceLoadRestrict;
import com.alibaba.android.mozisdk.mozi.audio.AudioDeviceControllerService;
import com.alibaba.android.mozisdk.statistic.Event;
import com.alibaba.android.mozisdk.statistic.StatisticsReporter;
import com.alibaba.android.mozisdk.utils.DDLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import owt.base.McsCode;

import unnamed.BaseConfService;
import unnamed.CallStateTracker;
import unnamed.ConfCollectionUtils;
import unnamed.AudioVolumeUtils;
import unnamed.ConditionChecker;
import unnamed.SelfStatusRequest;
import unnamed.ConfEngineFlags;
import unnamed.PermissionUtils;
import unnamed.ConfStatusHolder;
import unnamed.ConfMainHandler;
import unnamed.ConfStringUtils;

@ServiceEngineRestrict(ServiceEngineRestrict.Scope.ALL)
@ServiceLoadRestrict(ServiceLoadRestrict.LoadScope.PRE)
public class PhoneStateService extends BaseConfService implements ApiService, ConfMember.StateChangeListener, AudioFocusManager.AudioFocusObserver {

    private static final String TAG = "PhoneStateService";

    /**
     * Read once at construction. When true, call states are handled by handleCallStateChange, and
     * a call already in progress is picked up as soon as the conference reaches Running.
     */
    public final boolean callbackEnabled = ConfEngineFlags.isPhoneStateOptEnabled();

    public Context context;
    public TelephonyManager telephonyManager;
    public AudioManager audioManager;
    /**
     * Registered for screen on and off in initPhoneStateListening, and set to null after
     * unregistering in onDestroy, so a second destroy skips it.
     */
    public BroadcastReceiver screenReceiver;
    public IConfSession confSession;
    public AudioDeviceControllerService audioDeviceController;

    /**
     * Copy-on-write, so notifyPhoneStateChanged can iterate while a callback adds or removes
     * listeners. addListener keeps out null and duplicates.
     */
    public final List<IPhoneStateChangeListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * 进入通话模式前,摄像头是否打开
     * 0 = 默认值, 未进入通话模式
     * 1 = pstn之前摄像头是开的
     * 2 = pstn之前摄像头未开
     */
    public int cameraOpenBeforePstn = 0;
    /**
     * 进入通话模式前, 设备类型
     */
    public AudioType audioTypeBeforePstn;
    /**
     * 是否处于通话模式
     */
    public boolean inPstnMode;

    /**
     * Set on the first entry into PSTN mode and never cleared here, so fillStatistics can tell a
     * conference that was interrupted at some point from one that never was.
     */
    public boolean pstnStarted;
    /**
     * Taken from a session flag. When true, an answered call never hangs up the conference, even
     * if the conference info asks for hangup on PSTN.
     */
    public boolean interruptByPhone;
    /**
     * Last state passed to handleCallStateLegacy. checkAudioMode compares against it, so a focus
     * change that leaves the derived state unchanged triggers nothing.
     */
    public int lastCallState = TelephonyManager.CALL_STATE_IDLE;

    /**
     * Android 12及以后是否需要等待READ PHONE STATE授权
     */
    public boolean pendingPermissionCheck;
    /**
     * 监听Android S及以上Phone State变化回调器
     */
    public TelephonyCallCallback telephonyCallback;
    /**
     * 监听Android S以下Phone State变化监听器
     */
    public LegacyCallStateListener legacyStateListener;

    /**
     * Adds a three-valued PSTN marker to the statistics.
     */
    @Override
    public void fillStatistics(Map<String, String> params, Map<String, Double> params2) {
        super.fillStatistics(params, params2);
        // Reports 2 while still in PSTN mode, 1 if a PSTN call happened earlier and has ended, and
        // 0 if none happened. For example, after one answered and finished call the value is "1".
        params.put("state_pstn_interrupted", String.valueOf(isInPstnMode() ? 2 : (isPstnStarted() ? 1 : 0)));
    }

    /**
     * Binds the session first, because initPhoneStateListening reads the context and
     * telephonyManager set there. The self member listener is added last and removed in onDestroy.
     */
    @Override
    public void attach(@NonNull Context ctx, @NonNull IConfSession sess) {
        super.attach(ctx, sess);

        bindSession(ctx, sess);
        initPhoneStateListening();

        final ConfMember self = sess.getSelf();
        self.addStateChangeListener(this);
    }

    /**
     * Undoes each registration made by attach. Both telephony unregistrations are wrapped, so a
     * failure there is only logged and the rest of the teardown still runs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (telephonyCallback != null
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                telephonyManager.unregisterTelephonyCallback(telephonyCallback);
            } catch (Exception e) {
                DDLog.e(TAG, "unregisterTelephonyCallback exception: " + e.getMessage());
            }
        }
        if (legacyStateListener != null) {
            try {
                // LISTEN_NONE stops all events for this listener, through the same wrapper used to
                // start listening.
                com.alibaba.wireless.security.aopsdk.replace.android.telephony.TelephonyManager.listen(telephonyManager, legacyStateListener, PhoneStateListener.LISTEN_NONE);
            } catch (Exception e) {
                DDLog.e(TAG, "listen PhoneStateListener " + e.getMessage());
            }
        }

        if (screenReceiver != null) {
            context.unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }

        confSession.getSelf().removeStateChangeListener(this);

        // The focus observer is only added under this flag in initPhoneStateListening, so it is
        // removed under the same flag.
        if(getSession().getSessionConfig().getProperty(SessionConfig.GrayKey.REMOVE_READ_PHONE_STATE)){
            AudioFocusManager.getInstance(context).removeObserver(this);
        }

        if (getSession().getSessionConfig().getProperty(SessionConfig.GrayKey.FIX_PSTN_STATE)) {
            // Drops a pending re-check posted by checkAudioMode, which is only scheduled under
            // this flag.
            ConfMainHandler.getHandler().removeCallbacks(audioModeCheckTask);
        }
    }

    /**
     * Only audio input changes of a running conference matter. The audio controller is told true
     * exactly when the self member's input state is Pstn, and false for any other input state.
     */
    @Override
    public void onStateChange(ConfMember.StateChangeEvent event) {
        if (confSession.getState() != IConfSession.ConfState.Running) {
            return;
        }

        final ConfMember.StateType type = event.getStateType();
        if (type != ConfMember.StateType.AudioInputState) {
            return;
        }

        final ConfMember member = event.getMember();
        // A state event about any other member fails this check.
        ConditionChecker.check(member == confSession.getSelf(), "Only support for self");
        audioDeviceController.setSelfCallMe(member.getAudioInputState() == AudioInputState.Pstn);
    }

    public void addListener(IPhoneStateChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(IPhoneStateChangeListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Used when the REMOVE_READ_PHONE_STATE flag replaces telephony callbacks. The focus value
     * itself is ignored; the audio mode is re-read 500 ms later, and the check is skipped if the
     * conference has ended by then.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        ConfMainHandler.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isConfEnded()) {
                    return;
                }
                checkAudioMode();
            }
        }, 500);
    }

    /**
     * Kept as a field so onDestroy can remove this same instance from the handler.
     */
    public Runnable audioModeCheckTask = new Runnable() {
        @Override
        public void run() {
            checkAudioMode();
        }
    };

    /**
     * Derives a call state from the audio mode without needing READ_PHONE_STATE. MODE_IN_CALL
     * gives OFFHOOK, MODE_RINGTONE gives RINGING, and anything else, such as MODE_NORMAL or
     * MODE_IN_COMMUNICATION, gives IDLE. Only a change from lastCallState is passed on.
     */
    public final void checkAudioMode() {
        int mode = audioManager.getMode();
        DDLog.e(TAG, "check audio mode after focus change, mode = " + mode);
        int callState = AudioManager.MODE_IN_CALL == mode ? TelephonyManager.CALL_STATE_OFFHOOK :
                (AudioManager.MODE_RINGTONE == mode ? TelephonyManager.CALL_STATE_RINGING : TelephonyManager.CALL_STATE_IDLE);
        if (lastCallState != callState) {
            DDLog.e(TAG, "switch call state by audio mode " + mode + ", call state =" + callState);
            handleCallStateLegacy(callState);
        }
        // Under FIX_PSTN_STATE the check repeats every 500 ms while the derived state compares
        // equal to MODE_RINGTONE, so it keeps polling the mode without waiting for another focus
        // change.
        if (getSession().getSessionConfig().getProperty(SessionConfig.GrayKey.FIX_PSTN_STATE)
                && callState == AudioManager.MODE_RINGTONE) {
            ConfMainHandler.getHandler().postDelayed(audioModeCheckTask, 500);
        }
    }


    /**
     * Common entry for every call-state source. lastCallState is stored before the ended and Init
     * checks, so even an ignored state counts as seen by checkAudioMode.
     */
    public final void handleCallStateLegacy(int callState) {
        if (confSession == null) {
            return;
        }
        lastCallState = callState;
        if (isConfEnded()) {
            DDLog.e(TAG, "conf has ended, no longer listen for this callback.");
            return;
        }

        if (confSession.getState() == IConfSession.ConfState.Init) {
            DDLog.e(TAG, "conf not started, ignore pstn call state " + callState);
            return;
        }

        // With the flag on, the same dispatch is done by handleCallStateChange. The branches below
        // run only with the flag off.
        if (callbackEnabled) {
            handleCallStateChange(callState);
            return;
        }

        if (callState == TelephonyManager.CALL_STATE_IDLE) {
            DDLog.e(TAG, "call state changed: CALL_STATE_IDLE");
            endPstnMode();
        } else if (callState == TelephonyManager.CALL_STATE_RINGING) {
            DDLog.e(TAG, "call state changed: CALL_STATE_RINGING");
            CallStateTracker.getInstance().onRinging(confSession);
            // A call arriving before the conference runs ends it instead of entering PSTN mode.
            if (endConfIfPstnConflict()) {
                return;
            }
            enterPstnMode(callState);
        } else if (callState == TelephonyManager.CALL_STATE_OFFHOOK) {
            DDLog.e(TAG, "call state changed: CALL_STATE_OFFHOOK");
            CallStateTracker.getInstance().onOffhook(confSession);
            if (endConfIfPstnConflict()) {
                return;
            }
            enterPstnMode(callState);

            // Only an answered call can end the conference this way. A host terminates it for
            // everyone and any other member just leaves, both with reason 23; a missing self
            // member counts as non-host.
            boolean shouldHangup = !interruptByPhone
                    && confSession.getConfInfo() != null
                    && confSession.getConfInfo().isHangupOnPstn();
            if (shouldHangup) {
                DDLog.e(TAG, "hangup when pstn interrupt");
                if (confSession.getSelf() != null && confSession.getSelf().isHost()) {
                    confSession.terminate(23);
                } else {
                    confSession.leave(23);
                }
            }
        }
    }

    /**
     * 来电时结束尚未进行中的会议
     *
     * @return boolean 是否终止会议
     */
    public final boolean endConfIfPstnConflict() {
        // An incoming invitation is rejected with status 3. Any other state except Running, such
        // as a conference still being called, is terminated. A running conference returns false,
        // so the caller enters PSTN mode instead. With no session, nothing is ended.
        if (confSession != null) {
            if (confSession.getState() == IConfSession.ConfState.Incoming) {
                DDLog.e(TAG, "end incoming conf by PSTN");
                confSession.reject(ConfStatusHolder.create(3));
                return true;
            } else if (confSession.getState() != IConfSession.ConfState.Running) {
                DDLog.e(TAG, "end calling conf by PSTN");
                confSession.terminate();
                return true;
            }
        }
        return false;
    }

    /**
     * Fills the fields every other method reads, so it must run before initPhoneStateListening.
     * Session events for the start and stop of an audio interruption are routed to
     * onAudioInterruptStart and onAudioInterruptStop.
     */
    public final void bindSession(@NonNull Context ctx, @NonNull IConfSession sess) {
        this.context = ctx;
        this.telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        this.audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        this.confSession = sess;

        this.interruptByPhone = sess.getSessionConfig().getProperty(SessionConfig.GrayKey.OPT_VOIP_INTERRUPT_BY_PHONE_250717);
        this.audioDeviceController = confSession.getAPI(AudioDeviceControllerService.class);
        this.confSession.addSessionEventListener(new IConfSession.SessionEventListener() {
            @Override
            public void onEvent(Event event) {
                if (event.code == McsCode.kMcsAudioInterruptStart.getCode()) {
                    dispatchAudioInterruptStart(PhoneStateService.this);
                } else if (event.code == McsCode.kMcsAudioInterruptStop.getCode()) {
                    dispatchAudioInterruptStop(PhoneStateService.this);
                }
            }

            @Override
            public void onServerDisconnected() {
            }
        });
        // A call already active when the conference starts produces no state change, so with the
        // flag on its state is read once the conference is Running.
        if (callbackEnabled) {
            listenConfRunning();
        }
    }

    /**
     * Static forwarders let the anonymous and inner classes call back into this instance.
     */
    public static void dispatchAudioInterruptStart(PhoneStateService service) {
        service.onAudioInterruptStart();
    }

    public static void dispatchAudioInterruptStop(PhoneStateService service) {
        service.onAudioInterruptStop();
    }

    /**
     * If the conference is already Running, the check runs now. Otherwise a listener runs it on
     * each transition into Running.
     */
    public final void listenConfRunning() {
        if (confSession.getState() == IConfSession.ConfState.Running) {
            checkCallStateOnRunning();
        } else {
            confSession.addConfStateListener(new IConfSession.ConfStateListener() {
                @Override
                public void onStateChange(IConfSession.ConfState oldState, IConfSession.ConfState newState) {
                    if (newState == IConfSession.ConfState.Running) {
                        dispatchConfRunning(PhoneStateService.this);
                    }
                }
            });
        }
    }

    public static void dispatchConfRunning(PhoneStateService service) {
        service.checkCallStateOnRunning();
    }

    /**
     * getCallState can throw, for instance without READ_PHONE_STATE on newer Android. The
     * exception is logged and IDLE is kept, so nothing happens. Only a non-idle state is handled,
     * since IDLE would only end a PSTN mode that has not begun.
     */
    public final void checkCallStateOnRunning() {
        int callState = TelephonyManager.CALL_STATE_IDLE;
        try {
            callState = telephonyManager.getCallState();
        } catch (Exception e) {
            DDLog.e(TAG, "doOnRunningInternal checkCallState erorr=" + e.getMessage());
        }

        DDLog.e(TAG, "doOnRunningInternal callState=" + callState);
        if (callState != TelephonyManager.CALL_STATE_IDLE) {
            handleCallStateChange(callState);
        }
    }

    /**
     * Routes IDLE to endPstnMode, and RINGING or OFFHOOK to the tracker, the pre-running conflict
     * check and enterPstnMode; other values are ignored. For example, ringing then answered gives
     * enterPstnMode(RINGING), which only saves state, then enterPstnMode(OFFHOOK), which also
     * closes the camera.
     */
    public final void handleCallStateChange(int callState) {
        if (callState == TelephonyManager.CALL_STATE_IDLE) {
            DDLog.e(TAG, "call state changed: CALL_STATE_IDLE");
            endPstnMode();
        } else if (callState == TelephonyManager.CALL_STATE_RINGING) {
            DDLog.e(TAG, "call state changed: CALL_STATE_RINGING");
            CallStateTracker.getInstance().onRinging(confSession);
            if (endConfIfPstnConflict()) {
                return;
            }
            enterPstnMode(callState);

        } else if (callState == TelephonyManager.CALL_STATE_OFFHOOK) {
            DDLog.e(TAG, "call state changed: CALL_STATE_OFFHOOK");
            CallStateTracker.getInstance().onOffhook(confSession);
            if (endConfIfPstnConflict()) {
                return;
            }
            enterPstnMode(callState);

            boolean shouldHangup = !interruptByPhone
                    && confSession.getConfInfo() != null
                    && confSession.getConfInfo().isHangupOnPstn();
            if (shouldHangup) {
                DDLog.e(TAG, "hangup when pstn interrupt");
                if (confSession.getSelf() != null && confSession.getSelf().isHost()) {
                    confSession.terminate(23);
                } else {
                    confSession.leave(23);
                }
            }
        }
    }

    public static void dispatchAudioModeCheck(PhoneStateService service) {
        service.checkAudioMode();
    }

    public static void dispatchScreenOn(PhoneStateService service) {
        service.onScreenOn();
    }

    public static void dispatchScreenOff(PhoneStateService service) {
        service.onScreenOff();
    }

    public static void dispatchCallState(PhoneStateService service, int state) {
        service.handleCallStateLegacy(state);
    }

    /**
     * On Android 12 and later, one of three paths is taken: audio-focus observation under
     * REMOVE_READ_PHONE_STATE, a TelephonyCallback when READ_PHONE_STATE is held, or deferral
     * until onReadPhoneStateGranted. Older versions always use the PhoneStateListener. The screen
     * receiver is registered in every case.
     */
    public final void initPhoneStateListening() {

        //android 12及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            // 直接监听 conf 的音频焦点
            if (getSession().getSessionConfig().getProperty(SessionConfig.GrayKey.REMOVE_READ_PHONE_STATE)) {
                AudioFocusManager.getInstance(context).addObserver(this);
            }else if(PermissionUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)){
                registerTelephonyCallback();
            } else {
                //延迟到获取READ_PHONE_STATE权限时再判断
                pendingPermissionCheck = true;
                DDLog.e(TAG, "PhoneStateService initOnCreate, no READ_PHONE_STATE permission");
            }
        } else {
            // Created once and reused, so onDestroy stops the same instance that was registered.
            if (legacyStateListener == null) {
                legacyStateListener = new LegacyCallStateListener();
            }

            try {
                com.alibaba.wireless.security.aopsdk.replace.android.telephony.TelephonyManager.listen(telephonyManager, legacyStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            } catch (Exception e) {
                DDLog.e(TAG, "listen PhoneStateListener " + e.getMessage());
            }
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        screenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (ConfStringUtils.isEqual(intent.getAction(), Intent.ACTION_SCREEN_ON)) {
                    dispatchScreenOn(PhoneStateService.this);
                } else if (ConfStringUtils.isEqual(intent.getAction(), Intent.ACTION_SCREEN_OFF)) {
                    dispatchScreenOff(PhoneStateService.this);
                }
            }
        };
        this.context.registerReceiver(screenReceiver, filter);
    }

    /**
     * Registers the callback only if initPhoneStateListening deferred it. The flag is cleared
     * first, so repeated grants register once. Under REMOVE_READ_PHONE_STATE it does nothing,
     * since focus observation is used instead.
     */
    @RequiresApi(api = Build.VERSION_CODES.S)
    public void onReadPhoneStateGranted() {
        if (getSession().getSessionConfig().getProperty(SessionConfig.GrayKey.REMOVE_READ_PHONE_STATE)) {
            return;
        }
        if (pendingPermissionCheck) {
            pendingPermissionCheck = false;
            registerTelephonyCallback();
        }
    }

    /**
     * Callbacks are delivered on the context's main executor. A registration failure is only
     * logged, which leaves call states unobserved.
     */
    @RequiresApi(api = Build.VERSION_CODES.S)
    public final void registerTelephonyCallback() {
        if (telephonyCallback == null) {
            telephonyCallback = new TelephonyCallCallback();
        }
        try {
            com.alibaba.wireless.security.aopsdk.replace.android.telephony.TelephonyManager.registerTelephonyCallback(telephonyManager, context.getMainExecutor(), telephonyCallback);
            DDLog.e(TAG, "PhoneStateService registerTelephonyCallback success");
        } catch (Exception e) {
            DDLog.e(TAG, "PhoneStateService registerTelephonyCallback exception: " + e.getMessage());
        }
    }

    /**
     * Always records the interruption with the tracker, but marks audio as interrupted only while
     * the self member is in the Active attend state.
     */
    public final void onAudioInterruptStart() {
        DDLog.e(TAG, "onAudioInterruptStart");
        CallStateTracker.getInstance().onAudioInterruptStart(confSession);
        final ConfMember self = confSession.getSelf();
        if (self != null && self.getAttendState() == ConfMember.AttendState.Active) {
            audioDeviceController.setAudioInterrupted(true);
        }
    }

    /**
     * Mirrors onAudioInterruptStart, clearing the interrupted flag under the same Active
     * condition.
     */
    public final void onAudioInterruptStop() {
        DDLog.e(TAG, "onAudioInterruptStop");
        CallStateTracker.getInstance().onAudioInterruptStop(confSession);
        final ConfMember self = confSession.getSelf();
        if (self != null && self.getAttendState() == ConfMember.AttendState.Active) {
            audioDeviceController.setAudioInterrupted(false);
        }
    }

    /**
     * Passes RINGING or OFFHOOK from enterPstnMode and IDLE from endPstnMode with no
     * de-duplication, so OFFHOOK after RINGING notifies twice.
     */
    public final void notifyPhoneStateChanged(int callState) {
        for (IPhoneStateChangeListener listener : listeners) {
            listener.onPhoneStateChanged(callState);
        }
    }

    /**
     * Called for every RINGING and OFFHOOK. Only the first call saves the audio route and sets
     * both mode flags. The camera is handled once per PSTN period, on the first OFFHOOK: a camera
     * that is on gives cameraOpenBeforePstn 1 and one that is off gives 2. Either way the camera
     * is closed with cause PstnMode and status 8 is queued.
     */
    public final void enterPstnMode(int callState) {
        if (confSession == null) {
            return;
        }
        DDLog.e(TAG, "enterPstnMode, state = " + callState);
        final List<Integer> statusCodes = new ArrayList<>();

        if (!inPstnMode) {
            StatisticsReporter.getInstance().commitEvent(ConfEngine.getInstance().getStatContext(), "app_pstn_start");
            inPstnMode = true;
            pstnStarted = true;
            audioTypeBeforePstn = AudioTypeManager.getInstance().getAudioType();
        }

        if (callState == TelephonyManager.CALL_STATE_OFFHOOK && cameraOpenBeforePstn == 0) {
            cameraOpenBeforePstn = confSession.isCameraOpen() ? 1 : 2;
            confSession.toggleCamera(new CameraToggleParams(false, true, ConfMember.StateCause.PstnMode), null);
            statusCodes.add(8);
        }

        // The same list is given to the audio controller as batch context while setPstnState and
        // the listeners run. It is reported only afterwards, and then the context is reset to
        // null.
        audioDeviceController.setChangeStatusBatchContext(statusCodes);
        audioDeviceController.setPstnState(callState);
        notifyPhoneStateChanged(callState);
        // No report is sent when the list is still empty.
        if (!ConfCollectionUtils.isEmpty(statusCodes)) {
            final String reqId = RpcHelper.generateRequestIdV3();
            confSession.reportSelfStatus(new SelfStatusRequest(reqId, statusCodes.toArray(new Integer[0])));
        }
        audioDeviceController.setChangeStatusBatchContext(null);
    }

    /**
     * Does nothing unless PSTN mode is active, so repeated IDLE states have no effect. pstnStarted
     * stays true for statistics.
     */
    public final void endPstnMode() {
        if (confSession == null || isConfEnded()) {
            return;
        }

        if (inPstnMode) {
            DDLog.e(TAG, "endPstnMode");
            StatisticsReporter.getInstance().commitEvent(ConfEngine.getInstance().getStatContext(), "app_pstn_end");
            CallStateTracker.getInstance().onPstnEnd(confSession);
            inPstnMode = false;

            final List<Integer> statusCodes = new ArrayList<>();
            // Only a camera that was on before the call (value 1) is reopened; value 2 leaves it
            // off. Resetting to 0 lets the next answered call save the camera state again.
            if (cameraOpenBeforePstn == 1) {
                confSession.toggleCamera(new CameraToggleParams(true, true, ConfMember.StateCause.PstnMode), null);
                statusCodes.add(8);
            }
            cameraOpenBeforePstn = 0;
            if (audioTypeBeforePstn != null) {
                AudioTypeManager.getInstance().setAudioType(audioTypeBeforePstn);
                // Speaker and Bluetooth are also set again after 2 seconds through
                // restoreAudioTypeDelayed, in addition to the immediate set above.
                if (audioTypeBeforePstn == AudioType.Speaker || audioTypeBeforePstn == AudioType.Bluetooth) {
                    restoreAudioTypeDelayed(audioTypeBeforePstn);
                }
                audioTypeBeforePstn = null;
            }

            // The stream type is chosen only while Running: the voice-call stream if the
            // conference info asks for it, otherwise music.
            if (confSession.getState() == IConfSession.ConfState.Running) { // 通话中,退出pstn模式
                final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                if (confSession.getConfInfo().isVoiceCallStream()) {
                    AudioVolumeUtils.applyStreamType(audioManager, AudioManager.STREAM_VOICE_CALL);
                } else {
                    AudioVolumeUtils.applyStreamType(audioManager, AudioManager.STREAM_MUSIC);
                }
            }
            // The controller and listeners learn of IDLE only after the camera and audio route
            // have been restored.
            audioDeviceController.setPstnState(TelephonyManager.CALL_STATE_IDLE);
            notifyPhoneStateChanged(TelephonyManager.CALL_STATE_IDLE);

            if (!ConfCollectionUtils.isEmpty(statusCodes)) {
                final String reqId = RpcHelper.generateRequestIdV3();
                confSession.reportSelfStatus(new SelfStatusRequest(reqId, statusCodes.toArray(new Integer[0])));
            }
        }
    }

    public final void onScreenOn() {
        DDLog.e(TAG, "onScreenOn");
    }

    /**
     * Closes an open camera with cause ScreenStatus. onScreenOn does not reopen it.
     */
    public final void onScreenOff() {
        DDLog.e(TAG, "onScreenOff");
        if (confSession.isCameraOpen()) {
            confSession.toggleCamera(false, ConfMember.StateCause.ScreenStatus);
        }
    }

    public boolean isInPstnMode() {
        return inPstnMode;
    }

    public boolean isPstnStarted() {
        return pstnStarted;
    }

    public void setAudioEnabled(boolean enabled) {
        audioDeviceController.setAudioEnabled(enabled);
    }

    /**
     * Receives telephony call-state constants as passed to notifyPhoneStateChanged.
     */
    public interface IPhoneStateChangeListener {
        void onPhoneStateChanged(int callState);
    }

    /**
     * Re-applies the type after 2000 ms, but only if the conference is still going and the current
     * type still equals it, so a different route set in the meantime is kept.
     */
    public final void restoreAudioTypeDelayed(final AudioType audioType) {
        ConfMainHandler.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isConfEnded()) {
                    return;
                }
                if (AudioTypeManager.getInstance().getAudioType() == audioType) {
                    AudioTypeManager.getInstance().setAudioType(audioType);
                }
            }
        }, 2000);
    }

    /**
     * Both inner classes forward every state to handleCallStateLegacy through dispatchCallState.
     */
    @RequiresApi(api = Build.VERSION_CODES.S)
    public class TelephonyCallCallback extends TelephonyCallback implements TelephonyCallback.CallStateListener {
        @Override
        public void onCallStateChanged(int state) {
            dispatchCallState(PhoneStateService.this, state);
        }
    }

    public class LegacyCallStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            super.onCallStateChanged(state, phoneNumber);
            // The phone number argument is not used; only the state is forwarded.
            dispatchCallState(PhoneStateService.this, state);
        }
    }
}

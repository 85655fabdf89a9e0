/*
 * Runs the location step of a punch check. getCheckData picks one first provider from feature
 * switches and the device. Each provider except the last falls back to locateWithGaodeFallback on
 * error, and that method's own error is the path that calls onFailed. A successful fix is stored
 * in poiLocation with its source tag and passed to saveLocation before onSuccess is dispatched.
 * check reuses the inherited match; when it fails and the fix is not tagged "gaode", check blocks
 * on one synchronous retry and checks again. Seven result holders track the attempts and are
 * logged together by recordResult at each final outcome.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.smartwork.idl.model.AccuracyModel;
import com.alibaba.android.dingtalk.smartwork.punchevent.idl.model.PoiCheckModel;
import com.alibaba.android.dingtalk.smartwork.punchevent.idl.model.PositionModel;
import com.alibaba.android.dingtalk.smartwork.punchevent.idl.model.PunchEventModel;
import com.alibaba.android.rimet.DtLocationCallback;
import com.alibaba.android.rimet.LocationService;
import com.alibaba.android.rimet.model.DtLocation;
import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.wukong.Callback;
import com.amap.api.location.AMapLocation;
import com.laiwang.protocol.android.LWP;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 扩展 POI 检查的代码，主要是额外加了 wifi 定位能力
 */
public class ExtPoiCheck extends BasePunchCheck {
    /**
     * Latest successful fix with its source tag ("wifi", "huawei", "system" or "gaode"). Every
     * successful callback replaces it, including the synchronous retries, and check and
     * markMatchedPosition read it. It stays null until some fix succeeds.
     */
    public PoiLocation poiLocation;

    /**
     * Outcome of the WIFI-service first attempt: set on success, or set with the error code and
     * message on failure. It is passed to recordResult together with the other six holders.
     */
    @NonNull
    public final PoiResultRecorder.ResultHolder wifiResult = new PoiResultRecorder.ResultHolder();
    /**
     * 高德定位降级之后的定位，这时候不进行重试
     */
    @NonNull
    public final PoiResultRecorder.ResultHolder gaodeDegradeResult = new PoiResultRecorder.ResultHolder();
    /**
     * 常规高德补偿重试
     */
    @NonNull
    public final PoiResultRecorder.ResultHolder gaodeRetryResult = new PoiResultRecorder.ResultHolder();
    /**
     * 距离在阈值以内时的高德补充重试
     */
    @NonNull
    public final PoiResultRecorder.ResultHolder gaodeRetryIn300mResult = new PoiResultRecorder.ResultHolder();
    /**
     * 距离超过阈值时的系统定位重试
     */
    @NonNull
    public final PoiResultRecorder.ResultHolder systemRetryResult = new PoiResultRecorder.ResultHolder();
    /**
     * 原始的系统定位结果
     */
    @NonNull
    public final PoiResultRecorder.ResultHolder systemResult = new PoiResultRecorder.ResultHolder();

    /**
     * Outcome of the HUAWEI-service first attempt. That attempt runs only when its feature switch
     * is on and DeviceModeUtils.isHuawei passes.
     */
    @NonNull
    public final PoiResultRecorder.ResultHolder huaweiResult = new PoiResultRecorder.ResultHolder();

    /**
     * A non-null result means matched, with at most one retry between the two inherited checks.
     * Example: the first check fails on a "wifi" fix 450 m away with threshold 300, so
     * retrySystemSync runs and the check is repeated; at 120 m, retryGaodeSyncIn300m would run
     * instead.
     */
    @Override
    public CheckResultModel check(PunchEventModel punchEventModel) {
        CheckResultModel model = super.check(punchEventModel);
        if (model != null) {
            Logger4.log("punch_event", "ExtPoiCheck", "position match");
            markMatchedPosition();
            return model;
        } else {
            // 高德定位的结果不进行重试
            if (poiLocation == null || "gaode".equals(poiLocation.source)) {
                Logger4.log("punch_event", "ExtPoiCheck", "position not match, and no need retry");
                recordResult("none");
                return null;
            }

            if (FeatureSwitch3.isDistanceRetryEnabled()) {
                // 当前距离如果太远，就拉取一次系统定位，太近就检查高德的新定位
                float distance = getDistance(punchEventModel);
                int threshold = getDistanceThreshold();
                Logger4.log("punch_event", "ExtPoiCheck",
                            "distance = " + distance + ", locationThreshold = " + threshold);
                // getDistance returns -1 when it cannot measure, and minDistance returns
                // Float.MAX_VALUE when every position is null. getDistanceThreshold never returns
                // a negative number, so the first case always takes the Gaode retry and the second
                // the system retry.
                if (distance <= threshold) {
                    retryGaodeSyncIn300m();
                } else {
                    retrySystemSync();
                }
            } else {
                Logger4.log("punch_event", "ExtPoiCheck", "retryLocationWithGaodeSync");
                retryGaodeSync();
            }

            // 拿着重试的定位，再考察一下
            model = super.check(punchEventModel);

            // Each retry blocks until its callback counts the latch down, or until the timed wait
            // ends. So a retry that succeeded in time has already replaced poiLocation and called
            // saveLocation by now.
            if (model != null) {
                Logger4.log("punch_event", "ExtPoiCheck", "position not match, and match after retry");
                markMatchedPosition();
            } else {
                // Every path through check ends in exactly one recordResult call, either here, in
                // the early return, or inside markMatchedPosition.
                recordResult("none");

                Logger4.log("punch_event", "ExtPoiCheck",
                            "position not match, and not match either after retry");
            }
            return model;
        }
    }

    @Override
    @RequiresPermission(anyOf = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})
    public void getCheckData(@NonNull Callback<Void> callback) {
        // Without location permission, the callback gets code 1001 at once: no request starts and
        // the callback is not stored.
        if (!PermissionUtils.hasPermissions(AppContextHolder.getInstance().getContext(),
                                            LocationPermissions.LOCATION_PERMISSIONS)) {
            callback.onException("1001", "disable location server or no permission");
            return;
        }
        // Stored before any request starts, because the provider callbacks finish later through
        // onSuccess or onFailed, after this method has returned.
        this.callback = callback;

        Logger4.log("punch_event", "ExtPoiCheck", "poi check with ExtPoiCheck");
        // Only one first provider is tried. The order is "huawei" if its switch is on and the
        // device check passes, else "wifi" if its switch is on, else "system" inside the
        // configured hour window, else the Gaode fallback directly.
        if (FeatureSwitch3.isHuaweiEnabled() && DeviceModeUtils.isHuawei()) {
            locateWithHuawei();
        } else if (FeatureSwitch3.isWifiEnabled()) {
            locateWithWifi();
        } else if (canUseSystemLocation()) {
            Logger4.log("punch_event", "ExtPoiCheck", "poi check can use system location");
            locateWithSystem();
        } else {
            Logger4.log("punch_event", "ExtPoiCheck", "poi check can not use system location");
            locateWithGaodeFallback();
        }
    }

    /**
     * Converts LWP server time to an hour with the default Calendar, and both bounds are
     * inclusive. With the default window {16, 19}, 19:45 gives hour 19 and returns true, while
     * 20:00 returns false.
     */
    public final boolean canUseSystemLocation() {
        long currentTimestamp = LWP.currentServerTime();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(currentTimestamp);
        int hourOfDay = c.get(Calendar.HOUR_OF_DAY);

        int[] hours = getSystemLocationHours();

        return !(hourOfDay < hours[0] || hourOfDay > hours[1]);
    }

    /**
     * Returns minDistance over the punch's POI positions, or -1 when something is missing. That
     * covers a missing model or map, no PoiCheckModel under key 3 with checkType 3, an empty
     * position list, or a saved location that is null or failed.
     */
    public final float getDistance(PunchEventModel punchEventModel) {
        if (punchEventModel == null) {
            Logger4.log("punch_event", "ExtPoiCheck",
                        "[ExtPoiCheck] getDistance check punchEventModel is null");
            return -1;
        }

        Map<Integer, CheckModel> checkModelMap = punchEventModel.typeCheckModelMap;
        if (checkModelMap == null) {
            Logger4.log("punch_event", "ExtPoiCheck",
                        "[ExtPoiCheck] getDistance check checkModelList is null");
            return -1;
        }

        CheckModel checkModel = checkModelMap.get(3);

        if (!(checkModel instanceof PoiCheckModel) || checkModel.checkType.intValue() != 3) {
            Logger4.log("punch_event", "ExtPoiCheck",
                        "[ExtPoiCheck] getDistance check checkModel type error");
            return -1;
        }

        PoiCheckModel poiCheckModel = (PoiCheckModel) checkModel;
        final List<PositionModel> positionModelList = poiCheckModel.positionList;
        if (CollectionUtils4.isEmpty(positionModelList)) {
            Logger4.log("punch_event", "ExtPoiCheck",
                        "[ExtPoiCheck] getDistance check empty positionList");
            return -1;
        }

        // A non-zero error code on the saved AMapLocation marks a failed fix, so no distance is
        // measured from it.
        if (BasePunchCheck.getLocation() == null || BasePunchCheck.getLocation().getErrorCode() != 0) {
            Logger4.log("punch_event", "ExtPoiCheck",
                        "[ExtPoiCheck] getDistance check locate fail");
            return -1;
        }

        AccuracyModel accuracyModel = poiCheckModel.accuracyModel;
        return minDistance(BasePunchCheck.getLocation(), positionModelList, accuracyModel);
    }

    /**
     * Skips null positions; if all of them are null, the result stays Float.MAX_VALUE. Coordinates
     * and each position's offset are parsed from strings with NumberUtils2.
     */
    public final float minDistance(@NonNull AMapLocation aMapLocation, @NonNull final List<PositionModel> models, @Nullable AccuracyModel accuracyModel) {
        float minDistance = Float.MAX_VALUE;
        for (PositionModel model : models) {
            if (model == null) {
                continue;
            }

            float distance = DistanceUtils.distance(aMapLocation.getLatitude(), aMapLocation.getLongitude(),
                                                    NumberUtils2.parseDouble(model.lat), NumberUtils2.parseDouble(model.lon));
            // The value kept is calcDistanceRange's slack (offset plus accuracy allowance minus
            // raw distance), not the raw distance itself.
            distance = calcDistanceRange(distance, aMapLocation.getAccuracy(), NumberUtils2.parseInt(model.offset), accuracyModel);

            // The absolute value makes a point 10 m inside its range and one 10 m outside count
            // alike. The smallest such gap over all positions is returned.
            distance = Math.abs(distance);
            if (minDistance > distance) {
                minDistance = distance;
            }
        }

        return minDistance;
    }

    /**
     * 计算 offset + 按精度放宽的距离 - 实际距离，
     * 结果大于等于0则认为在范围内
     */
    public final float calcDistanceRange(float distance, float accuracy, int offset, @Nullable AccuracyModel accuracyModel) {
        // 按精度放宽的距离
        double judgeOffset = 0;
        // 判断精度的系数
        double factor = 0;
        // The accuracy allowance stays 0 unless accuracyModel has a non-empty map and a positive
        // maxOffset. Otherwise the result is simply offset minus distance.
        if (accuracyModel != null) {
            Map<String, Double> accuracyMap = accuracyModel.accuracyMap;
            int maxOffset = NumberUtils2.intValueOrDefault(accuracyModel.maxOffset, 0);
            if (accuracyMap != null && !accuracyMap.isEmpty() && maxOffset > 0) {
                // Each key is an accuracy written as text and each value is a factor. The key
                // closest to the fix accuracy wins, and ties keep the larger factor. Example:
                // accuracy 40 with "30"→1.0 and "50"→1.5 differs by 10 from both, so the factor is
                // 1.5.
                float minGap = Float.MAX_VALUE;
                // 取与当前精度最接近的那个
                for (Map.Entry<String, Double> entry : accuracyMap.entrySet()) {
                    if (entry == null) {
                        continue;
                    }
                    String keyAccuracy = entry.getKey();
                    // A null factor counts as 0.
                    double valueFactor = NumberUtils2.doubleValueOrDefault(entry.getValue(), 0d);
                    float diff = (float) Math.abs(NumberUtils2.toDouble(keyAccuracy) - accuracy);
                    if (minGap > diff) {
                        // 如果差值更小就换掉，如果相同就选更大的，尽量宽容一些
                        minGap = diff;
                        factor = valueFactor;
                    } else if (minGap == diff) {
                        factor = Math.max(factor, valueFactor);
                    }
                }
                // Continuing the example, 40 × 1.5 = 60 is the allowance; with maxOffset 50 it
                // would be capped to 50.
                judgeOffset = accuracy * factor;
                judgeOffset = Math.min(judgeOffset, maxOffset);
            }
        }

        Logger4.log("punch_event", "ExtPoiCheck",
                    CommonUtils.getAppendString("[ExtPoiCheck] getDistanceRange, accuracy=", accuracy,
                                                "; factor=", factor,
                                                "; judgeOffset=", judgeOffset,
                                                "; offset=", offset,
                                                "; distance=", distance));
        // A result of 0 or more means in range. Offset 200, allowance 60 and distance 250 give 10
        // (in range); offset 100, allowance 0 and distance 130 give -30 (out of range).
        return (float) (offset + judgeOffset - distance);
    }

    /**
     * 距离在阈值以内时，使用高德进行同步补偿定位
     */
    public final void retryGaodeSyncIn300m() {
        // Resets its own holder on each call, so only the latest attempt is recorded. The calling
        // thread waits on a one-count latch for at most 15 s; after a timeout, poiLocation keeps
        // its earlier value unless the callback arrives later.
        gaodeRetryIn300mResult.reset();
        final CountDownLatch countDownLatch = new CountDownLatch(1);

        DtLocationCallback locationCallback = new DtLocationCallback() {

            @Override
            public void onGetLocation(DtLocation location) {
                // A null result and a failed result both go through onError, so each callback
                // counts the latch down once.
                if (location == null) {
                    onError(400, "retryLocationWithGaodeSyncWithIn300m, but get null");
                    return;
                }

                if (!location.isSuccess()) {
                    onError(location.getErrorCode(), location.getErrorInfo());
                    return;
                }

                Logger4.log("punch_event", "ExtPoiCheck",
                            "ExtPoiCheck get location with gaode new retry success");
                gaodeRetryIn300mResult.setSuccess();

                // 保存定位结果
                poiLocation = new PoiLocation(location, "gaode");
                // The save happens before countDown, so it is finished before the waiting thread
                // is released.
                saveLocation(location);
                countDownLatch.countDown();
            }

            @Override
            public void onError(int code, String msg) {
                Logger4.log("punch_event", "ExtPoiCheck",
                            "retryLocationWithGaodeSyncWithIn300m failed: " + code + "-" + msg);
                gaodeRetryIn300mResult.setError(code, msg);
                countDownLatch.countDown();
            }

        };

        // Every request in this class uses a default LocationRequest; only the service type
        // differs between them.
        LocationRequest request = new LocationRequest();
        LocationService.getInstance().request(AppContextHolder.getInstance().getContext(), "attendance_poi_check",
                                              LocationService.ServiceType.GAODE, request, locationCallback);
        try {
            // 等待定位结果
            countDownLatch.await(15L, TimeUnit.SECONDS);
        } catch (Throwable e) {
            Logger4.log("punch_event", "ExtPoiCheck",
                        "retryLocationWithGaodeSyncWithIn300m count down exception: " + e.getMessage());
        }
    }

    /**
     * 触发一次补充定位
     */
    public final void retryGaodeSync() {
        // Same flow as retryGaodeSyncIn300m but with its own holder. Here await has no timeout, so
        // the caller stays blocked until one of the two callback methods runs.
        gaodeRetryResult.reset();

        final CountDownLatch countDownLatch = new CountDownLatch(1);
        DtLocationCallback locationCallback = new DtLocationCallback() {

            @Override
            public void onGetLocation(DtLocation location) {
                if (location == null) {
                    onError(400, "retryLocationWithGaodeSync, but get null");
                    return;
                }

                if (!location.isSuccess()) {
                    onError(location.getErrorCode(), location.getErrorInfo());
                    return;
                }

                Logger4.log("punch_event", "ExtPoiCheck",
                            "ExtPoiCheck get location with gaode retry success");
                gaodeRetryResult.setSuccess();
                // 保存定位结果
                poiLocation = new PoiLocation(location, "gaode");
                saveLocation(location);
                countDownLatch.countDown();
            }

            @Override
            public void onError(int code, String msg) {
                Logger4.log("punch_event", "ExtPoiCheck",
                            "retryLocationWithGaodeSync failed: " + code + "-" + msg);
                gaodeRetryResult.setError(code, msg);
                countDownLatch.countDown();
            }

        };

        LocationRequest request = new LocationRequest();
        LocationService.getInstance().request(AppContextHolder.getInstance().getContext(), "attendance_poi_check",
                                              LocationService.ServiceType.GAODE, request, locationCallback);
        try {
            // 等待定位结果
            countDownLatch.await();
        } catch (Throwable e) {
            Logger4.log("punch_event", "ExtPoiCheck",
                        "retryLocationWithGaodeSync count down exception: " + e.getMessage());
        }
    }

    /**
     * 触发一次补充的拉取，使用系统定位
     */
    public final void retrySystemSync() {
        // Used when the fix lies beyond the threshold, with a 15 s wait. A success is tagged
        // "system", and unlike locateWithSystem it applies no accuracy limit before accepting the
        // fix.
        systemRetryResult.reset();

        final CountDownLatch countDownLatch = new CountDownLatch(1);

        DtLocationCallback locationCallback = new DtLocationCallback() {

            @Override
            public void onGetLocation(DtLocation location) {
                if (location == null) {
                    onError(400, "retryLocationWithSystemSync, but get null");
                    return;
                }

                if (!location.isSuccess()) {
                    onError(location.getErrorCode(), location.getErrorInfo());
                    return;
                }

                Logger4.log("punch_event", "ExtPoiCheck",
                            "ExtPoiCheck get location with system retry success");
                systemRetryResult.setSuccess();
                // 保存定位结果
                poiLocation = new PoiLocation(location, "system");
                saveLocation(location);
                countDownLatch.countDown();
            }

            @Override
            public void onError(int code, String msg) {
                Logger4.log("punch_event", "ExtPoiCheck",
                            "retryLocationWithSystemSync failed: " + code + "-" + msg);
                systemRetryResult.setError(code, msg);
                countDownLatch.countDown();
            }

        };

        LocationRequest request = new LocationRequest();
        LocationService.getInstance().request(AppContextHolder.getInstance().getContext(), "attendance_poi_check",
                                              LocationService.ServiceType.SYSTEM, request, locationCallback);
        try {
            // 等待定位结果
            countDownLatch.await(15L, TimeUnit.SECONDS);
        } catch (Throwable e) {
            Logger4.log("punch_event", "ExtPoiCheck",
                        "retryLocationWithSystemSync count down exception: " + e.getMessage());
        }
    }

    /**
     * Asynchronous first attempt. A fix tagged "wifi" ends in onSuccess; any failure, including a
     * null result reported as code 400, moves on to locateWithGaodeFallback.
     */
    public final void locateWithWifi() {
        // 记录是否进入wifi定位逻辑
        wifiResult.reset();
        DtLocationCallback locationCallback = new DtLocationCallback() {

            @Override
            public void onGetLocation(DtLocation location) {
                if (location == null) {
                    onError(400, "ExtPoiCheck get location with wifi, get null");
                    return;
                }

                if (!location.isSuccess()) {
                    onError(location.getErrorCode(), location.getErrorInfo());
                    return;
                }

                Logger4.log("punch_event", "ExtPoiCheck", "ExtPoiCheck get location with wifi success");
                wifiResult.setSuccess();
                poiLocation = new PoiLocation(location, "wifi");
                saveLocation(location);

                // The result reaches the caller through onSuccess, which hands the work to a new
                // thread.
                onSuccess();
            }

            @Override
            public void onError(int code, String error) {
                Logger4.log("punch_event", "ExtPoiCheck",
                            "ExtPoiCheck get location with wifi failed: " + code + "-" + error);
                wifiResult.setError(code, error);
                locateWithGaodeFallback();
            }

        };
        LocationRequest request = new LocationRequest();
        LocationService.getInstance().request(AppContextHolder.getInstance().getContext(), "attendance_poi_check",
                                              LocationService.ServiceType.WIFI, request, locationCallback);
    }

    /**
     * 标记匹配到了位置
     */
    public final void markMatchedPosition() {
        // Records the matching source, or "none" if no fix was ever stored.
        if (poiLocation == null) {
            recordResult("none");
            return;
        } else {
            recordResult(poiLocation.source);
        }

        // With the wifi switch on, a match made from a "gaode" fix is passed to
        // LocationService.mark. Matches from other sources are not marked.
        if (FeatureSwitch3.isWifiEnabled()) {
            if ("gaode".equals(poiLocation.source)) {
                Logger4.log("punch_event", "ExtPoiCheck",
                            "position match, and mark current location with wifi");
                LocationService.getInstance().mark(AppContextHolder.getInstance().getContext(), poiLocation.location);
            }
        }
    }

    /**
     * Holders are reset only when their attempt starts. So holders for paths not taken in this run
     * keep whatever state an earlier run on this instance left them in.
     */
    public final void recordResult(String hitSource) {
        // 尝试记录一下卡点
        Logger4.log("punch_event", "ExtPoiCheck",
                    "poiCheckResult: " +
                        "system:" + systemResult +
                        "systemRetry:" + systemRetryResult +
                        "wifi: " + wifiResult +
                        "gaodeDegrade: " + gaodeDegradeResult +
                        "gaodeRetry: " + gaodeRetryResult +
                        "huawei: " + huaweiResult +
                        "gaodeRetryWithIn300m: " + gaodeRetryIn300mResult);

        // The order of holders here differs from the log order above, and it must follow record's
        // parameter order when a holder is added.
        PoiResultRecorder.record(hitSource, wifiResult, gaodeDegradeResult, gaodeRetryResult, huaweiResult, systemResult,
                                 systemRetryResult, gaodeRetryIn300mResult);
    }

    /**
     * 使用华为定位，失败后降级为高德定位
     */
    public final void locateWithHuawei() {
        // 记录是否进入华为定位逻辑
        huaweiResult.reset();

        // Same shape as the wifi attempt: a success is tagged "huawei" and calls onSuccess, and
        // any error falls back to locateWithGaodeFallback.
        DtLocationCallback locationCallback = new DtLocationCallback() {
            @Override
            public void onGetLocation(DtLocation location) {
                if (location == null) {
                    onError(400, "ExtPoiCheck get location with huawei, get null");
                    return;
                }

                if (!location.isSuccess()) {
                    onError(location.getErrorCode(), location.getErrorInfo());
                    return;
                }
                Logger4.log("punch_event", "ExtPoiCheck", "ExtPoiCheck get location with huawei success");
                huaweiResult.setSuccess();
                poiLocation = new PoiLocation(location, "huawei");
                saveLocation(location);
                onSuccess();
            }

            @Override
            public void onError(int code, String error) {
                Logger4.log("punch_event", "ExtPoiCheck",
                            "ExtPoiCheck get location with huawei failed: " + code + "-" + error);
                huaweiResult.setError(code, error);
                locateWithGaodeFallback();
            }
        };

        LocationRequest request = new LocationRequest();
        LocationService.getInstance().request(AppContextHolder.getInstance().getContext(), "attendance_poi_check",
                                              LocationService.ServiceType.HUAWEI, request, locationCallback);
    }

    /**
     * This is the only first-attempt path that checks the fix accuracy before accepting it.
     */
    public final void locateWithSystem() {
        // 记录是否进入系统定位逻辑
        systemResult.reset();

        DtLocationCallback locationCallback = new DtLocationCallback() {

            @Override
            public void onGetLocation(DtLocation location) {
                if (location == null) {
                    onError(400, "ExtPoiCheck get location with system, get null");
                    return;
                }

                if (!location.isSuccess()) {
                    onError(location.getErrorCode(), location.getErrorInfo());
                    return;
                }

                int maxAccuracy = FeatureSwitch3.getMaxAccuracy();

                // A negative accuracy, or one above the switch's maximum, is rejected with code
                // 401 and falls back to Gaode. With a maximum of 100, accuracy 150 is rejected and
                // 100 is accepted.
                if (location.getAccuracy() < 0 || location.getAccuracy() > maxAccuracy) {
                    onError(401, "accuracy is invalid: " + location.getAccuracy());
                    return;
                }

                Logger4.log("punch_event", "ExtPoiCheck", "ExtPoiCheck get location with system success");
                systemResult.setSuccess();
                poiLocation = new PoiLocation(location, "system");
                saveLocation(location);

                onSuccess();
            }

            @Override
            public void onError(int code, String error) {
                Logger4.log("punch_event", "ExtPoiCheck",
                            "ExtPoiCheck get location with system failed: " + code + "-" + error);
                systemResult.setError(code, error);
                locateWithGaodeFallback();
            }

        };

        LocationRequest request = new LocationRequest();
        LocationService.getInstance().request(AppContextHolder.getInstance().getContext(), "attendance_poi_check",
                                              LocationService.ServiceType.SYSTEM, request, locationCallback);
    }

    /**
     * Last step of the chain, also called directly when no other provider applies. Its onError is
     * the only place here that calls onFailed, passing the code as a string.
     */
    public final void locateWithGaodeFallback() {
        gaodeDegradeResult.reset();

        DtLocationCallback locationCallback = new DtLocationCallback() {

            @Override
            public void onGetLocation(DtLocation location) {
                if (location == null) {
                    onError(400, "ExtPoiCheck get location with gaode, get null");
                    return;
                }

                if (!location.isSuccess()) {
                    onError(location.getErrorCode(), location.getErrorInfo());
                    return;
                }

                Logger4.log("punch_event", "ExtPoiCheck",
                            "ExtPoiCheck get location with gaode degrade success");
                gaodeDegradeResult.setSuccess();
                poiLocation = new PoiLocation(location, "gaode");
                saveLocation(location);

                onSuccess();
            }

            @Override
            public void onError(int code, String error) {
                Logger4.log("punch_event", "ExtPoiCheck",
                            "locationWithGaodeFallback failed: " + code + "-" + error);
                gaodeDegradeResult.setError(code, error);
                onFailed(String.valueOf(code), error);
            }

        };

        LocationRequest request = new LocationRequest();
        LocationService.getInstance().request(AppContextHolder.getInstance().getContext(), "attendance_poi_check",
                                              LocationService.ServiceType.GAODE, request, locationCallback);
    }

    /* 一些通用代码 */

    public final int[] getSystemLocationHours() {
        // Reads an "H_H" string from config; an empty or malformed value, or a start after the
        // end, gives {16, 19}. Examples: "8_20" gives {8, 20}; "20_8" gives {16, 19}; "8_30"
        // replaces 30 with 19 and gives {8, 19}.
        String hoursConf = GaeaConfigInterface.getInstance().getStringValue("swork", "time_use_system_location_android", "");
        if (TextUtils.isEmpty(hoursConf)) {
            return new int[] {16, 19};
        }
        String[] strings = hoursConf.split("_");
        if (strings.length != 2) {
            return new int[] {16, 19};
        }

        int hour0 = NumberUtils2.parseIntOrDefault(strings[0], 16);
        int hour1 = NumberUtils2.parseIntOrDefault(strings[1], 19);

        if (hour0 < 0 || hour0 > 24) {
            hour0 = 16;
        }

        if (hour1 < 0 || hour1 > 24) {
            hour1 = 19;
        }

        if (hour0 > hour1) {
            return new int[] {16, 19};
        }
        return new int[] {hour0, hour1};
    }

    public final int getDistanceThreshold() {
        // Accepts only a digit string after trimming, so " 500 " gives 500. A sign, a decimal
        // point or any letters give 300, and the result is never negative. A digit string too
        // large for an int makes parseInt throw, and the catch turns that into 300 as well.
        String disThresholdConf = GaeaConfigInterface.getInstance().getStringValue("swork", "distance_threshold_use_system_location", "");
        if (TextUtils.isEmpty(disThresholdConf)) {
            return 300;
        }
        disThresholdConf = disThresholdConf.trim();
        if (TextUtils.isEmpty(disThresholdConf)) {
            return 300;
        }
        if (!disThresholdConf.matches("\\d+")) {
            return 300;
        }
        try {
            return Integer.parseInt(disThresholdConf);
        } catch (Exception e) {
            return 300;
        }
    }

    // 需要确保在异步线程中回调
    @Override
    public void onFailed(final String errorCode, final String errorMessage) {
        // The inherited onFailed runs first on the new thread, then "none" is recorded on that
        // same thread.
        AppUtils.newThread("ExtPoiCheck").start(new Runnable() {
            @Override
            public void run() {
                ExtPoiCheck.super.onFailed(errorCode, errorMessage);
                recordResult("none");
            }
        });
    }

    // 需要确保在异步线程中回调
    @Override
    public void onSuccess() {
        // Nothing is recorded here; after a successful fix, the outcome is recorded later by
        // check.
        AppUtils.newThread("ExtPoiCheck").start(new Runnable() {
            @Override
            public void run() {
                ExtPoiCheck.super.onSuccess();
            }
        });
    }

    /**
     * Pairs a fix with the tag of the provider that produced it. check uses the tag to skip
     * retries, and markMatchedPosition uses it to decide on marking.
     */
    public static class PoiLocation {
        public DtLocation location;
        public String source;

        public PoiLocation(DtLocation location, String source) {
            this.location = location;
            this.source = source;
        }
    }
}

package com.alibaba.dingtalk.flashminiutesinterface;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.flash.detail.FlashDetailActivity;
import com.alibaba.android.flash.idl.model.BatchQueryBizMinutesRequestModel;
import com.alibaba.android.flash.idl.model.BatchQueryBizMinutesResponseModel;
import com.alibaba.android.flash.idl.model.PortalTaskModel;
import com.alibaba.android.flash.idl.service.PortalMinutesI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BaseInterface;
import unnamed.BaseRpcCallback;
import unnamed.FlashLogger;
import unnamed.ServiceLocator;
import unnamed.InterfaceManager;

/**
 * The module interface of the minutes module: the module's implementation extends it and is handed
 * out by the interface manager; with none registered, the members answer their defaults.
 */
public class FlashMinutesInterface extends BaseInterface {

    public FlashMinutesInterface() {
        super();
    }

    public FlashMinutesInterface(boolean hasImpl) {
        super(hasImpl);
    }

    public static FlashMinutesInterface getInstance() {
        return InterfaceManager.getInstance().getInterface(FlashMinutesInterface.class);
    }

    /** Opens the minutes home; nothing opens without the module. */
    public void open(Context context, Bundle params) {
    }

    /** Opens the minutes list, handing it the bundle's values. */
    public void openFlashMinutes(Context context, Bundle params) {
        FlashLogger.open(context, params);
    }

    /** Opens the detail page of the minutes; from tells the page where it was opened from. */
    public void openMinutesDetail(Context context, String minutesId, String from) {
        Bundle extra = new Bundle();
        extra.putString("minutesId", minutesId);
        extra.putString("from", from);
        FlashDetailActivity.Companion.start(context, extra);
    }

    /** The recordings kept as minutes of the call or meeting sessionId, from the minutes server. */
    public void queryVideoList(long callerId, String sessionId, String source, final BaseRpcCallback<List<IFlashMinutesVideoInfo>> callback) {
        PortalMinutesI service = ServiceLocator.getService(PortalMinutesI.class);
        if (service == null) {
            callback.onException("-1", "no minutes service", null);
            return;
        }
        BatchQueryBizMinutesRequestModel request = new BatchQueryBizMinutesRequestModel();
        request.bizIdList = Collections.singletonList(sessionId);
        service.batchQueryBizMinutes(request, new BaseRpcCallback<BatchQueryBizMinutesResponseModel>() {
            @Override
            public void onLoadSuccess(BatchQueryBizMinutesResponseModel response) {
                List<IFlashMinutesVideoInfo> videos = new ArrayList<>();
                if (response != null && response.itemList != null) {
                    for (final PortalTaskModel task : response.itemList) {
                        videos.add(new IFlashMinutesVideoInfo() {
                            public Long getSize() { return task.size; }
                            public String getTitle() { return task.title; }
                            public Long getDuration() { return task.duration; }
                            public Long getEndTime() { return task.endTime; }
                            public String getMinutesId() { return task.uuid; }
                            public Long getStartTime() { return task.startTime; }
                        });
                    }
                }
                callback.onLoadSuccess(videos);
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                callback.onException(code, reason, throwable);
            }
        });
    }

    /** The document made of a meeting's minutes: exporting minutes to documents is refused, so none is made. */
    public void queryConfDoc(String sessionId, BaseRpcCallback<IFlashMinutesConfDocInfo> callback) {
        callback.onException("404", "no document of these minutes", null);
    }
}

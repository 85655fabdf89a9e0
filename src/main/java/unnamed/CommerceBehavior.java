package unnamed;

import com.alibaba.android.flash.idl.model.GetMinutesCommerceRequestModel;
import com.alibaba.android.flash.idl.model.GetMinutesCommerceResponseModel;
import com.alibaba.android.flash.record.behavior.FlashCommerceListener;
import com.alibaba.android.mozisdk.mozi.idl.minutes.CommerceResultModel;
import com.alibaba.android.mozisdk.mozi.idl.minutes.CommerceWallModel;
import com.alibaba.android.mozisdk.utils.DDCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The commerce state of a minutes recording and the listeners told when it changes. No commerce
 * answer is held until one arrives: the recording asks the minutes commerce service when it is
 * made, and while it is unpaid a paywall stands before its paid functions.
 */
public class CommerceBehavior extends FlashRecordBehavior {
    private final List<FlashCommerceListener> listeners = new CopyOnWriteArrayList<>();
    private CommerceResultModel commerceResult;

    public CommerceResultModel commerceResult() {
        return commerceResult;
    }

    @Override
    void attach(FlashRecordSession record) {
        super.attach(record);
        GetMinutesCommerceRequestModel request = new GetMinutesCommerceRequestModel();
        request.taskUuid = record.getUuid();
        FlashExportApi.Companion.getMinutesCommerce2(request, new DDCallback<GetMinutesCommerceResponseModel>() {
            @Override
            public void onSuccess(GetMinutesCommerceResponseModel result) {
                CommerceResultModel model = new CommerceResultModel();
                if (result == null || !Boolean.TRUE.equals(result.paid)) {
                    model.commerceWallModel = new CommerceWallModel();
                }
                commerceResult = model;
                for (FlashCommerceListener listener : listeners) {
                    listener.onCommerceDataChanged(model);
                }
            }

            @Override
            public void onFail(ApiError error) {
                FlashLogger.log("CommerceBehavior", "commerce query failed: " + (error == null ? null : error.getReason()));
            }
        });
    }

    public void addCommerceListener(FlashCommerceListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeCommerceListener(FlashCommerceListener listener) {
        listeners.remove(listener);
    }
}

package unnamed;

import com.alibaba.alimei.framework.SDKError;
import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.framework.exception.AlimeiSdkException;
import com.alibaba.alimei.sdk.model.MailDetailModel;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Receives the mail detail fetched by ChooseParticipantCallback and opens participant selection
 * with it.
 */
public class MailDetailCallback implements SDKListener<MailDetailModel> {
    private static transient IpChange $ipChange;
    public final ChooseParticipantCallback this$0;

    public MailDetailCallback(ChooseParticipantCallback this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onSuccess(MailDetailModel data) {
        if (AndroidInstantRuntime.support($ipChange, "-624087899")) {
            $ipChange.ipc$dispatch("-624087899", new Object[]{this, data});
        } else {
            MailChatHelper.navToChooseParticipant(this.this$0.context, data, this.this$0.extras, this.this$0.listener);
        }
    }

    @Override
    public void onException(AlimeiSdkException exception) {
        if (AndroidInstantRuntime.support($ipChange, "-594119720")) {
            $ipChange.ipc$dispatch("-594119720", new Object[]{this, exception});
            return;
        }
        if (this.this$0.listener != null) {
            // A null exception is reported as SDKError.Unknown. Nothing is logged when there is no
            // listener, because both steps sit inside the null check.
            String errorCode = (exception == null ? SDKError.Unknown : exception.getApiError()).getErrorCode();
            String errorMsg = (exception == null ? SDKError.Unknown : exception.getApiError()).getErrorMsg();
            MailLogger.logError("[API]nav2ChooseParticipant:queryMailDetail", errorCode, errorMsg);
            this.this$0.listener.onException(errorCode, errorMsg);
        }
    }
}

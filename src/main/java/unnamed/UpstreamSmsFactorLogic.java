package unnamed;

import android.app.Activity;
import android.os.Binder;

import com.alibaba.android.rimet.R;
import com.alibaba.android.user.login.flow.FlowEngine;

/**
 * The upstream-SMS step of a sign-in flow as its page sees it (handed to the page in its intent,
 * in the same process): the page submits the code the user sent, or cancels the flow. A code
 * whose SMS has come from the account's mobile moves the flow on to the server's sign-in and
 * closes the page; otherwise the page hears the error and may try again.
 */
public class UpstreamSmsFactorLogic extends Binder {
    private final LoginStep step;
    private final LoginFlowState state;

    public UpstreamSmsFactorLogic(LoginStep step, LoginFlowState state) {
        this.step = step;
        this.state = state;
    }

    @SuppressWarnings("unchecked")
    public void submitUpstreamCode(Activity activity, String code) {
        if (AccountServerStandIn.getInstance().upstreamSmsArrived(state.getAccount(), code)) {
            state.setSecret(code);
            activity.finish();
            step.proceed();
        } else if (activity instanceof FlowEngine.FlowStateListener) {
            ((FlowEngine.FlowStateListener<LoginFlowState>) activity).onFlowError(state,
                    AccountServerStandIn.UPSTREAM_SMS_NOT_ARRIVED, activity.getString(R.string.login_upstream_sms_not_arrived));
        }
    }

    /** Ends the flow with the error (the user's cancelling, or choosing another way) and closes the page. */
    public void cancelFlow(Activity activity, String code, String message) {
        activity.finish();
        step.showError(code, message);
    }
}

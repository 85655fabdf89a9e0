package unnamed;

import com.alibaba.android.user.login.flow.FlowEngine;

/** A step of a sign-in flow, working on the flow's {@link LoginFlowState}. */
public abstract class LoginStep extends FlowEngine.Step<LoginFlowState> {
    protected LoginFlowState flowState;

    @Override
    protected LoginFlowState getState() {
        return flowState != null ? flowState : super.getState();
    }

    void bind(LoginFlowState state) {
        flowState = state;
    }
}

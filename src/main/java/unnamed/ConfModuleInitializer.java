package unnamed;

/**
 * Readies the conference module's call state, its sessions' services and behaviours and its
 * member tiles' decor at the app's start.
 */
public final class ConfModuleInitializer {
    /** The meeting's own session services, added to each conference session. */
    private static final MeetingServiceContributor SERVICES = new MeetingServiceContributor();

    private ConfModuleInitializer() {
    }

    public static void init() {
        com.alibaba.android.mozisdk.conf.service.ServiceContributors.register(SERVICES);
        com.alibaba.android.moziapp.ui.MoziMemberItemView.setDecorViewFactory(new MemberDecorViewFactory());
        com.alibaba.android.teleconf.mozi.behavior.BehaviorManager.getInstance().init();
        CallManager.getInstance().init();
        com.alibaba.android.teleconf.service.incoming.IncomingCallManager.getInstance().init();
    }
}

package com.alibaba.android.teleconf.mozi.behavior;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.dingtalk.dingtalkframework.impl.plugin.PluginRegistry;

import java.util.List;

import unnamed.Behavior;

/**
 * Gives each new conference session the behaviours of the meeting's contributor (the plugin of the
 * registry table under {@link #CONTRIBUTOR_KEY}): they are attached to the session as it is made
 * and detached when it ends.
 */
public final class BehaviorManager implements ConfEngine.ConfListener {
    public static final String CONTRIBUTOR_KEY = "dt_tele_plugin_behavior_contributor";

    private static final BehaviorManager INSTANCE = new BehaviorManager();

    /** Makes the behaviours of a session. */
    public interface BehaviorContributor {
        List<Behavior> createBehaviors(IConfSession confSession);
    }

    private BehaviorManager() {
    }

    public static BehaviorManager getInstance() {
        return INSTANCE;
    }

    /** Starts giving the engine's new sessions their behaviours. */
    public void init() {
        ConfEngine.getInstance().addConfListener(this);
    }

    @Override
    public void onNewConf(final IConfSession confSession) {
        BehaviorContributor contributor = PluginRegistry.getInstance().getPlugin(CONTRIBUTOR_KEY, BehaviorContributor.class);
        if (contributor == null) {
            return;
        }
        final List<Behavior> behaviors = contributor.createBehaviors(confSession);
        if (behaviors == null || behaviors.isEmpty()) {
            return;
        }
        for (Behavior behavior : behaviors) {
            behavior.attach(confSession);
        }
        confSession.addConfStateListener(new IConfSession.ConfStateListener() {
            @Override
            public void onStateChange(IConfSession.ConfState oldState, IConfSession.ConfState newState) {
                if (newState == IConfSession.ConfState.Ended) {
                    confSession.removeConfStateListener(this);
                    for (Behavior behavior : behaviors) {
                        behavior.detach();
                    }
                }
            }
        });
    }
}

/*
 * Robolectric tests that start a video meeting through the telephony facade, then show the AI
 * agent container sheet with a URL argument and inspect the page it hosts. The first test checks
 * that the page's web view loaded that URL and is the same view the session's bridge holds. The
 * second rebuilds the activity and checks that the sheet, found again by its "ai_agent" tag, still
 * shows an agent page. Each test stores its meeting in the session field so that leaveMeeting can
 * leave it afterwards.
 */
package com.alibaba.android.teleconf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.teleconf.mozi.biz.aiagent.TeleAIAgentContainerFragment;
import com.alibaba.android.teleconf.mozi.biz.aiagent.TeleAIAgentFragment;
import com.alibaba.dingtalk.telebase.TelConfInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.TeleAiAgentBridge;

@RunWith(RobolectricTestRunner.class)
public class AIAgentSheetTest {

    /**
     * Set by each test as soon as its meeting exists. If a test fails before that point, it stays
     * null and leaveMeeting skips leaving.
     */
    private IConfSession session;

    /**
     * Runs every task queued on the main looper, so that posted navigation, fragment transactions
     * and callbacks finish before the next assertion reads their results.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The engine outlives a test: the meeting this test started is left. */
    @After
    public void leaveMeeting() {
        if (session != null) {
            session.leave();
            idle();
        }
    }

    @Test
    public void theAgentSheetLoadsItsPageAndJoinsItToTheMeeting() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle create = new Bundle();
        create.putString("title", "Planning");
        TelConfInterface.getInstance().navToCreateMoziVideoConf(activity, create);
        // The facade queues its work, so it has to run before CreatePage.start continues the flow
        // on the same activity.
        idle();
        CreatePage.start(activity);
        // This is the session that leaveMeeting leaves after the test, whether or not the
        // assertions pass.
        session = ConfEngine.getInstance().getCurrentSession();
        assertNotNull(session);

        TeleAIAgentContainerFragment sheet = new TeleAIAgentContainerFragment();
        Bundle args = new Bundle();
        args.putString("URL", "https://agent.example/index.html");
        sheet.setArguments(args);
        sheet.show(activity.getSupportFragmentManager(), "ai_agent");
        // show commits the sheet asynchronously. Without this idle the sheet would not yet have
        // added its child page, and getFragments().get(0) would throw.
        idle();

        Fragment page = sheet.getChildFragmentManager().getFragments().get(0);
        TeleAIAgentFragment agent = (TeleAIAgentFragment) page;
        // The web view's shadow records the last URL given to it, so this assertion follows the
        // URL from the sheet's arguments to the hosted page. The cast requires mWebViewWrapper to
        // be a WebView.
        assertEquals("https://agent.example/index.html", shadowOf((WebView) agent.mWebViewWrapper).getLastLoadedUrl());
        // assertSame requires the bridge looked up for this session to hold the very view instance
        // that the page created.
        assertSame(agent.mWebViewWrapper, TeleAiAgentBridge.getBridge(session).getWebView());
    }

    @Test
    public void theAgentSheetKeepsItsPageWhenTheScreenTurns() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        Bundle create = new Bundle();
        create.putString("title", "Planning");
        TelConfInterface.getInstance().navToCreateMoziVideoConf(screen.get(), create);
        idle();
        CreatePage.start(screen.get());
        session = ConfEngine.getInstance().getCurrentSession();
        // Unlike the first test, this one does not check the session for null before it is used in
        // the teardown.
        TeleAIAgentContainerFragment sheet = new TeleAIAgentContainerFragment();
        Bundle args = new Bundle();
        args.putString("URL", "https://agent.example/index.html");
        sheet.setArguments(args);
        sheet.show(screen.get().getSupportFragmentManager(), "ai_agent");
        idle();

        // recreate destroys the activity and builds it again, so the sheet and its child page come
        // back only through saved fragment state.
        screen.recreate();
        idle();
        Fragment restored = screen.get().getSupportFragmentManager().findFragmentByTag("ai_agent");
        Fragment page = restored.getChildFragmentManager().getFragments().get(0);
        assertTrue(page instanceof TeleAIAgentFragment);
        // isShown is true only if the page view and each of its ancestors are visible and
        // attached, so a restored but detached page fails here.
        assertTrue(page.getView().isShown());
    }
}

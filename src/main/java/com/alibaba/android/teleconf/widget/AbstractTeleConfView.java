package com.alibaba.android.teleconf.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.mozisdk.conf.IConfSession;

/**
 * Base of the views of the meeting screen; they are set up with the screen's init context, which
 * the fragments shown over the meeting pass on from their parent.
 */
public abstract class AbstractTeleConfView extends FrameLayout {

    public AbstractTeleConfView(Context context) {
        super(context);
    }

    /** What the meeting screen hands its views when it sets them up. */
    public static class InitContext {
    }

    /** A screen or fragment that gives the init context of the meeting screen. */
    public interface InitContextProvider {
        InitContext getInitContext();
    }

    /** A tap on a control of the meeting screen: the view tapped, the screen, its session and fragments. */
    public static class ActionParams {
        private final View anchorView;
        private final Context context;
        private final IConfSession confSession;
        private final FragmentManager fragmentManager;

        public ActionParams(View anchorView, Context context, IConfSession confSession, FragmentManager fragmentManager) {
            this.anchorView = anchorView;
            this.context = context;
            this.confSession = confSession;
            this.fragmentManager = fragmentManager;
        }

        public View getAnchorView() {
            return anchorView;
        }

        public Context getContext() {
            return context;
        }

        public IConfSession getConfSession() {
            return confSession;
        }

        public FragmentManager getFragmentManager() {
            return fragmentManager;
        }
    }
}

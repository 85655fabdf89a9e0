/*
 * Ties the create-meeting view to a blank conference session that arrives asynchronously, so the
 * resumed and destroyed flags let that callback catch up with whatever lifecycle calls came first.
 * A session arriving after destroy() or while the view is inactive is destroyed instead of kept. A
 * preview built after resume() is resumed at once. getConfSession and getPreviewController return
 * null until the callback has run.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.bizframework.presenter.BasePresenter;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.ConfType;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.android.mozisdk.request.NewBlankConfRequest;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.teleconf.mozi.activity.CreateConfIntent;
import com.alibaba.android.teleconf.mozi.presenter.TeleVideoConfCreateMvpViewV2;

/**
 * Presenter of the create page. start() hands itself to the view, makes one blank conference
 * session (the preview the user sets the microphone and camera on) and gives the view its camera
 * preview and the meeting's title. The meeting itself is made from that session when the user
 * starts it (ConfActivator). destroy() leaves the preview session unless the meeting was started
 * from it.
 */
public class CreateConfPresenter implements BasePresenter {
    private static final String TAG = "CreateConfPresenter";

    private final TeleVideoConfCreateMvpViewV2<CreateConfPresenter> view;
    private final CreateConfRequest request;
    private final CreateConfIntent intent;
    /**
     * Null until newBlankConf succeeds, and null again after destroy().
     */
    private IConfSession session;
    /**
     * Stays null when video is disabled for the session or ConfPreviewRenderer.create returns
     * null.
     */
    private ConfPreviewRenderer previewController;
    /**
     * Records the page's resume state so that a renderer created later in the asynchronous
     * callback can be resumed to match.
     */
    private boolean resumed;
    /**
     * Set by destroy() and checked in both callbacks, so a late result neither touches the view
     * nor leaves a session running.
     */
    private boolean destroyed;

    public CreateConfPresenter(TeleVideoConfCreateMvpViewV2<CreateConfPresenter> view, CreateConfRequest request, CreateConfIntent intent) {
        this.view = view;
        this.request = request;
        this.intent = intent;
    }

    public void start() {
        view.setPresenter(this);
        // Without a request there is nothing to build the session from, so the page closes; the
        // presenter is still attached to the view first.
        if (request == null) {
            DDLog.e(TAG, "no create request");
            view.finish();
            return;
        }
        if (!TextUtils.isEmpty(request.getConfTitle())) {
            view.setConfTitle(request.getConfTitle());
        }
        // The blank session takes the request's business type, preset and extra info, so the
        // preview runs with the same preset as the meeting.
        NewBlankConfRequest blank = new NewBlankConfRequest(ConfType.VideoConf, request.getBizType());
        blank.setCause(IConfSession.ConfCause.Create);
        blank.setPreset(request.getPreset());
        blank.setExtInfo(request.getExtInfo());
        ConfEngine.getInstance().newBlankConf(blank, new DDCallback<IConfSession>() {
            @Override
            public void onSuccess(IConfSession conf) {
                onBlankConfCreated(conf);
            }

            @Override
            public void onFail(ApiError error) {
                DDLog.log(TAG, "newBlankConf error: " + ApiError.toLogString(error));
                // Once the page has gone, no error is shown and finish is not called a second
                // time.
                if (destroyed || !view.isActive()) {
                    return;
                }
                ConfSessionUtils.showError(error, ConfStringRes.dt_conf_video_member_status_join_failed);
                view.finish();
            }
        });
    }

    private void onBlankConfCreated(IConfSession conf) {
        // A session that arrives too late is destroyed here, since nothing else holds it and
        // destroy() has already run.
        if (destroyed || !view.isActive()) {
            if (conf != null) {
                conf.destroy();
            }
            return;
        }
        session = conf;
        if (!request.getPreset().isCameraOpen()) {
            session.toggleCamera(false);
        }
        view.onBlankConfCreated(session);
        if (!ConfSessionUtils.isVideoDisabled(session)) {
            previewController = ConfPreviewRenderer.create(previewContext(), session);
            if (previewController != null) {
                view.addPreviewRender(previewController.getPreviewView());
                if (resumed) {
                    previewController.resume();
                }
            }
        }
        // The camera button is refreshed even when video is disabled; it is then shown as
        // unavailable, along with the session's camera state.
        view.refreshCameraBtn(!ConfSessionUtils.isVideoDisabled(session), session.isCameraOpen());
    }

    private android.content.Context previewContext() {
        // The renderer needs a Context, which only a Fragment view gives; for any other view the
        // renderer is created with null.
        return view instanceof androidx.fragment.app.Fragment ? ((androidx.fragment.app.Fragment) view).getContext() : null;
    }

    public IConfSession getConfSession() {
        return session;
    }

    public ConfPreviewRenderer getPreviewController() {
        return previewController;
    }

    public CreateConfRequest getCreateRequest() {
        return request;
    }

    public void resume() {
        resumed = true;
        if (previewController != null) {
            previewController.resume();
        }
    }

    public void pause() {
        resumed = false;
        if (previewController != null) {
            previewController.pause();
        }
    }

    /**
     * Leaves the preview session unless the meeting was started from it (the page marks that in
     * the session's local extension) or it has already become the meeting.
     */
    public void destroy() {
        destroyed = true;
        if (session == null) {
            return;
        }
        // For example, a session still in Init with no marker that is not activated is left. One
        // in Joining with the marker set is kept.
        if (TextUtils.isEmpty(session.getLocalExtension().get("KEY_CREATE_PAGE_CLICKED_JOINING"))
                && !session.isActivated()
                && (session.getState() == IConfSession.ConfState.Init || session.getState() == IConfSession.ConfState.Joining)) {
            session.leave();
        }
        // Dropping the reference makes getConfSession return null afterwards, even when the
        // session was kept for the meeting.
        session = null;
    }
}

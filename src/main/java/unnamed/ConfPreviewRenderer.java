package unnamed;

import android.view.View;

import android.content.Context;

import com.alibaba.android.mozisdk.conf.IConfRender;
import com.alibaba.android.mozisdk.conf.IConfSession;

/**
 * The pre-join page's camera preview of its session; it draws while resumed and the session's
 * camera is open.
 */
public class ConfPreviewRenderer extends LocalPreview implements IConfRender {
    private final IConfSession session;
    private boolean resumed;
    private ScaleType scaleType = ScaleType.SCALE_ASPECT_FIT;

    private ConfPreviewRenderer(Context context, IConfSession session) {
        super(context);
        this.session = session;
    }

    /** Null without a context or session. */
    public static ConfPreviewRenderer create(Context context, IConfSession session) {
        if (context == null || session == null) {
            return null;
        }
        return new ConfPreviewRenderer(context, session);
    }

    /** The create page's name for the preview's view. */
    public View getPreviewView() {
        return getView();
    }

    /** The create page's name for the colour behind the preview. */
    public void setBackgroundColorRes(int colorRes) {
        setBgColor(colorRes);
    }

    public void resume() {
        resumed = true;
    }

    public void pause() {
        resumed = false;
    }

    public boolean isDrawing() {
        return resumed && session.isCameraOpen();
    }

    @Override
    public void setScaleType(ScaleType matchOrientation, ScaleType mismatchOrientation) {
        this.scaleType = matchOrientation;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }
}

package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziScreenShareDocumentModel;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A session's control of the member's own actions during a screen share (browsing the shared
 * document freely instead of following the sharer): whether such an action runs, and its end.
 * The document a sharer shares along with the screen comes from the media server; none is shared
 * in this build's meetings (no media engine), so the model stays empty and its listeners unheard.
 */
public class ParticipantActionController {
    private static final Map<IConfSession, ParticipantActionController> CONTROLLERS = new WeakHashMap<>();

    /** Hears the document shared with the screen change. */
    public interface DocumentListener {
        void onScreenShareDocumentModelChanged(MoziScreenShareDocumentModel model);
    }

    private final List<DocumentListener> listeners = new CopyOnWriteArrayList<>();
    private boolean active;

    /** The session's controller, or null for no session. */
    public static synchronized ParticipantActionController from(IConfSession session) {
        if (session == null) {
            return null;
        }
        ParticipantActionController controller = CONTROLLERS.get(session);
        if (controller == null) {
            controller = new ParticipantActionController();
            CONTROLLERS.put(session, controller);
        }
        return controller;
    }

    /** The same as {@link #from}. */
    public static ParticipantActionController of(IConfSession session) {
        return from(session);
    }

    public synchronized boolean isActive() {
        return active;
    }

    /** Ends the member's own action: the member follows the sharer again. */
    public synchronized void cancel() {
        active = false;
    }

    public void addListener(DocumentListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DocumentListener listener) {
        listeners.remove(listener);
    }

    /** The document shared with the screen now: none here (see above). */
    public MoziScreenShareDocumentModel getScreenShareDocumentModel() {
        return null;
    }

    /** Whether the member browses the shared document on their own. */
    public boolean isFreeBrowsingActive() {
        return isActive();
    }

    /** The member browses the shared document on their own instead of following the sharer. */
    public synchronized void shareDocument(MoziScreenShareDocumentModel model) {
        active = true;
    }

    /** The member stops browsing the document: the same as {@link #cancel}. */
    public void stopShareDoc() {
        cancel();
    }
}

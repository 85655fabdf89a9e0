package unnamed;

/** Whether voice call posters are offered: they are, once the user is signed in. */
public final class TalkPosterGate {
    private TalkPosterGate() {
    }

    public static boolean isEnabled() {
        return ContactManager.getCurrentUid() > 0;
    }
}
